/*
 * Bottom sheet that takes a payable amount through getInstance, stores it in the fragment
 * arguments under "price" and reads it back in initView. The WeChat and Alipay taps close the
 * sheet and call the host activity's OnPayListener, which onAttach picks up and onDetach drops.
 * The red-packet tap closes the sheet and opens RedPacketPayDialog with the same amount. Cancel
 * only closes the sheet.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.order.pay;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.ui.main.shouye.goods.order.OnPayListener;
import com.lormelor.hszxproject.ui.main.shouye.goods.order.redpackey.RedPacketPayDialog;
import com.mg.mvp.base.BaseDialogFragment;

/**
 * 文件描述：选择支付方式（红包 / 微信 / 支付宝），选择交给宿主的 OnPayListener；红包支付先打开
 * RedPacketPayDialog 输入红包金额，由它回调宿主的 onRedPacketListener.
 */
public class OrderPayDialogFragment extends BaseDialogFragment {
    @BindView(R.id.order_pay_redpacket_tv)
    TextView orderPayRedpacketTv;
    @BindView(R.id.order_pay_wechat_tv)
    TextView orderPayWechatTv;
    @BindView(R.id.order_pay_alipay_tv)
    TextView orderPayAlipayTv;
    @BindView(R.id.order_pay_cancel_tv)
    TextView orderPayCancelTv;
    private OnPayListener mListener = null;
    /**
     * 需要支付的金额
     */
    private float needPayPrice = 0;

    /**
     * The two flags are passed by every caller (orders true/true, wish pay true/false, third-party
     * pay false/true) but what they switch is not visible in the code: every host handles all three
     * pay ways, so all options stay shown.
     */
    public static OrderPayDialogFragment getInstance(float price, boolean flag, boolean per) {
        OrderPayDialogFragment dialog = new OrderPayDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putFloat("price", price);
        // The amount goes into the arguments rather than a field, so it survives the system
        // recreating the fragment.
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 底部弹出，宽度为屏幕宽度
        Window window = getDialog().getWindow();
        // Applied in onStart, after super.onStart(), when getDialog() already has a window to
        // resize.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_order_pay;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initView() {
        needPayPrice = getArguments().getFloat("price", 0);
    }

    @OnClick({R.id.order_pay_redpacket_tv, R.id.order_pay_wechat_tv, R.id.order_pay_alipay_tv, R.id.order_pay_cancel_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_pay_redpacket_tv:
                // RedPacketPayDialog finds the same host as its OnPayListener in onAttach.
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                // The manager above comes from the activity, not from this fragment, and is read
                // before dismiss(). The red-packet dialog is therefore shown through a manager
                // that outlives this sheet. For example, a price of 12.5 is handed on unchanged.
                dismiss();
                RedPacketPayDialog.getInstance(needPayPrice).show(fragmentManager, "RedPacketPayDialog");
                break;
            case R.id.order_pay_wechat_tv:
                dismiss();
                // mListener is null when the host does not implement OnPayListener; the tap then
                // only closes the sheet.
                if (mListener != null) {
                    mListener.onWxPayListener();
                }
                break;
            case R.id.order_pay_alipay_tv:
                dismiss();
                if (mListener != null) {
                    mListener.onAliPayListener();
                }
                break;
            case R.id.order_pay_cancel_tv:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host activity that implements OnPayListener receives the choices; for any other
        // host, mListener stays null.
        if (context instanceof OnPayListener) {
            mListener = (OnPayListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the detached dialog no longer refers to the activity.
        mListener = null;
    }
}

/*
 * Shows the order-pay layout as a bottom sheet with the red-packet row removed in initView. Any
 * tap closes the sheet. WeChat and Alipay taps then call the host activity's OnPayListener, which
 * is picked up in onAttach and cleared in onDetach.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.order.pay;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.ui.main.shouye.goods.order.OnPayListener;
import com.mg.mvp.base.BaseDialogFragment;

/**
 * 文件描述：充值红包券时选择支付方式（微信 / 支付宝），选择交给宿主的 OnPayListener. 红包不能
 * 用来充值红包，所以红包选项隐藏.
 */
public class RedPacketPayDialogFragment extends BaseDialogFragment {
    @BindView(R.id.order_pay_redpacket_tv)
    TextView orderPayRedpacketTv;
    @BindView(R.id.order_pay_wechat_tv)
    TextView orderPayWechatTv;
    @BindView(R.id.order_pay_cancel_tv)
    TextView orderPayCancelTv;
    private OnPayListener mListener = null;

    public static RedPacketPayDialogFragment getInstance() {
        return new RedPacketPayDialogFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        // 底部弹出，宽度为屏幕宽度
        Window window = getDialog().getWindow();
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
        // GONE also removes the row's space from the layout, so the remaining rows close up.
        orderPayRedpacketTv.setVisibility(View.GONE);
    }

    @OnClick({R.id.order_pay_redpacket_tv, R.id.order_pay_wechat_tv, R.id.order_pay_alipay_tv, R.id.order_pay_cancel_tv})
    public void onClick(View view) {
        // Dismissed first for every id, so cancel and the hidden red-packet row need no case of
        // their own.
        dismiss();
        switch (view.getId()) {
            case R.id.order_pay_wechat_tv:
                // mListener is null if the host is not an OnPayListener; the tap then only closes
                // the sheet.
                if (mListener != null) {
                    mListener.onWxPayListener();
                }
                break;
            case R.id.order_pay_alipay_tv:
                if (mListener != null) {
                    mListener.onAliPayListener();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Host activities that do not implement OnPayListener get no callbacks.
        if (context instanceof OnPayListener) {
            mListener = (OnPayListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached sheet holds no reference to the activity.
        mListener = null;
    }
}

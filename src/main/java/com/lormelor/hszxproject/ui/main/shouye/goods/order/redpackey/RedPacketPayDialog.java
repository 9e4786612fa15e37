/*
 * Dialog in which the user chooses how much red-envelope balance to put toward a due amount and
 * picks one of two radio options, then hands that choice to the host activity. The due amount
 * arrives through getInstance's arguments. initView shows it and asks the presenter for the
 * account. userCardDetailResult stores the account and pre-fills the input with the smaller of the
 * balance and the due amount. On commit, onClick checks the input against both numbers, then
 * dismisses and calls the OnPayListener taken from the host in onAttach.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.order.redpackey;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.addapp.pickers.util.ScreenUtils;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.bean.response.ResponseAccountBean;
import com.lormelor.hszxproject.ui.login.LoginForActivity;
import com.lormelor.hszxproject.ui.main.shouye.goods.order.OnPayListener;
import com.lormelor.hszxproject.ui.main.wode.redpacket.RedPacketContract;
import com.lormelor.hszxproject.ui.main.wode.redpacket.RedPacketPresenterImpl;
import com.lormelor.hszxproject.ui.widget.LoadDialog;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.lormelor.hszxproject.utils.UIUtils;
import com.mg.mvp.base.BaseDialogFragment;

public class RedPacketPayDialog extends BaseDialogFragment implements RedPacketContract.RedPacketView {

    @BindView(R.id.red_packet_dismiss)
    ImageView redPacketDismiss;
    @BindView(R.id.tv_red_pay_price)
    TextView tvRedPayPrice;
    @BindView(R.id.tv_red_all_price)
    TextView tvRedAllPrice;
    @BindView(R.id.tv_peak_amount_icon)
    TextView tvPeakAmountIcon;
    @BindView(R.id.et_peak_amount)
    EditText etPeakAmount;
    @BindView(R.id.ll_peak_amount_layout)
    LinearLayout llPeakAmountLayout;
    @BindView(R.id.red_packet_readio_wechat)
    RadioButton redPacketReadioWechat;
    @BindView(R.id.red_packet_radio_ali)
    RadioButton redPacketRadioAli;
    @BindView(R.id.red_packet_radiogroup)
    RadioGroup redPacketRadiogroup;
    @BindView(R.id.dialog_red_packet_commit)
    TextView dialogRedPacketCommit;
    /**
     * Created in initPresenter; initView calls it, so it must be set before then.
     */
    private RedPacketPresenterImpl mPresenter = null;
    /**
     * 需要支付的金额
     */
    private float needPayPrice = 0;
    /**
     * Set only when the host context implements OnPayListener. Otherwise a valid commit does
     * nothing and the dialog stays open.
     */
    private OnPayListener mListener = null;
    /**
     * Null until userCardDetailResult runs. A commit before then throws inside onClick's try and
     * ends in the generic error toast.
     */
    private ResponseAccountBean mResPonseAcconut;

    /**
     * Stores the amount under "allPrice"; initView reads it back, using 0 if it is absent.
     */
    public static RedPacketPayDialog getInstance(float needPrice) {
        RedPacketPayDialog dialog = new RedPacketPayDialog();
        Bundle bundle = new Bundle();
        bundle.putFloat("allPrice", needPrice);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics metrics= ScreenUtils.displayMetrics(getActivity());
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Width is screen width minus 150 pixels, for example 930 on a 1080-pixel-wide screen;
        // height wraps the content.
        getDialog().getWindow().setLayout(metrics.widthPixels -150, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void initPresenter() {
        mPresenter = new RedPacketPresenterImpl(this);
    }

    @Override
    protected void initView() {

        needPayPrice = getArguments().getFloat("allPrice", 0);
        // Concatenating with "" gives Java's float text, so 12.5f shows as 12.5 and 10f as 10.0.
        tvRedPayPrice.setText(needPayPrice + "");
        // The account comes back later in userCardDetailResult, or a failure comes back in
        // showError.
        mPresenter.userCardDetail(UserManager.getInstance().getUserId() + "");
        // This option is the default; on commit a checked redPacketReadioWechat maps to 0 and
        // anything else maps to 1.
        redPacketReadioWechat.setChecked(true);
        redPacketRadiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

            }
        });
        UIUtils.setPricePoint(etPeakAmount);
    }

    @OnClick({R.id.dialog_red_packet_commit,R.id.red_packet_dismiss})
    public void onClick(View view ) {
        switch (view.getId()) {
            case R.id.red_packet_dismiss:
                dismiss();
                break;
            case R.id.dialog_red_packet_commit:
              try{
                // Checks run in order: empty text, then over balance, then over the due amount.
                // Each failure shows a toast and leaves the dialog open.
                String price = etPeakAmount.getText().toString();
                if (price.isEmpty()) {
                    ToastUtil.showCente("金额不能为空");
                    return;
                }
                // parseFloat throws on text such as "." and the catch below turns that into the
                // data-error toast.
                float redPacketPrice = Float.parseFloat(price);
                if (redPacketPrice > mResPonseAcconut.getRedEnvelope()) {
                    ToastUtil.showCente("红包余额不足");
                    return;
                }
                // With a balance of 20 and a due amount of 15, an input of 18 passes the balance
                // check but fails here, while 15 passes both.
                if (redPacketPrice > needPayPrice) {
                    ToastUtil.showCente("红包金额不能大于消费金额");
                    return;
                }
                if (mListener != null) {
                    dismiss();
                    // The listener receives the payment type, the amount the user chose and the
                    // full due amount, not the remainder.
                    mListener.onRedPacketListener(redPacketReadioWechat.isChecked() ? 0 : 1, redPacketPrice, needPayPrice);

                }
              }catch (Exception e){
                  ToastUtil.showCente("数据错误");
              }
                break;
        }

    }

    @Override
    public void userCardDetailResult(ResponseAccountBean mResPonseAcconut) {
        try {
            this.mResPonseAcconut = mResPonseAcconut;
            tvRedAllPrice.setText(this.mResPonseAcconut.getRedEnvelope() + "");
            // The pre-fill is the smaller of the two values: a balance of 50 against 30 due fills
            // 30, and a balance of 10 fills 10.
            if (this.mResPonseAcconut.getRedEnvelope() >= needPayPrice) {
                etPeakAmount.setText(needPayPrice + "");
            } else {
                etPeakAmount.setText(this.mResPonseAcconut.getRedEnvelope() + "");
            }
        } catch (Exception e) {
            // Any failure while applying the result, such as a null account, shows a toast and
            // closes the dialog.
            ToastUtil.showCente("数据获取异常");
            dismiss();
        }
    }

    @Override
    public void showLoading(String msg) {
        LoadDialog.show(getActivity(), msg);
    }

    @Override
    public void hideLoading() {
        LoadDialog.dismiss(getActivity());
    }

    @Override
    public void showError(String code, String errorMessage) {
        // Code "401" opens the login screen in a new task instead of showing the message.
        if (code.equals("401")) {
            Intent intent = new Intent(getActivity(), LoginForActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            ToastUtil.showCente(errorMessage);
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnPayListener) {
            mListener = (OnPayListener) context;
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference stops the dialog from holding on to the host after detachment.
        if (mListener != null) {
            mListener = null;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_red_packet;
    }
}

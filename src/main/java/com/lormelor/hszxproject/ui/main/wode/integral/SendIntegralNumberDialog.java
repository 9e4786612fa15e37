/*
 * Shows a dialog where the user types how many points to give a friend. The amount is checked
 * against what the user can spend; if it passes, the dialog closes and hands the amount and friend
 * id to the host. getInstance stores the available points, friend name and id in the arguments,
 * and initView reads them back into the fields the checks use. The listener is taken from the host
 * in onAttach and cleared in onDetach.
 */
package com.lormelor.hszxproject.ui.main.wode.integral;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.utils.StringUtils;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.mg.mvp.base.BaseDialogFragment;

/**
 * 赠送积分: asks how many points go to the friend picked in IntrgralActivity and hands the amount
 * to the host's OnSendIntegralListener.
 */
public class SendIntegralNumberDialog extends BaseDialogFragment {

    // Views are bound by SendIntegralNumberDialog_ViewBinding
    ImageView sendIntegralDismiss;
    TextView sendIntegralAllTv;
    TextView tvPeakAmountIcon;
    EditText sendIntegralAmount;
    LinearLayout llPeakAmountLayout;
    TextView sendIntegralCommit;
    TextView send_integral_title;

    /**
     * Upper bound for a gift, read from the arguments in initView; 0 if the argument is missing.
     */
    private int allCredits;
    private String friendName;
    /**
     * Friend id handed back unchanged to the listener; 0 if the argument is missing.
     */
    private int userId;
    private OnSendIntegralListener mListener = null;

    public static SendIntegralNumberDialog getInstance(int allCredits, String friendName, int userId) {
        SendIntegralNumberDialog dialog = new SendIntegralNumberDialog();
        // Values travel in the arguments rather than in fields, so Android keeps them when it
        // recreates the fragment.
        Bundle bundle = new Bundle();
        bundle.putInt("allCredits", allCredits);
        bundle.putString("friendName", friendName);
        bundle.putInt("userId", userId);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_send_integral_number;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        allCredits = getArguments().getInt("allCredits", 0);
        friendName = getArguments().getString("friendName", "");
        userId = getArguments().getInt("userId", 0);
        // Without a friend name the title shows only the generic text.
        send_integral_title.setText(TextUtils.isEmpty(friendName) ? "赠送积分" : "赠送积分给 " + friendName);
        sendIntegralAllTv.setText("可用" + allCredits);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send_integral_dismiss:
                dismiss();
                break;
            case R.id.send_integral_commit:
                // Trimmed, so input made only of spaces counts as empty.
                String amount = sendIntegralAmount.getText().toString().trim();
                if (amount.isEmpty()) {
                    ToastUtil.showCente("请输入赠送积分");
                    return;
                }
                // Checked below from both sides; with 50 available, 0 is refused, 60 is refused as
                // too many, and 50 passes.
                int integral = StringUtils.parseInt(amount);
                if (integral <= 0) {
                    ToastUtil.showCente("赠送积分必须大于0");
                    return;
                }
                if (integral > allCredits) {
                    ToastUtil.showCente("积分不足!!");
                    return;
                }
                // The dialog closes before the listener runs. It stays open on any rejected amount
                // so the user can correct it.
                dismiss();
                if (mListener != null) {
                    mListener.onSendIntegral(integral, userId);
                }
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host screen receives the amount; getInstance takes no listener.
        if (context instanceof OnSendIntegralListener) {
            // Only a host that implements the interface is told; otherwise the dialog just closes
            // and the amount goes nowhere.
            mListener = (OnSendIntegralListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a detached dialog no longer calls into its old host.
        mListener = null;
    }
}

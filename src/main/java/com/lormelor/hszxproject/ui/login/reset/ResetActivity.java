/*
 * Password-reset screen: the user requests a code for a phone number, then submits the phone, the
 * code and a new password. onClick checks the input and calls the presenter. The presenter reports
 * back through onSendCodeResult, onResetPwd, showError and the loading callbacks. The countdown
 * helper is built in initView, started with each accepted code request, and cancelled and dropped
 * in onDestroy.
 */
package com.lormelor.hszxproject.ui.login.reset;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.ui.widget.LoadDialog;
import com.lormelor.hszxproject.utils.CountDownTimerUtils;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.mg.mvp.base.BaseActivity;

public class ResetActivity extends BaseActivity implements ResetContract.ResetView {
    private ResetPresenterImpl mPresenter = null;

    // Views are bound by ResetActivity_ViewBinding
    ImageView ivBack;
    TextView tvTitle;
    EditText tvUserPhone;
    EditText tvVrCode;
    TextView tvGetCode;
    EditText tvPsw;
    TextView tvZz;


    private CountDownTimerUtils countDownTimerUtils;

    @Override
    protected void initPresenter() {
        mPresenter = new ResetPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected void initView() {
        // Tied to the bound tvGetCode with the values 60000 and 1000; only the get-code click
        // starts it.
        countDownTimerUtils = new CountDownTimerUtils(tvGetCode, 60000, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initView created the helper.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
            countDownTimerUtils = null;
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_getCode:
                String phone = tvUserPhone.getText().toString();
                // Same rule as registration, length only: fewer than 11 characters is rejected and
                // the characters themselves are not checked.
                if (TextUtils.isEmpty(phone) || phone.length() < 11) {
                    ToastUtil.showCente("手机号码不正确");
                    return;
                }
                // The countdown starts before the request and does not depend on its outcome.
                countDownTimerUtils.start();
                mPresenter.sendCode(phone);
                break;
            case R.id.tv_zz:
                String userPhone = tvUserPhone.getText().toString();
                // Submission checks phone, code and password in that order and stops at the first
                // empty one; the phone is not length-checked here and there is no confirm field.
                if (TextUtils.isEmpty(userPhone)) {
                    ToastUtil.showCente("请输入手机号码");
                    return;
                }

                String vrCode = tvVrCode.getText().toString();
                if (TextUtils.isEmpty(vrCode)) {
                    ToastUtil.showCente("请输入验证码");
                    return;
                }

                String psw = tvPsw.getText().toString();
                if (TextUtils.isEmpty(psw)) {
                    ToastUtil.showCente("请输入密码");
                    return;
                }

                mPresenter.resetPwd(userPhone,vrCode,psw);
                break;
        }
    }

    @Override
    public void onSendCodeResult() {
        ToastUtil.showCente("短信发送成功,请注意查收!");
    }

    @Override
    public void onResetPwd() {
        ToastUtil.showCente("密码重置成功!");
        // Finishes only on success, so a failed reset leaves the form filled for another try.
        finish();
    }

    @Override
    public void showLoading(String s) {
        LoadDialog.show(this, s);
    }

    @Override
    public void hideLoading() {
        LoadDialog.dismiss(this);
    }

    @Override
    public void showError(String errorCode, String err) {
        ToastUtil.showCente(err);
    }
}

/*
 * Registration screen that supports three kinds of signup, chosen by the registType intent extra.
 * initView reads that extra. For kinds 1 and 2 it stores the account object passed in the intent
 * and hides both password inputs. The binding class routes clicks to onClick, which checks the
 * form in a fixed order and passes the values to the presenter. Results come back through
 * onRegister, onSendCode, showError and the loading callbacks. The countdown helper built in
 * initView is started on each accepted code request and cancelled in onDestroy.
 */
package com.lormelor.hszxproject.ui.login.register;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.remote.bean.request.RequestAliBean;
import com.lormelor.hszxproject.helper.share.login.UserInfo;
import com.lormelor.hszxproject.ui.adv.AgreementInfoActivity;
import com.lormelor.hszxproject.ui.widget.LoadDialog;
import com.lormelor.hszxproject.ui.widget.SwitchImageView;
import com.lormelor.hszxproject.utils.CountDownTimerUtils;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.mg.mvp.base.BaseActivity;

public class RegisterActivity extends BaseActivity implements RegisterContract.RegisterDialogView {
    private RegisterPresenterImpl mPresenter = null;

    // Views are bound by RegisterActivity_ViewBinding
    ImageView ivBack;
    TextView tvTitle;
    EditText tvUserName;
    EditText tvUserPhone;
    EditText tvVrCode;
    TextView tvGetCode;
    EditText tvPsw;
    EditText tvComfrimPwd;
    SwitchImageView ivXieyi;
    TextView tvTiaokuan;
    TextView tvZc;
    TextView tvUserXieyi;
    TextView tvYinsiXieyi;

    /**
     * Set only when registType is 1, from the wxuser parcelable extra; the registType 1 branch of
     * the register click reads its nickname, ids, avatar, sex and city.
     */
    private UserInfo mWxUserInfo;
    /**
     * Set only when registType is 2, from the aliuser serializable extra; its authCode and userId
     * are passed to the presenter.
     */
    private RequestAliBean mAliLoginBean;

    private CountDownTimerUtils countDownTimerUtils;
    /**
     * A missing extra defaults to 0, so the password fields stay visible and the register click
     * requires them.
     */
    private int registType;

    @Override
    protected void initPresenter() {
        mPresenter = new RegisterPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        registType = getIntent().getIntExtra("registType", 0); // 0 普通注册  1 微信注册  2 支付宝注册
        if (registType == 1) {
            mWxUserInfo = getIntent().getParcelableExtra("wxuser");
            tvPsw.setVisibility(View.INVISIBLE);
            tvComfrimPwd.setVisibility(View.INVISIBLE);
        } else if (registType == 2) {
            mAliLoginBean = (RequestAliBean) getIntent().getSerializableExtra("aliuser");
            tvPsw.setVisibility(View.INVISIBLE);
            tvComfrimPwd.setVisibility(View.INVISIBLE);
        }
        // Built after the intent is read and tied to tvGetCode with the values 60000 and 1000;
        // only the get-code click starts it.
        countDownTimerUtils = new CountDownTimerUtils(tvGetCode, 60000, 1000);
    }

    @Override
    public void onRegister() {
        ToastUtil.showCente("注册成功!");
        // Closing the screen on success returns the user to the previous activity.
        finish();
    }

    @Override
    public void onSendCode() {
        ToastUtil.showCente("短信发送成功,请注意查收!");
    }

    @Override
    public void showLoading(String message) {
        LoadDialog.show(this, message);
    }

    @Override
    public void hideLoading() {
        LoadDialog.dismiss(this);
    }

    @Override
    public void showError(String errorCode, String err) {
        ToastUtil.showCente(err);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check lets onDestroy run even if initView never created the helper; the field
        // is cleared after cancelling.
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
            case R.id.iv_xieyi:
                ivXieyi.changeSwitchState();
                break;
            case R.id.tv_user_xieyi:
                AgreementInfoActivity.show(this, 0);
                break;
            case R.id.tv_yinsi_xieyi:
                AgreementInfoActivity.show(this, 1);
                break;
            case R.id.tv_getCode:
                String phone = tvUserPhone.getText().toString();
                // Only the length is checked, not the characters: a 10-character entry is rejected
                // and any entry of 11 or more characters passes.
                if (TextUtils.isEmpty(phone) || phone.length() < 11) {
                    ToastUtil.showCente("手机号码不正确");
                    return;
                }
                // The countdown starts before the request is sent and does not depend on its
                // result.
                countDownTimerUtils.start();
                mPresenter.sendCode(phone);
                break;
            case R.id.tv_zc:
                String userPhone = tvUserPhone.getText().toString();
                // Registration only requires a non-empty phone; the 11-character rule applies only
                // to the code request.
                if (TextUtils.isEmpty(userPhone)) {
                    ToastUtil.showCente("请输入手机号码");
                    return;
                }
                String userName = tvUserName.getText().toString();
                // The fallback applies to registType 0 only; the registType 1 branch sends the
                // stored nickname and the final branch sends the phone as the name.
                if (TextUtils.isEmpty(userName)) {
                    userName = userPhone;
                }

                String vrCode = tvVrCode.getText().toString();
                if (TextUtils.isEmpty(vrCode)) {
                    ToastUtil.showCente("请输入验证码");
                    return;
                }
                // Stays empty for registType 1 and 2, whose password fields are hidden and not
                // checked.
                String psw = "";
                if (registType == 0) {
                    psw = tvPsw.getText().toString();
                    if (TextUtils.isEmpty(psw)) {
                        ToastUtil.showCente("请输入密码");
                        return;
                    }
                    if (!psw.equals(tvComfrimPwd.getText().toString())) {
                        ToastUtil.showCente("两次输入的密码不一致");
                        return;
                    }
                }

                // The agreement switch is checked last, so an empty field is reported before the
                // agreement prompt.
                if (!ivXieyi.getSwitchState()) {
                    ToastUtil.showCente("请阅读并勾选注册协议!");
                    return;
                }
                // Every branch passes the phone in both the second and fourth positions; the last
                // five arguments carry third-party account data, or null and 0 for a plain signup.
                if (registType == 0) {
                    mPresenter.register(userName, userPhone, psw, userPhone, vrCode, registType, null, null, null, 0, null);
                } else if (registType == 1) {
                    mPresenter.register(mWxUserInfo.getNickname(), userPhone, "", userPhone, vrCode, registType, mWxUserInfo.getOpenid(), mWxUserInfo.getUnionid(), mWxUserInfo.getHeadimgurl(), mWxUserInfo.getSex(), mWxUserInfo.getCity());
                } else {
                    mPresenter.register(userPhone, userPhone, "", userPhone, vrCode, registType,mAliLoginBean.authCode, mAliLoginBean.userId, "", 0, "");
                }
                break;
        }
    }
}

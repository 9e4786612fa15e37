/*
 * Screen for logging in with a phone number and an SMS code. onClick checks the input and asks the
 * presenter either to send a code or to log in. The presenter answers through onSendCode, which
 * starts a 60-second resend countdown, or through quickogin, which records the session and opens
 * MainActivity. The isSendCode flag is shared between onSendCode and the phone field's text
 * watcher, and changes how the watcher styles the send-code button.
 */
package com.lormelor.hszxproject.ui.login.one;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lormelor.hszxproject.MyApplication;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.bean.response.ResponseLoginBean;
import com.lormelor.hszxproject.data.sql.LocalUserInfo;
import com.lormelor.hszxproject.helper.nim.NimHelper;
import com.lormelor.hszxproject.ui.main.MainActivity;
import com.lormelor.hszxproject.ui.widget.LoadDialog;
import com.lormelor.hszxproject.utils.GetDeviceId;
import com.lormelor.hszxproject.utils.StringUtils;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.mg.mvp.app.ActivityCollector;
import com.mg.mvp.base.BaseFragment;

public class LoginOneFragment extends BaseFragment implements LoginOneContract.LoginOneDialogView {
    EditText etUserName;
    EditText etPwd;
    TextView tvGetCode;
    TextView tvLogin;
    /**
     * Set only by onSendCode. Once it is true, the watcher keeps the send-code button styled as
     * active and stops toggling whether it can be clicked.
     */
    boolean isSendCode = false;
    private CountDownTimer countDownTimer;
    private LoginOnePresenterImpl mPresenter = null;
    /**
     * Read from the "type" argument in initView. A value of 2 makes a successful login clear the
     * activity stack before MainActivity opens.
     */
    private int mType = 0;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_login_one;
    }
    /**
     * Stores type in the fragment's arguments bundle, which survives re-creation; initView reads
     * it back and defaults to 0.
     */
    public static LoginOneFragment instance(int type) {
        LoginOneFragment view = new LoginOneFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        view.setArguments(bundle);
        return view;
    }
    @Override
    public void initPresenter() {
        mPresenter = new LoginOnePresenterImpl(LoginOneFragment.this);
    }
    @Override
    protected void initView() {
        mType = getArguments().getInt("type", 0);
        // The button starts unclickable because the phone field is empty, and the watcher below
        // enables it once text is entered.
        tvGetCode.setClickable(false);
        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isSendCode){
                    tvGetCode.setBackgroundResource(R.drawable.shape_register_code2);
                    tvGetCode.setTextColor(getResources().getColor(R.color.white));
                }else {
                    // Before a code has been sent, an empty field greys the button out and any
                    // text enables it. The number's length is checked only on click.
                    if (etUserName.getText().toString().length() == 0){
                        tvGetCode.setClickable(false);
                        tvGetCode.setBackgroundResource(R.drawable.shape_register_code1);
                        tvGetCode.setTextColor(getResources().getColor(R.color.color_a3a3a3));
                    }else {
                        tvGetCode.setClickable(true);
                        tvGetCode.setBackgroundResource(R.drawable.shape_register_code);
                        tvGetCode.setTextColor(getResources().getColor(R.color.white));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                tvGetCode.setClickable(false);
                // l is the remaining time in milliseconds. For example, l = 7800 gives a = 7 and
                // the label "(07s)", and l = 45300 gives "(45s)". Each tick also blocks clicks, so
                // no second code can be requested mid-countdown.
                int a = (int) (l/1000);
                String b;
                if (a < 10){
                    b = "0" + a;
                }else {
                    b = a + "";
                }
                tvGetCode.setText("("+ b +"s)");
                tvGetCode.setTextSize(14);
            }

            @Override
            public void onFinish() {
                tvGetCode.setText("获取验证码");
                tvGetCode.setTextSize(14);
                // Restoring clickability here is what allows a new code request after the 60
                // seconds.
                tvGetCode.setClickable(true);
            }
        };
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_getCode:
                String userName = etUserName.getText().toString();
                // Only an entry of exactly 11 characters is sent. The > 0 test is already implied
                // by == 11, and the characters are not checked for digits.
                if (userName.length() > 0 && userName.length() == 11){
                    mPresenter.sendCode(userName);
                }else {
                    ToastUtil.showCente("请输入正确的手机号码");
                }
                break;
            case R.id.tv_login:
                String phone = etUserName.getText().toString();
                String pwd = etPwd.getText().toString();
                if (StringUtils.isEmpty(phone)|| StringUtils.isEmpty(pwd)){
                    ToastUtil.showCente("电话号码或者验证码不能为空");
                    return;
                }
                mPresenter.quickogin(phone, pwd, GetDeviceId.getUniqueId());
                break;
        }
    }

    @Override
    public void quickogin(ResponseLoginBean loginBean) {
        // The presenter has already stored the session before calling this, and the same token,
        // id, type, phone and code are written again here. The IM account is derived from them:
        // for example, user type 1 and id 42 give "hs_1_42".
        UserManager.getInstance().setToken(loginBean.getToken());
        String im_account = "hs_" + loginBean.getUserType() + "_" + loginBean.getUserId();
        String u = etUserName.getText().toString();
        String p = etPwd.getText().toString();
        UserManager.getInstance().setUserId(loginBean.getUserId());
        UserManager.getInstance().setUserType(loginBean.getUserType());
        UserManager.getInstance().setPhone(u);
        UserManager.getInstance().setPwd(p);
        NimHelper.creatIMtoken(im_account, u);
        //更新本地登录用户信息
        LocalUserInfo.updateLocalUserInfoOtherUserId(UserManager.getInstance().getUserId(), getActivity().getIntent().getIntExtra("userId", 0));
        ToastUtil.showCente("登录成功");
        MyApplication.isUpdateShopCar = true;
        UserManager.isRefreshUserInfo = true;
        UserManager.isRefreshNumber = true;
        UserManager.isRefreshHome = true;
        if (mType == 2) {
            ActivityCollector.removeAllActivity(false);
        }
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Finishing the host activity after starting MainActivity means Back does not return to
        // the login screen.
        getActivity().finish();
    }

    @Override
    public void onSendCode() {
        ToastUtil.showCente("验证码发送成功");
        isSendCode = true;
        countDownTimer.start();
    }

    @Override
    public void showLoading(String title) {
        LoadDialog.show(getActivity(), title);
    }

    @Override
    public void hideLoading() {
        LoadDialog.dismiss(getActivity());
    }

    @Override
    public void showError(String errorCode, String errorMsg) {
        ToastUtil.showCente(errorMsg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops pending ticks from writing to views that are gone. The null check
        // covers a view destroyed before initView built the timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}

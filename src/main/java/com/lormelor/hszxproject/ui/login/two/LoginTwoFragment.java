/*
 * Password login screen: it checks the two input fields, passes the credentials and a device id to
 * LoginPresenterImpl, and on success stores the session in UserManager and opens MainActivity. The
 * presenter is created in initPresenter and reports back through the LoginContract.LoginDialogView
 * callbacks. Here only loginResult, the two loading methods and showError do any work; the other
 * callbacks are empty. The "type" argument written by instance() is read in initView and decides
 * whether every tracked activity is cleared before MainActivity starts.
 * LoginTwoFragment_ViewBinding fills the view fields and sends clicks on four views to onClick.
 */
package com.lormelor.hszxproject.ui.login.two;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormelor.hszxproject.MyApplication;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.bean.response.FirstPageBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResponseAliLoginBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResponseLoginBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.lormelor.hszxproject.data.sql.LocalUserInfo;
import com.lormelor.hszxproject.helper.nim.NimHelper;
import com.lormelor.hszxproject.ui.login.LoginContract;
import com.lormelor.hszxproject.ui.login.LoginPresenterImpl;
import com.lormelor.hszxproject.ui.login.register.RegisterActivity;
import com.lormelor.hszxproject.ui.login.reset.ResetActivity;
import com.lormelor.hszxproject.ui.main.MainActivity;
import com.lormelor.hszxproject.ui.main.wode.UserInfo;
import com.lormelor.hszxproject.ui.widget.LoadDialog;
import com.lormelor.hszxproject.utils.GetDeviceId;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.mg.mvp.app.ActivityCollector;
import com.mg.mvp.base.BaseFragment;

public class LoginTwoFragment extends BaseFragment implements LoginContract.LoginDialogView {

    EditText etUserName;
    EditText etPwd;
    ImageView loginPwdEyeImg;
    TextView tvZhuce;
    TextView tvLogin;
    TextView tvRegister;
    TextView tvResetPwd;
    /**
     * Copied from the "type" argument in initView and defaults to 0. Only the value 2 changes
     * behaviour: it makes loginResult clear the ActivityCollector stack.
     */
    private int mType = 0;

    /**
     * The type goes into the arguments bundle rather than a field, so the fragment can still read
     * it after Android recreates it.
     */
    public static LoginTwoFragment instance(int type) {
        LoginTwoFragment fragment = new LoginTwoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initPresenter() {
        mPresenter = new LoginPresenterImpl(this);
    }

    @Override
    protected void initView() {
        // Relies on the fragment having been built through instance(), because getArguments() is
        // dereferenced with no null check.
        mType = getArguments().getInt("type", 0);
    }

    /**
     * True means the password is currently masked, because switchEyeImg masks when this is true.
     * The first tap on the eye icon therefore flips it to false and reveals the text.
     */
    private boolean isShowPwd = true;
    private LoginPresenterImpl mPresenter = null;

    /**
     * Reached through the bindings for the eye icon, login, register and reset views. tvZhuce has
     * no click case here.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_pwd_eye_img:
                isShowPwd = !isShowPwd;
                switchEyeImg();
                break;
            case R.id.tv_login:
                String userName = etUserName.getText().toString();
                String pwd = etPwd.getText().toString();

                // The username is checked before the password, so if both are empty only the
                // username toast appears. Neither check trims the text, so input made only of
                // spaces gets through to the presenter.
                if (TextUtils.isEmpty(userName)) {
                    ToastUtil.showCente("用户名不能为空!");
                    return;
                } else if (TextUtils.isEmpty(pwd)) {
                    ToastUtil.showCente("用户密码不能为空!");
                    return;
                }

                // 登录
                mPresenter.login(userName, pwd, GetDeviceId.getUniqueId());
                break;
            case R.id.tv_register:
                Intent intent = new Intent(getActivity(), RegisterActivity.class);
                intent.putExtra("registType", 0);
                startActivity(intent);
                break;
            case R.id.tv_resetPwd:
                //       忘记密码
                Intent intent1 = new Intent(getActivity(), ResetActivity.class);
                startActivity(intent1);
                break;
        }
    }

    private void switchEyeImg() {
        // Inverted test: a false isShowPwd shows the plain-text variation and the open-eye icon.
        if (!isShowPwd) {
            loginPwdEyeImg.setImageResource(R.mipmap.login_eye_open);
            etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            loginPwdEyeImg.setImageResource(R.mipmap.login_eye_close);
            // Masking needs the PASSWORD variation combined with the TEXT class for the field to
            // hide its characters.
            etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
        //切换后将EditText光标置于末尾
        CharSequence charSequence = etPwd.getText();
        // Uses the current text length, so for "abc" the cursor is placed at index 3, after the
        // last character.
        etPwd.setSelection(charSequence.length());
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_login_two;
    }

    @Override
    public void loadUserResult(UserInfo result) {

    }

    @Override
    public void loginResult(ResponseLoginBean result) {

        // The token is stored before anything else so that later calls made through UserManager
        // can use it.
        UserManager.getInstance().setToken(result.getToken());
        // Builds the id from the response, for example userType 1 and userId 42 give "hs_1_42".
        String accid = "hs_" + result.getUserType() + "_" + result.getUserId();
        // Phone and password are read back from the input fields, not from the response, so
        // whatever the fields hold when the result arrives is what gets saved.
        String phone = etUserName.getText().toString();
        String pwd = etPwd.getText().toString();

        UserManager.getInstance().setUserId(result.getUserId());
        UserManager.getInstance().setUserType(result.getUserType());
        UserManager.getInstance().setPhone(phone);
        UserManager.getInstance().setPwd(pwd);

        //  程序中的另一个Token  网易的token
        NimHelper.creatIMtoken(accid, phone);

        // An account added from the switch screen joins the group of the one it was added from
        // (the host's "userId" extra).
        LocalUserInfo.updateLocalUserInfoOtherUserId(UserManager.getInstance().getUserId(), getActivity().getIntent().getIntExtra("userId", 0));

        ToastUtil.showCente("登录成功");
        // These static flags tell the cart, user info, counters and home screens to reload once
        // MainActivity shows them.
        MyApplication.isUpdateShopCar = true;
        UserManager.isRefreshUserInfo = true;
        UserManager.isRefreshNumber = true;
        UserManager.isRefreshHome = true;

        // When the screen was opened with type 2, every activity in ActivityCollector is removed
        // before the new MainActivity is started.
        if (mType == 2) {
            ActivityCollector.removeAllActivity(false);
        }
        Intent intent = new Intent(getActivity(), MainActivity.class);
        // NEW_TASK starts MainActivity in a fresh task, and the host activity is then finished so
        // the login screen cannot be returned to.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void loginWxResult(ResultBean<ResponseLoginBean> result) {

    }

    @Override
    public void thdWxLoginResult(ResponseLoginBean result) {

    }

    @Override
    public void loginAliResult(ResultBean<ResponseAliLoginBean> result) {

    }

    @Override
    public void loginAliSingStrResult(String result) {

    }

    @Override
    public void getFirstPageResult(FirstPageBean result) {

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
        // Only the message is shown to the user; errorCode is ignored.
        ToastUtil.showCente(errorMsg);

    }
}

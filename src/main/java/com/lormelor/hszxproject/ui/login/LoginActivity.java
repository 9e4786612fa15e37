/*
 * Signs a user in by phone and password, WeChat or Alipay. Requests go to LoginPresenterImpl,
 * built with this activity as its view, and outcomes are handled in the LoginDialogView methods
 * below. A successful result stores the token in UserManager, creates an IM token via NimHelper,
 * raises the refresh flags and opens MainActivity. WeChat and Alipay replies with code 10015
 * instead open RegisterActivity with the third-party data kept in wxUserInfo or requestAliBean.
 * Alipay authorization runs on a worker thread and returns through mHandler, while the launch
 * extras type and userId steer kick-out handling, back navigation and activity clearing.
 */
package com.lormelor.hszxproject.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.wechat.friends.Wechat;

import com.alipay.sdk.app.AuthTask;
import com.lormelor.hszxproject.MyApplication;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.bean.request.RequestAliBean;
import com.lormelor.hszxproject.data.remote.bean.response.FirstPageBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResponseAliLoginBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResponseLoginBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.lormelor.hszxproject.data.sql.LocalUserInfo;
import com.lormelor.hszxproject.helper.nim.NimHelper;
import com.lormelor.hszxproject.helper.share.login.LoginApi;
import com.lormelor.hszxproject.helper.share.login.OnLoginListener;
import com.lormelor.hszxproject.helper.share.login.UserInfo;
import com.lormelor.hszxproject.ui.login.register.RegisterActivity;
import com.lormelor.hszxproject.ui.login.reset.ResetActivity;
import com.lormelor.hszxproject.ui.main.MainActivity;
import com.lormelor.hszxproject.ui.widget.LoadDialog;
import com.lormelor.hszxproject.utils.GetDeviceId;
import com.lormelor.hszxproject.utils.StringUtils;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.mg.mvp.app.ActivityCollector;
import com.mg.mvp.base.BaseActivity;
import com.mg.mvp.util.LogUtil;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;

import java.util.Map;

/**
 * 登录
 */

public class LoginActivity extends BaseActivity implements LoginContract.LoginDialogView {


    /**
     * Filled in by LoginActivity_ViewBinding, which assigns them from another class in the
     * package, so they cannot be private; they are null again after unbind.
     */
    ImageView ivBack;
    EditText etUserName;
    EditText etPwd;
    TextView tvLogin;
    TextView tvResetPwd;
    TextView tvZhuce;
    ImageView loginWx;
    ImageView loginAlipay;


    /**
     * Set by the WeChat login listener before loginWx is requested; loginWxResult reads it for the
     * registration extra and the IM nickname.
     */
    private UserInfo wxUserInfo;
    /**
     * Filled with the Alipay auth code, Alipay user id and device id once authorization succeeds,
     * then handed to RegisterActivity if the server answers 10015.
     */
    private RequestAliBean requestAliBean = new RequestAliBean();

    /**
     * Launch mode from the loginType extra: 1 clears the user cache, shows a kick-out dialog and
     * makes the back icon open MainActivity; 2 clears all activities after a successful login;
     * anything else, default 0, does neither.
     */
    private int type = 0;
    /**
     * From the userId extra, default 0; after each successful login it is passed together with the
     * current user id to LocalUserInfo.
     */
    private int userId = 0;
    private LoginPresenterImpl mPresenter = null;

    @Override
    protected void initPresenter() {
        mPresenter = new LoginPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("loginType", 0);
        userId = getIntent().getIntExtra("userId", 0);
        if (type == 1) {
            UserManager.getInstance().clearcache();
            EasyAlertDialogHelper.showOneButtonDiolag(this, getString(R.string.kickout_notify),
                    "您已经被其他设备踢出！", getString(R.string.ok), true, null);
        }
    }

    /**
     * Password login success: phone and password are read from the input fields now, not at the
     * moment the request was sent. The IM account has the form hs_<userType>_<userId>, so type 1
     * and id 42 give hs_1_42.
     */
    @Override
    public void loginResult(ResponseLoginBean t) {
        UserManager.getInstance().setToken(t.getToken());
        String account = "hs_" + t.getUserType() + "_" + t.getUserId();
        String phone = etUserName.getText().toString();
        String pwd = etPwd.getText().toString();
        UserManager.getInstance().setUserId(t.getUserId());
        UserManager.getInstance().setUserType(t.getUserType());
        UserManager.getInstance().setPhone(phone);
        UserManager.getInstance().setPwd(pwd);
        NimHelper.creatIMtoken(account, phone);
        // Runs after setUserId, so getUserId here already returns the id that just logged in.
        LocalUserInfo.updateLocalUserInfoOtherUserId(UserManager.getInstance().getUserId(), userId);
        ToastUtil.showCente("登录成功");
        MyApplication.isUpdateShopCar = true;
        UserManager.isRefreshUserInfo = true;
        UserManager.isRefreshNumber = true;
        // With type 2, every collected activity is removed before MainActivity starts as a new
        // task and this screen finishes.
        if (type == 2) {
            ActivityCollector.removeAllActivity(false);
        }
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void loadUserResult(com.lormelor.hszxproject.ui.main.wode.UserInfo bean) {
    }

    @Override
    public void getFirstPageResult(FirstPageBean bean) {
    }

    @Override
    public void loginWxResult(ResultBean<ResponseLoginBean> t) {
        // Code 10015 sends the WeChat user to registration with registType 1; code 0 is success;
        // any other code only shows the server message.
        if (t.getCode() == 10015) {
            Intent intent = new Intent(this, RegisterActivity.class);
            intent.putExtra("registType", 1);
            intent.putExtra("wxuser", wxUserInfo);
            startActivity(intent);
        } else if (t.getCode() == 0) {
            UserManager.getInstance().setToken(t.getData().getToken());
            String account = "hs_" + t.getData().getUserType() + "_" + t.getData().getUserId();
            String nickName = wxUserInfo.getNickname();
            NimHelper.creatIMtoken(account, nickName);
            LocalUserInfo.updateLocalUserInfoOtherUserId(UserManager.getInstance().getUserId(), userId);
            ToastUtil.showCente("登录成功");
            MyApplication.isUpdateShopCar = true;
            UserManager.isRefreshUserInfo = true;
            UserManager.isRefreshNumber = true;
            if (type == 2) {
                ActivityCollector.removeAllActivity(false);
            }
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else {
            ToastUtil.showCente(t.getMessage());
        }
    }

    @Override
    public void thdWxLoginResult(ResponseLoginBean t) {

    }


    @Override
    public void loginAliResult(ResultBean<ResponseAliLoginBean> t) {
        // Same code handling as the WeChat path, but registration gets registType 2 and the stored
        // Alipay request data.
        if (t.getCode() == 10015) {
            Intent intent = new Intent(this, RegisterActivity.class);
            intent.putExtra("registType", 2);
            intent.putExtra("aliuser", requestAliBean);
            startActivity(intent);
        } else if (t.getCode() == 0) {
            UserManager.getInstance().setToken(t.getData().getToken());
            String account = "hs_" + t.getData().getUserType() + "_" + t.getData().getUserId();
            // An empty nickname falls back to the account string as the IM display name.
            if (StringUtils.isEmpty(t.getData().nickName)) {
                NimHelper.creatIMtoken(account, account);
            } else {
                NimHelper.creatIMtoken(account, t.getData().nickName);
            }
            LocalUserInfo.updateLocalUserInfoOtherUserId(UserManager.getInstance().getUserId(), userId);
            ToastUtil.showCente("登录成功");
            MyApplication.isUpdateShopCar = true;
            UserManager.isRefreshUserInfo = true;
            UserManager.isRefreshNumber = true;
            if (type == 2) {
                ActivityCollector.removeAllActivity(false);
            }
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else {
            ToastUtil.showCente(t.getMessage());
        }
    }

    /**
     * Receives the sign string from the presenter and starts the Alipay authorization with it;
     * this is the second step after the Alipay icon is tapped.
     */
    @Override
    public void loginAliSingStrResult(String t) {
        LogUtil.d("loginAliSingStrResult :" + t);
        onZfbAuthInfo(t);
    }

    @Override
    public void showLoading(String title) {
        // Any exception from showing the dialog is printed and swallowed, so the caller carries
        // on.
        try {
            LoadDialog.show(this, title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideLoading() {
        try {
            LoadDialog.dismiss(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showError(String errorTitle, String msg) {
        ToastUtil.showCente(msg);
    }

    /**
     * Shared click handler for all six clickable bound views, dispatched by view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Normally this just closes; after a kick-out (type 1) it opens MainActivity as a
                // new task and leaves this screen in place.
                if (type != 1) {
                    finish();
                } else {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            case R.id.tv_login:
                String phone = etUserName.getText().toString();
                String pwd = etPwd.getText().toString();
                // Both fields must be non-empty; otherwise a toast is shown and no request is
                // sent.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showCente("用户名不能为空!");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtil.showCente("用户密码不能为空!");
                    return;
                }
                mPresenter.login(phone, pwd, GetDeviceId.getUniqueId());
                break;
            case R.id.tv_resetPwd:
                startActivity(new Intent(this, ResetActivity.class));
                break;
            case R.id.tv_zhuce:
                Intent intent = new Intent(this, RegisterActivity.class);
                intent.putExtra("registType", 0);
                startActivity(intent);
                break;
            case R.id.loginWx:
                loginMob(Wechat.NAME);
                break;
            case R.id.loginAlipay:
                // Alipay login first asks the server for a sign string; loginAliSingStrResult
                // continues the flow.
                mPresenter.loginAliSingStr();
                break;
            default:
                break;
        }
    }

    /**
     * Starts a third-party login for the given platform; when the listener's onRegister fires, the
     * profile is remembered and its openid and unionid are sent together with the device id.
     */
    private void loginMob(String platform) {
        LoginApi api = new LoginApi();
        api.setPlatform(platform);
        api.setOnLoginListener(new OnLoginListener() {
            @Override
            public void onRegister(UserInfo info) {
                wxUserInfo = info;
                mPresenter.loginWx(info.getOpenid(), info.getUnionid(), GetDeviceId.getUniqueId());
            }
        });
        api.login(this);
    }

    /**
     * Message tag that marks an Alipay authorization result for mHandler.
     */
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * authV2 returns its result map synchronously, so it runs on a new thread and posts the map to
     * mHandler instead of touching the UI there.
     */
    public void onZfbAuthInfo(final String t) {
        Runnable authRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(LoginActivity.this);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(t, true);
                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中获取授权结果
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    /**
     * Created with the no-argument constructor while the activity is constructed, so it uses the
     * main thread's looper and handleMessage runs on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_AUTH_FLAG: {
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // resultStatus 为“9000”且 result_code 为“200”时授权成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (authResult.getResultCode().equals("200")) {
                            requestAliBean.authCode = authResult.getAuthCode();
                            requestAliBean.userId = authResult.getUser_id();
                            requestAliBean.deviceId = GetDeviceId.getUniqueId();
                            mPresenter.loginAli(authResult.getAuthCode(), authResult.getUser_id(), GetDeviceId.getUniqueId());
                        } else {
                            // 其他状态值则为授权失败
                            ToastUtil.showCente("授权失败");
                        }
                    } else {
                        // Known failure statuses get specific toasts; any other status falls back
                        // to the generic failure text.
                        if (authResult.getResultStatus().equals("6001")) {
                            ToastUtil.showCente("用户取消");
                        } else if (authResult.getResultStatus().equals("4000")) {
                            ToastUtil.showCente("支付宝异常");
                        } else if (authResult.getResultStatus().equals("6002")) {
                            ToastUtil.showCente("网络连接出错");
                        } else {
                            ToastUtil.showCente("授权失败");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        //隐藏键盘
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onBackPressed() {
        // System back ignores type and always opens MainActivity as a new task, then finishes this
        // screen.
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }


}

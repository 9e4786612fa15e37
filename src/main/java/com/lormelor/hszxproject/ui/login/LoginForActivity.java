/*
 * Hosts the login screen: a radio group swaps two login fragments in one frame, and two image
 * buttons start WeChat or Alipay login, with this activity serving as the view for
 * LoginPresenterImpl. On entry it clears any cached session and logs out of NIM, then listens for
 * LoginStatueEvent on RxBus until onDestroy. Alipay login goes from the presenter's sign string to
 * a blocking AuthTask on a worker thread, then through a Handler message back to the main thread,
 * and on to presenter.loginAli. WeChat login sends a SendAuth request and resumes when the event
 * consumer receives a code. Each successful path saves the token, creates the NIM token, raises
 * refresh flags and replaces this screen with MainActivity.
 */
package com.lormelor.hszxproject.ui.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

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
import com.lormelor.hszxproject.data.remote.event.LoginStatueEvent;
import com.lormelor.hszxproject.data.sql.LocalUserInfo;
import com.lormelor.hszxproject.helper.nim.NimHelper;
import com.lormelor.hszxproject.helper.share.login.UserInfo;
import com.lormelor.hszxproject.ui.login.one.LoginOneFragment;
import com.lormelor.hszxproject.ui.login.register.RegisterActivity;
import com.lormelor.hszxproject.ui.login.two.LoginTwoFragment;
import com.lormelor.hszxproject.ui.main.MainActivity;
import com.lormelor.hszxproject.ui.widget.LoadDialog;
import com.lormelor.hszxproject.utils.GetDeviceId;
import com.lormelor.hszxproject.utils.StringUtils;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.mg.mvp.app.ActivityCollector;
import com.mg.mvp.base.BaseActivity;
import com.mg.mvp.base.BaseFragment;
import com.mg.mvp.baserx.RxBus;
import com.mg.mvp.util.LogUtil;
import com.netease.nim.demo.config.preference.Preferences;
import com.netease.nim.demo.login.LogoutHelper;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Map;

public class LoginForActivity extends BaseActivity implements LoginContract.LoginDialogView {


    /**
     * Assigned by LoginForActivity_ViewBinding; these view fields are null before binding and
     * after unbind.
     */
    ImageView ivBack;
    RadioButton rbTjSy;
    RadioButton rbTjTd;
    RadioGroup rlTj;
    FrameLayout loginFramgent;
    ImageView loginWx;
    ImageView loginAlipay;

    /**
     * Created in initPresenter; every login request from clicks, the Alipay Handler and the event
     * consumer goes through it.
     */
    private LoginPresenterImpl mPresenter = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_for;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new LoginPresenterImpl(LoginForActivity.this);
    }


    /**
     * Index 0 holds LoginTwoFragment and index 1 holds LoginOneFragment; the positions used by
     * switchFragment and by the radio listener index this list, so reordering it changes which
     * button shows which form.
     */
    private ArrayList<BaseFragment> fragments;
    /**
     * Read from the loginType extra and 0 when absent. A value of 1 shows the kick-out dialog in
     * initView, and a value of 2 makes a successful login call
     * ActivityCollector.removeAllActivity(false) before MainActivity opens. The value is also
     * handed to both fragments.
     */
    private int type = 0;
    /**
     * Filled from the Alipay auth result just before loginAli, so the same values can be passed to
     * RegisterActivity if the reply code is 10015.
     */
    private RequestAliBean requestAliBean = new RequestAliBean();
    /**
     * From the userId extra, default 0; passed to LocalUserInfo together with the cached user id
     * after every successful login.
     */
    private int userId = 0;

    @Override
    protected void initView() {

        type = getIntent().getIntExtra("loginType", 0);
        userId = getIntent().getIntExtra("userId", 0);
        // The user cache is cleared before the one-button notice appears; clearCache at the end of
        // initView clears it again and also logs out of NIM.
        if (type == 1) {
            UserManager.getInstance().clearcache();
            EasyAlertDialogHelper.showOneButtonDiolag(LoginForActivity.this,
                    getString(R.string.kickout_notify),
                    "您已经被其他设备踢出！",
                    getString(R.string.ok), true, null);
        }

        // Order matters here: switchFragment reads the list that addFragment builds, so switching
        // first would dereference a null list. Position 0 shows LoginTwoFragment with rbTjTd
        // enlarged.
        initListener();
        addFragment();
        switchFragment(0);
        // The consumer stays registered until onDestroy calls unSubcribe.
        RxBus.getInstance().subscribe(this, LoginStatueEvent.class, consumer);
        clearCache();
    }

    /**
     * 先清除缓存并退出云信登录
     */

    private void clearCache() {

        // Blanks the stored token and runs both the helper logout and the NIM AuthService logout,
        // so the login starts with no cached user.
        UserManager.getInstance().clearcache();
        Preferences.saveUserToken("");
        LogoutHelper.logout();
        NIMClient.getService(AuthService.class).logout();

    }

    private void initListener() {

        rlTj.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rb_tj_sy shows position 1 (LoginOneFragment) and rb_tj_td shows position 0
                // (LoginTwoFragment); any other ID is ignored.
                switch (checkedId) {
                    case R.id.rb_tj_sy:
                        switchFragment(1);
                        break;
                    case R.id.rb_tj_td:
                        switchFragment(0);
                        break;
                }
            }
        });
    }

    /**
     * Enlarges the button that matches the shown fragment. Position 0 sets rbTjTd to 18 and rbTjSy
     * to 15, and any other value swaps the two sizes.
     */
    private void changeText(int type) {

        if (type == 0) {
            rbTjSy.setTextSize(15);
            rbTjTd.setTextSize(18);
        } else {
            rbTjSy.setTextSize(18);
            rbTjTd.setTextSize(15);
        }
    }

    /**
     * Builds fresh fragment instances, each given the login type read in initView.
     */
    public void addFragment() {

        fragments = new ArrayList<>();
        fragments.add(LoginTwoFragment.instance(type));
        fragments.add(LoginOneFragment.instance(type));

    }

    /**
     * Shows the fragment at position and hides every other added fragment in one transaction. A
     * fragment is added to login_framgent only the first time it is shown, tagged with its
     * position as text, for example "1". A position outside 0..1 hides every added fragment and
     * shows none.
     */
    public void switchFragment(int position) {

        changeText(position);
        FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == position) {
                if (fragment.isAdded()) {
                    trx.show(fragment);
                } else {
                    trx.add(R.id.login_framgent, fragment, "" + position);
                }
            } else {
                if (fragment.isAdded()) {
                    trx.hide(fragment);
                }
            }
        }
        // commitAllowingStateLoss does not throw after state has been saved, though the change may
        // then be lost on restore. executePendingTransactions applies it at once, so isAdded is
        // already accurate on the next switch.
        trx.commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * 返回
     */
    public void onClick() {

        // Bound to iv_back; unlike onBackPressed, this only finishes and does not open
        // MainActivity.
        finish();

    }


    /**
     * Created with the activity on the main thread, so handleMessage runs there. It handles the
     * AuthTask result that onZfbAuthInfo posts under SDK_AUTH_FLAG and ignores any other what
     * value.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // resultStatus 为“9000”且 result_code 为“200”则代表授权成功

                    if (TextUtils.equals(resultStatus, "9000")) {

                        String result = authResult.getResultCode();

                        if (result.equals("200")) {

                            // The same three values passed to loginAli are kept in requestAliBean,
                            // so loginAliResult can hand them to registration on reply 10015.
                            requestAliBean.authCode = authResult.getAuthCode();
                            requestAliBean.userId = authResult.getUser_id();
                            requestAliBean.deviceId = GetDeviceId.getUniqueId();


                            mPresenter.loginAli(authResult.getAuthCode(),
                                    authResult.getUser_id(), GetDeviceId.getUniqueId());


                        } else {
                            // 其他状态值则为授权失败
                            ToastUtil.showCente("授权失败");

                        }
                    } else {
                        // Each known non-9000 status gets its own toast, and any unknown status
                        // falls back to the generic failure toast.
                        if (authResult.getResultStatus().equals("6001")) {


                            ToastUtil.showCente("用户取消");

                        } else if (authResult.getResultStatus().equals("4000")) {


                            ToastUtil.showCente( "支付宝异常");
                        } else if (authResult.getResultStatus().equals("6002")) {


                            ToastUtil.showCente( "网络连接出错");

                        } else {
                            ToastUtil.showCente( "授权失败");

                        }
                    }
                    break;
                }

            }
        }
    };

    @Override
    public void getFirstPageResult(FirstPageBean data) {

    }

    @Override
    public void loginResult(ResponseLoginBean responseLoginBean) {

    }

    /**
     * Passed as the wxuser extra for registration and read for the IM display name when WeChat
     * login succeeds.
     */
    private UserInfo wxUserInfo;

    @Override
    public void loginWxResult(ResultBean<ResponseLoginBean> result) {


        // On 10015 this opens RegisterActivity with registType 1 and stays on this screen; 0
        // completes login, and any other code shows the server message.
        if (result.getCode() == 10015) {
            Intent intent = new Intent(LoginForActivity.this, RegisterActivity.class);
            intent.putExtra("registType", 1);
            intent.putExtra("wxuser", wxUserInfo);
            startActivity(intent);

        } else if (result.getCode() == 0) {

            ResponseLoginBean responseLoginBean = result.getData();

            UserManager.getInstance().setToken(responseLoginBean.getToken());

            // The IM account id joins the user type and id; for example, type 2 and id 15 give
            // hs_2_15. This local userId shadows the field, which is why the intent value is read
            // below as this.userId.
            String userId = "hs_" + responseLoginBean.getUserType() + "_" + responseLoginBean.getUserId();
            String userName = wxUserInfo.getNickname();

            NimHelper.creatIMtoken(userId, userName);
            LocalUserInfo.updateLocalUserInfoOtherUserId(UserManager.getInstance().getUserId(),
                    this.userId);

            ToastUtil.showCente("登录成功");

            // The same four refresh flags are raised on all three success paths in this class.
            MyApplication.isUpdateShopCar = true;
            UserManager.isRefreshUserInfo = true;
            UserManager.isRefreshNumber = true;
            UserManager.isRefreshHome = true;

            // Only loginType 2 clears the collected activities before MainActivity is started.
            if (type == 2) {
                ActivityCollector.removeAllActivity(false);
            }

            Intent intent = new Intent(LoginForActivity.this, MainActivity.class);
            // finish() after startActivity removes this screen, so Back from MainActivity does not
            // return to it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else {
            ToastUtil.showCente(result.getMessage());
        }

    }

    @Override
    public void loginAliResult(ResultBean<ResponseAliLoginBean> result) {

        // The model emits 10015 as a normal reply, so this branch opens RegisterActivity with
        // registType 2 and the requestAliBean filled from the auth result.
        if (result.getCode() == 10015) {
            Intent intent = new Intent(LoginForActivity.this, RegisterActivity.class);
            intent.putExtra("registType", 2);
            intent.putExtra("aliuser", requestAliBean);
            startActivity(intent);

        } else if (result.getCode() == 0) {

            ResponseAliLoginBean responseLoginBean = result.getData();
            // 保存到本地
            UserManager.getInstance().setToken(responseLoginBean.getToken());

            String userId = "hs_" + responseLoginBean.getUserType() + "_" + responseLoginBean.getUserId();


            // With no nickname, the IM account id doubles as the display name; for example, hs_1_7
            // is used for both.
            if (StringUtils.isEmpty(responseLoginBean.nickName)) {
                NimHelper.creatIMtoken(userId, userId);
            } else {
                NimHelper.creatIMtoken(userId, responseLoginBean.nickName);
            }


            LocalUserInfo.updateLocalUserInfoOtherUserId(UserManager.getInstance().getUserId(), this.userId);

            ToastUtil.showCente("登录成功");

            MyApplication.isUpdateShopCar = true;
            UserManager.isRefreshUserInfo = true;
            UserManager.isRefreshNumber = true;
            UserManager.isRefreshHome = true;

            if (type == 2) {
                ActivityCollector.removeAllActivity(false);
            }

            Intent intent = new Intent(LoginForActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else {
            ToastUtil.showCente(result.getMessage());
        }


    }

    /**
     * Receives the joined sign string from the model and starts Alipay authorization with it.
     */
    @Override
    public void loginAliSingStrResult(String data) {
        LogUtil.d("loginAliSingStrResult :" + data);

        onZfbAuthInfo(data);
    }

    @Override
    public void loadUserResult(com.lormelor.hszxproject.ui.main.wode.UserInfo info) {

    }


    @Override
    public void thdWxLoginResult(ResponseLoginBean data) {

        // Reached from the WeChat code event. User id, type and user name (stored as phone) are
        // saved before the IM token is created.
        UserManager.getInstance().setToken(data.getToken());

        String userId = "hs_" + data.getUserType() + "_" + data.getUserId();
        String userName = data.getUserName();

        // 再次保存用户信息
        UserManager.getInstance().setUserId(data.getUserId());
        UserManager.getInstance().setUserType(data.getUserType());
        UserManager.getInstance().setPhone(userName);

        NimHelper.creatIMtoken(userId, userName);

        LocalUserInfo.updateLocalUserInfoOtherUserId(UserManager.getInstance().getUserId(), this.userId);

        ToastUtil.showCente("登录成功");

        MyApplication.isUpdateShopCar = true;
        UserManager.isRefreshUserInfo = true;
        UserManager.isRefreshNumber = true;
        UserManager.isRefreshHome = true;

        if (type == 2) {
            ActivityCollector.removeAllActivity(false);
        }

        Intent intent = new Intent(LoginForActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();

    }

    @Override
    public void showLoading(String msg) {
        LoadDialog.show(LoginForActivity.this, msg);
    }

    @Override
    public void hideLoading() {
        LoadDialog.dismiss(LoginForActivity.this);
    }

    @Override
    public void showError(String code, String msg) {
        // Only the message is shown; the code argument is not used.
        ToastUtil.showCente(msg);
    }

    /**
     * Bound to loginWx and loginAlipay. WeChat sends its auth request directly, while Alipay first
     * asks the presenter for the sign string.
     */
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.loginWx:
                loginMob(Wechat.NAME);
                break;
            case R.id.loginAlipay:
                mPresenter.loginAliSingStr();
                break;
        }


    }


    @Override
    protected void onPause() {
        super.onPause();
        // peekDecorView returns null when no decor view exists yet, so the keyboard is hidden only
        // once the window has a view token.
        View view = getWindow().peekDecorView();
        if (view != null) {
            //隐藏输入法
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onBackPressed() {
        // Back always leads to MainActivity instead of the previous screen, and this screen is
        // then finished.
        Intent intent = new Intent(LoginForActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * 微信登录
     */
    private void loginMob(String platform) {

        // Requests the snsapi_userinfo scope through the app-wide API object and returns at once;
        // login continues only when consumer receives a LoginStatueEvent.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        MyApplication.mWxapi.sendReq(req);

    }

    /**
     * For result 0, the event message is taken as the WeChat code and sent with the device id to
     * thdWxLogin; any other result is ignored.
     */
    private Consumer<LoginStatueEvent> consumer = new Consumer<LoginStatueEvent>() {
        @Override
        public void accept(LoginStatueEvent webPayEvent) throws Exception {

            if (webPayEvent.result == 0) {
                String code = webPayEvent.message;
                mPresenter.thdWxLogin(code, GetDeviceId.getUniqueId());
            }
        }
    };


    /**
     * authV2 blocks until the Alipay flow ends, so it runs on a new thread; the result map is then
     * sent to mHandler so handling resumes on the main thread.
     */
    public void onZfbAuthInfo(final String authInfo) {

        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(LoginForActivity.this);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(authInfo, true);

                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用授权接口
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }


    /**
     * Message tag shared by onZfbAuthInfo and mHandler; the two only need to agree on the value.
     */
    private static final int SDK_AUTH_FLAG = 2;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops the LoginStatueEvent subscription so a later event no longer reaches this finished
        // activity.
        RxBus.getInstance().unSubcribe(this);

    }
}

/*
 * Tests each way to sign in: password, SMS code, WeChat and Alipay, plus what happens when a token
 * expires. Each test drives the login screen or an entry activity, then checks which account the
 * stored token maps to on the backend and what UserManager now holds. The thyType value records
 * the path: SMS sets 3, WeChat 4 and Alipay 2. For an expired token, a password session signs in
 * again by itself, while an SMS session sends the user to the login screen.
 */
package com.lormelor.hszxproject.login;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.sdk.app.AuthTask;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.backend.Account;
import com.lormelor.hszxproject.backend.LoginApi;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.ui.login.LoginForActivity;
import com.lormelor.hszxproject.ui.login.register.RegisterActivity;
import com.lormelor.hszxproject.ui.main.MainActivity;
import com.lormelor.hszxproject.wxapi.WXEntryActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ways in: password, SMS code, WeChat and Alipay, and a session whose token expired. */
public class LoginTest extends LoginTestCase {

    @Test
    public void passwordLoginFromMeTab() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        // The bottom bar's first child holds the tabs, and index 3 is the tab that opens login
        // when nobody is signed in.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.main_bottom_bar)).getChildAt(0);
        tabs.getChildAt(3).performClick();
        LoginForActivity login = open(LoginForActivity.class, waitStarted(LoginForActivity.class));

        passwordLogin(login, PHONE, PASSWORD);
        Account account = backend.state().account(PHONE);
        UserManager user = UserManager.getInstance();
        assertSame(account, tokenAccount());
        assertEquals(account.id, user.getUserId());
        assertEquals(Account.USER_TYPE_MEMBER, user.getUserType());
        assertEquals("hs_2_" + account.id, user.getXin_accId());
        // After a password login the IM token held is the phone number itself.
        assertEquals(PHONE, user.getXin_token());
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
        assertEquals("测试用户", user.getUserInfo().data.userName);
        // A fresh login sets the first-login flag; LoginTestCase resets it around each test.
        assertTrue(UserManager.isFirstLogin);
        assertTrue(login.isFinishing());
    }

    @Test
    public void passwordLoginChecksFieldsAndShowsServerMessage() throws Exception {
        View tab = tab(openLogin(), "0");
        // The empty-field checks run in order: user name first, then password, then the server's
        // answer.
        click(tab, R.id.tv_login);
        waitToast("用户名不能为空!");
        type(tab, R.id.et_userName, PHONE);
        click(tab, R.id.tv_login);
        waitToast("用户密码不能为空!");
        type(tab, R.id.et_pwd, "wrong");
        click(tab, R.id.tv_login);
        waitToast("账号或密码错误");
        // A refused login leaves the token as an empty string.
        assertEquals("", UserManager.getInstance().getToken());
    }

    @Test
    public void smsLogin() throws Exception {
        LoginForActivity login = openLogin();
        // This radio button switches to the SMS tab, which is tagged "1".
        login.findViewById(R.id.rb_tj_sy).performClick();
        View tab = tab(login, "1");
        type(tab, R.id.et_userName, PHONE);
        click(tab, R.id.tv_getCode);
        waitToast("验证码发送成功");
        // After three seconds the button shows a countdown that matches, for example, "(57s)", and
        // it cannot be clicked while counting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(text(tab, R.id.tv_getCode).matches("\\(5\\ds\\)"));
        assertFalse(tab.findViewById(R.id.tv_getCode).isClickable());

        // On the SMS tab the code goes into the same et_pwd field that the password tab uses.
        type(tab, R.id.et_pwd, backend.state().smsCode(PHONE));
        click(tab, R.id.tv_login);
        waitStarted(MainActivity.class);
        assertSame(backend.state().account(PHONE), tokenAccount());
        assertEquals(3, UserManager.getInstance().getThyType());
    }

    /** WeChat's answer to the SendAuth request, in the form the WeChat app hands to WXEntryActivity. */
    private static Intent weChatAnswer(int errCode, String code) {
        // The response is written into a Bundle the same way the WeChat app delivers it, so
        // WXEntryActivity parses it with the real SDK.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp";
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        extras.putString("_mmessage_content", content);
        // The checksum call below takes this same version value, so the two must change together.
        extras.putInt("_mmessage_sdkVersion", 0x28000000);
        extras.putString("_mmessage_appPackage", "com.tencent.mm");
        // the message checksum, made with the SDK's own (obfuscated) helper as WeChat makes it
        extras.putByteArray("_mmessage_checksum",
                com.tencent.mm.opensdk.channel.a.a.a(content, 0x28000000, "com.tencent.mm"));
        return new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras);
    }

    @Test
    public void weChatLogin() throws Exception {
        LoginForActivity login = openLogin();
        click(login, R.id.loginWx); // SendAuth.Req through the real SDK: without WeChat it sends nothing
        // A cancelled answer does nothing visible, and settle lets it run to the end before the
        // next answer.
        open(WXEntryActivity.class, weChatAnswer(BaseResp.ErrCode.ERR_USER_CANCEL, null));
        settle();
        // A code the backend never issued is refused with a toast, and no token is stored.
        open(WXEntryActivity.class, weChatAnswer(BaseResp.ErrCode.ERR_OK, "not-issued"));
        waitToast("微信授权已失效,请重新授权");
        assertEquals("", UserManager.getInstance().getToken());

        // wxAuthorize issues a real code bound to open id "wx-open-1", so the next answer signs in
        // and the new account carries that open id.
        String code = backend.state().area(LoginApi.class).wxAuthorize("wx-open-1");
        WXEntryActivity entry = open(WXEntryActivity.class, weChatAnswer(BaseResp.ErrCode.ERR_OK, code));
        assertTrue(entry.isFinishing());
        waitStarted(MainActivity.class);
        Account account = tokenAccount();
        assertEquals("wx-open-1", account.openId);
        assertEquals("hs_2_" + account.id, UserManager.getInstance().getXin_accId());
        assertEquals(4, UserManager.getInstance().getThyType());
    }

    @Test
    public void alipayLoginOpensRegistrationThenSignsIn() throws Exception {
        LoginForActivity login = openLogin();
        // With no result queued, the Alipay task answers as cancelled.
        click(login, R.id.loginAlipay);
        waitToast("用户取消");

        // Status "9000" with a user_id unknown to the backend sends the user to registration with
        // registType 2, not straight in.
        AuthTask.setNextResult("9000", "success=true&result_code=200&auth_code=ac1&user_id=2088001");
        click(login, R.id.loginAlipay);
        Intent intent = waitStarted(RegisterActivity.class);
        assertEquals(2, intent.getIntExtra("registType", 0));
        RegisterActivity register = open(RegisterActivity.class, intent);
        // the hidden password fields leave no empty box behind
        assertNull(((View) register.findViewById(R.id.tv_psw).getParent()).getBackground());
        assertNull(((View) register.findViewById(R.id.tv_comfrimPwd).getParent()).getBackground());
        type(register, R.id.tv_userPhone, "13700137000");
        click(register, R.id.tv_getCode);
        waitToast("短信发送成功,请注意查收!");
        type(register, R.id.tv_vrCode, backend.state().smsCode("13700137000"));
        click(register, R.id.iv_xieyi);
        click(register, R.id.tv_zc);
        waitToast("注册成功!");
        Account account = backend.state().account("13700137000");
        // The Alipay user_id from the auth result is saved on the new account.
        assertEquals("2088001", account.thpUserId);

        // A new auth code for the same user_id now matches the registered account, so the app
        // signs in directly.
        AuthTask.setNextResult("9000", "success=true&result_code=200&auth_code=ac2&user_id=2088001");
        click(login, R.id.loginAlipay);
        waitStarted(MainActivity.class);
        assertSame(account, tokenAccount());
        assertEquals(2, UserManager.getInstance().getThyType());
    }

    @Test
    public void expiredTokenLogsInAgainOrOpensLogin() throws Exception {
        passwordLogin();
        backend.state().expireTokens();
        // With a password session, loadUser still answers code 0 after the tokens expire, and the
        // token still maps to the same account, so the app got a new token by itself.
        assertEquals(0, HttpClient.getInstance().loadUser().code);
        assertSame(backend.state().account(PHONE), tokenAccount());

        // an SMS session cannot log in again by itself: the login screen opens
        UserManager.getInstance().setThyType(3);
        backend.state().expireTokens();
        // This time the call comes back with 401, and the app starts the login screen in a new
        // task instead of signing in again.
        assertEquals(401, HttpClient.getInstance().loadUser().code);
        Intent intent = waitStarted(LoginForActivity.class);
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Each refused call of a screen opens it: the ones after the first find it on top.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(intent.getComponent(), 0).launchMode);
    }
}

/*
 * Tests registration, password reset and change, the first-login gift, session restore, log out
 * and account switching by driving real screens. Each test opens activities through open, types
 * into fields and clicks, then waits for a toast or for the next started activity. Each test then
 * checks both the app side, UserManager's static singleton, and the backend's state. Several
 * checks depend on order: validation toasts come in a fixed sequence, and SMS codes exist only
 * after a code request.
 */
package com.lormelor.hszxproject.login;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.github.library.BaseQuickAdapter;
import com.lormelor.hszxproject.MyApplication;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.backend.Account;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.data.sql.LocalUserInfo;
import com.lormelor.hszxproject.ui.adv.AgreementInfoActivity;
import com.lormelor.hszxproject.ui.login.LoginForActivity;
import com.lormelor.hszxproject.ui.login.register.RegisterActivity;
import com.lormelor.hszxproject.ui.login.reset.ResetActivity;
import com.lormelor.hszxproject.ui.main.MainActivity;
import com.lormelor.hszxproject.ui.main.wode.redpacket.RedPacketActivity;
import com.lormelor.hszxproject.ui.main.wode.usersetting.UserSettingActivity;
import com.lormelor.hszxproject.ui.main.wode.usersetting.change.UserChangeActivity;
import com.lormelor.hszxproject.ui.main.wode.usersetting.safe.SafeSettingActivity;
import com.lormelor.hszxproject.ui.main.wode.usersetting.safe.uppwd.UpdatePwdActivity;
import com.lormelor.hszxproject.ui.welcome.SpalashActivity;
import com.lormelor.hszxproject.utils.CommonUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registration, password reset and change, the first-login gift, restore, log out and switching. */
public class AccountTest extends LoginTestCase {
    /**
     * No account with this number exists before registration, as the assertNull before the SMS
     * step confirms.
     */
    private static final String NEW_PHONE = "13600136000";

    @Test
    public void registerFromLoginScreenWithItsChecks() throws Exception {
        // The login screen's register link opens registration with registType 0, while the Alipay
        // path in LoginTest opens it with 2.
        click(tab(openLogin(), "0"), R.id.tv_register);
        Intent intent = waitStarted(RegisterActivity.class);
        assertEquals(0, intent.getIntExtra("registType", -1));
        RegisterActivity register = open(RegisterActivity.class, intent);
        // The two agreement links open the same screen, with type 0 for the user agreement and 1
        // for the privacy one.
        click(register, R.id.tv_user_xieyi);
        assertEquals(0, waitStarted(AgreementInfoActivity.class).getIntExtra("type", -1));
        click(register, R.id.tv_yinsi_xieyi);
        assertEquals(1, waitStarted(AgreementInfoActivity.class).getIntExtra("type", -1));

        type(register, R.id.tv_userName, "新用户");
        type(register, R.id.tv_userPhone, NEW_PHONE);
        type(register, R.id.tv_vrCode, "123456");
        type(register, R.id.tv_psw, "abc123");
        // A confirm value that differs from the password triggers the first check. Checks then run
        // in this order: mismatch, unticked agreement box, wrong code.
        type(register, R.id.tv_comfrimPwd, "abc124");
        click(register, R.id.tv_zc);
        waitToast("两次输入的密码不一致");
        type(register, R.id.tv_comfrimPwd, "abc123");
        click(register, R.id.tv_zc);
        waitToast("请阅读并勾选注册协议!");
        click(register, R.id.iv_xieyi);
        click(register, R.id.tv_zc);
        // The typed "123456" was never issued, so the server refuses it and no account is created.
        waitToast("验证码错误");
        assertNull(backend.state().account(NEW_PHONE));

        // Requesting a code makes the backend record one for the number, and smsCode reads it
        // back.
        click(register, R.id.tv_getCode);
        waitToast("短信发送成功,请注意查收!");
        type(register, R.id.tv_vrCode, backend.state().smsCode(NEW_PHONE));
        click(register, R.id.tv_zc);
        waitToast("注册成功!");
        // On success the register screen finishes itself.
        assertTrue(register.isFinishing());
        Account account = backend.state().account(NEW_PHONE);
        assertEquals("新用户", account.userName);
        assertTrue(account.checkPassword("abc123"));
    }

    @Test
    public void resetPassword() throws Exception {
        click(tab(openLogin(), "0"), R.id.tv_resetPwd);
        ResetActivity reset = open(ResetActivity.class, waitStarted(ResetActivity.class));
        type(reset, R.id.tv_userPhone, PHONE);
        click(reset, R.id.tv_getCode);
        waitToast("短信发送成功,请注意查收!");
        type(reset, R.id.tv_psw, "newpass1");
        // A wrong code is refused, and the final assertion shows the password changes only after
        // the right one.
        type(reset, R.id.tv_vrCode, "wrong");
        click(reset, R.id.tv_zz);
        waitToast("验证码错误");
        type(reset, R.id.tv_vrCode, backend.state().smsCode(PHONE));
        click(reset, R.id.tv_zz);
        waitToast("密码重置成功!");
        assertTrue(backend.state().account(PHONE).checkPassword("newpass1"));
    }

    @Test
    public void firstLoginGiftLeadsToRedPackets() throws Exception {
        // The MainActivity intent from the login is opened so that its home tab, tagged
        // "main_tab_0", shows the first gift dialog.
        MainActivity main = open(MainActivity.class, passwordLogin());
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("main_tab_0");
        // The first dialog lives in the home fragment's child manager, but the second is looked up
        // in the activity's own manager.
        DialogFragment one = (DialogFragment) home.getChildFragmentManager().findFragmentByTag("LoginGiftOneDialogFragment");
        click(one.getDialog().getWindow().getDecorView(), R.id.login_gift_commit);
        // A one-element array lets the anonymous Callable hand the dialog out of the wait.
        final DialogFragment[] two = new DialogFragment[1];
        waitUntil("second gift dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                two[0] = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("LoginGiftTwoDialogFragment");
                // Both checks are needed because the fragment can be found before its dialog
                // exists.
                return two[0] != null && two[0].getDialog() != null;
            }
        });
        View view = two[0].getDialog().getWindow().getDecorView();
        // The shown amount "5.00" matches the 5 credited to the account on the backend.
        assertEquals("5.00", text(view, R.id.login_gift_two_text));
        assertEquals(5f, backend.state().account(PHONE).redEnvelope, 0.001f);
        // Claiming the gift clears the static first-login flag.
        assertFalse(UserManager.isFirstLogin);
        // Calling the gift endpoint again gives a code of 10030, not the first call's result.
        assertEquals(10030, HttpClient.getInstance().getFirstRedEnv().getCode());
        click(view, R.id.login_gift_commit);
        waitStarted(RedPacketActivity.class);
    }

    @Test
    public void storedSessionComesBackAtStart() throws Exception {
        passwordLogin();
        String oldToken = UserManager.getInstance().getToken();
        // a new process: nothing in memory, MyApplication.onCreate runs CommonUtils.init
        Field instance = UserManager.class.getDeclaredField("ourInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        UserManager.token = null;
        CommonUtils.init(RuntimeEnvironment.getApplication());
        UserManager user = UserManager.getInstance();
        assertEquals(oldToken, user.getToken());
        assertEquals(PHONE, user.getPhone());
        assertEquals(PASSWORD, user.getPwd());
        // The stored IM account follows the "hs_2_" plus user id form.
        assertEquals("hs_2_" + backend.state().account(PHONE).id, user.getXin_accId());

        // The splash screen signs in again with the restored phone and password, so the token
        // changes but still maps to the same account.
        open(SpalashActivity.class, null);
        waitStarted(MainActivity.class);
        assertNotEquals(oldToken, user.getToken());
        assertSame(backend.state().account(PHONE), tokenAccount());
    }

    @Test
    public void logOutFromSettings() throws Exception {
        passwordLogin();
        click(open(UserSettingActivity.class, null), R.id.tv_loginOut);
        confirmDialog();
        Intent main = waitStarted(MainActivity.class);
        // MainActivity is started with FLAG_ACTIVITY_NEW_TASK.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Log out leaves the token and IM account as empty strings, not null.
        assertEquals("", UserManager.getInstance().getToken());
        assertEquals("", UserManager.getInstance().getXin_accId());
        assertNotEquals(StatusCode.LOGINED, NIMClient.getStatus());
        waitToast("退出登陆成功");
    }

    /** Taps a row of the list as a finger does (the list's item listener watches touches). */
    private static void tapRow(RecyclerView list, int position) {
        // The row must be laid out, or findViewByPosition returns null and the next line throws.
        View row = list.getLayoutManager().findViewByPosition(position);
        // getLeft and getTop are relative to the list, so this is the row's centre in the list's
        // own coordinates; for example, left 0 and width 720 give x = 360.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // An UP event at the same point 50 ms after the DOWN reads as a tap, not a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling the main looper runs the click handling that the touch events posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addAccountThenSwitchBack() throws Exception {
        Account first = backend.state().account(PHONE);
        Account second = backend.state().createAccount("13900139000", "654321", "第二个账号");
        passwordLogin();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserChangeActivity.class);
        // The switch screen's right button opens login with loginType 2, which adds an account
        // instead of replacing the session.
        click(open(UserChangeActivity.class, intent.putExtra("userId", first.id)), R.id.tv_right);
        Intent add = waitStarted(LoginForActivity.class);
        assertEquals(2, add.getIntExtra("loginType", 0));
        // After this sign-in the token belongs to the second account.
        passwordLogin(open(LoginForActivity.class, add), "13900139000", "654321");
        assertSame(second, tokenAccount());

        UserChangeActivity change = open(UserChangeActivity.class, intent.putExtra("userId", second.id));
        RecyclerView list = (RecyclerView) change.findViewById(R.id.recycler);
        @SuppressWarnings("unchecked")
        List<LocalUserInfo> rows = ((BaseQuickAdapter<LocalUserInfo, ?>) list.getAdapter()).getData();
        // The row is found by user id because the list's order is not fixed here; the loop keeps
        // the last match.
        int firstRow = -1;
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getUserId() == first.id) {
                firstRow = i;
            }
        }
        assertTrue("the added account is listed with the one it was added from", firstRow >= 0);
        tapRow(list, firstRow);
        // The switch takes effect only after the confirm dialog, and it then restarts MainActivity
        // with the first account's token.
        confirmDialog();
        waitStarted(MainActivity.class);
        assertSame(first, tokenAccount());

        // the app's own way to the switch screen hands on the signed-in user
        MyApplication.getInstance().changeUserInfo();
        // changeUserInfo starts the switch screen with the signed-in user's id as "userId".
        assertEquals(first.id, waitStarted(UserChangeActivity.class).getIntExtra("userId", 0));
    }

    @Test
    public void changePasswordFromSafeSettings() throws Exception {
        passwordLogin();
        click(open(UserSettingActivity.class, null), R.id.ll_safe);
        SafeSettingActivity safe = open(SafeSettingActivity.class, waitStarted(SafeSettingActivity.class));
        // The safe-settings screen shows the signed-in phone number masked.
        assertEquals("138****8000", text(safe.getWindow().getDecorView(), R.id.tv_safe_phone));
        click(safe, R.id.ll_update_pwd);
        UpdatePwdActivity update = open(UpdatePwdActivity.class, waitStarted(UpdatePwdActivity.class));
        type(update, R.id.et_old_pwd, "wrong");
        type(update, R.id.et_new_pwd, "newpass1");
        type(update, R.id.et_confirm_pwd, "newpass1");
        click(update, R.id.tv_commit);
        // A wrong old password is refused before anything changes; the retry below keeps the same
        // new-password fields.
        waitToast("原密码错误");
        type(update, R.id.et_old_pwd, PASSWORD);
        click(update, R.id.tv_commit);
        waitToast("密码修改成功");
        assertTrue(backend.state().account(PHONE).checkPassword("newpass1"));
        // The local copy of the password is updated too, so a later restore signs in with the new
        // one.
        assertEquals("newpass1", UserManager.getInstance().getPwd());
    }
}

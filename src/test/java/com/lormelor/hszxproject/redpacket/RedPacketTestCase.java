package com.lormelor.hszxproject.redpacket;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lormelor.hszxproject.AppTestCase;
import com.lormelor.hszxproject.backend.Account;
import com.lormelor.hszxproject.backend.RedPacketApi;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.helper.nim.NimHelper;
import com.netease.nimlib.LocalImCloud;

import org.junit.Before;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The red-envelope area's tests: the seed user signed in as the login screen leaves it. */
abstract class RedPacketTestCase extends AppTestCase {

    /** appcompat's R is not on the test class path: let its first failing static init happen here. */
    @Before
    public void initAppCompatDrawablesOnce() {
        try {
            Class.forName("android.support.v7.widget.AppCompatDrawableManager", true, getClass().getClassLoader());
        } catch (Throwable expected) {
            // Glide falls back as on a device without appcompat
        }
    }

    /** ButterKnife's debouncer may still be closed by the previous test's last click. */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        UserManager.isRefreshRedpacket = false;
        LocalImCloud.get().reset();
    }

    protected Account me() {
        return backend.state().account(PHONE);
    }

    protected RedPacketApi api() {
        return backend.state().area(RedPacketApi.class);
    }

    /** Signs the seed user in as the login screen does (token, ids, password for a silent re-login). */
    protected void signIn() {
        login();
        keepSession(me(), PHONE, PASSWORD);
    }

    /** Another registered user, signed in on this device instead of the seed user. */
    protected Account signInAs(String phone, String name) {
        Account a = backend.state().account(phone);
        if (a == null) {
            a = backend.state().createAccount(phone, "pw" + phone, name);
        }
        assertEquals(0, HttpClient.getInstance().login(phone, "pw" + phone, "device").getCode());
        keepSession(a, phone, "pw" + phone);
        return a;
    }

    private static void keepSession(Account a, String phone, String password) {
        UserManager user = UserManager.getInstance();
        user.setUserId(a.id);
        user.setUserType(a.userType);
        user.setThyType(0);
        user.setPhone(phone);
        user.setPwd(password);
        NimHelper.creatIMtoken(imAccount(a), phone);
        NimHelper.updateUserInfo(a.userName, null);
    }

    /** The user's IM account, as the app names it. */
    protected static String imAccount(Account a) {
        return "hs_" + a.userType + "_" + a.id;
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Clicks the view and lets the looper run (ButterKnife takes one click per looper turn). */
    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    /** The first view under root of that class (with that text when text is not null). */
    protected static <T extends View> T first(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || text.contentEquals(((TextView) root).getText()))) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = first(((ViewGroup) root).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected void waitForText(final Activity a, final int id, final String value) throws Exception {
        waitUntil(value, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return value.equals(text(a, id));
            }
        });
    }
}

package com.lormelor.hszxproject.wode;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lormelor.hszxproject.AppTestCase;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.backend.Account;
import com.lormelor.hszxproject.backend.WodeApi;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.helper.nim.NimHelper;
import com.lormelor.hszxproject.ui.main.MainActivity;
import com.lormelor.hszxproject.ui.main.wode.WoDeFragment;
import com.netease.nimlib.LocalImCloud;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import static org.robolectric.Shadows.shadowOf;

/** The "me" area's tests: the seed user signed in as the login screen leaves it. */
abstract class WodeTestCase extends AppTestCase {
    protected MainActivity main;

    /**
     * The test class path has appcompat's classes but not its R: the first Glide placeholder then
     * fails in AppCompatDrawableManager's static init; once that init has failed, Glide falls back.
     */
    @Before
    public void initAppCompatDrawablesOnce() {
        try {
            Class.forName("android.support.v7.widget.AppCompatDrawableManager", true, getClass().getClassLoader());
        } catch (Throwable expected) {
            // the fallback is what the app gets on a device without appcompat
        }
    }

    /**
     * ButterKnife lets one click through until its posted "enable again" runs; a test that ends
     * before the looper runs it would leave the next test's first click dropped.
     */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    protected Account me() {
        return backend.state().account(PHONE);
    }

    protected WodeApi wode() {
        return backend.state().area(WodeApi.class);
    }

    /** Logs in and keeps what the login screen keeps: ids, password login, the IM account. */
    protected void signIn() {
        LocalImCloud.get().reset();
        login();
        UserManager user = UserManager.getInstance();
        user.setUserId(me().id);
        user.setUserType(me().userType);
        user.setThyType(0);
        user.setPhone(PHONE);
        user.setPwd(PASSWORD);
        NimHelper.creatIMtoken("hs_" + me().userType + "_" + me().id, PHONE);
    }

    /** MainActivity with the "me" tab (3) tapped, once its first loads have come back. */
    protected WoDeFragment openMeTab() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_bottom_bar).findViewById(3).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        final WoDeFragment tab = (WoDeFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_3");
        waitUntil("the me tab's profile and bookings", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(tab.getView(), R.id.tv_user_id).equals(me().userName)
                        && tab.getView().findViewById(R.id.homeBanner).getVisibility() == View.VISIBLE;
            }
        });
        while (nextStarted() != null) {
            // what the home tab started (a permission request), so tests see only their own
        }
        return tab;
    }

    /** The screen opened last by opened(). */
    protected Activity last;

    /** Clicks the view, lets the looper run, opens the screen it started (as last); its intent. */
    protected Intent opened(View view) throws Exception {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = nextStarted();
        last = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                .asSubclass(Activity.class), started).setup().get();
        settle();
        return started;
    }

    protected void waitText(final View root, final int id, final String expected) throws Exception {
        waitUntil(expected, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(root, id).equals(expected);
            }
        });
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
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
}

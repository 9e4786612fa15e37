package com.lormelor.hszxproject.login;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.lormelor.hszxproject.AppTestCase;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.backend.Account;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.ui.login.LoginForActivity;
import com.lormelor.hszxproject.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The login and account job tests: their screens, and toast and started-screen waits as these tests need them. */
abstract class LoginTestCase extends AppTestCase {

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /**
     * The first-login flag and the event bus are static: no test leaves the flag set or a screen
     * subscribed for the next one.
     */
    @Before
    public void resetStatics() {
        UserManager.isFirstLogin = false;
    }

    @After
    public void destroyScreens() {
        UserManager.isFirstLogin = false;
        for (ActivityController<?> screen : OPENED) {
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        OPENED.clear();
    }

    /** Signs in on the password tab of this login screen; returns the MainActivity intent it starts. */
    Intent passwordLogin(LoginForActivity login, String phone, String password) throws Exception {
        View tab = tab(login, "0");
        type(tab, R.id.et_userName, phone);
        type(tab, R.id.et_pwd, password);
        click(tab, R.id.tv_login);
        return waitStarted(MainActivity.class);
    }

    Intent passwordLogin() throws Exception {
        return passwordLogin(openLogin(), PHONE, PASSWORD);
    }

    /** The account that the app's stored token belongs to on the stand-in. */
    Account tokenAccount() {
        return backend.state().accountByToken(UserManager.getInstance().getToken());
    }

    /** Starts a screen with the intent its caller made (or a plain one) and returns it. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        if (intent == null) {
            intent = new Intent(RuntimeEnvironment.getApplication(), type);
        }
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(screen);
        return screen.get();
    }

    static LoginForActivity openLogin() {
        return open(LoginForActivity.class, null);
    }

    /** The view of a login tab: "0" the password tab, "1" the SMS tab. */
    static View tab(FragmentActivity login, String tag) {
        return login.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** Waits for this toast text, then forgets the toasts shown so far. */
    @Override
    protected void waitToast(String text) throws Exception {
        super.waitToast(text);
        ShadowToast.reset();
    }

    /** Waits until the app starts this activity class; answers the first such intent and leaves the later ones. */
    @Override
    protected Intent waitStarted(final Class<?> type) throws Exception {
        final Intent[] found = new Intent[1];
        waitUntil(type.getSimpleName() + " started", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent next;
                while (found[0] == null && (next = nextStarted()) != null) {
                    if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                        found[0] = next;
                    }
                }
                return found[0] != null;
            }
        });
        return found[0];
    }
}

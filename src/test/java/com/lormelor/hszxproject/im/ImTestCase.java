package com.lormelor.hszxproject.im;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lormelor.hszxproject.AppTestCase;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.backend.ImApi;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.helper.nim.NimHelper;
import com.lormelor.hszxproject.ui.widget.webview.JavascriptInterface;
import com.lormelor.hszxproject.ui.widget.webview.MyWebView;
import com.netease.nim.demo.DemoCache;
import com.netease.nimlib.LocalImCloud;

import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The IM area's tests: the seed account logged in to the app and to the IM stand-in. */
abstract class ImTestCase extends AppTestCase {
    static final String ME = "hs_2_10001";

    /** The IM cloud lives as long as the process: each test starts with an empty one. */
    @Before
    public void emptyImCloud() {
        LocalImCloud.get().reset();
        DemoCache.setAccount(null);
    }

    /** Logs the seed account in (keeping its ids) and into the IM cloud, as the login screens do. */
    int logIn() throws Exception {
        return logIn(PHONE, ME);
    }

    int logIn(String phone, final String imAccount) throws Exception {
        assertEquals(0, HttpClient.getInstance().login(phone, PASSWORD, "device").getCode());
        int id = backend.state().account(phone).id;
        UserManager.getInstance().setUserId(id);
        UserManager.getInstance().setUserType(2);
        LocalImCloud.get().logout();
        NimHelper.creatIMtoken(imAccount, "im-token");
        waitUntil("IM login", () -> imAccount.equals(DemoCache.getAccount()));
        return id;
    }

    ImApi im() {
        return backend.state().area(ImApi.class);
    }

    /** The object the screen's page reaches as window.android. */
    static JavascriptInterface bridge(Activity screen) {
        MyWebView web = (MyWebView) screen.findViewById(R.id.webView);
        return (JavascriptInterface) shadowOf(web).getJavascriptInterface(MyWebView.JS_NAME);
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void waitToast(final String text) throws Exception {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the app starts this activity class, and returns its intent. */
    Intent waitStarted(final Class<?> type) throws Exception {
        final Intent[] found = new Intent[1];
        waitUntil(type.getSimpleName() + " started", () -> {
            Intent next;
            while ((next = nextStarted()) != null) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}

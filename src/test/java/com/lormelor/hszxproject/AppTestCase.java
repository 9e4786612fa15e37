package com.lormelor.hszxproject;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lormelor.hszxproject.backend.Account;
import com.lormelor.hszxproject.backend.BackendStandIn;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.helper.nim.NimHelper;
import com.lormelor.hszxproject.ui.widget.webview.JavascriptInterface;
import com.lormelor.hszxproject.ui.widget.webview.MyWebView;
import com.netease.nim.demo.DemoCache;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nimlib.LocalImCloud;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: MyApplication as Robolectric creates it, the backend stand-in running on
 * 127.0.0.1 (the app reaches it through the hszx.api.base setting), and no stored session.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /** The account of the stand-in's seed data. */
    protected static final String PHONE = "13800138000";
    protected static final String PASSWORD = "123456";

    protected BackendStandIn backend;

    @Before
    public void startBackend() {
        // ButterKnife re-enables clicks by a main-looper post that a test ending right after a click never runs.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // The IM cloud lives as long as the process: each test starts with an empty one.
        LocalImCloud.get().reset();
        DemoCache.setAccount(null);
        backend = BackendStandIn.start();
        UserManager.getInstance().clearcache();
        UserManager.getInstance().setUserInfo(null);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** The seed account on the stand-in. */
    protected Account me() {
        return backend.state().account(PHONE);
    }

    /** Signs the seed account in as the password login screen does; answers its account. */
    protected Account signIn() {
        return signIn(PHONE, PASSWORD);
    }

    /**
     * Logs this account in and keeps what the password login screen keeps: the token, the ids, the
     * password login type, phone and password (for a silent re-login) and the IM login.
     */
    protected Account signIn(String phone, String password) {
        assertEquals(0, HttpClient.getInstance().login(phone, password, "device").getCode());
        Account a = backend.state().account(phone);
        UserManager user = UserManager.getInstance();
        user.setUserId(a.id);
        user.setUserType(a.userType);
        user.setThyType(0);
        user.setPhone(phone);
        user.setPwd(password);
        NimHelper.creatIMtoken(imAccount(a), phone);
        return a;
    }

    /** Signs in another account of the stand-in, registering it first when it is new. */
    protected Account signInAs(String phone, String password, String name) {
        if (backend.state().account(phone) == null) {
            backend.state().createAccount(phone, password, name);
        }
        return signIn(phone, password);
    }

    /** The user's IM account, as the app names it. */
    protected static String imAccount(Account a) {
        return "hs_" + a.userType + "_" + a.id;
    }

    /** Runs the main looper (its clock too) until the condition holds: the app's calls run on io threads. */
    protected void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out waiting for " + what);
    }

    /** Until the push service (RabbitMqServer) consumes its queue on the broker. */
    protected void waitForPushConsumer(final Connection broker, final String queueName) throws Exception {
        waitUntil("the push service's consumer", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                try (Channel probe = broker.createChannel()) {
                    return probe.consumerCount(queueName) > 0;
                } catch (IOException e) {
                    return false; // not declared yet: the broker closed the probe
                }
            }
        });
    }

    /** Lets pending io work and the main looper run for a while. */
    protected void settle() throws Exception {
        for (int i = 0; i < 15; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** The next activity the app started, from any context. */
    protected Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits until the app starts this activity class, and returns its (last such) intent. */
    protected Intent waitStarted(final Class<?> type) throws Exception {
        final Intent[] found = new Intent[1];
        waitUntil(type.getSimpleName() + " started", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Intent next = nextStarted(); next != null; next = nextStarted()) {
                    if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                        found[0] = next;
                    }
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** Clicks the view and runs the main looper (ButterKnife takes one click per looper turn). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks view `id` under root, which must take the click, and runs the main looper. */
    protected static void click(View root, int id) {
        assertTrue(root.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    /** Clicks `id` on the dialog shown last (the confirm dialogs, the share panel). */
    protected static void clickInDialog(int id) {
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    /** Clicks 确定 of the confirm dialog shown last. */
    protected void confirmDialog() throws Exception {
        clickInDialog(R.id.comfirm);
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected static void type(Activity a, int id, String text) {
        type(a.getWindow().getDecorView(), id, text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Waits until view `id` under root is a text view showing this text. */
    protected void waitText(final View root, final int id, final String text) throws Exception {
        waitUntil(text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return root.findViewById(id) instanceof TextView && text.equals(text(root, id));
            }
        });
    }

    protected void waitText(Activity a, int id, String text) throws Exception {
        waitText(a.getWindow().getDecorView(), id, text);
    }

    protected void waitToast(final String text) throws Exception {
        waitUntil("toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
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

    /** The object the screen's page reaches as window.android. */
    protected static JavascriptInterface bridge(Activity screen) {
        MyWebView web = (MyWebView) screen.findViewById(R.id.webView);
        return (JavascriptInterface) shadowOf(web).getJavascriptInterface(MyWebView.JS_NAME);
    }

    /** Runs the NIM contact selector the host started for a result: ticks these rows, confirms, hands the result back. */
    protected static void pickContacts(Activity host, ShadowActivity.IntentForResult request, int... rows) {
        ContactSelectActivity selector = Robolectric.buildActivity(ContactSelectActivity.class, request.intent).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) selector.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) root.getChildAt(1);
        for (int row : rows) {
            list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        }
        click(root.getChildAt(3));
        shadowOf(host).receiveResult(request.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
    }

    /** The same for the selector the host started last, ticking its first row. */
    protected static void pickFirstContact(Activity host) {
        pickContacts(host, shadowOf(host).getNextStartedActivityForResult(), 0);
    }
}

package com.lormelor.hszxproject.shouye;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.lormelor.hszxproject.AppTestCase;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.ui.widget.webview.JavascriptInterface;
import com.lormelor.hszxproject.ui.widget.webview.MyWebView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home area's tests: what a page does is a call of the JS bridge that MyWebView adds. */
abstract class ShouYeTestCase extends AppTestCase {

    /** The next screen the app starts (permission requests left out), which must be of that class. */
    protected Intent started(Class<?> screen) throws Exception {
        final Intent[] next = new Intent[1];
        waitUntil(screen.getSimpleName(), () -> (next[0] = nextStarted()) != null && next[0].getComponent() != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** The dialog shown last, once it is one holding that view (the confirm dialogs hold tv_content). */
    protected Dialog dialogWith(int viewId) throws Exception {
        waitUntil("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** One press of the back key on a page, down and up, as the focused WebView hands it to its key listener. */
    protected static void pressBack(View page) {
        Object listeners = ReflectionHelpers.getField(page, "mListenerInfo");
        View.OnKeyListener keys = ReflectionHelpers.getField(listeners, "mOnKeyListener");
        keys.onKey(page, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        keys.onKey(page, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    protected static MyWebView webView(View screen) {
        return (MyWebView) screen.findViewById(R.id.webView);
    }

    protected static MyWebView webView(Activity screen) {
        return (MyWebView) screen.findViewById(R.id.webView);
    }

    protected static MyWebView webView(Fragment tab) {
        return webView(tab.getView());
    }

    /** The object a page reaches as window.android. */
    protected static JavascriptInterface bridge(MyWebView webView) {
        return (JavascriptInterface) shadowOf(webView).getJavascriptInterface(MyWebView.JS_NAME);
    }

    protected static String lastUrl(MyWebView webView) {
        return shadowOf(webView).getLastLoadedUrl();
    }
}

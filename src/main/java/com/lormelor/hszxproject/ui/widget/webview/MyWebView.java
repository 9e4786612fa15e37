package com.lormelor.hszxproject.ui.widget.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The app's WebView: JavaScript and DOM storage on, pages opened through MyWebViewClient, and the
 * JS bridge (JavascriptInterface) added under the name {@link #JS_NAME}. The bridge's calls that
 * the screen handles go to the OnWebListener given to setWebListener.
 */
public class MyWebView extends WebView {
    public static final String JS_NAME = "android";

    private JavascriptInterface mJavascriptInterface;

    public MyWebView(Context context) {
        super(context);
        init(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init(Context context) {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        setWebViewClient(new MyWebViewClient(context, this, true));
        mJavascriptInterface = new JavascriptInterface(context);
        addJavascriptInterface(mJavascriptInterface, JS_NAME);
    }

    public void setWebListener(OnWebListener listener) {
        mJavascriptInterface.setListener(listener);
    }
}

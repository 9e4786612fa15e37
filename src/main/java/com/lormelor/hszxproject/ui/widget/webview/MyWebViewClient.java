/*
 * Routes every navigation inside a WebView away from the WebView itself, since
 * shouldOverrideUrlLoading returns true in every branch. Http and https links go to an
 * OnWebClientListener or open in a new SingleWebActivity, WeChat pay links are handed to the
 * system, and any other scheme is swallowed. The isLoad flag, set only by the five-argument
 * constructor, decides which listener callback fires. With isLoad false the listener gets
 * onShouldOverLoad; with isLoad true it gets onPageFinished, and links open activities instead, as
 * they also do when there is no listener. After each page finishes, a script starts all video
 * elements.
 */
package com.lormelor.hszxproject.ui.widget.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lormelor.hszxproject.MyApplication;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.ui.login.LoginForActivity;
import com.lormelor.hszxproject.ui.web.SingleWebActivity;

public class MyWebViewClient extends WebViewClient {
    private static final String TAG = MyWebViewClient.class.getSimpleName();

    private Context mContext;
    /**
     * False unless the five-argument constructor sets it; it switches link handling and the finish
     * callback between the two modes.
     */
    private boolean isLoad = false;
    private WebView mwebView;
    private OnWebClientListener mListener = null;
    /**
     * When true, onPageFinished calls addImageClickListner after each load.
     */
    private boolean imgClick;

    /**
     * Leaves mContext null, so any branch that starts an activity needs one of the constructors
     * taking a Context.
     */
    public MyWebViewClient() {

    }

    public MyWebViewClient(Context context) {
        this.mContext = context;
    }

    public MyWebViewClient(Context context, WebView webView, boolean img) {
        this.mContext = context;
        this.mwebView = webView;
        this.imgClick = img;
    }

    public MyWebViewClient(Context context, WebView webView, boolean img, OnWebClientListener listener) {
        this.mContext = context;
        this.mwebView = webView;
        this.imgClick = img;
        this.mListener = listener;
    }

    public MyWebViewClient(Context context, WebView webView, boolean img, boolean isLoad, OnWebClientListener listener) {
        this.mContext = context;
        this.mwebView = webView;
        this.imgClick = img;
        this.mListener = listener;
        this.isLoad = isLoad;
    }

    /**
     * Returning true cancels the WebView's own load for every URL, including schemes not handled
     * below.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            // Any http(s) link containing /aroundShop sets both static refresh flags on
            // UserManager before routing, whichever branch follows.
            if (url.contains("/aroundShop")) {
                UserManager.isRefreshShop = true;  //用来刷新首页UI
                UserManager.isRefreshNumber = true;
            }
            // The listener takes the URL only when isLoad is false; otherwise, or with no
            // listener, the client opens it itself.
            if (mListener != null && !isLoad) {
                mListener.onShouldOverLoad(url);
            } else {
                // URLs containing this marker get the same login gate as the JavaScript bridge:
                // with no token the login screen opens, and with one the page opens in
                // SingleWebActivity. Only the login intent carries FLAG_ACTIVITY_NEW_TASK, and it
                // is built on the application context but started through mContext.
                if (url.contains("xxxx")) {
                    if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                        Intent intent2 = new Intent(MyApplication.getInstance(), LoginForActivity.class);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent2);
                    } else {
                        Intent intent = new Intent(mContext, SingleWebActivity.class);
                        intent.putExtra("url", url);
                        mContext.startActivity(intent);
                    }

                } else {
                    Intent intent = new Intent(mContext, SingleWebActivity.class);
                    intent.putExtra("url", url);
                    mContext.startActivity(intent);
                }

            }
            return true;
        } else if (url.startsWith("weixin://wap/pay?")) {
            //处理微信支付
            Intent intent = new Intent();
            // Hands the WeChat pay URL to the system as an ACTION_VIEW intent, so an installed app
            // registered for the weixin scheme can handle it. If none is, startActivity throws
            // ActivityNotFoundException, which is not caught here.
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            mContext.startActivity(intent);
            return true;
        } else if (url.startsWith("tbopen://m.taobao.com/tbopen/index.html")) {
            // Taobao and UC app links are consumed without any action, as is any other non-http
            // scheme reaching the final return.
            return true;
        } else if (url.startsWith("uclink://www.uc.cn")) {
            return true;
        }
        return true;

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Cancelling stops loading any resource whose certificate failed validation, so such pages
        // never display, and the listener is not told.
        sslErrorHandler.cancel();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (imgClick) {
            addImageClickListner();
        }
        // The finish callback is delivered only in isLoad mode, the reverse of
        // shouldOverrideUrlLoading, where the listener is used only outside it.
        if (isLoad) {
            if (mListener != null) {
                mListener.onPageFinished();
            }
        }
        // Runs after every finished load and calls play() on each video element found; on a page
        // without videos the loop runs zero times.
        view.loadUrl("javascript:(function() { " +
                "var videos = document.getElementsByTagName('video'); " +
                "for(var i=0;i<videos.length;i++){videos[i].play();}})()");
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    private void addImageClickListner() {
    }
}

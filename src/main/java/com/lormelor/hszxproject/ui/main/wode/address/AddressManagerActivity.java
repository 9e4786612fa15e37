/*
 * Shows an address-management web page from the intent's url in a WebView and turns the page's
 * callbacks into app actions. loadWebView reads type and url from the intent, then installs three
 * things: a page client that loads followed links in place, a back-key listener and the
 * onWebListener bridge. type decides behaviour: with 1, selectAddress returns the chosen address
 * as the activity result; with 2, every onResume sets UserManager.isRefreshNumber and reloads the
 * page. Back presses walk the web history before leaving the screen, and onDestroy hands cleanup
 * to UIUtils.
 */
package com.lormelor.hszxproject.ui.main.wode.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.ui.main.shouye.goods.order.aftersale.detail.AfterSaleDetailActivity;
import com.lormelor.hszxproject.ui.main.shouye.goods.order.detail.OrderDetailActivity;
import com.lormelor.hszxproject.ui.main.shouye.goods.order.detail.OrderPendDeliveryActivity;
import com.lormelor.hszxproject.ui.main.wode.wish.detail.WodeWishDetailActivity;
import com.lormelor.hszxproject.ui.widget.webview.MyWebView;
import com.lormelor.hszxproject.ui.widget.webview.MyWebViewClient;
import com.lormelor.hszxproject.ui.widget.webview.OnWebClientListener;
import com.lormelor.hszxproject.ui.widget.webview.OnWebListener;
import com.lormelor.hszxproject.utils.UIUtils;
import com.mg.mvp.base.BaseActivity;
import com.netease.nim.uikit.api.NimUIKit;

/**
 * 地址管理
 */
public class AddressManagerActivity extends BaseActivity {
    MyWebView webView;

    private String mUrl = "";
    /**
     * Mode taken from the intent extra "type" in loadWebView. It stays 0 until then.
     */
    private int type = 0;
    @Override
    protected void initPresenter() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_manager;
    }

    @Override
    protected void initView() {
        // Only loadWebView assigns type, so unless it has already run, type is still 0 here and
        // the page loads.
        if (type != 2){
            loadWebView();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // In mode 2 the page is loaded again on every resume, and the shared refresh flag is set
        // each time.
        if (type == 2){
            UserManager.isRefreshNumber = true;
            loadWebView();
        }
    }

    private void loadWebView(){
        // Both values are read again on every call, so they always follow the launching intent.
        type = getIntent().getIntExtra("type",0);
        mUrl = getIntent().getStringExtra("url");
        webView.setWebViewClient(new MyWebViewClient(this,webView,true,webClientListener));
        webView.loadUrl(mUrl);
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // A back key with web history is consumed on both down and up. Returning true for
                // the down event keeps it from reaching onBackPressed.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && webView.canGoBack()) { // 表示按返回键
                    // The goBack is posted through the handler, so it runs after this key callback
                    // returns; one press goes back one page, on its key up.
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        handler.sendEmptyMessage(1);
                    }
                    return true; // 已处理
                }
                // A back key with no history left closes the screen. Returning false leaves other
                // keys to their default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) { // 表示按返回键
                    finish();
                }
                return false;
            }
        });
        webView.setWebListener(onWebListener);
    }

    private OnWebListener onWebListener = new OnWebListener() {
        @Override
        public void callAppPay(String message) {

        }

        @Override
        public void goBackApp() {
            try{
                finish();
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        @Override
        public void openImage(String url) {

        }

        @Override
        public void selectAddress(String addressDetail, String contacts, String id, String phone, String region) {
            // Only in picking mode (type 1) does a tapped address end the screen. It hands back
            // addressDetail, contact, id, phone and region with RESULT_OK. In other modes the tap
            // is ignored.
            if (type == 1){
                Intent intent = new Intent();
                intent.putExtra("addressDetail",addressDetail);
                intent.putExtra("contact",contacts);
                intent.putExtra("id",id);
                intent.putExtra("phone",phone);
                intent.putExtra("region",region);
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        }

        @Override
        public void gotoMyPage() {

        }

        @Override
        public void goGoodsDetail(String id) {

        }

        @Override
        public void goToPushMsg() {

        }

        @Override
        public void onLocation() {

        }

        @Override
        public void goToSearch() {

        }

        @Override
        public void webGoBack() {

        }

        @Override
        public void goToScan() {

        }

        @Override
        public void goAftersaleDetail(String id) {
            Intent intent = new Intent(AddressManagerActivity.this,AfterSaleDetailActivity.class);
            intent.putExtra("id",id);
            startActivity(intent);
        }

        @Override
        public void readImageUrl(String urlString) {

        }

        @Override
        public void goOrderDetail(String id, int orderType, int advanceDepuisit) {
            // orderType 1 opens the wish detail when advanceDepuisit is 2 and the order detail
            // otherwise. Types 2 through 5 all open OrderPendDeliveryActivity with the id. Any
            // other value does nothing. Each handled case first sets UserManager.isRefreshNumber.
            if (orderType == 1){
                UserManager.isRefreshNumber = true;
                if (advanceDepuisit == 2){
                    Intent wishIntent = new Intent(AddressManagerActivity.this, WodeWishDetailActivity.class);
                    wishIntent.putExtra("wishId",id);
                    wishIntent.putExtra("type",1);
                    AddressManagerActivity.this.startActivity(wishIntent);
                }else {
                    Intent intent = new Intent(AddressManagerActivity.this, OrderDetailActivity.class);
                    intent.putExtra("id",id);
                    startActivity(intent);
                }
            }else if (orderType == 2){
                UserManager.isRefreshNumber = true;
                Intent intent = new Intent(AddressManagerActivity.this,OrderPendDeliveryActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
            }else if (orderType == 3){
                UserManager.isRefreshNumber = true;
                Intent intent = new Intent(AddressManagerActivity.this,OrderPendDeliveryActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
            }else if (orderType == 4){
                UserManager.isRefreshNumber = true;
                Intent intent = new Intent(AddressManagerActivity.this,OrderPendDeliveryActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
            }else if (orderType == 5){
                UserManager.isRefreshNumber = true;
                Intent intent = new Intent(AddressManagerActivity.this,OrderPendDeliveryActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
            }
        }

        @Override
        public void openOutLink(String url) {

        }

        @Override
        public void payPhone(String phone) {

        }

        @Override
        public void callAppPayOther(String payInfo) {
            Log.d("SOLON","appPay==>" + payInfo);
        }

        @Override
        public void gotoMessage() {

        }

        @Override
        public void gotoChitchat(String accid, String name) {
            // Builds the chat account as hs_<name>_<accid> and opens a one-to-one session with it.
            // For example, name "abc" and accid "12" give "hs_abc_12".
            String accidTemp = String.format("hs_%s_%s",name,accid);
            NimUIKit.startP2PSession(AddressManagerActivity.this,accidTemp);
        }

        @Override
        public void onRefreshUrl(final String url) {
            Log.d("SOLON", "onRefreshUrl==>" + url);
            try {
                // The path in url is appended to the fixed site root, so "/cart" loads the root
                // followed by "/cart". The load is posted to the UI thread because WebView calls
                // must run there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl("https://mobile.shop.example"+url);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void gotoRedPacketPage() {

        }

        @Override
        public void gotoShareimg(String s) {

        }

        @Override
        public void videoLarges(String url) {

        }
    };

    private OnWebClientListener webClientListener = new OnWebClientListener() {
        @Override
        public void onShouldOverLoad(String url) {
            // Links the page navigates to are loaded into this same WebView.
            webView.loadUrl(url);
        }

        @Override
        public void onPageFinished() {

        }
    };

    /**
     * Message 1 is sent by the key listener on back key up and steps the WebView back one page.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1){
                webViewGoBack();
            }
        }
    };

    private void webViewGoBack(){
        webView.goBack();
    }

    @Override
    public void onBackPressed() {
        // Back walks the web history first and only leaves the screen when no history is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UIUtils.releaseAllWebViewCallback();
    }
}

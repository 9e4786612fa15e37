/*
 * Hosts one web page in a MyWebView and connects it to native features. initView reads the "url"
 * and "title" extras, adds token and user id to some reservation and shop URLs, installs the
 * client and the onWebListener bridge, and loads the page. Calls from the page start payment,
 * location, share-image, dialing, chat and video actions. Results go back to the page by loading
 * javascript: URLs such as onLocationResult and callAppPayResult. Location starts only after the
 * permission callback grants LOC_PERMISSION. Hardware back, the title-bar arrow and goBackApp all
 * go through back().
 */
package com.lormelor.hszxproject.ui.web;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.lormelor.hszxproject.MyApplication;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.api.JsonUtils;
import com.lormelor.hszxproject.data.remote.bean.request.RequestThirdBean;
import com.lormelor.hszxproject.data.remote.bean.request.RequestThirdPayBean;
import com.lormelor.hszxproject.data.remote.bean.response.shop.ShopShareImgBean;
import com.lormelor.hszxproject.helper.EasyPermission;
import com.lormelor.hszxproject.helper.baidu.LocationService;
import com.lormelor.hszxproject.ui.main.MainActivity;
import com.lormelor.hszxproject.ui.main.shouye.image.ShareImageDialog;
import com.lormelor.hszxproject.ui.main.video.StoreVideoActivity;
import com.lormelor.hszxproject.ui.web.thirdpay.ThirdPayBaseActivity;
import com.lormelor.hszxproject.ui.widget.ComfirmDialogHelper;
import com.lormelor.hszxproject.ui.widget.webview.MyWebView;
import com.lormelor.hszxproject.ui.widget.webview.MyWebViewClient;
import com.lormelor.hszxproject.ui.widget.webview.OnWebClientListener;
import com.lormelor.hszxproject.ui.widget.webview.OnWebListener;
import com.lormelor.hszxproject.utils.StringUtils;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.lormelor.hszxproject.utils.UIUtils;
import com.netease.nim.demo.main.activity.P2PMessageActivity;
import com.netease.nim.demo.session.SessionHelper;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

public class SingleWebActivity extends ThirdPayBaseActivity implements EasyPermission.PermissionCallback {

    @BindView(R.id.webView)
    MyWebView webView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.title_bar)
    AutoRelativeLayout titleBar;
    /**
     * Filled from the "url" intent extra in initView, which calls contains on it, so the activity
     * relies on that extra being present.
     */
    private String mUrl = "";
    private String mTitle = "";
    private LocationService locationService;
    /**
     * Request code checked in both permission callbacks; results with any other code are ignored.
     */
    private static final int LOC_PERMISSION = 100;
    /**
     * Passed to MyWebViewClient in initView; onShouldOverLoad loads the requested URL in this same
     * WebView, printing any exception instead of throwing it.
     */
    private OnWebClientListener webClientListener = new OnWebClientListener() {
        @Override
        public void onShouldOverLoad(String url) {
            try {
                webView.loadUrl(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPageFinished() {
        }
    };
    /**
     * Handles calls made from the page; many methods are empty, so those calls do nothing here.
     */
    private OnWebListener onWebListener = new OnWebListener() {
        @Override
        public void callAppPay(String json) {
            // The payment work is posted with runOnUiThread before the bean is parsed and startPay
            // is called.
            SingleWebActivity.this.runOnUiThread(() ->
            {
                RequestThirdBean requestThirdBean = JsonUtils.getInstance().jsonToRequestThirdBean(json);
                // If the JSON does not parse into a bean, only a toast is shown and no payment
                // starts.
                if (requestThirdBean != null) {
                    startPay(requestThirdBean);
                } else {
                    ToastUtil.showCente("数据异常");
                }
            });
        }

        @Override
        public void callAppPayOther(String json) {
            SingleWebActivity.this.runOnUiThread(() ->
            {
                // Same as callAppPay, but exceptions from parsing or startPay are caught and
                // printed.
                try {
                    RequestThirdPayBean requestThirdPayBean = JsonUtils.getInstance().jsonToRequestThirdPayBean(json);
                    if (requestThirdPayBean != null) {
                        startPay(requestThirdPayBean);
                    } else {
                        ToastUtil.showCente("数据异常");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

        }

        @Override
        public void onRefreshUrl(String url) {
            Log.d("SOLON", "Single_onRefreshUrl==>" + url);
            try {
                // The given url is appended to a fixed https base address with no separator added,
                // then loaded on the UI thread.
                runOnUiThread(() -> webView.loadUrl("https://m.store.example" + url));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onLocation() {
            // Asks for three location permissions; the answer comes back through
            // onRequestPermissionsResult to onPermissionGranted or onPermissionDenied with
            // LOC_PERMISSION.
            EasyPermission.with(SingleWebActivity.this)
                    .addRequestCode(LOC_PERMISSION)
                    .permissions(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS
                    )
                    .rationale("请求位置权限")
                    .request();

        }

        @Override
        public void gotoShareimg(String json) {
            ShopShareImgBean shopShareImgBean = JsonUtils.getInstance().jsonToShopShareImgBean(json);
            if (shopShareImgBean != null) {
                // The parsed bean is filled with the current user's avatar and name before the
                // dialog shows, so getUserInfo().data must be non-null here.
                shopShareImgBean.headImg = UserManager.getInstance().getUserInfo().data.headImg;
                shopShareImgBean.userName = UserManager.getInstance().getUserInfo().data.userName;
                ShareImageDialog.getInstance(shopShareImgBean).show(getSupportFragmentManager(), "ShareImageDialog");
            } else {
                ToastUtil.showCente("数据错误");
            }
        }

        @Override
        public void payPhone(String phone) {
            // The number is not dialed directly; the user must confirm in a dialog first.
            callServicePhone(phone);
        }

        @Override
        public void readImageUrl(String imageUrl) {

        }

        @Override
        public void goToScan() {

        }

        @Override
        public void goToPushMsg() {

        }

        @Override
        public void goAftersaleDetail(String aftersaleId) {

        }

        @Override
        public void gotoRedPacketPage() {

        }

        @Override
        public void goToSearch() {

        }

        @Override
        public void selectAddress(String province, String city, String district, String zipCode, String address) {

        }

        @Override
        public void goGoodsDetail(String goodsId) {

        }

        @Override
        public void gotoMyPage() {

        }

        @Override
        public void gotoMessage() {

        }


        @Override
        public void goOrderDetail(String orderId, int orderStatus, int fromOrder) {

        }

        @Override
        public void openImage(String imgUrl) {

        }

        @Override
        public void openOutLink(String url) {

        }

        @Override
        public void webGoBack() {
            // Unlike back(), this finishes without opening MainActivity when there is no history.
            if (webView.canGoBack()) {//判断webView是否可以返回 canGoBack是否返回上一个链接True:true false:false
                webView.goBack();// 返回前一个页面
            } else {
                finish();
            }
        }

        @Override
        public void goBackApp() {
            try {
                SingleWebActivity.this.runOnUiThread(() -> back());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void gotoChitchat(String chitchatId, String shopId) {
            // For example, shopId "12" and chitchatId "34" give session "hs_12_34"; chitchatId is
            // also parsed to an int for the last argument.
            String sessionId = "hs_" + shopId + "_" + chitchatId;
            P2PMessageActivity.start(SingleWebActivity.this, sessionId, SessionHelper.getP2pCustomization(), null, StringUtils.parseInt(chitchatId));
        }

        @Override
        public void videoLarges(String videoUrl) {
            Intent intent = new Intent(SingleWebActivity.this, StoreVideoActivity.class);
            intent.putExtra("videoUrl", videoUrl);
            startActivity(intent);
        }
    };
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            try {
                // A null fix or location type 167 is only logged, and the listener stays
                // registered, so a later fix can still answer the page.
                if (location != null && location.getLocType() != 167) {
                    StringBuffer sb = new StringBuffer();
                    // With POIs the result is "first POI name#lat#lng", for example
                    // "Park#31.2#121.4".
                    if (location.getPoiList().size() > 0) {
                        sb.append(location.getPoiList().get(0).getName() + "#" + location.getLatitude() + "#" + location.getLongitude());
                        // The text goes through StringUtils.escapeJs before it is placed inside
                        // the single-quoted argument.
                        webView.loadUrl(String.format("javascript:onLocationResult('%s')", StringUtils.escapeJs(sb.toString())));
                    } else {
                        // With no district the page receives the fixed failure text. Otherwise it
                        // gets district, street and location description, with two fixed words
                        // removed, followed by "#lat#lng".
                        if (location.getDistrict() == null) {
                            sb.append("定位失败!");
                        } else {
                            sb.append(location.getDistrict() + location.getStreet() + location.getLocationDescribe().replace("在", "").replace("附近", "") + "#" + location.getLatitude() + "#" + location.getLongitude());
                        }
                        webView.loadUrl(String.format("javascript:onLocationResult('%s')", StringUtils.escapeJs(sb.toString())));
                    }
                    // Stored in static MyApplication fields so other code can read the last fix.
                    MyApplication.lat = location.getLatitude();
                    MyApplication.lng = location.getLongitude();
                    // Stops after the first usable fix, so later updates do not call
                    // onLocationResult again.
                    locationService.unregisterListener(mListener); //注销掉监听
                    locationService.stop(); //停止定位服务
                } else {
                    Log.d("BAIDU", "==>");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("BAIDU", e.getMessage());
                // Any exception while building the text still answers the page, with the fixed
                // failure text.
                webView.loadUrl(String.format("javascript:onLocationResult('%s')", "定位失败!"));
            }
        }
    };

    @Override
    protected void initPresenter() {
        super.initPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void paySuccess(final int type) {
        // The result is posted through MyApplication.mainHandler. For type 2 the page receives
        // callAppPayResult('1','2'); the first argument is always 1.
        MyApplication.mainHandler.post(() -> {
            webView.loadUrl(String.format("javascript:callAppPayResult('%d','%d')", 1, type));
        });
    }

    @Override
    protected void initView() {
        super.initView();

        mUrl = getIntent().getStringExtra("url");
        mTitle = getIntent().getStringExtra("title");

        // The title bar is shown only when a non-empty title extra was passed.
        if (mTitle != null && !mTitle.equals("")) {
            titleBar.setVisibility(View.VISIBLE);
            tvTitle.setText(mTitle);
        } else {
            titleBar.setVisibility(View.GONE);
        }

        // These URLs already carry a query, so "&" is used. For example ".../aroundShop?id=5"
        // becomes ".../aroundShop?id=5&token=T&userId=U".
        if (mUrl.contains("/reservationDetail?id") || mUrl.contains("/reservationNo?id") || mUrl.contains("/aroundShop?id") || mUrl.contains("/aroundDetail?id")) {
            mUrl = mUrl + "&token=" + UserManager.getInstance().getToken() + "&userId=" + UserManager.getInstance().getUserId();
        }
        Log.d("LC", "initView==>" + mUrl);
        // The client is set before loadUrl, so the first load already goes through
        // MyWebViewClient.
        webView.setWebViewClient(new MyWebViewClient(this, webView, true, webClientListener));
        webView.loadUrl(mUrl);

        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // One press: back() runs on the key up only, and the press is used up.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    back();
                    return true;
                }
                // Key-down events and other keys are not consumed and fall through to default
                // handling.
                return false;
            }
        });

        webView.setWebListener(onWebListener);
    }

    /**
     * On confirm, ACTION_DIAL opens the dialer with the number filled in, but does not place the
     * call. Both buttons dismiss the dialog.
     */
    private void callServicePhone(final String phone) {
        ComfirmDialogHelper helper = new ComfirmDialogHelper(this);
        helper.setTitle("拨打电话").setContent("是否拨打" + phone).setCancelText("取消").setComfirmText("确定");
        helper.setCancelListenner(new ComfirmDialogHelper.CancelListenner() {
            @Override
            public void cancel() {
                helper.dismiss();
            }
        }).setComfirmListenner(new ComfirmDialogHelper.ComfirmListenner() {
            @Override
            public void comfirm() {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                helper.dismiss();
            }
        });
        helper.setGravity(Gravity.CENTER);
        helper.show();
    }

    /**
     * Called only from onPermissionGranted.
     */
    private void initBaidu() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }
        // The LocationService is owned by the application object and shared with other screens.
        locationService = ((MyApplication) getApplication()).locationService;
        // Unregistering first means a repeated grant does not attach mListener twice.
        locationService.unregisterListener(mListener);
        locationService.registerListener(mListener);
        locationService.start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to EasyPermission, which calls this activity back through
        // onPermissionGranted or onPermissionDenied.
        EasyPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionGranted(int i, List<String> list) {
        if (i == LOC_PERMISSION) {
            initBaidu();
        }
    }

    @Override
    public void onPermissionDenied(int i, List<String> list) {
        if (i == LOC_PERMISSION) {
            ToastUtil.showCente("位置权限获取失败");
        }
    }

    /**
     * Steps back in WebView history when it can. Otherwise it finishes, but first opens
     * MainActivity if UserManager.isClickFlag is false. Setting that static flag to true stops
     * later exits from opening MainActivity again until other code clears it.
     */
    private void back() {
        if (webView.canGoBack()) {//判断webView是否可以返回 canGoBack是否返回上一个链接True:true False:false
            webView.goBack();// 返回前一个页面
        } else {
            //保证切换Tab时，回到首页
            if (!UserManager.isClickFlag) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                UserManager.isClickFlag = true;
            }
            finish();
        }
    }


    /**
     * Only message what 1 is handled, and it runs back() through webViewGoBack; other messages are
     * ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                webViewGoBack();
            }
        }
    };

    private void webViewGoBack() {
        back();
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        back();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // JavaScript is switched on in onResume and off in onPause, so page scripts run only while
        // the activity is in the foreground.
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.getSettings().setJavaScriptEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // locationService stays null if location permission was never granted, hence the check.
        if (locationService != null) {
            locationService.unregisterListener(mListener);
            locationService.stop();
        }
        // Runs after super.onDestroy and after location updates are stopped.
        UIUtils.releaseAllWebViewCallback();
    }


}

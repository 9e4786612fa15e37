/*
 * Shows the home screen as a web page inside a pull-to-refresh frame, and keeps the native header
 * (search, location, login, scan and message buttons) in step with the login token held by
 * UserManager. Location permission requests lead to initBaidu, which starts the shared location
 * service. The listener then writes each usable fix into MyApplication's static address, lat and
 * lng fields, passes it to the page through the JavaScript function onLocationResult, and asks the
 * presenter for an app activity. That presenter reply may open an advert dialog. Calls coming from
 * the page through OnWebListener open login, search, scanning and messages, or switch tabs through
 * the host activity. mPresenter is set in initPresenter and is used by initView and the location
 * listener, so it must exist before either of them runs.
 */
package com.lormelor.hszxproject.ui.main.shouye;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.lormelor.hszxproject.MyApplication;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.MainAdvBean;
import com.lormelor.hszxproject.data.remote.bean.response.MsgNumberBean;
import com.lormelor.hszxproject.data.remote.bean.response.shop.ShopBookListBean;
import com.lormelor.hszxproject.helper.EasyPermission;
import com.lormelor.hszxproject.helper.baidu.LocationService;
import com.lormelor.hszxproject.ui.login.LoginForActivity;
import com.lormelor.hszxproject.ui.login.dialog.LoginGiftOneDialogFragment;
import com.lormelor.hszxproject.ui.main.OnSwitchFragmentListener;
import com.lormelor.hszxproject.ui.main.shouye.message.MessageXGActivity;
import com.lormelor.hszxproject.ui.main.shouye.search.HisSearchActivity;
import com.lormelor.hszxproject.ui.main.wode.UserInfo;
import com.lormelor.hszxproject.ui.main.wode.WodeContract;
import com.lormelor.hszxproject.ui.main.wode.WodePresenterImpl;
import com.lormelor.hszxproject.ui.main.wode.redpacket.RedPacketActivity;
import com.lormelor.hszxproject.ui.widget.MyHeader;
import com.lormelor.hszxproject.ui.widget.webview.MyWebView;
import com.lormelor.hszxproject.ui.widget.webview.MyWebViewClient;
import com.lormelor.hszxproject.ui.widget.webview.OnWebClientListener;
import com.lormelor.hszxproject.ui.widget.webview.OnWebListener;
import com.lormelor.hszxproject.utils.StringUtils;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.lormelor.hszxproject.utils.UIUtils;
import com.lormelor.hszxproject.zxing.CaptureActivity;
import com.mg.mvp.base.BaseFragment;
import com.zhy.autolayout.AutoLinearLayout;

import butterknife.BindView;
import butterknife.OnClick;
import in.srain.cube.views.ptr.MyPtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

/**
 * Implements the permission callback so EasyPermission results arrive in onPermissionGranted and
 * onPermissionDenied. It also implements the Wode view so presenter replies arrive here, though
 * several of those replies are left empty.
 */
public class ShouYeFragment extends BaseFragment implements EasyPermission.PermissionCallback, WodeContract.WodeView {

    @BindView(R.id.tv_sousuo)
    TextView tvSousuo;
    @BindView(R.id.webView)
    MyWebView webView;
    @BindView(R.id.tv_dingwei)
    TextView tvDingwei;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.ptrclassichead_ptr_frame)
    MyPtrFrameLayout ptrFrameLayout;
    @BindView(R.id.head_linear_layout)
    AutoLinearLayout head_linear_layout;
    @BindView(R.id.status_bar_height)
    View statusBarHeight;
    @BindView(R.id.tv_scan_img)
    ImageView tv_scan_img;
    @BindView(R.id.tv_scan_img1)
    ImageView tv_scan_img1;

    /**
     * These request codes tell the permission callbacks which request a result belongs to:
     * location leads to initBaidu, camera leads to the scanner.
     */
    private final static int LOC_PERMISSION = 100;//定位
    private final static int CAPUTURE_CAMERA = 101;//相机

    private WodePresenterImpl mPresenter = null;
    private OnSwitchFragmentListener mSwitchListener;

    /**
     * Message 1 moves the web view back one page. Only the key listener set in loadWebView sends
     * it. Handler() binds to the looper of the thread that creates the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    webViewGoBack();
                    break;
            }
        }
    };

    /**
     * Gets navigation from the web view client: handed-over URLs are loaded in the same web view.
     */
    private OnWebClientListener webClientListener = new OnWebClientListener() {
        @Override
        public void onShouldOverLoad(String url) {
            webView.loadUrl(url);
        }

        @Override
        public void onPageFinished() {
            // After every finished page, the real status bar height is sent, because the start URL
            // always carries barHeight 0.
            loadStatusBarHeight();

            // Location is requested again after each finished page, without READ_PHONE_STATE. A
            // granted result goes back through onPermissionGranted to initBaidu.
            EasyPermission.with(ShouYeFragment.this).addRequestCode(LOC_PERMISSION)
                    .permissions(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS)
                    .rationale("请求位置权限")
                    .request();

        }

    };

    /**
     * Taken from the application in initBaidu and stays null until then. onDestroy reaches it
     * inside a try.
     */
    private LocationService locationService;

    /***
     * 定位结果回调
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            try {
                if (null != location && (location.getLocType() == BDLocation.TypeGpsLocation
                        || location.getLocType() == BDLocation.TypeNetWorkLocation
                        || location.getLocType() == BDLocation.TypeOffLineLocation
                        || location.getLocType() == BDLocation.TypeCacheLocation)) {
                    StringBuffer sb = new StringBuffer();
                    // The first POI name wins and gives the text name#lat#lng, for example
                    // "Park#30.5#114.3". The name alone also becomes MyApplication.address, which
                    // loadshajia sends on.
                    if (location.getPoiList().size() > 0) {
                        MyApplication.address = location.getPoiList().get(0).getName();
                        sb.append(location.getPoiList().get(0).getName() + "#" + location.getLatitude() + "#" + location.getLongitude());
                        tvDingwei.setText(sb.toString());
                        // The text sits inside single quotes in a JavaScript call, so it is
                        // escaped before being placed there.
                        webView.loadUrl(String.format("javascript:onLocationResult('%s')", StringUtils.escapeJs(sb.toString())));
                    } else {
                        // With no district, the page gets the failure text while the lat and lng
                        // below are still stored. MyApplication.address then keeps its previous
                        // value.
                        if (location.getDistrict() == null) {
                            sb.append("定位失败!");
                        } else {
                            // Built from district plus street plus the location description with
                            // the two marker words removed. For example, a description of "在X附近"
                            // turns into "X".
                            MyApplication.address =  location.getDistrict() + location.getStreet() + location.getLocationDescribe().replace("在", "").replace("附近", "");
                            sb.append(location.getDistrict() + location.getStreet() + location.getLocationDescribe().replace("在", "").replace("附近", "") + "#" + location.getLatitude() + "#" + location.getLongitude());
                        }
                        tvDingwei.setText(sb.toString());
                        webView.loadUrl(String.format("javascript:onLocationResult('%s')", StringUtils.escapeJs(sb.toString())));
                    }

                    // A lat of 0 is the "no fix yet" sign that the pull-to-refresh and
                    // loadUserResult paths check before restarting location.
                    MyApplication.lat = location.getLatitude();
                    MyApplication.lng = location.getLongitude();
                    // Sends longitude before latitude, both as strings. The reply arrives in
                    // getAppActivityResult.
                    mPresenter.getAppActivity(UserManager.getInstance().getUserId(),
                            MyApplication.lng + "", MyApplication.lat + "",
                            location.getProvince(),
                            location.getCity(),
                            location.getAddrStr());
                    // Listening stops after the first result that gets past the location type
                    // check. A new fix comes only from the restart paths, which run while
                    // MyApplication.lat is still 0.
                    locationService.unregisterListener(mListener); //注销掉监听
                    locationService.stop(); //停止定位服务


                } else {
                    Log.d("BAIDU", "==>");
                }
            } catch (Exception e) {
                // Any exception, whether from reading the fix, touching views or calling the
                // presenter, lands here. The unregister and stop lines are then skipped, so
                // listening continues, and the page receives the failure text unescaped.
                e.printStackTrace();
                Log.d("BAIDU", e.getMessage());
                webView.loadUrl(String.format("javascript:onLocationResult('%s')", "定位失败!"));
            }

        }

    };

    @Override
    public void initPresenter() {
        // Creates the presenter that sends its user and activity results back to this fragment as
        // the view.
        mPresenter = new WodePresenterImpl(this);
    }

    @Override
    protected void initView() {
        // Starts the page first. The permission request follows, but initBaidu below starts
        // location without waiting for its result, and a granted result calls initBaidu a second
        // time.
        loadWebView();

        EasyPermission.with(this).addRequestCode(LOC_PERMISSION)
                .permissions(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                        Manifest.permission.READ_PHONE_STATE)
                .rationale("请求位置权限")
                .request();

        initBaidu();

        // The header serves as both the header view and a UI handler, so it follows pull progress.
        // It is also tied to head_linear_layout.
        final MyHeader header = new MyHeader(getActivity());
        header.setLinearn(head_linear_layout);
        // The header closes in 300 ms, and a new pull is allowed as soon as the last one ends.
        ptrFrameLayout.setDurationToCloseHeader(300);
        ptrFrameLayout.setEnabledNextPtrAtOnce(true);
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(header);

        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull only starts a refresh when the content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // After 400 ms the page is reloaded and the refresh is ended at once, without
                // waiting for the page to finish.
                ptrFrameLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadWebView();
                        ptrFrameLayout.refreshComplete();
                        // Location is retried only while there is no fix. Stopping and
                        // unregistering before registering keeps mListener down to a single
                        // registration on this path.
                        if (MyApplication.lat == 0) {
                            locationService.unregisterListener(mListener); //注销掉监听
                            locationService.stop(); //停止定位服务
                            locationService.registerListener(mListener); //注册监听函数
                            locationService.start();// 定位SDK
                        }
                    }
                }, 400);
            }
        });
        // The user is only loaded when a token exists. loadUserResult may then restart location.
        if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            mPresenter.loadUser();
        }
        // Handles calls made from the web page. Callbacks with empty bodies do nothing here.
        webView.setWebListener(new OnWebListener() {
            @Override
            public void openOutLink(String outLink) {
            }

            @Override
            public void gotoShareimg(String postImageBOStr) {

            }

            @Override
            public void readImageUrl(String imageUrl) {

            }

            @Override
            public void callAppPay(String data) {

            }

            @Override
            public void callAppPayOther(String data) {

            }

            @Override
            public void webGoBack() {
            }

            @Override
            public void goBackApp() {
            }


            @Override
            public void goGoodsDetail(String goodsId) {

            }

            @Override
            public void payPhone(String phoneNumber) {

            }

            @Override
            public void goOrderDetail(String orderNumber, int orderType, int orderStatus) {

            }

            @Override
            public void goAftersaleDetail(String afterSaleNumber) {

            }

            @Override
            public void gotoMyPage() {
                // With no host listener attached, this does nothing, not even the login redirect.
                // Otherwise it opens login when there is no token, or asks the host for tab index
                // 3.
                if (mSwitchListener != null) {
                    if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                        startActivity(new Intent(getActivity(), LoginForActivity.class));
                    } else {
                        mSwitchListener.onSwitchFragment(3);
                    }
                }
            }

            @Override
            public void gotoRedPacketPage() {
                // Follows the same gate as gotoMyPage, but opens the red packet screen instead of
                // switching tabs.
                if (mSwitchListener != null) {
                    if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                        startActivity(new Intent(getActivity(), LoginForActivity.class));
                    } else {
                        Intent intent = new Intent(getActivity(), RedPacketActivity.class);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void gotoMessage() {
                // Follows the same gate as gotoMyPage and asks the host for tab index 1.
                if (mSwitchListener != null) {
                    if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                        startActivity(new Intent(getActivity(), LoginForActivity.class));
                    } else {
                        mSwitchListener.onSwitchFragment(1);
                    }
                }
            }

            @Override
            public void gotoChitchat(String shopId, String userSex) {

            }

            @Override
            public void goToSearch() {
                // Opens search with the same hint extra as the tv_sousuo click.
                Intent intent = new Intent(getActivity(), HisSearchActivity.class);
                intent.putExtra("des", "请输入搜索的商品");
                startActivity(intent);
            }

            @Override
            public void onLocation() {
                // Makes the same location request as tapping tv_dingwei.
                EasyPermission.with(ShouYeFragment.this).addRequestCode(LOC_PERMISSION)
                        .permissions(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS)
                        .rationale("请求位置权限")
                        .request();
            }

            @Override
            public void goToScan() {
                // Asks for the camera only. A granted result opens CaptureActivity in
                // onPermissionGranted.
                EasyPermission.with(ShouYeFragment.this).addRequestCode(CAPUTURE_CAMERA)
                        .permissions(
                                Manifest.permission.CAMERA)
                        .rationale(getString(R.string.rationale_camera))
                        .request();
            }

            @Override
            public void videoLarges(String id) {

            }

            @Override
            public void openImage(String openImageUrl) {

            }

            @Override
            public void goToPushMsg() {
                startActivity(new Intent(getActivity(), MessageXGActivity.class));
            }

            @Override
            public void onRefreshUrl(final String refreshUrl) {
                try {
                    // Posts to MyApplication.mainHandler, so loadUrl runs on that handler's
                    // thread. refreshUrl is added to the base address as a path.
                    MyApplication.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("https://mobile.shop.example" + refreshUrl);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void selectAddress(final String callbackID, final String cityCode, final String areaCode, final String communityCode, final String defaultAdress) {

            }
        });

    }

    /**
     * From API 23 on, gives the placeholder view a 1 px width and the getStateBar3 height, then
     * paints it. On older versions it leaves the view untouched.
     */
    protected void checkStatusBarHeight1(View view, @ColorRes int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.setLayoutParams(new LinearLayout.LayoutParams(1, getStateBar3()));
            view.setBackgroundColor(getResources().getColor(color));// 设置状态栏占位View的背景色
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // JavaScript is switched back on here because onPause turns it off.
        webView.getSettings().setJavaScriptEnabled(true);
        // With no token, login is shown and both scan icons are hidden; with a token it is the
        // other way round. The gift dialog appears on every resume while UserManager.isFirstLogin
        // stays set.
        if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            tvLogin.setVisibility(View.VISIBLE);
            tv_scan_img.setVisibility(View.GONE);
            tv_scan_img1.setVisibility(View.GONE);
        } else {
            tvLogin.setVisibility(View.GONE);
            tv_scan_img.setVisibility(View.VISIBLE);
            tv_scan_img1.setVisibility(View.VISIBLE);
            if (UserManager.isFirstLogin) {
                LoginGiftOneDialogFragment.getInstance().show(getChildFragmentManager(), "LoginGiftOneDialogFragment");
            }
        }

        // This flag re-requests location on every resume while it is set; this code never clears
        // it.
        if (MyApplication.isUpdateShopCar) {
            EasyPermission.with(this).addRequestCode(LOC_PERMISSION)
                    .permissions(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS)
                    .rationale("请求位置权限")
                    .request();
        }
        if (UserManager.isRefreshHome) {
            // Cleared before the reload so the page only reloads once per time the flag is raised.
            UserManager.isRefreshHome = false;
            loadWebView();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Turns off JavaScript in the page while the fragment is paused.
        webView.getSettings().setJavaScriptEnabled(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The try catches failures such as locationService being null, so the web view callbacks
        // are still released in that case.
        try {
            if (locationService.isStart()) {
                locationService.unregisterListener(mListener);
                locationService.stop();
            }
            UIUtils.releaseAllWebViewCallback();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 返回
     */
    private void webViewGoBack() {
        // Called only through the handler message 1.
        webView.goBack();
    }

    private void loadWebView() {
        // Each call sets a new client wired to webClientListener. barHeight is always 0 in the
        // URL, and the real value arrives later through loadStatusBarHeight.
        webView.setWebViewClient(new MyWebViewClient(getContext(), webView, true, true, webClientListener));
        webView.loadUrl("https://mobile.shop.example/iosIndexs" + "?barHeight=" + "0.000000");

        // While there is page history, BACK is consumed on both key down and key up so the host
        // does not handle it as well. With no history, BACK passes on.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                    // one press goes back one page: on its key up
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        handler.sendEmptyMessage(1);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    public void loadshajia() {
        // With an address, the URL carries the encoded address, lat, lng and user id; for example
        // "A B" becomes "A%20B". With no address, the bare URL is loaded.
        String url = "";
        if (!TextUtils.isEmpty(MyApplication.address)) {
            url = "https://mobile.shop.example/aroundShopWarn" + "?stringaddress=" + Uri.encode(MyApplication.address) +
                    "&latitude=" + MyApplication.lat + "&longitude=" + MyApplication.lng + "&userid=" + UserManager.getInstance().getUserId();
        } else {
            url = "https://mobile.shop.example/aroundShopWarn";
        }
        webView.loadUrl(url);
    }

    private void loadStatusBarHeight() {
        // The height in pixels is divided by 1.5 and sent as a string, so 72 becomes "48.0".
        webView.loadUrl(String.format("javascript:onStatusBarHeight('%s')",
                "" + getStateBar3() / 1.5));
    }

    private void initBaidu() {
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }
        // Uses the service shared through the application, registers the listener and starts it.
        // Every call registers again.
        locationService = ((MyApplication) getActivity().getApplication()).locationService;
        //注册监听
        locationService.registerListener(mListener);
        locationService.start();// 定位SDK
    }

    /**
     * Tapping location and scan asks for permission first. Login, messages and search open their
     * screens directly.
     */
    @OnClick({R.id.tv_dingwei, R.id.tv_login, R.id.tv_sousuo, R.id.tv_scan_img, R.id.tv_scan_img1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_dingwei:
                EasyPermission.with(this).addRequestCode(LOC_PERMISSION)
                        .permissions(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS)
                        .rationale("请求位置权限")
                        .request();
                break;
            case R.id.tv_login:
                startActivity(new Intent(getActivity(), LoginForActivity.class));
                break;
            case R.id.tv_scan_img:
                EasyPermission.with(this).addRequestCode(CAPUTURE_CAMERA)
                        .permissions(
                                Manifest.permission.CAMERA)
                        .rationale(getString(R.string.rationale_camera))
                        .request();
                break;
            case R.id.tv_scan_img1:
                startActivity(new Intent(getActivity(), MessageXGActivity.class));
                break;
            case R.id.tv_sousuo:
                Intent intent = new Intent(getActivity(), HisSearchActivity.class);
                intent.putExtra("des", "请输入搜索的商品");
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds a new red, green and blue array on each call.
     */
    public int[] getColorSchemeColors() {
        int color1 = Color.RED;
        int color2 = Color.GREEN;
        int color3 = Color.BLUE;
        int[] colorRes = {color1, color2, color3};
        return colorRes;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the result to EasyPermission, which reports back through the PermissionCallback
        // methods below.
        EasyPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionGranted(int requestCode, List<String> perms) {
        if (requestCode == LOC_PERMISSION) {
            // Location being granted restarts the service through initBaidu.
            initBaidu();
        } else if (requestCode == CAPUTURE_CAMERA) {
            Intent i = new Intent(getActivity(), CaptureActivity.class);
            // The scanner is started from the activity with request code 3, so its result goes to
            // the activity's onActivityResult, not this fragment's.
            getActivity().startActivityForResult(i, 3);

        }
    }

    @Override
    public void onPermissionDenied(int requestCode, List<String> perms) {
        if (requestCode == LOC_PERMISSION) {
            // Shows a centred toast for each denied request code.
            ToastUtil.showCente("位置权限获取失败");
        } else if (requestCode == CAPUTURE_CAMERA) {
            ToastUtil.showCente("相机权限获取失败!");
        }
    }

    @Override
    public void loadUserResult(UserInfo dto) {
        try {
            // User info is stored only when code is 0.
            if (dto.code == 0) {
                UserManager.getInstance().setUserInfo(dto);
            }

            // Location restarts whenever there is no fix, whatever the code was. A null dto ends
            // up in the catch.
            if (MyApplication.lat == 0) {
                locationService.unregisterListener(mListener); //注销掉监听
                locationService.stop(); //停止定位服务
                locationService.registerListener(mListener); //注册监听函数
                locationService.start();// 定位SDK
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateUserResult(BaseResult dto) {

    }

    /**
     * Holds the time the advert dialog was last shown, in milliseconds since the epoch.
     */
    public long openTime = 0;

    @Override
    public void getAppActivityResult(MainAdvBean dto) {
        try {
            // Only appType 1 shows the advert, at most once per 800 ms. With results 500 ms apart,
            // only the first one opens the dialog.
            if (dto.appType == 1 && (System.currentTimeMillis() - openTime > 800)) {
                openTime = System.currentTimeMillis();
                MainAdvDialogFragment.getInstance(dto.imgUrl, dto.goodsId).show(getChildFragmentManager(), "MainAdvDialogFragment");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void getUserMsgNumberResult(MsgNumberBean dto) {

    }

    @Override
    public void showError(String code, String errorMsg) {

    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getMyShopBookingListResult(ShopBookListBean dto) {

    }

    @Override
    public void shopUpdateStatusResult(int type , BaseResult dto) {

    }

    /**
     * fragment与activity产生关联是 回调这个方法
     *
     * @param context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is kept only if it implements the listener. Otherwise mSwitchListener stays
        // null and the tab and login callbacks do nothing.
        if (context instanceof OnSwitchFragmentListener) {
            mSwitchListener = (OnSwitchFragmentListener) context;
        }
    }

    /**
     * fragment与activity解除关联时 回调这个方法
     */
    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the host reference so it is not held after detach.
        if (mSwitchListener != null) {
            mSwitchListener = null;
        }
    }
    @Override
    protected int getLayoutResource() {
        // Gives BaseFragment the layout that the bound views above come from.
        return R.layout.fragment_shouye_view;
    }

}

/*
 * Hosts a web page inside a pull-to-refresh container and connects it to native screens,
 * permissions and device location. Startup loads the page, asks for location permissions and
 * starts the shared location service. Each location fix is written to MyApplication.address, lat
 * and lng, passed into the page through a javascript: call, and sent to the presenter, whose
 * getAppActivity result may open an advert dialog. loadWebView builds the page URL from those same
 * shared fields, so a later reload includes the stored address. Calls from the page reach the
 * OnWebListener, and permission results either restart location or open the scanner.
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
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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

import in.srain.cube.views.ptr.MyPtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

/**
 * Serves as both the permission callback and the presenter's view. The presenter's loadUser and
 * getAppActivity calls report back through loadUserResult and getAppActivityResult.
 */
public class ShangJiaFragment extends BaseFragment implements EasyPermission.PermissionCallback, WodeContract.WodeView {
    /**
     * Request codes that tell onPermissionGranted and onPermissionDenied which request a result
     * belongs to.
     */
    private static final int LOC_PERMISSION = 100;
    private static final int CAPUTURE_CAMERA = 101;
    @BindView(R.id.tv_dingwei)
    TextView tvDingwei;
    @BindView(R.id.tv_sousuo)
    TextView tvSousuo;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.webView)
    MyWebView webView;
    @BindView(R.id.ptrframe)
    MyPtrFrameLayout ptrFrameLayout;
    @BindView(R.id.head_linear_layout)
    AutoLinearLayout head_linear_layout;
    @BindView(R.id.tv_scan_img)
    ImageView tv_scan_img;
    @BindView(R.id.tv_scan_img1)
    ImageView tv_scan_img1;
    @BindView(R.id.statusBarHeight)
    View statusBarHeight;
    private LocationService locationService;
    /**
     * The last URL built by loadWebView. Its query string decides whether a later call skips the
     * reload.
     */
    private String loadurl;
    /**
     * Created in initPresenter. It must be set before initView and the location listener use it.
     */
    private WodePresenterImpl mPresenter = null;
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_shouye_view;
    }
    @Override
    public void initPresenter() {
        mPresenter = new WodePresenterImpl(this);
    }
    @Override
    protected void initView() {
        // The address may not be known yet. In that case loadWebView loads the fallback page, and
        // a later reload after a fix can switch to the address page.
        loadWebView();
        // This request also asks for READ_PHONE_STATE, which the other location requests leave
        // out.
        EasyPermission.with(ShangJiaFragment.this).addRequestCode(LOC_PERMISSION)
                .permissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.READ_PHONE_STATE)
                .rationale("请求位置权限").request();

        // Location starts here whatever the permission result. If the permission is granted,
        // onPermissionGranted calls initBaidu again.
        initBaidu();

        ptrFrameLayout.setDurationToCloseHeader(300);
        ptrFrameLayout.setEnabledNextPtrAtOnce(true);
        // Pull-down is allowed only when the content is scrolled to its top, as
        // checkContentCanBePulledDown decides.
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
            }
        });
        // User info is fetched only for a logged-in user, meaning one with a non-empty token. The
        // answer arrives in loadUserResult.
        if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            mPresenter.loadUser();
        }
        // Handles actions the page asks for. Callbacks with an empty body ignore the request.
        webView.setWebListener(new OnWebListener() {
            @Override
            public void goToScan() {
                EasyPermission.with(ShangJiaFragment.this).addRequestCode(CAPUTURE_CAMERA)
                        .permissions(Manifest.permission.CAMERA)
                        .rationale(getString(R.string.rationale_camera)).request();
            }

            @Override
            public void readImageUrl(String imgUrl) {

            }

            @Override
            public void goAftersaleDetail(String afterSaleId) {

            }

            @Override
            public void callAppPayOther(String payId) {
            }

            @Override
            public void openImage(String url) {
            }
            @Override
            public void payPhone(String url) {
            }

            @Override
            public void videoLarges(String url) {

            }

            @Override
            public void goBackApp() {

            }

            @Override
            public void gotoShareimg(String shareUrl) {

            }

            @Override
            public void openOutLink(String url) {

            }

            @Override
            public void goGoodsDetail(String goodsId) {
            }

            @Override
            public void goOrderDetail(String orderId, int orderStatus, int type) {

            }

            @Override
            public void callAppPay(String payId) {

            }

            @Override
            public void onRefreshUrl(String url) {
                try {
                    // WebView methods must run on the UI thread, so the load is posted to the main
                    // handler. The page supplies only the path, which is appended to the fixed
                    // host.
                    MyApplication.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("https://mobile.shop.example" + url);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void gotoMessage() {

                // Acts only when the host activity implements OnSwitchFragmentListener. Without a
                // token the user is sent to login. Otherwise the host switches to fragment index
                // 1.
                if (null != mSwitchListener) {
                    if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                        startActivity(new Intent(getActivity(), LoginForActivity.class));
                    } else {
                        mSwitchListener.onSwitchFragment(1);
                    }
                }
            }

            @Override
            public void gotoRedPacketPage() {
                // Uses the same token check as gotoMessage. When logged in, the red-packet screen
                // opens directly instead of switching fragments.
                if (null != mSwitchListener) {
                    if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                        startActivity(new Intent(getActivity(), LoginForActivity.class));
                    } else {
                        Intent intent = new Intent(getActivity(), RedPacketActivity.class);

                        startActivity(intent);
                    }
                }
            }

            @Override
            public void gotoChitchat(String adminId, String adminName) {

            }

            @Override
            public void onLocation() {
                // A grant leads to onPermissionGranted, which calls initBaidu again for a fresh
                // fix.
                EasyPermission.with(ShangJiaFragment.this).addRequestCode(LOC_PERMISSION)
                        .permissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS)
                        .rationale("请求位置权限").request();
            }

            @Override
            public void goToPushMsg() {
                startActivity(new Intent(getActivity(), MessageXGActivity.class));
            }

            @Override
            public void webGoBack() {
            }
            @Override
            public void gotoMyPage() {
                if (null != mSwitchListener) {
                    if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                        startActivity(new Intent(getActivity(), LoginForActivity.class));
                    } else {
                        mSwitchListener.onSwitchFragment(3);
                    }
                }
            }

            @Override
            public void goToSearch() {

                Intent intent = new Intent(getActivity(), HisSearchActivity.class);
                intent.putExtra("des", "请输入搜索的商品");
                startActivity(intent);
            }

            @Override
            public void selectAddress(String mProvince, String mCity, String mArea, String mAddress, String name) {

            }
        });
    }

    /**
     * Runs only on API 23 and above. It sizes the view 1 px wide and getStateBar3 tall, and
     * colours it from the colour resource id passed in as dwonColor.
     */
    protected void checkStatusBarHeight1(View statusBarView, int dwonColor) {

        if (Build.VERSION.SDK_INT >= 23) {
            statusBarView.setLayoutParams(new LinearLayout.LayoutParams(1, getStateBar3()));
            statusBarView.setBackgroundColor(getResources().getColor(dwonColor));
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // JavaScript is switched off in onPause, so it is switched back on every time the fragment
        // resumes.
        webView.getSettings().setJavaScriptEnabled(true);
        // The login button and the two header icons are shown or hidden depending on whether a
        // token exists.
        if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            tvLogin.setVisibility(View.VISIBLE);
            tv_scan_img.setVisibility(View.GONE);
            tv_scan_img1.setVisibility(View.GONE);
        } else {
            tvLogin.setVisibility(View.GONE);
            tv_scan_img.setVisibility(View.VISIBLE);
            tv_scan_img1.setVisibility(View.VISIBLE);
            // The first-login gift dialog is shown only to a logged-in user while
            // UserManager.isFirstLogin is true.
            if(UserManager.isFirstLogin){
                LoginGiftOneDialogFragment.getInstance().show(getChildFragmentManager(),"LoginGiftOneDialogFragment");
            }
        }
        // The permission request leads to a new location fix through onPermissionGranted.
        if (MyApplication.isUpdateShopCar) {
            EasyPermission.with(ShangJiaFragment.this).addRequestCode(LOC_PERMISSION)
                    .permissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS)
                    .rationale("请求位置权限").request();
        }

        // loadWebView reads isRefreshHome to get past its early return, so the flag is cleared
        // only after the reload.
        if(UserManager.isRefreshHome){
            loadWebView();
            UserManager.isRefreshHome = false;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops scripts running while the fragment is not visible.
        webView.getSettings().setJavaScriptEnabled(false);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The service is stopped only if it is running, and the listener is removed first. Any
            // exception here is only printed.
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
     * A message with what == 1 takes the WebView back one page. The back-key listener sends that
     * message instead of calling goBack directly.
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
        webView.goBack();
    }

    public void loadWebView() {

        // Keep a page already loaded with an address unless a refresh was requested
        if (!TextUtils.isEmpty(loadurl) && loadurl.contains("?stringaddress=") && !UserManager.isRefreshHome) {
            return;
        }
        // This fallback page is used unless an address is known and the user id is above 0. For
        // example, with address "A B", lat 31.2, lng 121.4 and user 42, the query becomes
        // ?stringaddress=A%20B&latitude=31.2&longitude=121.4&userid=42.
        loadurl = "https://mobile.shop.example/aroundShopWarn";

        if (!TextUtils.isEmpty(MyApplication.address)) {
            if (UserManager.getInstance().getUserId() > 0) {
                // Uri.encode percent-encodes the address, so spaces, '&' or '#' in a place name
                // cannot break the query string.
                loadurl = "https://mobile.shop.example/aroundShop?stringaddress=" + Uri.encode(MyApplication.address) + "&latitude=" + MyApplication.lat + "&longitude=" + MyApplication.lng + "&userid=" + UserManager.getInstance().getUserId();
            }
        }


        // A new client is set on every load. It sends link loads and page-finished events to
        // webClientListener.
        webView.setWebViewClient(new MyWebViewClient(getContext(), webView, true, true, webClientListener));
        webView.loadUrl(loadurl);
        // The back key is consumed only while the WebView has history. Otherwise it falls through
        // to the activity.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                    handler.sendEmptyMessage(1);
                    return true;
                } else {
                    return false;
                }
            }
        });

    }


    /**
     * Link loads stay in the same WebView.
     */
    private OnWebClientListener webClientListener = new OnWebClientListener() {
        @Override
        public void onShouldOverLoad(String url) {
            webView.loadUrl(url);
        }

        @Override
        public void onPageFinished() {
            // Each finished page is sent the status-bar height and triggers a new location
            // permission request. A grant then restarts location for that page.
            loadStatusBarHeight();
            EasyPermission.with(ShangJiaFragment.this).addRequestCode(LOC_PERMISSION)
                    .permissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS)
                    .rationale("请求位置权限").request();
        }

    };

    private void loadStatusBarHeight() {
        // The height is divided by 1.5 and passed as a string. For example, 72 becomes "48.0".
        webView.loadUrl(String.format("javascript:onStatusBarHeight('%s')", "" + getStateBar3() / 1.5));
    }


    /**
     * Takes the location service shared through MyApplication, registers mListener on it and
     * starts it.
     */
    private  void initBaidu(){
        LocationManager alm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

        // The provider state is only queried; location starts either way
        if (alm.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
            alm.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER);
        }
        locationService = ((MyApplication) ShangJiaFragment.this.getActivity().getApplication()).locationService;
        locationService.registerListener(mListener);
        locationService.start();
    }

    /**
     * Handles one fix per start, since it unregisters itself and stops the service once a usable
     * location arrives. A null location or type 167 is only logged, and the service keeps running.
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            try {
                if (location != null && location.getLocType() != 167) {
                    StringBuffer buffer = new StringBuffer();

                    // The first POI name is used as the address when any POIs are present. The
                    // text sent to the page is "name#lat#lng", for example "X#31.2#121.4".
                    if (location.getPoiList().size() > 0) {
                        MyApplication.address = location.getPoiList().get(0).getName();
                        buffer.append(location.getPoiList().get(0).getName() + "#" + location.getLatitude() + "#" + location.getLongitude());
                        tvDingwei.setText(buffer.toString());
                        // The text is escaped before it goes inside the single-quoted JavaScript
                        // argument, so quotes in place names cannot end the string.
                        webView.loadUrl(String.format("javascript:onLocationResult('%s')", StringUtils.escapeJs(buffer.toString())));
                    } else {
                        // When there is no district, the page gets the failure text and
                        // MyApplication.address is not updated. Latitude and longitude are still
                        // stored below.
                        if (location.getDistrict() == null) {
                            buffer.append("定位失败!");
                        } else {
                            // Otherwise the address is district, then street, then the location
                            // description with two fixed words removed.
                            MyApplication.address = location.getDistrict() + location.getStreet() + location.getLocationDescribe().replace("在", "").replace("附近", "");
                            buffer.append(location.getDistrict() + location.getStreet() + location.getLocationDescribe().replace("在", "").replace("附近", "") + "#" + location.getLatitude() + "#" + location.getLongitude());
                        }
                        tvDingwei.setText(buffer.toString());
                        webView.loadUrl(String.format("javascript:onLocationResult('%s')", StringUtils.escapeJs(buffer.toString())));
                    }
                    MyApplication.lat = location.getLatitude();
                    MyApplication.lng = location.getLongitude();
                    // The coordinates are passed as strings, longitude before latitude. The answer
                    // arrives in getAppActivityResult.
                    mPresenter.getAppActivity(UserManager.getInstance().getUserId(), MyApplication.lng + "", MyApplication.lat + "", location.getProvince(), location.getCity(), location.getAddrStr());
                    locationService.unregisterListener(mListener);
                    locationService.stop();
                } else {
                    Log.d("BAIDU", "==>");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("BAIDU", e.getMessage());
                // Any exception while handling a fix sends the failure text to the page.
                webView.loadUrl(String.format("javascript:onLocationResult('%s')", "定位失败!"));
            }
        }
    };


    /**
     * Both location and camera actions go through permission requests. The screen opens from
     * onPermissionGranted, not from here.
     */
    @OnClick({R.id.tv_dingwei, R.id.tv_sousuo, R.id.tv_login,R.id.tv_scan_img,R.id.tv_scan_img1})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dingwei:
                EasyPermission.with(ShangJiaFragment.this).addRequestCode(LOC_PERMISSION)
                        .permissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS)
                        .rationale("请求位置权限").request();
                break;
            case R.id.tv_sousuo:
                Intent intent1 = new Intent(getActivity(), HisSearchActivity.class);
                intent1.putExtra("des", "请输入搜索的商品");
                startActivity(intent1);
                break;
            case R.id.tv_login:
                startActivity(new Intent(getActivity(), LoginForActivity.class));
                break;
            case R.id.tv_scan_img:
                EasyPermission.with(ShangJiaFragment.this).addRequestCode(CAPUTURE_CAMERA)
                        .permissions(Manifest.permission.CAMERA)
                        .rationale(getString(R.string.rationale_camera)).request();
                break;
            case R.id.tv_scan_img1:
                startActivity(new Intent(getActivity(), MessageXGActivity.class));
                break;
        }
    }


    /**
     * Set only when the host activity implements the interface and cleared in onDetach. While it
     * is null, the page callbacks that depend on it do nothing.
     */
    private OnSwitchFragmentListener mSwitchListener;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnSwitchFragmentListener) {
            mSwitchListener = (OnSwitchFragmentListener) context;
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        if (null != mSwitchListener) {
            mSwitchListener = null;
        }
    }
    /**
     * Returns a new array on each call.
     */
    public int[] getColorSchemeColors() {
        return new int[]{Color.RED, Color.GREEN, Color.BLUE};
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String code, String msg) {
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the raw result to EasyPermission, with this fragment as the callback target.
        EasyPermission.onRequestPermissionsResult(ShangJiaFragment.this, requestCode, permissions, grantResults);
    }
    @Override
    public void onPermissionGranted(int requestCode, List<String> perms) {
        if (requestCode == LOC_PERMISSION) {
            // A location grant calls initBaidu again, which registers the listener and starts the
            // service.
            initBaidu();
        }else if(requestCode == CAPUTURE_CAMERA){
            Intent intent = new Intent(getActivity(), CaptureActivity.class);
            // Started from the activity with request code 3, so the scan result goes to the
            // activity's onActivityResult, not this fragment's.
            getActivity().startActivityForResult(intent, 3);
        }
    }
    @Override
    public void onPermissionDenied(int requestCode, List<String> perms) {
        if (requestCode == LOC_PERMISSION) {
            ToastUtil.showCente("位置权限获取失败");
        }else if(requestCode == CAPUTURE_CAMERA){
            ToastUtil.showCente("相机权限获取失败!");
        }
    }
    @Override
    public void loadUserResult(UserInfo userInfo) {
        try {
            // User info is stored only when code is 0.
            if (userInfo.code == 0) {
                UserManager.getInstance().setUserInfo(userInfo);
            }
            // A latitude of exactly 0 means no fix has been stored yet. Stopping before restarting
            // keeps mListener from being registered twice.
            if(MyApplication.lat==0){
                locationService.unregisterListener(mListener);
                locationService.stop();
                locationService.registerListener(mListener);
                locationService.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void updateUserResult(BaseResult result) {
    }
    @Override
    public void getUserMsgNumberResult(MsgNumberBean bean) {
    }
    @Override
    public void shopUpdateStatusResult(int code, BaseResult bean) {

    }
    @Override
    public void getMyShopBookingListResult(ShopBookListBean bean) {

    }
    /**
     * Time in milliseconds of the last advert dialog. It starts at 0, so the first qualifying
     * result always shows.
     */
    public long openTime=0;
    @Override
    public void getAppActivityResult(MainAdvBean bean) {
        try{
            // Only appType 1 opens the dialog. Results within 800 ms of the last shown one are
            // dropped, so results at 1000 and 1500 ms show only once.
            if(bean.appType == 1){
                if(System.currentTimeMillis() - openTime > 800){
                    openTime = System.currentTimeMillis();
                    MainAdvDialogFragment.getInstance(bean.imgUrl,bean.goodsId).show(getChildFragmentManager(),"MainAdvDialogFragment");
                }

            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}

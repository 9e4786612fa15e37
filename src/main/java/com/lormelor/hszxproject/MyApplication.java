/*
 * Sets up process-wide services when the application starts: it copies the screen size into
 * UserManager, initialises utilities and analytics, registers the WeChat API and starts a location
 * request that stops after its first good fix. It also offers two session-ending flows. Both clear
 * the cached credentials and the IM login, close every activity and open a fresh screen. Public
 * static fields carry shared state, such as the WeChat API handle, location values and update
 * flags, that other classes read without needing this instance.
 */
package com.lormelor.hszxproject;

import android.content.Intent;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.helper.baidu.LocationService;
import com.lormelor.hszxproject.server.RabbitMqServer;
import com.lormelor.hszxproject.ui.main.MainActivity;
import com.lormelor.hszxproject.ui.main.wode.usersetting.change.UserChangeActivity;
import com.lormelor.hszxproject.utils.CommonUtils;
import com.mg.mvp.app.ActivityCollector;
import com.netease.nim.demo.NimApplication;
import com.netease.nim.demo.config.preference.Preferences;
import com.netease.nim.demo.login.LogoutHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class MyApplication extends NimApplication {
    /**
     * Assigned in onCreate, so getInstance returns null to any caller that runs before the
     * application has been created.
     */
    private static MyApplication instance = null;
    public static IWXAPI mWxapi = null;
    public static String address;
    public static double lat;
    public static double lng;
    /**
     * Created when this class is first loaded, and the no-argument Handler binds to the Looper of
     * the thread doing that loading.
     */
    public static Handler mainHandler = new Handler();
    public static boolean isUpdateShopCar = false;
    public static boolean isUpdatePyq = false;
    public LocationService locationService;
    /**
     * Runs on each location callback. The first non-null result whose type is not a server error
     * unregisters this listener and stops the service, so locating ends after one success. Null or
     * server-error results leave it registered so later updates can still arrive. Any exception is
     * caught and logged so a callback failure cannot crash the app.
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            try {
                // Stop listening once a location without a server error arrives
                if (location != null && BDLocation.TypeServerError != location.getLocType()) {
                    Log.d("BAIDU", "11==>success");
                    MyApplication.this.locationService.unregisterListener(MyApplication.this.mListener);
                    MyApplication.this.locationService.stop();
                } else {
                    Log.d("BAIDU", "11==>");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("BAIDU", "11==>" + e.getMessage());
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        getScreenWH();
        CommonUtils.init(this);
        UMConfigure.setLogEnabled(true);
        UMConfigure.init(this, 1, "");
        MobclickAgent.setCatchUncaughtExceptions(true);
        this.locationService = new LocationService(getApplicationContext());
        registToWX();
        loadLBS();
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Ends the session and returns to MainActivity. It clears the UserManager cache, which also
     * overwrites the stored values, empties the saved token, logs out of the IM service and stops
     * RabbitMqServer. It then removes every tracked activity before starting the new one.
     */
    public void logOut() {
        UserManager.getInstance().clearcache();
        Preferences.saveUserToken("");
        LogoutHelper.logout();
        stopService(new Intent(this, RabbitMqServer.class));
        NIMClient.getService(AuthService.class).logout();
        ActivityCollector.removeAllActivity(false);
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(268435456);
        startActivity(intent);
    }

    /**
     * Runs the same teardown as logOut but does not stop RabbitMqServer. It opens
     * UserChangeActivity and passes the previous user id as the "userId" extra.
     */
    public void changeUserInfo() {
        // The user id is read before the cache that holds it is cleared.
        int userId = UserManager.getInstance().getUserId();
        UserManager.getInstance().clearcache();
        Preferences.saveUserToken("");
        LogoutHelper.logout();
        NIMClient.getService(AuthService.class).logout();
        ActivityCollector.removeAllActivity(false);
        Intent intent = new Intent(this, UserChangeActivity.class);
        intent.putExtra("userId", userId);
        intent.setFlags(268435456);
        startActivity(intent);
    }

    private void registToWX() {
        // Stores the created API in the static mWxapi so other classes can reach it after startup;
        // registerApp must follow creation.
        mWxapi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true);
        mWxapi.registerApp("WX_APP_ID_PLACEHOLDER");
    }

    /**
     * Records the pixel size reported for the display at startup; until this runs,
     * UserManager.screenWidth and screenHeight stay 0.
     */
    private void getScreenWH() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        UserManager.screenWidth = displayMetrics.widthPixels;
        UserManager.screenHeight = displayMetrics.heightPixels;
    }

    /**
     * Registers the listener before starting, so the first location result is not missed; the
     * listener removes itself again on success.
     */
    private void loadLBS() {
        this.locationService.registerListener(this.mListener);
        this.locationService.start();
    }
}

/*
 * Launch screen that shows a splash image and waits for the IM UI kit to finish initializing. It
 * then either auto-logs in with the cached credentials or clears the cache, and goes on to fetch
 * an advert shown with a five-second countdown. Progress is kept in the isLoginSpalsh and
 * isWelImage flags: checkToNext first requests the advert once login has been dispatched or
 * skipped, and on its next call opens MainActivity. Login results, presenter errors, the countdown
 * ending and the skip button all feed into that step, while tapping the advert can open a goods
 * page or a web page instead. A one-shot location request is also started and stopped.
 */
package com.lormelor.hszxproject.ui.welcome;

import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.lormelor.hszxproject.MyApplication;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.bean.response.FirstPageBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResponseAliLoginBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResponseLoginBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.lormelor.hszxproject.helper.baidu.LocationService;
import com.lormelor.hszxproject.helper.imgloader.ImageLoader;
import com.lormelor.hszxproject.helper.nim.NimHelper;
import com.lormelor.hszxproject.helper.xingge.XingGeHelper;
import com.lormelor.hszxproject.ui.login.LoginContract;
import com.lormelor.hszxproject.ui.login.LoginPresenterImpl;
import com.lormelor.hszxproject.ui.main.MainActivity;
import com.lormelor.hszxproject.ui.main.shouye.goods.GoodsActivity;
import com.lormelor.hszxproject.ui.main.wode.UserInfo;
import com.lormelor.hszxproject.ui.web.SingleWebActivity;
import com.lormelor.hszxproject.utils.GetDeviceId;
import com.lormelor.hszxproject.utils.StringUtils;
import com.mg.mvp.app.ActivityCollector;
import com.netease.nim.demo.DemoCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.util.log.LogUtil;

public class SpalashActivity extends UI implements LoginContract.LoginDialogView {

    public static final long TIME_INTERVAL = 5000;
    private static final String TAG = "WelcomeActivity";
    private static boolean firstEnter = true; // 是否首次进入
    private LocationService locationService;
    // 是否显示自定义启动页
    private boolean customSplash = false;

    private ImageView wel_image;
    private TextView wel_image_cancel;
    private View statusBarHeight;

    private LoginPresenterImpl mPresenter = null;
    /**
     * Only set when the advert is tapped. showMainActivity forwards it to MainActivity, which
     * happens when a tap matched no handled case and the countdown or skip button then leads on.
     */
    private FirstPageBean firstPageBean = null;
    /**
     * Advert returned by getFirstPage; it stays null until that arrives, which keeps advert taps
     * ignored.
     */
    private FirstPageBean mFirstPageBean;
    private CountDownTimer countDownTimer;

    /**
     * True once an auto-login has been dispatched or skipped; checkToNext does nothing until then.
     */
    private boolean isLoginSpalsh = false;
    /**
     * True once the advert has been requested; after that, checkToNext and showError lead to
     * MainActivity.
     */
    private boolean isWelImage = false;
    /**
     * Starts at 0, so the first advert tap always passes the five-second check.
     */
    private long mLastClickTime = 0;

    /**
     * ***************************************** 生命周期 **************************************
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before the layout is inflated so the layout uses it.
        setTheme(R.style.MyAppMainTheme);
        setContentView(R.layout.activity_welcome);

        wel_image = (ImageView) findViewById(R.id.wel_image);
        wel_image_cancel = (TextView) findViewById(R.id.wel_image_cancel);
        statusBarHeight = findViewById(R.id.statusBarHeight);

        mPresenter = new LoginPresenterImpl(this);

        //加入到Activity集合中
        ActivityCollector.addActivity(this);

        // Marked as launching here and cleared again in onDestroy.
        DemoCache.setMainTaskLaunching(true);
        if (!firstEnter) { // 闪屏过一次了，不再显示
            Log.d("SSLON", "====>firstEnter");
            showMainActivity();
        } else {
            showSplashView();
        }

        XingGeHelper.getInstance().initXg(this); //信鸽注册
        initBaidu();//百度定位

        wel_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //如果此时广告并没有出现则不响应点击事件
                if (!isWelImage || mFirstPageBean == null) {
                    return;
                }
                // 与上次记录的点击时间间隔超过5000毫秒才响应
                long currentTime = System.currentTimeMillis();
                // A tap is acted on only when more than 5000 ms have passed since mLastClickTime,
                // which is updated only when a tap is rejected. For example, a tap 3 s after a
                // rejected tap is rejected again and resets the clock.
                if (currentTime - mLastClickTime > 5000) {
                    // When the ad opens a page, the countdown is cancelled so its onFinish cannot
                    // also run checkToNext and open MainActivity.
                    firstPageBean = mFirstPageBean;

                    // Type "1" with a goods id opens the goods page and type "2" opens the
                    // advert's url. Otherwise the countdown keeps running, though firstPageBean
                    // has already been set.
                    if (firstPageBean.type.equals("1") && !StringUtils.isEmpty(firstPageBean.goodsId)) {
                        countDownTimer.cancel();
                        UserManager.isClickFlag = false;

                        Intent intentGoods = new Intent(MyApplication.getInstance(), GoodsActivity.class);
                        intentGoods.putExtra("goodsId", firstPageBean.goodsId);
                        intentGoods.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intentGoods);
                        finish();
                    } else if (firstPageBean.type.equals("2")) {
                        countDownTimer.cancel();
                        UserManager.isClickFlag = false;
                        Intent intentUrl = new Intent(MyApplication.getInstance(), SingleWebActivity.class);
                        intentUrl.putExtra("url", firstPageBean.url);
                        intentUrl.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intentUrl);
                        finish();
                    }
                } else {
                    mLastClickTime = currentTime;
                }

            }
        });
        wel_image_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skipping stops the countdown first so onFinish cannot call checkToNext a second
                // time.
                countDownTimer.cancel();
                checkToNext();
            }
        });
        // Five seconds in one-second ticks; started only from getFirstPageResult.
        countDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 4999 ms left shows as "跳过4s".
                int seconds = (int) (millisUntilFinished / 1000);//换算成秒
                wel_image_cancel.setText("跳过" + seconds + "s");
                wel_image_cancel.setTextSize(14);
            }

            @Override
            public void onFinish() {
                checkToNext();
            }
        };

        this.checkStatusBarHeight1(statusBarHeight, R.color.transparent1);
    }

    /**
     * From API 23 upward, the placeholder view gets the status bar's height, a width of 1 pixel
     * and the given colour; on older versions it keeps the layout's own values.
     */
    protected void checkStatusBarHeight1(View view, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(1, getStateBar3());
            view.setLayoutParams(layoutParams);
            view.setBackgroundColor(getResources().getColor(color));
        }
    }

    protected int getStateBar3() {
        int height = 0;
        // Looks up the platform's status_bar_height dimension; if the resource is not found, the
        // height stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            height = getResources().getDimensionPixelSize(resourceId);
        }
        return height;
    }

    /**
     * 百度定位
     */
    private void initBaidu() {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // 获取定位服务
        locationService = ((MyApplication) getApplication()).locationService;
        // 注册监听
        locationService.registerListener(mListener);
        // 开始定位
        locationService.start();
    }

    /**
     * 初始化启动页
     */
    private void showSplashView() {
        wel_image.setImageResource(R.drawable.shlash);
        customSplash = true;

        // Re-posts itself every 100 ms until the IM UI kit cache is ready, so no login is
        // attempted before that.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (!NimUIKit.isInitComplete()) {
                    LogUtil.i(TAG, "wait for uikit cache!");
                    new Handler().postDelayed(this, 100);
                    return;
                }
                // From here on, onNewIntent may jump straight to MainActivity.
                customSplash = false;
                if (canAutoLogin()) {//登录
                    // The cached login type picks the call: 0 uses phone and password, 1 uses Wx,
                    // 2 uses Alipay, and 3 or 4 only reloads the user. Any other value dispatches
                    // no request and does not call checkToNext.
                    if (UserManager.getInstance().getThyType() == 0) {
                        mPresenter.login(UserManager.getInstance().getPhone(), UserManager.getInstance().getPwd(), GetDeviceId.getUniqueId());
                    } else if (UserManager.getInstance().getThyType() == 1) {
                        mPresenter.loginWx(UserManager.getInstance().getPhone(), UserManager.getInstance().getPwd(), GetDeviceId.getUniqueId());
                    } else if (UserManager.getInstance().getThyType() == 2) {
                        mPresenter.loginAli(UserManager.getInstance().getPhone(), UserManager.getInstance().getPwd(), GetDeviceId.getUniqueId());
                    } else if (UserManager.getInstance().getThyType() == 3 || UserManager.getInstance().getThyType() == 4) {
                        mPresenter.loadUser();
                    }
                    // Set after the call; a login result only advances checkToNext if this flag is
                    // already true when it arrives.
                    isLoginSpalsh = true;
                } else {//不登录
                    // Without both cached IM credentials, the stored user is cleared and the flow
                    // moves straight to the advert.
                    UserManager.getInstance().clearcache();
                    isLoginSpalsh = true;
                    checkToNext();
                }
            }
        };

        // customSplash was just set, so the first run is delayed by 500 ms.
        if (customSplash) {
            new Handler().postDelayed(runnable, 500);
        } else {
            runnable.run();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // While the splash is still waiting for the UI kit, a new intent is ignored; afterwards it
        // opens MainActivity at once.
        if (!customSplash) {
            Log.d("SSLON", "====>customSplash");
            showMainActivity();
        }

    }

    @Override
    public void finish() {
        super.finish();
        // Every finish of this screen happens without a transition animation.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling the timer keeps onFinish from opening MainActivity after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        //销毁时,从集合中移除页面
        ActivityCollector.removeActivity(this);
        DemoCache.setMainTaskLaunching(false);
        // Exceptions while stopping the location service are only printed, so destroying the
        // screen still completes.
        try{
            if (locationService.isStart()) {
                // 注销掉监听
                locationService.unregisterListener(mListener);
                // 停止定位服务
                locationService.stop();
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The bundle is emptied after super, so nothing, including view state, is restored if the
        // activity is recreated.
        outState.clear();
    }

    /**
     * Back is swallowed so the launch flow cannot be left midway.
     */
    @Override
    public void onBackPressed() {
        //不可以返回
    }

    /**
     * ***************************************** 登录 **************************************
     */

    private boolean canAutoLogin() {
        // Both the IM account id and the token must be non-empty, and TextUtils.isEmpty treats
        // null as empty. The log records only whether the token is empty, not its value.
        String xin_accId = UserManager.getInstance().getXin_accId();
        String xin_token = UserManager.getInstance().getXin_token();
        Log.i(TAG, "get local sdk token empty =" + TextUtils.isEmpty(xin_token));
        return !TextUtils.isEmpty(xin_accId) && !TextUtils.isEmpty(xin_token);
    }

    private void checkToNext() {
        // Two stages: with isLoginSpalsh true, the first call sets isWelImage and requests the
        // advert, and the next call opens MainActivity. Before isLoginSpalsh is set, calls do
        // nothing.
        if (isLoginSpalsh && !isWelImage) { //显示欢迎页
            isWelImage = true;
            mPresenter.getFirstPage();
        } else if (isLoginSpalsh && isWelImage) {//欢迎页显示完毕
            Log.d("SSLON", "====>checkToNext");
            showMainActivity();
        }
    }


    /**
     * ***************************************** 主页面 **************************************
     */

    private void showMainActivity() {
        Intent intent = new Intent(SpalashActivity.this, MainActivity.class);
        if (firstPageBean != null) {
            intent.putExtra("firstPageBean", firstPageBean);
        }
        startActivity(intent);

        finish();
    }

    private void showMainActivity(Intent intent) {
        Intent intentMain = new Intent(SpalashActivity.this, MainActivity.class);
        if (firstPageBean != null) {
            intentMain.putExtra("firstPageBean", firstPageBean);
        }
        if (intent != null) {
            intentMain.putExtras(intent);
        }

        startActivity(intentMain);
        finish();
    }


    /**
     * No loading indicator is shown on this screen.
     */
    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String code, String error) {
        // A failed login moves on to the advert request. A failure once the advert stage has begun
        // clears the cached user and opens MainActivity without the advert extra.
        Log.d("SSLON", "====>showError");
        if (isWelImage) {
            UserManager.getInstance().clearcache();
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            isWelImage = true;
            mPresenter.getFirstPage();
        }
    }

    @Override
    public void loginResult(ResponseLoginBean iMLoginBean) {
        loginResult();
    }

    @Override
    public void loginWxResult(ResultBean<ResponseLoginBean> responseLoginBean) {
        loginResult();
    }

    @Override
    public void thdWxLoginResult(ResponseLoginBean responseLoginBean) {

    }

    @Override
    public void loginAliResult(ResultBean<ResponseAliLoginBean> responseAliLoginBeenResultBean) {
        loginResult();
    }

    @Override
    public void loginAliSingStrResult(String value) {

    }

    /**
     * Shared by phone, Wx and Alipay logins: the advert stage is started before the IM token is
     * created from the cached credentials.
     */
    private void loginResult() {
        Log.d("SSLON", "====>loginResult");
        checkToNext();
        NimHelper.creatIMtoken(UserManager.getInstance().getXin_accId(), UserManager.getInstance().getXin_token());
    }

    @Override
    public void getFirstPageResult(FirstPageBean firstPageBean) {
        Log.d("SSLON", "====>getFirstPageResult");
        // The skip button appears only once an advert has arrived, and the countdown starts after
        // the image load is requested.
        wel_image_cancel.setVisibility(View.VISIBLE);
        mFirstPageBean = firstPageBean;
        ImageLoader.glideLoader(firstPageBean.imgUrl, wel_image);
        countDownTimer.start();
    }

    @Override
    public void loadUserResult(UserInfo userInfo) {
        // Used for login types 3 and 4: the loaded user is stored first, then the same two steps
        // as loginResult follow.
        UserManager.getInstance().setUserInfo(userInfo);
        checkToNext();
        NimHelper.creatIMtoken(UserManager.getInstance().getXin_accId(), UserManager.getInstance().getXin_token());
    }

    /**
     * 定位SDK监听函数
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            try{
                // Any non-null result other than a server error counts as a fix and ends the
                // request, so the location is taken once per screen.
                if (null != location && location.getLocType() != BDLocation.TypeServerError) {
                    //取消监听且停止定位
                    locationService.unregisterListener(mListener);
                    locationService.stop();
                } else {
                    Log.d("BAIDU", "==>");
                }
            }catch (Exception e){
                e.printStackTrace();
                Log.d("BAIDU", e.getMessage());
            }
        }
    };

}

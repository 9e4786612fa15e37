/*
 * Main screen that swaps four tab fragments in one container, each keyed by a tag per index so the
 * fragment manager can find it again. initView builds the bar and shows the home tab. It also
 * starts three things that onDestroy must undo: the cart-count subscription on RxBus, the IM
 * online-status observer and the version check. Scanner results come back to onActivityResult and
 * open the activity screen when the text carries an activity id.
 */
package com.lormelor.hszxproject.ui.main;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.data.remote.api.JsonUtils;
import com.lormelor.hszxproject.data.remote.bean.response.AppVersionBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.lormelor.hszxproject.data.remote.bean.response.ScanInfoBean;
import com.lormelor.hszxproject.data.remote.event.MainGwcEvent;
import com.lormelor.hszxproject.server.UpdateService;
import com.lormelor.hszxproject.ui.login.LoginForActivity;
import com.lormelor.hszxproject.ui.main.gouwuche.GoWuCheV2Fragment;
import com.lormelor.hszxproject.ui.main.pyq.PYQFragment;
import com.lormelor.hszxproject.ui.main.shouye.ShouYeFragment;
import com.lormelor.hszxproject.ui.main.shouye.theme.ScanToRedActivity;
import com.lormelor.hszxproject.ui.main.wode.WoDeFragment;
import com.lormelor.hszxproject.ui.widget.bottombar.BottomBarLayout;
import com.lormelor.hszxproject.ui.widget.bottombar.TabEntity;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.lormelor.hszxproject.zxing.CaptureActivity;
import com.mg.mvp.base.BaseActivity;
import com.mg.mvp.baserx.RxBus;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Main screen: hosts the four tabs (0 home, 1 friends' posts, 2 cart, 3 me) over the bottom bar.
 * Tabs 1 to 3 need a login; without a token a tap on them opens the login screen instead. The
 * fragments are added on first use and then shown and hidden.
 */
public class MainActivity extends BaseActivity implements OnSwitchFragmentListener {

    /**
     * The home tabs start the scanner from this activity with this code; the result comes back to
     * onActivityResult here.
     */
    private static final int REQUEST_SCAN = 3;

    /**
     * The tag of tab i is this prefix plus i, e.g. "main_tab_2" for the cart.
     */
    private static final String TAB_TAG = "main_tab_";

    private BottomBarLayout mBottomBar;

    /**
     * -1 matches no tab, so the first switchFragment(0) is not skipped.
     */
    private int mCurrentIndex = -1;

    /**
     * Kept so onDestroy can stop the check if it is still running.
     */
    private Disposable mVersionCheck;

    /** Another device's login of the same IM account kicks this one out: the login screen tells so. */
    private final Observer<StatusCode> mOnlineStatus = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode status) {
            // Every other status change is ignored.
            if (status == StatusCode.KICKOUT) {
                Intent intent = new Intent(MainActivity.this, LoginForActivity.class);
                intent.putExtra("loginType", 1);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initView() {
        mBottomBar = (BottomBarLayout) findViewById(R.id.main_bottom_bar);
        // Colours go in before setTabList, which reads them.
        mBottomBar.setNormalTextColor(Color.parseColor("#999999"));
        mBottomBar.setSelectTextColor(Color.parseColor("#FF5100"));
        List<TabEntity> tabList = new ArrayList<>();
        tabList.add(new TabEntity("首页", R.mipmap.main_tab_0_normal, R.mipmap.main_tab_0_select));
        tabList.add(new TabEntity("朋友圈", R.mipmap.main_tab_1_normal, R.mipmap.main_tab_1_select));
        tabList.add(new TabEntity("购物车", R.mipmap.main_tab_2_normal, R.mipmap.main_tab_2_select));
        tabList.add(new TabEntity("我的", R.mipmap.main_tab_3_normal, R.mipmap.main_tab_3_select));
        mBottomBar.setTabList(tabList);
        // The badge starts from UserManager's stored count; MainGwcEvent updates it later.
        mBottomBar.setPositionNumber(2, UserManager.shopCarNumber);
        mBottomBar.setOnItemClickListener(new BottomBarLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The bar itself keeps tabs 1 to 3 unselected while there is no token.
                if (position != 0 && TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    startActivity(new Intent(MainActivity.this, LoginForActivity.class));
                    return;
                }
                switchFragment(position);
            }
        });
        // Home needs no login, so it is shown directly instead of going through the click check.
        switchFragment(0);

        // The goods page and the cart post the cart's item count; it is shown on the cart tab.
        RxBus.getInstance().subscribe(this, MainGwcEvent.class, new Consumer<MainGwcEvent>() {
            @Override
            public void accept(MainGwcEvent event) throws Exception {
                mBottomBar.setPositionNumber(2, event.gwcNumber);
            }
        });
        // true registers the observer. onDestroy passes the same field with false to remove it,
        // which needs this very instance.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(mOnlineStatus, true);
        checkAppVersion();
    }

    /**
     * Asks for the newest version; the first market entry that asks for an update to a version
     * other than this one is downloaded and installed by UpdateService.
     */
    private void checkAppVersion() {
        mVersionCheck = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // Runs on the io scheduler, so both the network call and the package lookup stay
                // off the main thread.
                ResultBean<AppVersionBean> result = HttpClient.getInstance().getAppVersion();
                String current = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                // A failed request, or an answer without the Android market list, ends the check
                // without an update.
                if (result != null && result.getCode() == 0 && result.getData() != null
                        && result.getData().mobile != null && result.getData().mobile.anzhuo != null) {
                    AppVersionBean.AndroidBean markets = result.getData().mobile.anzhuo;
                    // Markets are tried in this order; the first one that qualifies wins and the
                    // rest aren't looked at.
                    for (AppVersionBean.VersionBean v : new AppVersionBean.VersionBean[]{markets.mi, markets.vivo,
                            markets.se360, markets.tencent, markets.huawei, markets.oppo}) {
                        // Versions are compared as exact text: a server "1.2.0" against an
                        // installed "1.2" counts as different and starts an update.
                        if (v != null && v.isUpdate && !TextUtils.isEmpty(v.url) && !current.equals(v.version)) {
                            e.onNext(v.url);
                            break;
                        }
                    }
                }
                // Completes with no item when nothing qualifies, so no service starts.
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String url) throws Exception {
                startService(new Intent(MainActivity.this, UpdateService.class).putExtra("updateUrl", url));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Any failure, such as a network error, is only printed.
                throwable.printStackTrace();
            }
        });
    }

    @Override
    public void onSwitchFragment(final int tab) {
        // runOnUiThread moves the swap onto the main thread for callers on other threads.
        // showTabChange also moves the bar's highlight, which switchFragment leaves alone.
        runOnUiThread(() -> {
            switchFragment(tab);
            mBottomBar.showTabChange(tab);
        });
    }

    private Fragment createFragment(int index) {
        switch (index) {
            case 1:
                return new PYQFragment();
            case 2:
                return new GoWuCheV2Fragment();
            case 3:
                return new WoDeFragment();
            // Index 0 and any unknown index give the home fragment.
            default:
                return new ShouYeFragment();
        }
    }

    private void switchFragment(int index) {
        // Tapping the tab already shown changes nothing.
        if (index == mCurrentIndex) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Every tab other than the target is hidden, not just the current one, so only one stays
        // visible even when the manager holds several.
        for (int i = 0; i < 4; i++) {
            Fragment fragment = fm.findFragmentByTag(TAB_TAG + i);
            if (fragment != null && i != index) {
                transaction.hide(fragment);
            }
        }
        Fragment target = fm.findFragmentByTag(TAB_TAG + index);
        boolean shownAgain = target != null;
        if (shownAgain) {
            transaction.show(target);
        } else {
            target = createFragment(index);
            transaction.add(R.id.main_container, target, TAB_TAG + index);
        }
        // commit is asynchronous, but mCurrentIndex moves at once, so a quick second tap on the
        // same tab is ignored.
        transaction.commit();
        mCurrentIndex = index;
        // The pending commit is run first, so the fragment is already shown when its hint is set.
        if (shownAgain) {
            // The tabs refresh in setUserVisibleHint when they come back into view; a new one
            // loads in its own initView and onResume.
            fm.executePendingTransactions();
            target.setUserVisibleHint(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan, or one without data, is ignored.
        if (requestCode == REQUEST_SCAN && resultCode == RESULT_OK && data != null) {
            // The scanner puts its text under CaptureActivity.SCAN_RESULT; null or empty text ends
            // in the toast below.
            ScanInfoBean scanInfoBean = toScanInfo(data.getStringExtra(CaptureActivity.SCAN_RESULT));
            if (scanInfoBean == null) {
                ToastUtil.showCente("无法识别的二维码");
                return;
            }
            Intent intent = new Intent(this, ScanToRedActivity.class);
            intent.putExtra("scanInfoBean", scanInfoBean);
            startActivity(intent);
        }
    }

    /**
     * An activity code is a link whose json parameter holds {type, id, userId, redEnvId}, e.g.
     * ".../wxEntry?json={"type":5,"id":12,...}". Text without an activity id gives null.
     */
    private ScanInfoBean toScanInfo(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        // Everything after the first "json=" is parsed, and text without it is parsed whole; e.g.
        // "...?json={\"id\":12}" gives {"id":12}.
        int index = text.indexOf("json=");
        String json = index >= 0 ? text.substring(index + "json=".length()) : text;
        try {
            ScanInfoBean bean = (ScanInfoBean) JsonUtils.getObject(json, ScanInfoBean.class);
            // An id of 0 counts as no activity, and any exception while parsing also gives null
            // through the catch.
            return bean != null && bean.id != 0 ? bean : null;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from RxBus and NIM, and disposes the version check so a late answer can't
        // start the update service after the screen is gone.
        RxBus.getInstance().unSubcribe(this);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(mOnlineStatus, false);
        mVersionCheck.dispose();
    }
}

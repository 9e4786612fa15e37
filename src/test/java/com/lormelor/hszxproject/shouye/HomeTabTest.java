/*
 * Tests the home tab of MainActivity: the web page it hosts, the location shown in the tab and
 * passed to the page, the page's JavaScript bridge calls, the advert dialog and tab switching.
 * Each test builds MainActivity with startMain and finds the home fragment by its tag. It then
 * calls the bridge object taken from that fragment's web view directly. Logged out, the calls that
 * need an account open the login screen; logged in, they open their screens or switch tabs.
 */
package com.lormelor.hszxproject.shouye;

import android.Manifest;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.ui.login.LoginForActivity;
import com.lormelor.hszxproject.ui.main.MainActivity;
import com.lormelor.hszxproject.ui.main.run.gift.RunGiftActivity;
import com.lormelor.hszxproject.ui.main.shouye.MainAdvDialogFragment;
import com.lormelor.hszxproject.ui.main.shouye.express.ExpressListActivity;
import com.lormelor.hszxproject.ui.main.shouye.goods.GiftGoodsActivity;
import com.lormelor.hszxproject.ui.main.shouye.goods.GoodsActivity;
import com.lormelor.hszxproject.ui.main.shouye.message.MessageXGActivity;
import com.lormelor.hszxproject.ui.main.shouye.search.HisSearchActivity;
import com.lormelor.hszxproject.ui.main.wode.redpacket.RedPacketActivity;
import com.lormelor.hszxproject.ui.widget.webview.JavascriptInterface;
import com.lormelor.hszxproject.ui.widget.webview.MyWebView;
import com.lormelor.hszxproject.zxing.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import in.srain.cube.views.ptr.PtrFrameLayout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2 and 5: the home tab's page, its location, the page's bridge calls and the advert. */
public class HomeTabTest extends ShouYeTestCase {

    /**
     * The URL the page loads; a pull to refresh counts as done when the web view's last loaded URL
     * is this one again and refreshing has stopped.
     */
    private static final String HOME_URL = "https://mobile.shop.example/iosIndexs?barHeight=0.000000";

    /**
     * Both fields are set by startMain, which each test calls before using them.
     */
    private MainActivity main;
    private Fragment home;

    private void startMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home fragment carries the tag main_tab_0, and the other tabs use their own index, as
        // isShown's tags show.
        home = main.getSupportFragmentManager().findFragmentByTag("main_tab_0");
    }

    @Test
    public void loggedOutPageGetsLocationAndSendsToLogin() throws Exception {
        startMain();
        MyWebView web = webView(home);
        // The location is a name, latitude and longitude joined by '#'. The same string is shown
        // in the tab and passed to the page's onLocationResult.
        String place = "天安门广场#39.908722#116.397499";
        assertEquals(place, ((TextView) home.getView().findViewById(R.id.tv_dingwei)).getText().toString());
        assertEquals("javascript:onLocationResult('" + place + "')", lastUrl(web));

        // Pull to refresh. The header's scroller reposts itself until its time is up, which the
        // paused clock never reaches; with no duration it is done at once.
        PtrFrameLayout pull = home.getView().findViewById(R.id.ptrframe);
        pull.setDurationToClose(0);
        pull.setDurationToCloseHeader(0);
        pull.autoRefresh(true);
        waitUntil("the page reloaded", () -> HOME_URL.equals(lastUrl(web)) && !pull.isRefreshing());

        JavascriptInterface page = bridge(web);
        // Logged out, the bridge hands the page an empty token.
        assertEquals("", page.getToken());
        page.onExpressList();
        started(LoginForActivity.class);
        page.onCoolRun();
        started(LoginForActivity.class);
        page.gotoMyPage();
        started(LoginForActivity.class);
        page.gotoShareimg("{}");
        started(LoginForActivity.class);
        page.getGoodsDetail("2");
        // Goods details need no login: a goods id alone opens the goods screen, and with an
        // activity id it opens the gift goods screen.
        assertEquals("2", started(GoodsActivity.class).getStringExtra("goodsId"));
        page.getGoodsDetailNew("2", "7");
        assertEquals("7", started(GiftGoodsActivity.class).getStringExtra("activityId"));
        page.goToSearch();
        assertEquals("请输入搜索的商品", started(HisSearchActivity.class).getStringExtra("des"));
        page.goToPushMsg();
        started(MessageXGActivity.class);
    }

    @Test
    public void advertForTheLocationOpensItsGoods() throws Exception {
        startMain();
        // The advert dialog is added to the home fragment's child fragment manager some time after
        // start, so it is polled for.
        waitUntil("the advert", () -> home.getChildFragmentManager().findFragmentByTag("MainAdvDialogFragment") != null);
        MainAdvDialogFragment shown = (MainAdvDialogFragment) home.getChildFragmentManager().findFragmentByTag("MainAdvDialogFragment");
        // Tapping the advert image opens its goods, id 1.
        shown.getDialog().findViewById(R.id.login_gift_image).performClick();
        assertEquals("1", started(GoodsActivity.class).getStringExtra("goodsId"));
    }

    @Test
    public void loggedInPageReachesTabsAndScreens() throws Exception {
        signIn();
        // The camera permission is granted up front, so the scan call below reaches the scanner
        // without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        startMain();
        assertEquals(View.GONE, home.getView().findViewById(R.id.tv_login).getVisibility());
        JavascriptInterface page = bridge(webView(home));
        assertEquals(UserManager.getInstance().getToken(), page.getToken());
        assertEquals("10001", page.getUserId());

        page.gotoMessage();
        waitUntil("the friends tab", () -> isShown("main_tab_1") && !isShown("main_tab_0"));
        page.gotoRedPacketPage();
        started(RedPacketActivity.class);
        page.onsnatchTreasure();
        // The treasure link opens the gift list with index 1.
        assertEquals(1, started(RunGiftActivity.class).getIntExtra("index", -1));
        page.onExpressList();
        started(ExpressListActivity.class);
        page.goToScan();
        waitUntil("the scanner", () -> shadowOf(main).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The scanner is started for a result with request code 3.
        assertEquals(3, scan.requestCode);
    }

    @Test
    public void myPageLinkFromThePageThreadSelectsTheMeTabAndItsBar() throws Exception {
        signIn();
        startMain();
        // The me tab was shown once and hidden again, as a user's taps on the bar leave it.
        List<View> bar = ReflectionHelpers.getField(main.findViewById(R.id.main_bottom_bar), "itemViewList");
        bar.get(3).performClick();
        waitUntil("the me tab", () -> isShown("main_tab_3"));
        bar.get(0).performClick();
        waitUntil("the home tab", () -> isShown("main_tab_0") && !isShown("main_tab_3"));
        JavascriptInterface page = bridge(webView(home));
        // A WebView runs bridge calls on a thread of its own.
        Thread bridgeThread = new Thread(page::gotoMyPage);
        bridgeThread.start();
        // join makes sure the bridge call has returned before the test waits for the tab switch it
        // requested.
        bridgeThread.join();
        waitUntil("the me tab", () -> isShown("main_tab_3") && !isShown("main_tab_0"));
        // The selected item's title turns #FF5100 and the home item's title #999999, so the bar
        // follows a switch made from another thread.
        assertEquals(Color.parseColor("#FF5100"), ((TextView) bar.get(3).findViewById(R.id.tv_title)).getCurrentTextColor());
        assertEquals(Color.parseColor("#999999"), ((TextView) bar.get(0).findViewById(R.id.tv_title)).getCurrentTextColor());
    }

    private boolean isShown(String tag) {
        // A tab counts as shown only when its fragment exists, is added and is not hidden.
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
        return f != null && f.isAdded() && !f.isHidden();
    }
}

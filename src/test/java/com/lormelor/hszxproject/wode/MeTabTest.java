/*
 * Tests WoDeFragment, the "me" tab of MainActivity, and the home tab's activity popup. Data is
 * seeded through the backend's GoodsApi, OrderApi, ImApi and WodeApi before the tab opens. The
 * badges, the row targets and the booking carousel are then read from the tab's views. The booking
 * test presses the carousel's buttons, changes a booking in WodeApi and posts a ShopBookEventBean
 * on RxBus so the carousel reloads. The popup test depends on the test location: the default place
 * shows an image, and Guangzhou shows none.
 */
package com.lormelor.hszxproject.wode;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.backend.GoodsApi;
import com.lormelor.hszxproject.backend.ImApi;
import com.lormelor.hszxproject.backend.OrderApi;
import com.lormelor.hszxproject.backend.WodeApi;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.event.ShopBookEventBean;
import com.lormelor.hszxproject.ui.login.LoginForActivity;
import com.lormelor.hszxproject.ui.main.MainActivity;
import com.lormelor.hszxproject.ui.main.run.gift.RunGiftActivity;
import com.lormelor.hszxproject.ui.main.wode.WoDeFragment;
import com.lormelor.hszxproject.ui.main.wode.address.AddressManagerActivity;
import com.lormelor.hszxproject.ui.main.wode.honey.MyHoneyActivity;
import com.lormelor.hszxproject.ui.main.wode.integral.IntrgralActivity;
import com.lormelor.hszxproject.ui.main.wode.redpacket.RedPacketActivity;
import com.lormelor.hszxproject.ui.main.wode.userinfo.UserInfoActivity;
import com.lormelor.hszxproject.ui.main.wode.userinfo.code.MyCodeActivity;
import com.lormelor.hszxproject.ui.main.wode.usersetting.UserSettingActivity;
import com.lormelor.hszxproject.ui.main.wode.wish.WishListActivity;
import com.lormelor.hszxproject.ui.web.SingleWebActivity;
import com.mg.mvp.baserx.RxBus;
import com.netease.nim.demo.main.activity.P2PMessageActivity;
import com.netease.nimlib.LocalImCloud;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "me" tab in MainActivity: header, badges, rows, bookings; and the home tab's activity popup. */
public class MeTabTest extends WodeTestCase {

    @Test
    public void withoutTokenTheTabOpensLogin() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The bottom bar's view with id 3 opens the tab tagged main_tab_3. Without a token the
        // click goes to login, and that fragment is never added.
        main.findViewById(R.id.main_bottom_bar).findViewById(3).performClick();
        assertEquals(LoginForActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("main_tab_3"));
    }

    @Test
    public void headerBadgesRefreshAndRows() throws Exception {
        signIn();
        // An avatar set in the IM cloud is expected to reach UserManager's user info.
        LocalImCloud.get().updateMyUserInfo(Collections.<UserInfoFieldEnum, Object>singletonMap(
                UserInfoFieldEnum.AVATAR, "file:///nos/me.png"));
        final GoodsApi goods = backend.state().area(GoodsApi.class);
        // Each seed should read 1 on its badge: a favourite good, an unpaid order from buyNow and
        // a favourite shop.
        goods.favourites(me().id).add(101L);
        backend.state().area(OrderApi.class).buyNow(me(), 1001L, 1);
        backend.state().area(ImApi.class).favourites(me().id).add(501);
        final WoDeFragment tab = openMeTab();
        final View root = tab.getView();
        waitText(root, R.id.tv_sc_sp_number, "1");
        assertEquals("1", text(root, R.id.tv_sc_dp_number));
        assertEquals("1", text(root, R.id.tv_daifukuan_count));
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_daifukuan_count).getVisibility());
        assertEquals(PHONE, text(root, R.id.tv_user_phone));
        // The avatar set in the IM cloud was copied into the stored user info.
        assertEquals("file:///nos/me.png", UserManager.getInstance().getUserInfo().data.img);

        // Pull to refresh: the count that dropped to 0 shows 0.
        goods.favourites(me().id).clear();
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) root.findViewById(R.id.swipeRefreshLayout);
        // The refresh listener is read from SwipeRefreshLayout's private mListener field and
        // called directly, which runs the same reload a pull would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitText(root, R.id.tv_sc_sp_number, "0");

        // Each row holds a view id, the expected screen and a check. A String is a suffix the url
        // extra must end with, an Integer is the index extra, and null checks only the screen.
        // Both run-gift rows open RunGiftActivity and differ by index 5 and 6.
        Object[][] rows = {
                {R.id.tv_daifukuan_relative, AddressManagerActivity.class, "/order?tagIndex=1"},
                {R.id.tv_gouwuche_relative, AddressManagerActivity.class, "/aftersale"},
                {R.id.tv_yongbei, AddressManagerActivity.class, "/address"},
                {R.id.wode_sc_list_layout, AddressManagerActivity.class, "/collection"},
                {R.id.tv_sc_dp_lin, SingleWebActivity.class, "/shopCollection"},
                {R.id.wode_yuyue_all_tv, SingleWebActivity.class, "/shopReservation"},
                {R.id.tv_hongbao, RedPacketActivity.class, null},
                {R.id.tv_wodejifen, IntrgralActivity.class, null},
                {R.id.tv_wodegongyang, WishListActivity.class, null},
                {R.id.tv_wodebiaobai, MyHoneyActivity.class, null},
                {R.id.tv_wodekupao, RunGiftActivity.class, 5},
                {R.id.tv_changjianwenti, RunGiftActivity.class, 6},
                {R.id.tv_setting, UserSettingActivity.class, null},
                {R.id.rl_user, UserInfoActivity.class, null},
                {R.id.tv_erweima, MyCodeActivity.class, null},
        };
        for (Object[] row : rows) {
            // Each row's view goes to opened, and the intent it returns is checked against the
            // row.
            Intent started = opened(root.findViewById((Integer) row[0]));
            assertEquals(((Class<?>) row[1]).getName(), started.getComponent().getClassName());
            if (row[2] instanceof String) {
                assertTrue(started.getStringExtra("url").endsWith((String) row[2]));
            } else if (row[2] != null) {
                assertEquals(row[2], started.getIntExtra("index", -1));
            }
        }
    }

    @Test
    public void bookingsCountdownArriveCancelChatAndReloadOnEvent() throws Exception {
        signIn();
        WoDeFragment tab = openMeTab();
        // The carousel's ViewPager holds one child per booking page, and two pages are expected.
        final ViewPager pager = ((com.zhouwei.mzbanner.MZBannerView) tab.getView().findViewById(R.id.homeBanner)).getViewPager();
        waitUntil("two booking pages", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pager.getChildCount() == 2;
            }
        });
        // Pages are found by shop name, so the test does not depend on their order.
        final View waiting = page(pager, "惠商鲜果店");
        View accepted = page(pager, "老街面馆");
        assertEquals("待接单", text(waiting, R.id.item_wode_shop_status_tv));
        assertEquals("已接单", text(accepted, R.id.item_wode_shop_status_tv));
        // After two seconds of main-looper time, the waiting booking shows a countdown between
        // 00:00 and 09:59.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(text(waiting, R.id.item_wode_shop_status_time_tv).matches("0\\d:[0-5]\\d"));

        // On the accepted booking, the ok button opens the detail of booking 2 and marks it
        // ARRIVED in the backend.
        accepted.findViewById(R.id.item_wode_shop_ok).performClick();
        final Intent[] detail = new Intent[1];
        waitUntil("detail page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return (detail[0] = nextStarted()) != null;
            }
        });
        assertTrue(detail[0].getStringExtra("url").contains("/reservationDetail?id=2&"));
        assertEquals(WodeApi.ARRIVED, wode().booking(2).get("status").getAsInt());

        waiting.findViewById(R.id.item_wode_shop_cancel).performClick();
        // Cancel on the waiting booking opens the cancel page for booking 1.
        assertTrue(nextStarted().getStringExtra("url").endsWith("/reservationNo?id=1"));
        accepted.findViewById(R.id.item_wode_shop_message).performClick();
        Intent chat = nextStarted();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        // The chat goes to account hs_3_9002, and P2PMessageActivity must build from that intent.
        assertEquals("hs_3_9002", chat.getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT));
        assertEquals(P2PMessageActivity.class, Robolectric.buildActivity(P2PMessageActivity.class, chat).setup().get().getClass());

        // The shop takes booking 1; the MQ message's event reloads the carousel.
        wode().accept(1);
        // The wait polls until booking 1's page is rebuilt and reads as accepted; page returns
        // null while the pager has no such child.
        RxBus.getInstance().post(new ShopBookEventBean());
        waitUntil("booking 1 accepted", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View page = page(pager, "惠商鲜果店");
                return page != null && text(page, R.id.item_wode_shop_status_tv).equals("已接单");
            }
        });
        View arrived = page(pager, "老街面馆");
        // Booking 2 was marked arrived earlier, so ok now only toasts that the arrival was
        // submitted.
        assertEquals("已到达", text(arrived, R.id.item_wode_shop_status_tv));
        arrived.findViewById(R.id.item_wode_shop_ok).performClick();
        assertEquals("已提交到店申请", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeTabShowsTheActivityOfThePlace() throws Exception {
        // With no test location set, the popup carries the Beijing image.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil("activity popup", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return popup(main) != null;
            }
        });
        assertEquals("file_server/upload/app_activity_beijing.png", popup(main).getArguments().getString("imageUrl"));

        BDLocation guangzhou = new BDLocation();
        guangzhou.setLocType(BDLocation.TypeGpsLocation);
        guangzhou.setProvince("广东省");
        guangzhou.setCity("广州市");
        // A test location in Guangzhou gives no popup. It is cleared in finally because it is set
        // through a static method.
        LocationClient.setTestLocation(guangzhou);
        try {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            settle();
            assertNull(popup(main));
        } finally {
            LocationClient.setTestLocation(null);
        }
    }

    /**
     * The popup is a child fragment of the home tab, found under the tag MainAdvDialogFragment.
     */
    private static Fragment popup(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag("main_tab_0")
                .getChildFragmentManager().findFragmentByTag("MainAdvDialogFragment");
    }

    /**
     * Scans the pager's children for the one whose shop-name text matches. It returns null when
     * none does, which the wait for booking 1 treats as not yet.
     */
    private static View page(ViewPager pager, String shopName) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (text(pager.getChildAt(i), R.id.item_wode_shop_name).equals(shopName)) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }
}

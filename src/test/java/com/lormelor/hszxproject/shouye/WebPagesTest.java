/*
 * Tests pages hosted in a web view and driven through the JS bridge: the in-app browser,
 * AddressManagerActivity in its address-pick and order modes, and the agreement pages reached from
 * registration. Each screen is built by open with url, title and type extras. Its bridge is then
 * called directly, and the intent or result that follows is checked. The browser test also checks
 * a location result and how the back key moves through web history before the screen finishes.
 */
package com.lormelor.hszxproject.shouye;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.Poi;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.ui.adv.AgreementInfoActivity;
import com.lormelor.hszxproject.ui.login.register.RegisterActivity;
import com.lormelor.hszxproject.ui.main.shouye.goods.order.aftersale.detail.AfterSaleDetailActivity;
import com.lormelor.hszxproject.ui.main.shouye.goods.order.detail.OrderDetailActivity;
import com.lormelor.hszxproject.ui.main.shouye.goods.order.detail.OrderPendDeliveryActivity;
import com.lormelor.hszxproject.ui.main.video.StoreVideoActivity;
import com.lormelor.hszxproject.ui.main.wode.address.AddressManagerActivity;
import com.lormelor.hszxproject.ui.web.SingleWebActivity;
import com.lormelor.hszxproject.ui.widget.webview.JavascriptInterface;
import com.lormelor.hszxproject.ui.widget.webview.MyWebView;
import com.netease.nim.demo.main.activity.P2PMessageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3, 4 and 10: the in-app browser, the web host of address, order and after-sale pages, the agreements. */
public class WebPagesTest extends ShouYeTestCase {

    /**
     * Builds any of these screens with the three extras its page reads; title may be null, and
     * type picks the mode.
     */
    private static <T extends Activity> T open(Class<T> screen, String url, String title, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("url", url).putExtra("title", title).putExtra("type", type);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void browserBridgeAndOneBackPerPress() throws Exception {
        signIn();
        SingleWebActivity browser = open(SingleWebActivity.class, "https://mobile.shop.example/aroundDetail?id=5", "店铺详情", 0);
        assertEquals("店铺详情", ((TextView) browser.findViewById(R.id.tv_title)).getText().toString());
        MyWebView web = webView(browser);
        // The browser appends the signed-in token and userId 10001 to the given URL before loading
        // it.
        assertEquals("https://mobile.shop.example/aroundDetail?id=5&token=" + UserManager.getInstance().getToken()
                + "&userId=10001", lastUrl(web));

        JavascriptInterface page = bridge(web);
        page.videoLarges("https://mobile.shop.example/video/5.mp4");
        assertEquals("https://mobile.shop.example/video/5.mp4", started(StoreVideoActivity.class).getStringExtra("videoUrl"));
        page.gotoChitchat("12", "2");
        // The chat account is hs_, then the second argument, an underscore and the first, so
        // ("12", "2") gives hs_2_12.
        assertEquals("hs_2_12", started(P2PMessageActivity.class).getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT));
        // The number is first offered in a confirm dialog, and only the confirm button starts the
        // dial intent.
        page.payPhone("4008001234");
        Dialog call = dialogWith(R.id.tv_content);
        assertEquals("是否拨打4008001234", ((TextView) call.findViewById(R.id.tv_content)).getText().toString());
        call.findViewById(R.id.comfirm).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());

        // a place name with a quote stays inside the page's string argument
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
        BDLocation quoted = new BDLocation();
        quoted.setLocType(BDLocation.TypeGpsLocation);
        quoted.setLatitude(31.2);
        quoted.setLongitude(121.5);
        // The only nearby place has an apostrophe in its name.
        quoted.setPoiList(Arrays.asList(new Poi("1", "Joe's Café", 0.9)));
        // The test location is set through a static method, so the finally block clears it even
        // when an assertion fails.
        LocationClient.setTestLocation(quoted);
        try {
            page.onLocation();
            waitUntil("the place sent", () -> lastUrl(web).startsWith("javascript:onLocationResult"));
            // With the values above the call reads onLocationResult('Joe\'s Café#31.2#121.5'):
            // place, latitude and longitude joined by #, with the apostrophe backslash-escaped.
            assertEquals("javascript:onLocationResult('Joe\\'s Café#31.2#121.5')", lastUrl(web));
        } finally {
            LocationClient.setTestLocation(null);
        }

        // While there is history, one press goes back once and the browser stays open.
        shadowOf(web).setCanGoBack(true);
        pressBack(web);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(browser.isFinishing());
        shadowOf(web).setCanGoBack(false);
        UserManager.isClickFlag = true;
        // With no history left, the press finishes the browser without another goBack, so the
        // count stays 1.
        pressBack(web);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertTrue(browser.isFinishing());
    }

    @Test
    public void addressPickAndOrderPages() throws Exception {
        signIn();
        // Type 1 is the pick mode: choosing an address finishes the screen with RESULT_OK, and the
        // chosen id, contact and detail go back as extras.
        AddressManagerActivity picker = open(AddressManagerActivity.class, "https://mobile.shop.example/address", null, 1);
        assertEquals("https://mobile.shop.example/address", lastUrl(webView(picker)));
        bridge(webView(picker)).selectAddress("朝阳路1号", "张三", "8", "13800138000", "北京市朝阳区");
        assertTrue(picker.isFinishing());
        Intent picked = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("8", picked.getStringExtra("id"));
        assertEquals("张三", picked.getStringExtra("contact"));
        assertEquals("朝阳路1号", picked.getStringExtra("addressDetail"));

        AddressManagerActivity orders = open(AddressManagerActivity.class, "https://mobile.shop.example/order?tagIndex=0", null, 2);
        JavascriptInterface page = bridge(webView(orders));
        // In type 2 the same call must not finish the screen.
        page.selectAddress("朝阳路1号", "张三", "8", "13800138000", "北京市朝阳区");
        assertFalse(orders.isFinishing());
        // The second argument picks the page: 1 opens OrderDetailActivity and 3 opens
        // OrderPendDeliveryActivity.
        page.goOrderDetail("21", 1, 0);
        assertEquals("21", started(OrderDetailActivity.class).getStringExtra("id"));
        page.goOrderDetail("22", 3, 0);
        assertEquals("22", started(OrderPendDeliveryActivity.class).getStringExtra("id"));
        page.goAftersaleDetail("31");
        assertEquals("31", started(AfterSaleDetailActivity.class).getStringExtra("id"));

        // back while the page does not hold the focus
        shadowOf(webView(orders)).setCanGoBack(true);
        // onBackPressed also goes back once in history when it can, and finishes the screen only
        // when it cannot.
        orders.onBackPressed();
        assertEquals(1, shadowOf(webView(orders)).getGoBackInvocations());
        shadowOf(webView(orders)).setCanGoBack(false);
        orders.onBackPressed();
        assertTrue(orders.isFinishing());
    }

    @Test
    public void agreementsFromRegistration() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        String[] titles = {"用户协议", "隐私政策"};
        int[] rows = {R.id.tv_user_xieyi, R.id.tv_yinsi_xieyi};
        for (int i = 0; i < 2; i++) {
            register.findViewById(rows[i]).performClick();
            Intent shown = started(AgreementInfoActivity.class);
            // The row index is the agreement type: 0 for the user agreement and 1 for the privacy
            // policy.
            assertEquals(i, shown.getIntExtra("type", -1));
            AgreementInfoActivity agreement = Robolectric.buildActivity(AgreementInfoActivity.class, shown).setup().get();
            assertEquals(titles[i], ((TextView) agreement.findViewById(R.id.tv_title)).getText().toString());
            // More than 50 characters shows that the agreement body was filled in.
            assertTrue(((TextView) agreement.findViewById(R.id.tv_info)).getText().length() > 50);
        }
    }
}

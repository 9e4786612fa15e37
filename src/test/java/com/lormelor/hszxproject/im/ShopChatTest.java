/*
 * Drives the IM chat screen with Robolectric. A web page's bridge call gotoChitchat(id, type)
 * starts P2PMessageActivity, and the test catches the started intent and builds it into a live
 * activity. The chat's shop panel then shows a booking-status text and a favourite button. Each
 * click on that button toggles a shop id in the favourites that im() keeps for the signed-in user,
 * and the button's label follows. The helpers at the end find the panel and its two views by child
 * position, so the tests depend on the chat layout keeping that order.
 */
package com.lormelor.hszxproject.im;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lormelor.hszxproject.ui.main.wode.address.AddressManagerActivity;
import com.lormelor.hszxproject.ui.web.SingleWebActivity;
import com.netease.nim.demo.main.activity.P2PMessageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Chat with a shop or a user, and the chat's shop panel (booking status, favourite). */
public class ShopChatTest extends ImTestCase {

    @Test
    public void shopPageOpensTheChatWhosePanelShowsTheBookingAndTogglesTheFavourite() throws Exception {
        // The returned id is the key that im().favourites(...) reads later.
        int me = signInToIm();
        SingleWebActivity page = Robolectric.buildActivity(SingleWebActivity.class,
                new Intent().putExtra("url", "https://m.store.example/aroundDetail?id=501")).setup().get();
        // The id "9001" and type "3" become the chat account "hs_3_9001", as the next assertion
        // checks.
        bridge(page).gotoChitchat("9001", "3");
        Intent chat = waitStarted(P2PMessageActivity.class);
        assertEquals("hs_3_9001", chat.getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT));

        // waitStarted only hands back the intent, so the chat screen is built here from that same
        // intent.
        final P2PMessageActivity a = Robolectric.buildActivity(P2PMessageActivity.class, chat).setup().get();
        // The panel does not become visible during setup, so the test polls instead of asserting
        // at once.
        waitUntil("shop panel", () -> panel(a).getVisibility() == View.VISIBLE);
        assertEquals("已预约该店铺", status(a).getText().toString());
        assertEquals("收藏店铺", collect(a).getText().toString());

        // The stored favourite is 501, matching the id in the opened page's URL rather than the
        // chat's 9001.
        click(collect(a));
        waitToast("收藏成功");
        assertTrue(im().favourites(me).contains(501));
        assertEquals("取消收藏", collect(a).getText().toString());

        // A second click toggles back: the set is emptied and the label returns to the first one.
        click(collect(a));
        waitToast("已取消收藏");
        assertTrue(im().favourites(me).isEmpty());
        assertEquals("收藏店铺", collect(a).getText().toString());
    }

    @Test
    public void panelReadsTheServerAndStaysHiddenForNoShop() throws Exception {
        int me = signInToIm();
        // Seeding 502 before the chat opens shows that the panel takes its state from the stored
        // favourites: the button starts on the cancel label.
        im().favourites(me).add(502);
        final P2PMessageActivity shop = open("hs_3_9002", 9002);
        waitUntil("shop panel", () -> panel(shop).getVisibility() == View.VISIBLE);
        assertEquals("取消收藏", collect(shop).getText().toString());

        // a user's account: no shop behind it
        P2PMessageActivity user = open("hs_2_10002", 10002);
        // An account with no shop behind it gets a toast, and the panel stays GONE instead of
        // showing empty.
        waitToast("店铺不存在");
        assertEquals(View.GONE, panel(user).getVisibility());

        // the collections page's chat button opens the chat, with no shop id for a panel
        AddressManagerActivity collections = Robolectric.buildActivity(AddressManagerActivity.class,
                new Intent().putExtra("url", "https://mobile.shop.example/collection")).setup().get();
        bridge(collections).gotoChitchat("9001", "3");
        Intent chat = waitStarted(P2PMessageActivity.class);
        assertEquals("hs_3_9001", chat.getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT));
        // Reading with a default of -1 and getting 0 shows that the extra is present but set to 0.
        assertEquals(0, chat.getIntExtra(P2PMessageActivity.EXTRA_AGENT_USER_ID, -1));
    }

    private P2PMessageActivity open(String account, int agentUserId) {
        Intent intent = new Intent().putExtra(P2PMessageActivity.EXTRA_ACCOUNT, account)
                .putExtra(P2PMessageActivity.EXTRA_AGENT_USER_ID, agentUserId);
        return Robolectric.buildActivity(P2PMessageActivity.class, intent).setup().get();
    }

    /** The chat's column: title, shop panel, messages, input bar. */
    private static ViewGroup panel(P2PMessageActivity a) {
        // Any child added before these positions, or any reordering, makes these index lookups and
        // casts pick the wrong view or throw.
        ViewGroup root = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        return (ViewGroup) root.getChildAt(1);
    }

    private static TextView status(P2PMessageActivity a) {
        // The status text is the panel's first child.
        return (TextView) panel(a).getChildAt(0);
    }

    private static Button collect(P2PMessageActivity a) {
        // The favourite button is the panel's second child, and its label is the only sign of the
        // current favourite state.
        return (Button) panel(a).getChildAt(1);
    }
}

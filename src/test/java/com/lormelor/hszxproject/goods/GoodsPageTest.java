/*
 * Drives the goods detail screens end to end under Robolectric against the backend held in
 * `backend.state()`, tapping real views and then checking both what the screen shows and what the
 * backend recorded. Each test signs in where it needs a user, opens a screen through helpers of
 * GoodsTestCase, and works through dialogs found by their fragment tags. It then asserts on carts,
 * orders, favourites, IM messages, accounts and the join log. Spec picker choices are made by
 * group and value position through `tag`, so the expected detail ids depend on the order in which
 * the picker lists its groups and values.
 */
package com.lormelor.hszxproject.goods;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.lormelor.hszxproject.MyApplication;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.backend.RunApi;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.bean.response.ReponseCreateOrderBean;
import com.lormelor.hszxproject.data.remote.event.MainGwcEvent;
import com.lormelor.hszxproject.ui.login.LoginForActivity;
import com.lormelor.hszxproject.ui.main.shouye.goods.GiftGoodsActivity;
import com.lormelor.hszxproject.ui.main.shouye.goods.GoodsActivity;
import com.lormelor.hszxproject.ui.main.shouye.goods.GoodsInfo;
import com.lormelor.hszxproject.ui.main.shouye.goods.home.GoodsHomeFragment;
import com.lormelor.hszxproject.ui.main.shouye.goods.order.CommitOrderActivity;
import com.lormelor.hszxproject.ui.main.shouye.goods.wish.OpenWishActivity;
import com.lormelor.hszxproject.ui.widget.webview.JavascriptInterface;
import com.mg.mvp.baserx.RxBus;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import io.reactivex.functions.Consumer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The goods page and what it opens: tabs, spec picker, favourites, dialogs, share, hotline, red envelope, lottery page. */
public class GoodsPageTest extends GoodsTestCase {

    /**
     * Goods "1" is the seeded apple box with two spec groups, and most tests here start from it.
     * Waiting until its name is shown means the price and spec views are filled in before any
     * assertion runs.
     */
    private GoodsActivity apples() throws Exception {
        return openGoods(GoodsActivity.class, "1", null, "烟台红富士苹果礼盒");
    }

    /** Taps value `value` of spec group `group` in the spec picker. */
    private static void tag(Dialog picker, int group, int value) {
        // Each row of the picker's list is one spec group, and its type_tag container holds one
        // child per value, so `group` and `value` are zero-based positions. A row that is not yet
        // laid out makes getChildAt return null, and the call then fails.
        RecyclerView groups = (RecyclerView) picker.findViewById(R.id.recyclerView);
        click(((ViewGroup) groups.getChildAt(group).findViewById(R.id.type_tag)).getChildAt(value));
    }

    @Test
    public void goodsIdLoadsTheShopEndpointAndTheTabsSwitch() throws Exception {
        GoodsActivity a = apples();
        assertEquals("¥39.9", text(a, R.id.tv_vipPrice));
        assertEquals("原价¥59.0", text(a, R.id.tv_price));
        assertEquals("50", text(a, R.id.tv_yssl));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_guige).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_zuhe).getVisibility());

        // The two tab fragments are looked up by the tags "0" and "1". Switching tabs hides and
        // shows them instead of replacing them, which is why the checks read isHidden.
        GoodsHomeFragment home = (GoodsHomeFragment) a.getSupportFragmentManager().findFragmentByTag("0");
        click(a.findViewById(R.id.rb3));
        assertTrue(home.isHidden());
        assertFalse(a.getSupportFragmentManager().findFragmentByTag("1").isHidden());
        click(a.findViewById(R.id.rb1));
        assertFalse(home.isHidden());
        // Inside the home fragment, rb2 shows the iv_cj image and leaves the web view INVISIBLE
        // rather than GONE.
        click(home.getView().findViewById(R.id.rb2));
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.iv_cj).getVisibility());
        assertEquals(View.INVISIBLE, home.getView().findViewById(R.id.webView).getVisibility());

        // A second activity with an unknown goods id must end in the not-found toast. It is built
        // directly because openGoods would wait for a name that never appears.
        Robolectric.buildActivity(GoodsActivity.class, new Intent(MyApplication.getInstance(), GoodsActivity.class)
                .putExtra("goodsId", "99")).setup();
        waitToast("商品不存在或已下架");
    }

    @Test
    public void theBridgesIdLoadsTheStoreHostWithComboAndParameters() throws Exception {
        // The web bridge only starts GoodsActivity. waitStarted captures that intent and start
        // replays it, so the screen gets exactly the extras the bridge put on it.
        new JavascriptInterface(MyApplication.getInstance()).goGoodsDetail("102");
        settle();
        GoodsActivity a = start(GoodsActivity.class, waitStarted(GoodsActivity.class), R.id.tv_goodName, "青瓷茶具组合");
        click(a.findViewById(R.id.ll_zuhe));
        // Three rows in the combo dialog and one in the parameter dialog are the counts seeded for
        // goods 102.
        assertEquals(3, ((RecyclerView) dialog(a, "ZuheGoodsDialog").findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        click(a.findViewById(R.id.ll_param));
        assertEquals(1, ((RecyclerView) dialog(a, "ParameterDialog").findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void specPickerAddsTheShownVariantToTheCartAndBuysNow() throws Exception {
        signIn();
        final List<Integer> events = new ArrayList<>();
        // The subscriber collects every cart count posted on RxBus during the first half of the
        // test. It is registered under `this` so that the later unSubcribe detaches it before the
        // buy-now half.
        RxBus.getInstance().subscribe(this, MainGwcEvent.class, new Consumer<MainGwcEvent>() {
            @Override
            public void accept(MainGwcEvent e) {
                events.add(e.gwcNumber);
            }
        });
        // The static cart count is reset so that, after the single add below, both the badge and
        // the posted event read 1 whatever earlier tests left behind.
        UserManager.shopCarNumber = 0;
        GoodsActivity a = apples();
        click(a.findViewById(R.id.ll_guige));
        Dialog d = dialog(a, "SpcGoodsDialog");
        // The picker opens with the first value of each group ticked. tag(d, 1, 1) moves group 1
        // to its second value, 90mm, which changes both the summary and the price from 39.9 to
        // 49.9.
        assertEquals("已选择: 5斤装 80mm ", text(d.getWindow().getDecorView(), R.id.tv_select));
        tag(d, 1, 1);
        assertEquals("已选择: 5斤装 90mm ", text(d.getWindow().getDecorView(), R.id.tv_select));
        assertEquals("¥49.9", text(d.getWindow().getDecorView(), R.id.tv_price));
        // tv_jia raises the quantity from 1 to 2. The cart row for detail 1002 (5斤装, 90mm)
        // therefore carries qty 2, while the badge counts one row.
        click(d.findViewById(R.id.tv_jia));
        click(d.findViewById(R.id.tv_add_gouwuche));
        waitToast("添加购物车成功");
        JsonObject row = orders().cart(me().id).get(0);
        assertEquals(1002, row.get("detailId").getAsLong());
        assertEquals(2, row.get("qty").getAsInt());
        assertEquals("1", text(a, R.id.tv_daifukuan_count));
        assertEquals(1, (int) events.get(0));
        RxBus.getInstance().unSubcribe(this);

        click(a.findViewById(R.id.tv_ljgm));
        d = dialog(a, "SpcGoodsDialog");
        // Buy now reopens the picker. 10斤装 with 90mm is sold out, which shows iv_sale_full and
        // disables the buy button.
        tag(d, 0, 1);
        tag(d, 1, 1);
        assertEquals(View.VISIBLE, d.findViewById(R.id.iv_sale_full).getVisibility());
        assertFalse(d.findViewById(R.id.tv_goumai).isEnabled());
        // Moving group 1 back to 80mm gives 10斤装 80mm, detail 1003, which the created order's
        // first sub-order must reference.
        tag(d, 1, 0);
        click(d.findViewById(R.id.tv_goumai));
        ReponseCreateOrderBean order = (ReponseCreateOrderBean) waitStarted(CommitOrderActivity.class)
                .getSerializableExtra("reponseCreateOrderBean");
        assertEquals(1003, orders().order(order.getId()).getAsJsonArray("subOrder").get(0).getAsJsonObject()
                .getAsJsonObject("detail").get("id").getAsInt());
    }

    @Test
    public void specPickerWithAGroupUntickedAsksForTheSpec() throws Exception {
        signIn();
        GoodsActivity a = apples();
        click(a.findViewById(R.id.ll_guige));
        Dialog d = dialog(a, "SpcGoodsDialog");
        // Tapping the already ticked 80mm value unticks it and leaves group 1 empty. The summary
        // then asks for that group, and adding to the cart is refused with a toast and an empty
        // cart.
        tag(d, 1, 0);
        assertEquals("请选择: 果径 ", text(d.getWindow().getDecorView(), R.id.tv_select));
        click(d.findViewById(R.id.tv_add_gouwuche));
        waitToast("请选择商品规格！");
        assertTrue(orders().cart(me().id).isEmpty());
    }

    @Test
    public void wishModeOpensOpenWishWithTheChosenVariant() throws Exception {
        signIn();
        GoodsActivity a = apples();
        // The wish button opens the same picker in wish mode. Picking 10斤装 keeps 80mm, so
        // OpenWishActivity receives detail 1003 and the summary text as extras.
        click(a.findViewById(R.id.tv_fqyw));
        Dialog d = dialog(a, "SpcGoodsDialog");
        tag(d, 0, 1);
        click(d.findViewById(R.id.tv_wish_tv));
        Intent wish = waitStarted(OpenWishActivity.class);
        assertEquals(1003, ((GoodsInfo.DataBean.GoodsPublishDetailsBean) wish.getSerializableExtra("publishDetailAA")).id);
        assertEquals("已选择: 10斤装 80mm ", wish.getStringExtra("publishDetailSpc"));
    }

    @Test
    public void favouriteTogglesLogsInAgainAfterA401AndNeedsALogin() throws Exception {
        signIn();
        GoodsActivity a = apples();
        // The first tap adds goods 101 to favourites. expireTokens then makes the next request
        // fail with 401, yet the second tap must still end in the removal toast and an empty list,
        // so the app has to sign in again and retry.
        click(a.findViewById(R.id.tv_sc_layout));
        waitToast("收藏成功");
        assertTrue(goodsApi().favourites(me().id).contains(101L));
        backend.state().expireTokens();
        click(a.findViewById(R.id.tv_sc_layout));
        waitToast("取消收藏");
        assertTrue(goodsApi().favourites(me().id).isEmpty());

        // With the user cache cleared, the favourite tap on a freshly opened screen must go to the
        // login screen.
        UserManager.getInstance().clearcache();
        click(apples().findViewById(R.id.tv_sc_layout));
        waitStarted(LoginForActivity.class);
    }

    @Test
    public void sharesTheGoodsToAFriendAndATeamAndCallsService() throws Exception {
        signIn();
        // The IM cloud is reset to one friend and one team, so pickFirstContact picks FRIEND for
        // the friend share and the team for the team share.
        String team = imWithFriendAndTeam();
        GoodsActivity a = apples();
        click(a.findViewById(R.id.iv_fx));
        clickInDialog(R.id.share_panel_friend);
        pickFirstContact(a);
        waitToast("消息分享成功");
        // The share is a custom IM message whose attachment JSON carries the goods title and a
        // detail link with goods id 101 and the sharer's user id.
        String sent = sentTo(FRIEND, SessionTypeEnum.P2P).get(0);
        assertTrue(sent, sent.contains("\"title\":\"烟台红富士苹果礼盒\""));
        assertTrue(sent, sent.contains("goodsDetail?id=101&shareUserId=" + me().id));
        click(a.findViewById(R.id.iv_fx));
        clickInDialog(R.id.share_panel_team);
        pickFirstContact(a);
        assertEquals(1, sentTo(team, SessionTypeEnum.Team).size());

        // The service button shows a confirm dialog with the hotline number. After confirming,
        // started intents are drained until the first ACTION_DIAL, because the share picks earlier
        // in this test also started activities.
        click(a.findViewById(R.id.tv_kf));
        assertEquals("是否拨打400-555-0100", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_content));
        clickInDialog(R.id.comfirm);
        Intent dial = nextStarted();
        while (dial != null && !Intent.ACTION_DIAL.equals(dial.getAction())) {
            dial = nextStarted();
        }
        assertEquals("tel:400-555-0100", dial.getData().toString());
    }

    @Test
    public void theGoodsRedEnvelopeIsGrabbedOnce() throws Exception {
        signIn();
        // Goods "2" has a red envelope. Its first dialog opens by itself, tapping open shows the
        // second dialog with the amount, and the same 1.88 is credited to the account.
        GoodsActivity a = openGoods(GoodsActivity.class, "2", null, "青瓷茶具组合");
        Dialog first = dialog(a, "RedShowDialogFragment");
        assertEquals("惠商平台的红包", text(first.getWindow().getDecorView(), R.id.iv_open_rp_title));
        click(first.findViewById(R.id.iv_open_rp));
        waitText(dialog(a, "RedShowTwoDialogFragment").getWindow().getDecorView(), R.id.iv_open_rp_content, "￥1.88");
        assertEquals(1.88f, backend.state().account(PHONE).redEnvelope, 0.001f);

        // Reopening the same goods must not show the envelope again. settle runs pending work
        // first, so a late dialog would have had its chance to appear.
        GoodsActivity again = openGoods(GoodsActivity.class, "2", null, "青瓷茶具组合");
        settle();
        assertEquals(null, again.getSupportFragmentManager().findFragmentByTag("RedShowDialogFragment"));
    }

    @Test
    public void theLotteryPageSignsUpWithThePasswordWhereNeeded() throws Exception {
        signIn();
        // Goods 501 with activity 1 signs up without a password. The join count goes from 0 to 1,
        // and the button text changes.
        GiftGoodsActivity a = openGoods(GiftGoodsActivity.class, "501", "1", "蓝牙耳机");
        assertEquals("1", text(a, R.id.goods_gift_prizenum));
        assertEquals("0人已参加", text(a, R.id.gift_goods_join_people));
        click(a.findViewById(R.id.gift_goods_bm));
        waitText(a.getWindow().getDecorView(), R.id.gift_goods_join_people, "1人已参加");
        assertEquals("已经报名", text(a, R.id.gift_goods_bm_txt));

        // Activity 2 needs a password typed on the dialog's keypad. The first round types 1 2 3 4
        // and gets the wrong-password toast; the second types 2 4 6 8 and succeeds, so the join
        // log holds "2:2468", which is the activity id and the password joined by a colon.
        a = openGoods(GiftGoodsActivity.class, "502", "2", "保温杯");
        int[][] passwords = {{R.id.layout_keyboard_1, R.id.layout_keyboard_2, R.id.layout_keyboard_3, R.id.layout_keyboard_4},
                {R.id.layout_keyboard_2, R.id.layout_keyboard_4, R.id.layout_keyboard_6, R.id.layout_keyboard_8}};
        for (int[] keys : passwords) {
            click(a.findViewById(R.id.gift_goods_bm));
            // The password dialog is a platform DialogFragment, hence getFragmentManager rather
            // than the support manager.
            View pwd = ((android.app.DialogFragment) a.getFragmentManager().findFragmentByTag("GiftEditDialog"))
                    .getDialog().getWindow().getDecorView();
            for (int key : keys) {
                click(pwd.findViewById(key));
            }
            click(pwd.findViewById(R.id.mdm_commit));
            // keys is compared by reference with the first row, which is exact here because the
            // loop walks the array's own rows.
            if (keys == passwords[0]) {
                waitToast("活动密码错误");
            }
        }
        waitText(a.getWindow().getDecorView(), R.id.gift_goods_bm_txt, "已经报名");
        assertTrue(backend.state().area(RunApi.class).joinLog().contains("2:2468"));
    }

    @Test
    public void theRaceDialogRestoredAfterARotationStillJoins() throws Exception {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsActivity.class)
                .putExtra("goodsId", "501").putExtra("activityId", "1");
        // The activity is built through an ActivityController rather than openGoods so that
        // recreate() can simulate a rotation.
        ActivityController<GoodsActivity> goods = Robolectric.buildActivity(GoodsActivity.class, intent).setup();
        waitText(goods.get().getWindow().getDecorView(), R.id.tv_goodName, "蓝牙耳机");
        // Tapping the title opens the race dialog in a child fragment manager. After recreate, the
        // dialog is found again by searching each top-level fragment's children for its tag.
        click(goods.get(), R.id.goods_activity_title);
        goods.recreate();
        settle();
        DialogFragment restored = null;
        for (Fragment f : goods.get().getSupportFragmentManager().getFragments()) {
            if (f.getChildFragmentManager().findFragmentByTag("RunShowDialogFragment") != null) {
                restored = (DialogFragment) f.getChildFragmentManager().findFragmentByTag("RunShowDialogFragment");
            }
        }
        // Joining from the restored dialog must still reach the backend. The first join log entry,
        // "1:", is activity 1 with no password.
        click(restored.getDialog().findViewById(R.id.dialog_run_integral_join));
        settle();
        assertEquals("1:", backend.state().area(RunApi.class).joinLog().get(0));
    }
}

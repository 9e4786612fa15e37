/*
 * Covers the wish flow from both sides against the backend's wish and order areas. An owner opens
 * a wish either from the goods picker or directly through HttpClient with openWish, and a second
 * user signed in with signInSecondUser supports, likes or comments on it. payByWeChat waits until
 * the backend has recorded a payment request and then has the backend report the target paid.
 * Share amounts follow from the variant total divided by the copies: detail 1011 totals 299.0, so
 * four copies cost 74.75 each.
 */
package com.lormelor.hszxproject.goods;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;

import com.google.gson.JsonObject;
import com.lormelor.hszxproject.MyApplication;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.backend.Account;
import com.lormelor.hszxproject.backend.WishApi;
import com.lormelor.hszxproject.data.remote.event.PayStatueEvent;
import com.lormelor.hszxproject.ui.main.shouye.express.ExpressListActivity;
import com.lormelor.hszxproject.ui.main.shouye.goods.GoodsActivity;
import com.lormelor.hszxproject.ui.main.shouye.goods.order.success.OrderSuccessActivity;
import com.lormelor.hszxproject.ui.main.shouye.goods.wish.OpenWishActivity;
import com.lormelor.hszxproject.ui.main.shouye.goods.wish.detail.WishDetailActivity;
import com.lormelor.hszxproject.ui.main.shouye.goods.wish.share.WishShareDetailActivity;
import com.lormelor.hszxproject.ui.main.wode.address.AddressManagerActivity;
import com.lormelor.hszxproject.ui.main.wode.honey.MyHoneyActivity;
import com.lormelor.hszxproject.ui.main.wode.wish.WishListActivity;
import com.lormelor.hszxproject.ui.main.wode.wish.detail.WodeWishDetailActivity;
import com.lormelor.hszxproject.ui.widget.webview.JavascriptInterface;
import com.mg.mvp.baserx.RxBus;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Wishes: opening and sharing one, supporting it, the owner's list, the honey list and the express list. */
public class WishTest extends GoodsTestCase {

    /**
     * Goes through the goods picker with its default variant, then replays the captured intent. It
     * waits until the default address's contact name is shown, so the address has loaded before
     * anything is typed.
     */
    private OpenWishActivity openWishScreen() throws Exception {
        GoodsActivity goods = openGoods(GoodsActivity.class, "1", null, "烟台红富士苹果礼盒");
        click(goods.findViewById(R.id.tv_fqyw));
        click(dialog(goods, "SpcGoodsDialog").findViewById(R.id.tv_wish_tv));
        return start(OpenWishActivity.class, waitStarted(OpenWishActivity.class), R.id.order_top_name_tv, "张三");
    }

    /**
     * The commit button asks for confirmation in a dialog, so the comfirm tap is part of every
     * submission.
     */
    private static void commit(OpenWishActivity a, String message) {
        ((EditText) a.findViewById(R.id.goods_person_message_tv)).setText(message);
        click(a.findViewById(R.id.goods_commit));
        clickInDialog(R.id.comfirm);
    }

    /**
     * Wish screens are opened straight from their wishId extra, skipping the list that would
     * otherwise start them.
     */
    private static Intent intent(Class<?> type, String wishId) {
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtra("wishId", wishId);
    }

    /** Pays what the pay dialog of this screen asks by WeChat; the pay platform then reports it paid. */
    private void payByWeChat(FragmentActivity a, String target) throws Exception {
        // The wait is needed because the pay request reaches the backend asynchronously. The
        // assertion then requires notifyPaid to accept the target, which is an order number in one
        // test and a wish id in another.
        click(a.findViewById(R.id.wish_detail_pay_tv));
        click(dialog(a, "OrderPayDialogFragment").findViewById(R.id.order_pay_wechat_tv));
        waitUntil("pay request", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !orders().payments().isEmpty();
            }
        });
        assertTrue(orders().notifyPaid(target));
    }

    @Test
    public void opensAWishWithTheDefaultAddressAndSharesIt() throws Exception {
        signIn();
        imWithFriendAndTeam();
        OpenWishActivity a = openWishScreen();
        // Committing with no message is refused with a toast. Five copies are then picked and the
        // switch is turned on before the real commit.
        click(a.findViewById(R.id.goods_commit));
        waitToast("请输入你要对他们说的话!");
        pickFromSpinner((Spinner) a.findViewById(R.id.open_wish_spinner), "5");
        ((Switch) a.findViewById(R.id.open_wish_switch)).setChecked(true);
        commit(a, "帮我买苹果");
        // The share screen's intent carries the new wish id, which the checks use to read the
        // stored wish: five copies and the default address id 1.
        Intent share = waitStarted(WishShareDetailActivity.class);
        JsonObject wish = wish(share.getStringExtra("wishId"));
        assertEquals(5, wish.get("copies").getAsInt());
        assertEquals(1, wish.getAsJsonObject("receiveAddr").get("id").getAsInt());

        WishShareDetailActivity s = start(WishShareDetailActivity.class, share, R.id.share_message_tv, "帮我买苹果");
        // On the share screen the pay button opens the share panel. The message sent to FRIEND is
        // a custom card of msgType 1001 whose hsCustomId is the wish id.
        click(s.findViewById(R.id.wish_detail_pay_tv));
        clickInDialog(R.id.share_panel_friend);
        pickFirstContact(s);
        String sent = sentTo(FRIEND, SessionTypeEnum.P2P).get(0);
        assertTrue(sent, sent.contains("\"msgType\":\"1001\",\"hsCustomId\":\"" + wish.get("id").getAsString() + "\""));
    }

    @Test
    public void theWishTotalIsTheVariantPriceTimesTheCount() throws Exception {
        signIn();
        GoodsActivity goods = openGoods(GoodsActivity.class, "1", null, "烟台红富士苹果礼盒");
        click(goods.findViewById(R.id.tv_fqyw));
        Dialog picker = dialog(goods, "SpcGoodsDialog");
        // Two taps on tv_jia take the count from 1 to 3, so the total is 3 × 39.9 = 119.7 for the
        // default variant.
        click(picker.findViewById(R.id.tv_jia));
        click(picker.findViewById(R.id.tv_jia));
        click(picker.findViewById(R.id.tv_wish_tv));
        OpenWishActivity a = start(OpenWishActivity.class, waitStarted(OpenWishActivity.class), R.id.order_top_name_tv, "张三");
        assertEquals("¥119.7", text(a, R.id.goods_all_money_tv));
    }

    @Test
    public void aPickedAddressIsUsedAndOneWishIsOpenAtATime() throws Exception {
        signIn();
        OpenWishActivity a = openWishScreen();
        // Picking an address is simulated by feeding AddressManagerActivity's result back with id
        // 2, so the stored wish must use address 2 instead of the default 1.
        click(a.findViewById(R.id.order_top_addres_layout));
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(AddressManagerActivity.class.getName(), pick.intent.getComponent().getClassName());
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("id", "2").putExtra("contact", "李四")
                .putExtra("phone", PHONE2).putExtra("region", "上海市浦东新区").putExtra("addressDetail", "世纪大道1号"));
        commit(a, "第一个愿望");
        String id = waitStarted(WishShareDetailActivity.class).getStringExtra("wishId");
        assertEquals(2, wish(id).getAsJsonObject("receiveAddr").get("id").getAsInt());

        // The first wish is still open, so a second commit from a fresh screen is refused with a
        // toast.
        commit(openWishScreen(), "第二个愿望");
        waitToast("您已有进行中的愿望");
    }

    @Test
    public void aFriendSupportsTwoSharesByWeChatAndSeesItInTheHoneyList() throws Exception {
        signIn();
        // The owner opens a four-copy wish of detail 1011, and the second user starts with an
        // empty honey list.
        String id = openWish("1011", 4);
        signInSecondUser();
        MyHoneyActivity empty = Robolectric.buildActivity(MyHoneyActivity.class).setup().get();
        waitText(empty.getWindow().getDecorView(), R.id.empty_name, "您还没有表白对象");

        WishDetailActivity a = start(WishDetailActivity.class, intent(WishDetailActivity.class, id), R.id.item_gwc_name, "青瓷茶具组合");
        // One share costs 299.0 / 4 = 74.75. item_gwc_add raises the order to two shares, 149.5,
        // which is then paid against the wish's order number.
        assertEquals("74.75", text(a, R.id.pay_money_number_tv));
        click(a.findViewById(R.id.item_gwc_add));
        assertEquals("149.5", text(a, R.id.pay_money_number_tv));
        payByWeChat(a, wish(id).get("orderNo").getAsString());
        // Posting PayStatueEvent tells the screen that the payment is done, which moves it to
        // OrderSuccessActivity. The backend then counts two paid shares.
        PayStatueEvent paid = new PayStatueEvent();
        RxBus.getInstance().post(paid);
        waitStarted(OrderSuccessActivity.class);
        assertEquals(2, wish(id).get("paidCount").getAsInt());

        MyHoneyActivity honey = Robolectric.buildActivity(MyHoneyActivity.class).setup().get();
        // The supporter's honey list now has a row for the owner with progress 2/4 and 149.5 paid.
        View row = row((ViewGroup) honey.findViewById(R.id.recycler), R.id.item_pay_num_tv, "2/4");
        assertEquals("测试用户", text(row, R.id.item_user_name_tv));
        assertEquals("149.5", text(row, R.id.item_pay_money_tv));
    }

    @Test
    public void theOwnerPaysTheRestConfirmsAndCancelsAnother() throws Exception {
        signIn();
        // A two-copy wish with nothing paid shows its full 299.0 on the owner's detail screen,
        // reached from the list's pay-rest button. That amount is paid against the wish id.
        String id = openWish("1011", 2);
        WishListActivity list = Robolectric.buildActivity(WishListActivity.class).setup().get();
        ViewGroup rows = (ViewGroup) list.findViewById(R.id.recycler);
        click(row(rows, R.id.item_right_one_btn, "支付尾款").findViewById(R.id.item_right_one_btn));
        payByWeChat(start(WodeWishDetailActivity.class, waitStarted(WodeWishDetailActivity.class),
                R.id.pay_money_number_tv, "299.0"), id);

        // After the refresh, the same row offers confirmation. Confirming sets status 2 and leaves
        // the variant's qty at 4.
        list.onRefresh();
        click(row(rows, R.id.item_right_one_btn, "确认订单").findViewById(R.id.item_right_one_btn));
        waitToast("确定成功");
        assertEquals(2, wish(id).get("status").getAsInt());
        assertEquals(4, goodsApi().detail(1011).get("qty").getAsInt());

        // A second wish on detail 1012 is cancelled from its detail screen after waiting for its
        // count to end in "/3". Cancelling leaves status 3.
        String other = openWish("1012", 3);
        WodeWishDetailActivity cancel = start(WodeWishDetailActivity.class, intent(WodeWishDetailActivity.class, other),
                R.id.item_all_num_tv, "/3");
        click(cancel.findViewById(R.id.tv_right));
        clickInDialog(R.id.comfirm);
        waitToast("取消成功");
        assertEquals(3, wish(other).get("status").getAsInt());
    }

    @Test
    public void theExpressListFiltersLikesAndComments() throws Exception {
        signIn();
        // The owner's sex and age are set on the backend before the wish exists, so the express
        // list row shows "24岁" and the sex filter below can exclude that row.
        Account owner = backend.state().account(PHONE);
        owner.sex = 1;
        owner.age = 24;
        final String id = openWish("1011", 4);
        signInSecondUser();
        // The bridge starts the express list, and its captured intent builds the screen. The price
        // per share of 74.75 and the progress of 0/4 come from the four-copy wish.
        new JavascriptInterface(MyApplication.getInstance()).onExpressList();
        settle();
        ExpressListActivity a = Robolectric.buildActivity(ExpressListActivity.class, waitStarted(ExpressListActivity.class)).setup().get();
        ViewGroup rows = (ViewGroup) a.findViewById(R.id.recycler);
        View row = row(rows, R.id.item_express_user_username, "测试用户");
        assertEquals("24岁", text(row, R.id.item_express_user_age_tv));
        assertEquals("¥74.75", text(row, R.id.item_express_user_money));
        assertEquals("0/4", text(row, R.id.item_express_progress_tv));
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.recycler_horizontal)).getAdapter().getItemCount());

        // The like is sent in the background, so the test waits until the wish's likes include the
        // second user's id.
        click(row.findViewById(R.id.item_express_like_ll));
        waitUntil("liked", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.state().area(WishApi.class).likes(id).contains(backend.state().account(PHONE2).id);
            }
        });

        // The comment popup rejects an empty text with a toast. After "加油" it counts one comment,
        // and the row's message count reads 1; the row is looked up again because it may have been
        // rebound.
        click(row.findViewById(R.id.item_express_message_ll));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(popup.findViewById(R.id.popup_message_commit));
        waitToast("评论不能为空");
        ((EditText) popup.findViewById(R.id.popup_message_edit)).setText("加油");
        click(popup.findViewById(R.id.popup_message_commit));
        waitText(popup, R.id.popup_message_count_tv, "共1条评论");
        assertEquals("1", text(row(rows, R.id.item_express_user_username, "测试用户"), R.id.item_express_message_tv));

        // The filter runs twice. The first sex choice leaves no rows and shows the empty text, and
        // the second brings the owner's row back, which the last row() call waits for.
        for (int sex : new int[]{R.id.btn_one, R.id.btn_two}) {
            click(a.findViewById(R.id.tv_right));
            click(a.findViewById(R.id.popu_express_sex_ll));
            click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(sex));
            click(a.findViewById(R.id.popu_express_commit));
            if (sex == R.id.btn_one) {
                waitText(a.getWindow().getDecorView(), R.id.empty_name, "没有符合您条件的话题和表白");
            }
        }
        row(rows, R.id.item_express_user_username, "测试用户");
    }

    /** Opens the spinner's list and taps the entry that reads `entry`. */
    private static void pickFromSpinner(Spinner spinner, String entry) {
        // The spinner's dropdown is read from its private mPopup field because its list view is
        // not public. performItemClick selects the matching position, and a missing entry fails
        // the test.
        spinner.performClick();
        ListView list = ((ListPopupWindow) ReflectionHelpers.getField(spinner, "mPopup")).getListView();
        for (int i = 0; i < list.getCount(); i++) {
            if (entry.equals(list.getItemAtPosition(i).toString())) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        fail("no entry " + entry);
    }
}

/*
 * Tests each way an order gets paid: from the confirm screen, from an unpaid order's detail, from
 * a web page through the JavaScript bridge, and from a wish's detail. Orders come from buyNow,
 * screens are built with open from the intents the app starts, and choose drives the pay chooser.
 * Outcomes are read from the balance in me.redEnvelope, the recorded payments, the order status
 * and the pages started. WeChat and Alipay results are injected with weChatAnswers and
 * PayTask.setNextResult.
 */
package com.lormelor.hszxproject.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.backend.WishApi;
import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.data.remote.bean.response.ReponseCreateOrderBean;
import com.lormelor.hszxproject.ui.main.shouye.goods.order.CommitOrderActivity;
import com.lormelor.hszxproject.ui.main.shouye.goods.order.detail.OrderDetailActivity;
import com.lormelor.hszxproject.ui.main.shouye.goods.order.success.OrderSuccessActivity;
import com.lormelor.hszxproject.ui.main.wode.address.AddressManagerActivity;
import com.lormelor.hszxproject.ui.main.wode.wish.detail.WodeWishDetailActivity;
import com.lormelor.hszxproject.ui.web.SingleWebActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying: the confirm screen, the unpaid order's detail, a web page, a wish; the success page. */
public class PayTest extends OrderTestCase {

    /** CommitOrderActivity as its callers start it, with the created order. */
    private CommitOrderActivity confirmScreen(ReponseCreateOrderBean order) {
        // The order goes under the extra key reponseCreateOrderBean, the same key the cart's
        // checkout uses for it.
        return open(CommitOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CommitOrderActivity.class).putExtra("reponseCreateOrderBean", order));
    }

    /** OrderDetailActivity as the web order list opens an unpaid order. */
    private OrderDetailActivity unpaidDetail(String id) throws Exception {
        orderPage().goOrderDetail(id, 1, 0);
        return open(OrderDetailActivity.class, waitStarted(OrderDetailActivity.class));
    }

    @Test
    public void wholeOrderFromTheBalanceOpensTheSuccessPage() throws Exception {
        me.redEnvelope = 100;
        ReponseCreateOrderBean order = buyNow(APPLE, 2);
        CommitOrderActivity a = confirmScreen(order);
        assertEquals("¥79.8", text(a, R.id.gwc_bottom_all_price));
        // The red-envelope dialog shows the balance 100.0. It prefills the whole 79.8 (2 × 39.9),
        // since the balance covers it.
        Dialog red = redPacketDialog(a, "100.0");
        assertEquals("79.8", ((EditText) red.findViewById(R.id.et_peak_amount)).getText().toString());
        red.findViewById(R.id.dialog_red_packet_commit).performClick();

        // Paying everything from the balance goes straight to the success page: 100 − 79.8 leaves
        // 20.2, and the order status becomes 2.
        Intent started = waitStarted(OrderSuccessActivity.class);
        assertEquals(20.2f, me.redEnvelope, 0.001f);
        assertEquals(2, status(order.getId()));
        OrderSuccessActivity success = open(OrderSuccessActivity.class, started);
        assertEquals("¥79.8", text(success, R.id.order_success_number));
        assertEquals("红包支付", text(success, R.id.pay_type_tv));
        // tv_right on the success page closes it.
        success.findViewById(R.id.tv_right).performClick();
        assertTrue(success.isFinishing());
    }

    @Test
    public void partFromTheBalanceRestByWeChatIsPaidWhenWeChatAnswers() throws Exception {
        me.redEnvelope = 50;
        ReponseCreateOrderBean order = buyNow(APPLE, 2);
        CommitOrderActivity a = confirmScreen(order);
        Dialog red = redPacketDialog(a, "50.0");
        ((EditText) red.findViewById(R.id.et_peak_amount)).setText("60");
        red.findViewById(R.id.dialog_red_packet_commit).performClick();
        waitToast("红包余额不足");
        ((EditText) red.findViewById(R.id.et_peak_amount)).setText("10");
        // With 10 from the balance, the rest, 79.8 − 10 = 69.8, goes to WeChat (payType 1). The
        // balance stays at 50 until the payment is confirmed.
        red.findViewById(R.id.dialog_red_packet_commit).performClick();
        assertEquals(1, payment(0).payType);
        assertEquals(69.8f, payment(0).actualPaid, 0.001f);
        assertEquals(50f, me.redEnvelope, 0.001f);

        // After WeChat's success answer, the success page names WeChat. Once notifyPaid settles
        // the order, the 10 is taken and 40 is left.
        weChatAnswers(0);
        assertEquals("微信支付", text(open(OrderSuccessActivity.class, waitStarted(OrderSuccessActivity.class)), R.id.pay_type_tv));
        assertTrue(api().notifyPaid(order.getId()));
        assertEquals(40f, me.redEnvelope, 0.001f);
        assertEquals(2, status(order.getId()));
    }

    @Test
    public void alipayWithAnotherAddressEndsAtTheUnpaidOrder() throws Exception {
        ReponseCreateOrderBean order = buyNow(TEA, 1);
        CommitOrderActivity a = confirmScreen(order);
        // Tapping the address area starts the address list for a result. That result is fed back
        // by hand with the chosen address's fields.
        a.findViewById(R.id.order_top_addres_layout).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(AddressManagerActivity.class.getName(), pick.intent.getComponent().getClassName());
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("id", "2")
                .putExtra("contact", "李四").putExtra("region", "上海市浦东新区").putExtra("addressDetail", "世纪大道1号"));
        assertEquals("上海市浦东新区世纪大道1号", text(a, R.id.order_top_address_tv));

        // With no Alipay result set, the payment does not complete and the app opens the unpaid
        // order's detail. The backend keeps the order unpaid (status 1), now with address 2.
        choose(a, R.id.order_pay_alipay_tv);
        assertEquals(order.getId(), waitStarted(OrderDetailActivity.class).getStringExtra("id"));
        assertFalse(payment(0).paid);
        assertEquals(1, status(order.getId()));
        assertEquals(2, api().order(order.getId()).getAsJsonObject("receiveAddr").get("id").getAsInt());
    }

    @Test
    public void unpaidDetailPaidByAlipayReadsAsAlipay() throws Exception {
        OrderDetailActivity a = unpaidDetail(buyNow(TEA, 1).getId());
        // The price is awaited so the detail has loaded. The countdown reads under one hour left.
        waitText(a.getWindow().getDecorView(), R.id.order_detail_top_price, "¥299.0");
        assertTrue(text(a, R.id.order_detail_top_time).startsWith("剩余:00小时"));
        // The result is set before choose, so the pay call made by the tap receives it and the
        // flow reaches the success page.
        PayTask.setNextResult("9000", "");
        choose(a, R.id.order_pay_alipay_tv);
        Intent started = waitStarted(OrderSuccessActivity.class);
        assertEquals("支付宝支付", text(open(OrderSuccessActivity.class, started), R.id.pay_type_tv));
        assertEquals(299f, payment(0).actualPaid, 0.001f);
    }

    @Test
    public void unpaidDetailCancelsAfterConfirming() throws Exception {
        ReponseCreateOrderBean order = buyNow(TEA, 2);
        OrderDetailActivity a = unpaidDetail(order.getId());
        // Two tea sets: 2 × 299 = ¥598.0.
        waitText(a.getWindow().getDecorView(), R.id.order_detail_top_price, "¥598.0");
        a.findViewById(R.id.order_pay_cancel_tv).performClick();
        // After the confirm, the order is cancelled: the screen finishes and the backend status
        // becomes 3.
        confirmDialog();
        waitToast("订单取消成功");
        assertTrue(a.isFinishing());
        assertEquals(3, status(order.getId()));
    }

    @Test
    public void webPagePaymentsAreAnsweredToThePage() throws Exception {
        me.redEnvelope = 60;
        final SingleWebActivity page = open(SingleWebActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SingleWebActivity.class).putExtra("url", "https://mobile.shop.example/recharge"));
        // The page asks for 49.5 through the bridge. From a balance of 60 this leaves 10.5, and
        // the page is answered by loading a JavaScript call into it.
        bridge(page).callAppPay("{\"phone\":\"13800138000\",\"productid\":\"p50\",\"rechargeFee\":\"50\","
                + "\"payInfo\":{\"actualPaid\":\"49.5\"}}");
        redPacketDialog(page, "60.0").findViewById(R.id.dialog_red_packet_commit).performClick();
        waitPageAnswered(page, "javascript:callAppPayResult('1','2')");
        assertEquals(10.5f, me.redEnvelope, 0.001f);
        assertEquals("13800138000", payment(0).target);

        // A second page payment goes by WeChat. It is recorded but unpaid until WeChat answers,
        // and only then is the page answered, with a different second argument.
        bridge(page).callAppPayOther("{\"action\":\"shopPay\",\"businessData\":{\"shopId\":3},"
                + "\"payInfo\":{\"actualPaid\":\"20\"}}");
        choose(page, R.id.order_pay_wechat_tv);
        assertEquals("shopPay", payment(1).target);
        assertFalse(payment(1).paid);
        weChatAnswers(0);
        waitPageAnswered(page, "javascript:callAppPayResult('1','0')");
    }

    /**
     * Polls the URL last loaded into the page's WebView. Loading a javascript: URL is how the app
     * reaches the page's callAppPayResult.
     */
    private void waitPageAnswered(final Activity page, final String script) throws Exception {
        waitUntil(script, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return script.equals(shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
            }
        });
    }

    @Test
    public void theWishOwnerPaysWhatIsLeftFromTheBalance() throws Exception {
        me.redEnvelope = 100;
        // Creates a wish through HttpClient. Its id then opens the wish detail through the web
        // list's route with type 2.
        String wish = HttpClient.getInstance().orderExpress("101", 1, 2, "想要苹果", "1003", "1", false).getData().getId();
        orderPage().goOrderDetail(wish, 1, 2);
        WodeWishDetailActivity a = open(WodeWishDetailActivity.class, waitStarted(WodeWishDetailActivity.class));
        waitText(a.getWindow().getDecorView(), R.id.item_gwc_name, "烟台红富士苹果礼盒");
        a.findViewById(R.id.wish_detail_pay_tv).performClick();
        redPacketDialog(a, "100.0").findViewById(R.id.dialog_red_packet_commit).performClick();

        // The success page is started with type 2. The balance falls from 100 to 30.1, so 69.9 was
        // paid, and the backend's paid count becomes 2.
        assertEquals(2, waitStarted(OrderSuccessActivity.class).getIntExtra("type", -1));
        assertEquals(30.1f, me.redEnvelope, 0.001f);
        assertEquals(2, backend.state().area(WishApi.class).detailOf(wish).get("paidCount").getAsInt());
    }
}

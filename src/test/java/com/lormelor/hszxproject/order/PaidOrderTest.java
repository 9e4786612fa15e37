/*
 * Tests what the detail screen of an already paid order does. The backend state is prepared
 * through HttpClient and api(), not through the UI. paidOrderWithTheAppleShipped builds the shared
 * order in the order field. paidDetail opens its detail the way the web order list does and waits
 * for the title. The tests then tap per-row buttons, follow the intents started, and check toasts
 * and the backend status.
 */
package com.lormelor.hszxproject.order;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.data.remote.bean.request.RequestPayInfoBean;
import com.lormelor.hszxproject.data.remote.bean.response.ReponseCreateOrderBean;
import com.lormelor.hszxproject.ui.main.shouye.goods.GoodsActivity;
import com.lormelor.hszxproject.ui.main.shouye.goods.order.aftersale.AfterSaleActivity;
import com.lormelor.hszxproject.ui.main.shouye.goods.order.aftersale.detail.AfterSaleDetailActivity;
import com.lormelor.hszxproject.ui.main.shouye.goods.order.detail.OrderPendDeliveryActivity;
import com.lormelor.hszxproject.ui.main.shouye.goods.order.wuliu.WuLiuActivity;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The paid order's detail (per row state and buttons), logistics, after-sale and its detail. */
public class PaidOrderTest extends OrderTestCase {

    /**
     * Set by paidOrderWithTheAppleShipped and read by the tests that call it.
     */
    private ReponseCreateOrderBean order;

    /** An order of an apple and a tea set paid from the balance, the apple shipped. */
    private void paidOrderWithTheAppleShipped() {
        // A balance of 400 covers the whole order: 39.9 + 299 = 338.9.
        me.redEnvelope = 400;
        ArrayList<String> rows = new ArrayList<>();
        rows.add(api().addToCart(me, APPLE, 1).get("id").getAsString());
        rows.add(api().addToCart(me, TEA, 1).get("id").getAsString());
        // The order is created from the two cart row ids that addToCart returned.
        order = HttpClient.getInstance().createOrder(rows).getData();
        payFromBalance(order);
        // Only the first sub-order, the apple's, is shipped, so the two rows of the detail show
        // different states.
        api().ship(order.getId(), order.getSubOrder().get(0).id, "顺丰速运", "sf", "SF1001");
    }

    private static void payFromBalance(ReponseCreateOrderBean order) {
        RequestPayInfoBean pay = new RequestPayInfoBean();
        // Paying 0 in cash and the full total as the red envelope settles the order from the
        // balance alone. Code 0 is asserted so later steps start from a paid order.
        pay.setActualPaid("0");
        pay.setRedEnvelope(order.getTotalPrice() + "");
        assertEquals(0, HttpClient.getInstance().createRedpacketOrder(0, "", order.getId(), "1", "", pay).getCode());
    }

    /** OrderPendDeliveryActivity as the web order list opens it, once the rows show. */
    private OrderPendDeliveryActivity paidDetail(String id, int orderType) throws Exception {
        // orderType is passed on as the web page passes it: these tests use 4 for the shipped
        // order, 2 before a cancel and 3 after it.
        orderPage().goOrderDetail(id, orderType, 0);
        OrderPendDeliveryActivity a = open(OrderPendDeliveryActivity.class, waitStarted(OrderPendDeliveryActivity.class));
        // The title is awaited so the screen has loaded before any row is read.
        waitText(a.getWindow().getDecorView(), R.id.tv_title, "订单详情");
        return a;
    }

    @Test
    public void rowsByStateLogisticsServiceAndConfirmReceipt() throws Exception {
        paidOrderWithTheAppleShipped();
        OrderPendDeliveryActivity a = paidDetail(order.getId(), 4);
        View apple = row(a, 0);
        View tea = row(a, 1);
        assertEquals("待收货", text(apple, R.id.item_pend_state_tv));
        assertEquals("顺丰速运", text(apple, R.id.item_wuliu_company));
        assertEquals("待发货", text(tea, R.id.item_pend_state_tv));
        // A row not yet shipped hides its logistics button.
        assertEquals(View.GONE, tea.findViewById(R.id.item_right_three_btn).getVisibility());

        apple.findViewById(R.id.item_right_three_btn).performClick();
        WuLiuActivity wuliu = open(WuLiuActivity.class, waitStarted(WuLiuActivity.class));
        // The logistics screen is read only after its status text has loaded.
        waitText(wuliu.getWindow().getDecorView(), R.id.wuliu_goods_status, "快递收件(揽件)");
        assertEquals("[顺丰速运] 商家已发货，快递已揽件", text(row(wuliu, 0), R.id.item_wuliu_title));

        // Cancelling on the tea row is refused by the backend, and its message is shown as a
        // toast.
        tea.findViewById(R.id.item_right_two_btn).performClick();
        confirmDialog();
        waitToast("订单已发货，无法取消");
        // The tea row's other button dials the service number after a confirm.
        tea.findViewById(R.id.item_right_one_btn).performClick();
        confirmDialog();
        assertEquals("tel:400-555-0100", waitStarted(Intent.ACTION_DIAL).getDataString());
        // Confirming receipt of the apple closes the screen and moves the backend status of the
        // first sub-order to 5.
        apple.findViewById(R.id.item_right_one_btn).performClick();
        confirmDialog();
        waitToast("订单确认成功");
        assertTrue(a.isFinishing());
        assertEquals(5, status(order.getId()));
    }

    @Test
    public void afterSaleApplicationAndItsDetailFromTheWebList() throws Exception {
        paidOrderWithTheAppleShipped();
        row(paidDetail(order.getId(), 4), 0).findViewById(R.id.item_right_two_btn).performClick();
        Intent started = waitStarted(AfterSaleActivity.class);
        AfterSaleActivity apply = open(AfterSaleActivity.class, started);
        // An empty description is rejected with a toast before anything is sent.
        apply.findViewById(R.id.after_sale_commit_tv).performClick();
        waitToast("请说明您需要的服务!");
        ((EditText) apply.findViewById(R.id.after_sale_message_edit)).setText("苹果有磕碰");
        // The counter shows the typed length over the limit: five characters out of 50.
        assertEquals("5/50", text(apply, R.id.after_sale_message_number));
        settle();
        apply.findViewById(R.id.after_sale_commit_tv).performClick();
        waitToast("提交成功");
        assertTrue(apply.isFinishing());
        // Reopening from the same intent applies again for the same item. The backend refuses,
        // since an application is already pending.
        AfterSaleActivity again = open(AfterSaleActivity.class, started);
        ((EditText) again.findViewById(R.id.after_sale_message_edit)).setText("再申请");
        again.findViewById(R.id.after_sale_commit_tv).performClick();
        waitToast("该商品已在售后处理中");

        // The web list opens the detail by the id of the stored application.
        orderPage().goAftersaleDetail(api().afterSales().get(0).get("id").getAsString());
        AfterSaleDetailActivity detail = open(AfterSaleDetailActivity.class, waitStarted(AfterSaleDetailActivity.class));
        waitText(detail.getWindow().getDecorView(), R.id.after_sale_state_tv, "待处理");
        assertEquals("苹果有磕碰", text(detail, R.id.after_sale_message_edit));
        assertEquals("烟台红富士苹果礼盒", text(detail, R.id.item_gwc_name));
        // The detail's commit button dials the service number after a confirm.
        detail.findViewById(R.id.after_sale_commit_tv).performClick();
        confirmDialog();
        assertEquals("tel:400-555-0100", waitStarted(Intent.ACTION_DIAL).getDataString());
    }

    @Test
    public void aPaidOrderCancelsWithItsBalanceBackThenBuysAgain() throws Exception {
        // 50 covers one apple at 39.9. After the cancel, the full 50 is back.
        me.redEnvelope = 50;
        ReponseCreateOrderBean paid = buyNow(APPLE, 1);
        payFromBalance(paid);
        View row = row(paidDetail(paid.getId(), 2), 0);
        assertEquals("待发货", text(row, R.id.item_pend_state_tv));
        row.findViewById(R.id.item_right_two_btn).performClick();
        confirmDialog();
        waitToast("订单取消成功");
        assertEquals(50f, me.redEnvelope, 0.001f);

        // Reopened as a cancelled order with type 3, the row offers buying again, which opens the
        // goods page for goods id 1.
        row = row(paidDetail(paid.getId(), 3), 0);
        assertEquals("已取消", text(row, R.id.item_pend_state_tv));
        row.findViewById(R.id.item_right_one_btn).performClick();
        assertEquals("1", waitStarted(GoodsActivity.class).getStringExtra("goodsId"));
    }
}

/*
 * Tests the red-packet balance screen: its four buttons, and when it reloads the balance. The
 * balance is set directly on the backend account with me(), and pausing then resuming the
 * controller stands for returning to the screen. A WeChat pay response or an order success page
 * opened with type 2 marks the balance for reloading; a plain return does not.
 */
package com.lormelor.hszxproject.redpacket;

import android.content.Intent;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.ui.main.shouye.goods.order.success.OrderSuccessActivity;
import com.lormelor.hszxproject.ui.main.wode.redpacket.RedPacketActivity;
import com.lormelor.hszxproject.ui.main.wode.redpacket.cz.RedPacketCZActivity;
import com.lormelor.hszxproject.ui.main.wode.redpacket.detail.RedPacketDetailActivity;
import com.lormelor.hszxproject.ui.main.wode.redpacket.fx.RedPacketFXActivity;
import com.lormelor.hszxproject.ui.main.wode.redpacket.red.MarketRedActivity;
import com.lormelor.hszxproject.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

/** The balance screen, its buttons, and the reload after a recharge or a payment. */
public class BalanceTest extends RedPacketTestCase {

    @Test
    public void balanceReloadsOnlyAfterARechargeOrAPayment() throws Exception {
        signIn();
        me().redEnvelope = 12.5f;
        ActivityController<RedPacketActivity> controller =
                Robolectric.buildActivity(RedPacketActivity.class, new Intent()).setup();
        RedPacketActivity screen = controller.get();
        // The float 12.5 is displayed as 12.5, while 20f and 3f later appear as 20.0 and 3.0.
        waitText(screen, R.id.tv_amount_number, "12.5");

        // Buttons and target activities are paired by index, so the button at index i must start
        // opens[i].
        int[] buttons = {R.id.tv_red_cz, R.id.tv_red_fx, R.id.tv_red_hbjmx, R.id.tv_red_szmx};
        Class<?>[] opens = {RedPacketCZActivity.class, RedPacketFXActivity.class, MarketRedActivity.class,
                RedPacketDetailActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            screen.findViewById(buttons[i]).performClick();
            assertEquals(opens[i].getName(), nextStarted().getComponent().getClassName());
            settle();
        }

        // Coming back without a balance change asks nothing.
        me().redEnvelope = 20f;
        controller.pause().resume();
        settle();
        // The backend balance was changed to 20, but the screen still shows 12.5, so an unflagged
        // resume sent no request.
        assertEquals("12.5", text(screen, R.id.tv_amount_number));

        // A WeChat answer (recharge or payment) marks the balance for reloading.
        PayResp paid = new PayResp();
        // errCode 0 is a successful response, delivered by calling onResp directly on a created
        // WXPayEntryActivity.
        paid.errCode = 0;
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(paid);
        controller.pause().resume();
        waitText(screen, R.id.tv_amount_number, "20.0");

        // So does the success page of an order paid (partly) from the balance.
        me().redEnvelope = 7.3f;
        Robolectric.buildActivity(OrderSuccessActivity.class, new Intent().putExtra("type", 2)).setup();
        controller.pause().resume();
        waitText(screen, R.id.tv_amount_number, "7.3");
    }

    @Test
    public void anExpiredSessionLogsInAgain() throws Exception {
        signIn();
        me().redEnvelope = 3f;
        // With every token expired, the screen still shows 3.0, so the balance request logs in
        // again and retries.
        backend.state().expireTokens();
        RedPacketActivity screen = Robolectric.buildActivity(RedPacketActivity.class).setup().get();
        waitText(screen, R.id.tv_amount_number, "3.0");
    }
}

/*
 * Drives the recharge screen through its typed amount or a preset button, then the pay chooser
 * dialog, then the Alipay and WeChat results, checking what the backend records. A recharge record
 * appears once a pay option is tapped, with pay type 2 for Alipay and 1 for WeChat. The balance
 * only changes when rechargePaid marks the trade paid. The client's own payment result only sets
 * the refresh flag. The screen field is shared with the helpers, so each test must build it before
 * calling them.
 */
package com.lormelor.hszxproject.redpacket;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.backend.RedPacketApi;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.ui.main.wode.redpacket.cz.RedPacketCZActivity;
import com.lormelor.hszxproject.ui.web.SingleWebActivity;
import com.lormelor.hszxproject.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Recharge by a typed or listed amount, paid with Alipay or WeChat; the wallet intro. */
public class RechargeTest extends RedPacketTestCase {
    private RedPacketCZActivity screen;

    /** Taps recharge, then this option of the pay chooser. */
    private void commitAndPayWith(int option) {
        // After commit, the chooser is looked up by its fragment tag. When validation fails, that
        // tag is absent, as the second test checks.
        click(screen, R.id.tv_red_cz_commit);
        DialogFragment chooser = (DialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("OrderPayDialogFragment");
        assertEquals(View.GONE, chooser.getDialog().findViewById(R.id.order_pay_redpacket_tv).getVisibility());
        chooser.getDialog().findViewById(option).performClick();
    }

    private RedPacketApi.Recharge waitForRecharge(final int count) throws Exception {
        waitUntil(count + " recharges", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Compares against the total number of recharges made since the test began, so the
                // caller passes that running count.
                return api().recharges().size() == count;
            }
        });
        // Lets pending work finish before the record is read.
        settle();
        List<RedPacketApi.Recharge> all = api().recharges();
        return all.get(count - 1);
    }

    @Test
    public void typedAmountByAlipayThenEditedAmountByWeChat() throws Exception {
        signIn();
        screen = Robolectric.buildActivity(RedPacketCZActivity.class, new Intent()).setup().get();
        // The custom-amount field is tapped before anything is typed into it.
        click(screen, R.id.rp_cz_other_tv);
        type(screen, R.id.rp_cz_other_tv, "25");
        // Queues the result the next Alipay PayTask call returns: status 9000 with a response
        // whose code is 10000. The test expects this to show as 支付成功.
        PayTask.setNextResult("9000", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\"}}");
        commitAndPayWith(R.id.order_pay_alipay_tv);
        RedPacketApi.Recharge alipay = waitForRecharge(1);
        assertEquals(2, alipay.payType);
        // A typed 25 is recorded with two decimals, as 25.00.
        assertEquals(new BigDecimal("25.00"), alipay.amount);
        waitUntil("the Alipay answer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "支付成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertTrue(UserManager.isRefreshRedpacket);
        // Only the pay platform's notice credits it.
        assertEquals(0f, me().redEnvelope, 0.001f);
        // Marks the Alipay trade paid in the backend, which credits 25.
        assertTrue(api().rechargePaid(alipay.tradeNo));
        assertEquals(25f, me().redEnvelope, 0.001f);

        // The typed amount edited after the first recharge is the one charged.
        UserManager.isRefreshRedpacket = false;
        // Typing over the earlier 25 must make 40 the amount charged.
        type(screen, R.id.rp_cz_other_tv, "40");
        commitAndPayWith(R.id.order_pay_wechat_tv);
        RedPacketApi.Recharge weChat = waitForRecharge(2);
        assertEquals(1, weChat.payType);
        assertEquals(new BigDecimal("40.00"), weChat.amount);
        // The top display shows the amount in float form, 40.0.
        assertEquals("40.0", text(screen, R.id.rp_cz_top_tv));
        PayResp paid = new PayResp();
        paid.errCode = 0;
        // A WeChat response with errCode 0, the success code, is fed straight to the entry
        // activity's callback. That raises the flag again after it was cleared above.
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(paid);
        assertTrue(UserManager.isRefreshRedpacket);
        assertTrue(api().rechargePaid(weChat.tradeNo));
        // 25 + 40 = 65 once both trades are paid.
        assertEquals(65f, me().redEnvelope, 0.001f);

        click(screen, R.id.btn_redpacket_detail);
        Intent intro = nextStarted();
        assertEquals(SingleWebActivity.class.getName(), intro.getComponent().getClassName());
        // The wallet intro opens in the single web screen, with the page address in the url extra.
        assertEquals("https://mobile.mall.example/walletIntro", intro.getStringExtra("url"));
    }

    @Test
    public void amountChecksAndACancelledPayment() throws Exception {
        signIn();
        screen = Robolectric.buildActivity(RedPacketCZActivity.class).setup().get();
        click(screen, R.id.rp_cz_other_tv);
        click(screen, R.id.tv_red_cz_commit);
        // An empty custom amount is refused first.
        assertEquals("输入金额有误!", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.rp_cz_other_tv, "20000");
        click(screen, R.id.tv_red_cz_commit);
        // 20000 is over the 10000 limit, so the chooser never opens.
        assertEquals("充值金额不能超过10000!", ShadowToast.getTextOfLatestToast());
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("OrderPayDialogFragment"));

        // A listed amount; the Alipay stand-in answers cancelled: nothing is credited or reloaded.
        click(screen, R.id.rp_cz_50_tv);
        // Choosing a preset clears the custom field, so 50 is charged rather than a leftover typed
        // value.
        assertEquals("", text(screen, R.id.rp_cz_other_tv));
        commitAndPayWith(R.id.order_pay_alipay_tv);
        assertEquals(new BigDecimal("50.00"), waitForRecharge(1).amount);
        settle();
        assertFalse(UserManager.isRefreshRedpacket);
        // The record exists but stays unpaid, and the balance stays at 0.
        assertFalse(api().recharges().get(0).paid);
        assertEquals(0f, me().redEnvelope, 0.001f);
    }
}

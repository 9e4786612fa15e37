/*
 * Exercises the distribution screen by typing into its count, amount and message fields and
 * tapping put-in, then reads the backend's newest share and the seed user's balance. The success
 * test waits for the result popup, because the send completes asynchronously. The refusal test
 * first checks the local validation toasts, which show at once, and then waits for the server's
 * balance refusal.
 */
package com.lormelor.hszxproject.redpacket;

import android.view.View;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.backend.RedPacketApi;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.ui.main.wode.redpacket.fx.RedPacketFXActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Hand out balance as a red envelope split into shares; the result and the refusals. */
public class DistributeTest extends RedPacketTestCase {

    @Test
    public void aShareSplitsTheAmountAndShowsItsNumber() throws Exception {
        signIn();
        me().redEnvelope = 50f;
        final RedPacketFXActivity screen = Robolectric.buildActivity(RedPacketFXActivity.class).setup().get();
        type(screen, R.id.et_peak_num, "3");
        type(screen, R.id.et_peak_amount, "9.99");
        // The typed amount is mirrored into the display field before any send.
        assertEquals("9.99", text(screen, R.id.tv_amount_for_show));
        type(screen, R.id.et_peak_message, "周末快乐");
        click(screen, R.id.btn_putin);
        waitUntil("the result", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.findViewById(R.id.pop_message).getVisibility() == View.VISIBLE;
            }
        });
        RedPacketApi.Share share = api().shares().get(api().shares().size() - 1);
        assertEquals("红包已发出,红包编号:" + share.id, text(screen, R.id.pop_message));
        assertEquals("红包发送成功", ShadowToast.getTextOfLatestToast());
        // The amount field is cleared after a successful send.
        assertEquals("", text(screen, R.id.et_peak_amount));
        assertEquals(3, share.number);
        assertEquals(new BigDecimal("9.99"), share.totalMoney);
        assertEquals("周末快乐", share.comment);
        // 50 − 9.99 = 40.01. The whole total comes off the balance, not a per-share amount.
        assertEquals(40.01f, me().redEnvelope, 0.001f);
        // The base class clears this static flag before each test, so a true value here shows the
        // send raised it.
        assertTrue(UserManager.isRefreshRedpacket);
    }

    @Test
    public void countAmountAndBalanceAreChecked() throws Exception {
        signIn();
        me().redEnvelope = 1f;
        RedPacketFXActivity screen = Robolectric.buildActivity(RedPacketFXActivity.class).setup().get();
        // With nothing typed, the count check fails first. The amount is only checked once a count
        // is present.
        click(screen, R.id.btn_putin);
        assertEquals("红包数量输入错误", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_peak_num, "2");
        click(screen, R.id.btn_putin);
        assertEquals("红包金额输入错误", ShadowToast.getTextOfLatestToast());
        // More than the balance: the server refuses and nothing leaves it.
        type(screen, R.id.et_peak_amount, "5");
        click(screen, R.id.btn_putin);
        waitUntil("the refusal", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "红包余额不足".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(1f, me().redEnvelope, 0.001f);
        // A refused send leaves the flag clear and the result popup hidden.
        assertFalse(UserManager.isRefreshRedpacket);
        assertEquals(View.GONE, screen.findViewById(R.id.pop_message).getVisibility());
    }
}

/*
 * Drives the points screen against the backend state: the seed user signs in, the screen loads the
 * balance and history, one tap leads to the race screen, and a gift runs through the contact
 * selector and an amount dialog. The activity is kept in fields that the tests and helpers share,
 * so openPoints must run before chooseFriend, and chooseFriend sets friend for the checks after
 * it. The second test lowers the balance on the backend after the screen has loaded, so only the
 * server can refuse the gift.
 */
package com.lormelor.hszxproject.wode;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.backend.Account;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.ui.main.run.gift.RunGiftActivity;
import com.lormelor.hszxproject.ui.main.wode.integral.IntrgralActivity;
import com.lormelor.hszxproject.ui.main.wode.integral.SendIntegralNumberDialog;
import com.netease.nimlib.LocalImCloud;
import com.netease.nimlib.sdk.friend.constant.VerifyType;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The points screen: balance and history, use points, gift points to a friend. */
public class PointsTest extends WodeTestCase {

    private ActivityController<IntrgralActivity> controller;
    private IntrgralActivity screen;
    private Account friend;

    /**
     * setup() takes the activity through create, start and resume, and the wait holds until the
     * balance the screen fetched matches the backend account.
     */
    private void openPoints() throws Exception {
        controller = Robolectric.buildActivity(IntrgralActivity.class).setup();
        screen = controller.get();
        waitForBalance(me().credit);
    }

    /**
     * The balance is compared as decimal text, so 250 must show exactly as "250".
     */
    private void waitForBalance(int credit) throws Exception {
        waitText(screen.getWindow().getDecorView(), R.id.tv_can_pay_content, credit + "");
    }

    @Test
    public void balanceHistoryUseAndGift() throws Exception {
        signIn();
        openPoints();
        View root = screen.getWindow().getDecorView();
        // Seed user's two figures: 300 available and 40 in the second field.
        assertEquals("300", text(root, R.id.tv_can_pay_content));
        assertEquals("40", text(root, R.id.tv_no_get_content));
        RecyclerView history = (RecyclerView) screen.findViewById(R.id.tv_recyclerview);
        // The adapter is read again at the end, after the reload, and grows from these two rows to
        // three.
        assertEquals(2, history.getAdapter().getItemCount());

        // Use points: the races; the balance reloads on return.
        Intent races = opened(screen.findViewById(R.id.tv_use_jf));
        assertEquals(RunGiftActivity.class.getName(), races.getComponent().getClassName());
        assertEquals(0, races.getIntExtra("index", -1));
        // The backend value changes while the screen is paused, so 250 can only appear if the
        // screen fetches the balance again on resume.
        me().credit = 250;
        controller.pause().resume();
        waitForBalance(250);

        SendIntegralNumberDialog dialog = chooseFriend();
        // 400 is more than the 250 now shown, so the screen refuses before any request and the
        // friend still has 0.
        amount(dialog, "400");
        assertEquals("积分不足!!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, friend.credit);
        // Runs the queued main-thread work from the refused attempt before the dialog is used
        // again.
        shadowOf(Looper.getMainLooper()).idle();
        amount(dialog, "120");
        // 250 - 120 = 130 once the gift has gone through.
        waitForBalance(130);
        assertEquals("积分赠送成功", ShadowToast.getTextOfLatestToast());
        assertEquals(120, friend.credit);
        // The newest history record comes first, at index 0.
        assertEquals("赠送积分给好友", wode().history(me()).get(0).get("reason").getAsString());
        assertEquals(3, history.getAdapter().getItemCount());
    }

    @Test
    public void serverRefusesWhatTheBalanceNoLongerCoversAndExpiredTokenLogsInAgain() throws Exception {
        signIn();
        backend.state().expireTokens();
        openPoints();
        // The token held after opening must belong to the seed user, which shows that the expired
        // token was replaced by a fresh sign-in.
        assertEquals(me(), backend.state().accountByToken(UserManager.getInstance().getToken()));

        SendIntegralNumberDialog dialog = chooseFriend();
        // The screen still shows 300, so a gift of 120 passes the screen's own check and reaches
        // the server with only 50 behind it.
        me().credit = 50;
        amount(dialog, "120");
        // The server's refusal toast lacks the "!!" of the screen's own refusal, so this wait only
        // ends on the server's answer.
        waitUntil("refusal", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "积分不足".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(50, me().credit);
        assertEquals(0, friend.credit);
    }

    /** A friend in IM, picked in the contact selector; the amount dialog that opens. */
    private SendIntegralNumberDialog chooseFriend() throws Exception {
        friend = backend.state().createAccount("13900139000", "123456", "好友");
        // The IM account name is the prefix followed by the backend id, so the friend in IM and
        // the account that receives the credit are the same.
        LocalImCloud.get().addFriend("hs_2_" + friend.id, VerifyType.DIRECT_ADD);
        screen.findViewById(R.id.tv_send_jf).performClick();
        pickFirstContact(screen);
        // Lets the dialog fragment's transaction run so that findFragmentByTag can find it; it
        // returns null if no dialog was added.
        shadowOf(Looper.getMainLooper()).idle();
        return (SendIntegralNumberDialog) screen.getSupportFragmentManager().findFragmentByTag("SendIntegralNumberDialog");
    }

    /**
     * Does not wait for the result; each caller waits for its own toast or balance.
     */
    private void amount(SendIntegralNumberDialog dialog, String amount) {
        View root = dialog.getDialog().getWindow().getDecorView();
        ((EditText) root.findViewById(R.id.send_integral_amount)).setText(amount);
        root.findViewById(R.id.send_integral_commit).performClick();
    }
}

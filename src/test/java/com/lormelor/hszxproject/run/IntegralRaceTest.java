/*
 * Tests the integral-race screens, which are RunGiftActivity opened at different index values,
 * against the run backend. Joins and shares go straight through the HTTP client. Most tests start
 * from wonRace. It spends points to join race type 2, runs that race through the backend so the
 * seed user places first, and returns the race id; later steps claim the prize, share the bonus or
 * open the results. Parts of each screen load from separate requests, so the tests wait on each
 * text or view they read rather than on a single load.
 */
package com.lormelor.hszxproject.run;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ViewFlipper;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.backend.RunApi;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.ui.main.GoodsResultShowDialogFragment;
import com.lormelor.hszxproject.ui.main.run.gift.RunGiftActivity;
import com.lormelor.hszxproject.ui.main.run.wode.rank.RunRankActivity;
import com.lormelor.hszxproject.ui.main.wode.address.AddressManagerActivity;
import com.lormelor.hszxproject.ui.web.SingleWebActivity;
import com.lormelor.hszxproject.ui.widget.webview.JavascriptInterface;
import com.mg.mvp.base.GoodsResult;
import com.mg.mvp.baserx.RxBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Integral races: the race types, my races, replays with a claimed prize, the bonus and the results. */
public class IntegralRaceTest extends RunTestCase {

    /** The character-select page joins type 2 with 20 points; that race is run and the user comes first (40元). */
    private long wonRace() {
        signIn();
        // 100 points, less 20 for type 2, leaves 80 before the other tests' joins.
        me().credit = 100;
        assertEquals(0, HttpClient.getInstance().joinGameRace(2, 1).getCode());
        // Index 0 is taken as the race just joined; at this point it is the user's only race.
        long id = run().racesOf(me().id).get(0).id;
        run().runRace(id, 90, 50, 40, 30, 20);
        return id;
    }

    @Test
    public void raceTypesShowCostPrizesJoinedStateAndOpenTheTrack() throws Exception {
        wonRace();
        // Joining type 1 costs 10 more: 100 − 20 − 10 = 70, the points awaited below.
        assertEquals(0, HttpClient.getInstance().joinGameRace(1, 2).getCode());
        ActivityController<RunGiftActivity> screen = Robolectric.buildActivity(RunGiftActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RunGiftActivity.class).putExtra("index", 0)).setup();
        View root = screen.get().getWindow().getDecorView();

        waitText(root, "还差4人开赛");
        waitText(root, "70");
        // the counters come back from their own request
        waitText(root, R.id.run_interal_center_one_text, "1个回看记录");
        // One race waits to start, the type 1 join, since the type 2 race has already been run.
        assertEquals("1个待开赛", text(root, R.id.run_interal_center_two_text));
        // the announcements come back from a request of their own too
        ViewFlipper flipper = (ViewFlipper) root.findViewById(R.id.item_viewf);
        // Three announcements; the first is the won race's 40元 prize.
        waitUntil("the announcements", () -> flipper.getChildCount() == 3);
        assertEquals("40元", text(flipper.getChildAt(0), R.id.item_fil_content));
        // The row at position 3 is the one whose track dialog opens the page with gameType=3
        // below.
        View third = row(root, R.id.recycler, 3);
        assertEquals("消耗50积分", text(third, R.id.item_run_integral_number));
        assertEquals("第1名奖励100元", text(third, R.id.item_run_integral_one));
        assertEquals("最低奖金10元", text(third, R.id.item_run_integral_end));
        assertFalse(shown(row(root, R.id.recycler, 1), R.id.item_run_integral_join));

        third.findViewById(R.id.item_run_intrgral_rel).performClick();
        // Lets the track dialog show before getLatestDialog reads it.
        settle();
        Dialog track = ShadowDialog.getLatestDialog();
        track.findViewById(R.id.dialog_run_integral_join).performClick();
        assertEquals("https://mobile.shop.example/selectCharacter?gameType=3&userid=" + me().id,
                waitStarted(SingleWebActivity.class).getStringExtra("url"));
        // the page joins with the chosen role and tells the app through the JS bridge
        screen.pause();
        assertEquals(0, HttpClient.getInstance().joinGameRace(3, 4).getCode());
        // After the bridge callback, the resumed screen is expected to reload its counters and
        // points.
        new JavascriptInterface(screen.get()).onCoolRunSuccess();
        settle();
        screen.resume();
        waitText(root, "还差7人开赛");
        waitText(root, "20");
        root.findViewById(R.id.run_interal_center_three_rel).performClick();
        // The third counter opens the same activity at index 8, the bonus page used in
        // myBonusShowsBalanceRecordsAndWithdraw.
        assertEquals(8, waitStarted(RunGiftActivity.class).getIntExtra("index", -1));
    }

    @Test
    public void myRacesShowBonusAndCounters() throws Exception {
        wonRace();
        // Sharing the won race's prize puts 40 into the bonus, shown as 40.0 at index 5.
        HttpClient.getInstance().gameRaceShare(run().racesOf(me().id).get(0).id + "");
        View root = open(5).getWindow().getDecorView();

        waitText(root, "40.0");
        waitText(root, "1个回看记录");
        // No race is waiting, since the only one has been run.
        assertEquals("0个待开赛", text(root, R.id.run_interal_center_two_text));
        root.findViewById(R.id.run_interal_center_two_rel).performClick();
        // The second counter opens index 3.
        assertEquals(3, waitStarted(RunGiftActivity.class).getIntExtra("index", -1));
    }

    @Test
    public void replayClaimsThePrizeIntoTheBonusAndOpensTheResults() throws Exception {
        final long id = wonRace();
        View root = open(2).getWindow().getDecorView();

        // The replay row's title shows first place and its prize; it is kept here and clicked
        // later to open the results.
        View title = waitText(root, "第1名:40元 >");
        row(root, R.id.recycler, 0).findViewById(R.id.item_run_integral_wode_text).performClick();
        // The claim goes through its own request, and the backend's reward reaching 40 marks it
        // done.
        waitUntil("prize claimed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return run().gameReward(me().id) == 40;
            }
        });
        assertTrue(run().race(id).entries.get(0).isReceivePrize);
        settle();
        // After settle, the row's claimed marker is shown.
        assertTrue(shown(row(root, R.id.recycler, 0), R.id.item_run_integral_wode_lj_text));

        title.performClick();
        Intent results = waitStarted(RunRankActivity.class);
        assertEquals(id, results.getIntExtra("gameId", 0));
        RunRankActivity rank = Robolectric.buildActivity(RunRankActivity.class, results).setup().get();
        View rankRoot = rank.getWindow().getDecorView();
        waitText(rankRoot, "第1名");
        assertEquals("40元", text(rankRoot, R.id.run_rank_money_text));
        assertEquals("测试用户", text(row(rankRoot, R.id.recycler, 0), R.id.item_run_rank_username));
        rank.findViewById(R.id.item_run_integral_wode_video).performClick();
        settle();
        // The video button shows a dialog fragment, found by its tag.
        assertNotNull(rank.getSupportFragmentManager().findFragmentByTag("RunRankDialogFragment"));
        rank.findViewById(R.id.item_run_integral_wode_text).performClick();
        // The share button opens a web page whose address carries the race id.
        assertTrue(waitStarted(SingleWebActivity.class).getStringExtra("url").contains("gameid=" + id));

        // A drawn role is posted on RxBus with this race's id. The rank screen is expected to show
        // it in a dialog as the name, two spaces, 编号, then the code.
        GoodsResult drawn = new GoodsResult();
        drawn.roles = new GoodsResult.RolesBean();
        drawn.roles.roleName = "闪电侠";
        drawn.roles.roleCode = "1";
        drawn.roles.gameId = id + "";
        RxBus.getInstance().post(drawn);
        settle();
        GoodsResultShowDialogFragment shownRole = (GoodsResultShowDialogFragment)
                rank.getSupportFragmentManager().findFragmentByTag("GoodsResultShowDialogFragment");
        assertEquals("闪电侠  编号1", text(shownRole.getDialog().getWindow().getDecorView(), R.id.dialog_show_code));
    }

    @Test
    public void myBonusShowsBalanceRecordsAndWithdraw() throws Exception {
        long id = wonRace();
        // The share must succeed with code 0 for the bonus to hold 40.
        assertEquals(0, HttpClient.getInstance().gameRaceShare(id + "").getCode());
        View root = open(8).getWindow().getDecorView();

        waitText(root, "+40");
        // the balance comes back from its own request, independent of the records
        waitText(root, R.id.run_integral_head_number, "40.0");
        assertEquals("获得奖金", text(row(root, R.id.recycler, 1), R.id.item_run_integral_title));
        root.findViewById(R.id.run_integral_head_tixian).performClick();
        // Withdraw opens the address manager, with the withdraw page address in its url extra.
        assertEquals("https://mobile.shop.example/withdraw?userId=" + me().id,
                waitStarted(AddressManagerActivity.class).getStringExtra("url"));
    }

    @Test
    public void joinRulesAndAnExpiredTokenLogsInAgain() throws Exception {
        signIn();
        // 15 points: type 1 costs 10, which leaves 5, too few for type 2.
        me().credit = 15;
        assertEquals(0, HttpClient.getInstance().joinGameRace(1, 1).getCode());
        // A second join of the same type is refused without a charge, as the 5 left afterwards
        // shows.
        assertEquals("您已报名该赛道", HttpClient.getInstance().joinGameRace(1, 1).getMessage());
        assertEquals("积分不足", HttpClient.getInstance().joinGameRace(2, 1).getMessage());
        assertEquals(5, me().credit);
        // The race has not been run, so there is no bonus to share.
        assertEquals("没有可领取的奖金", HttpClient.getInstance().gameRaceShare(run().racesOf(me().id).get(0).id + "").getMessage());

        // These stored values let the app log in again once the backend expires every token. The
        // list and points loading afterwards show that this worked.
        UserManager.getInstance().setThyType(0);
        UserManager.getInstance().setPhone(PHONE);
        UserManager.getInstance().setPwd(PASSWORD);
        backend.state().expireTokens();
        View root = open(0).getWindow().getDecorView();
        waitText(root, "还差4人开赛");
        // the points come back from their own request, independent of the list
        waitText(root, R.id.run_interal_tv, "5");
        // The joined race is still waiting to start.
        assertEquals(RunApi.WAITING, run().racesOf(me().id).get(0).status);
    }
}

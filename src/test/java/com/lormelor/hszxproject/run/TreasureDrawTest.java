/*
 * Exercises the run area's treasure draws against the test backend reached through run(). Each
 * test signs in and sets up backend state, either directly or through HttpClient calls. It then
 * opens the screens with Robolectric, acts on rows and dialogs, and checks both what the views
 * show and what the backend recorded. waitJoined polls backend state, typePassword drives the
 * password keyboard sheet, and waitRows waits on the list adapter's data. Rows are reached by
 * adapter position, so in a list with a header the first activity is at position 1.
 */
package com.lormelor.hszxproject.run;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.library.BaseQuickAdapter;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.backend.RunApi;
import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.ui.main.run.RunDrawActivity;
import com.lormelor.hszxproject.ui.main.run.gift.RunGiftActivity;
import com.lormelor.hszxproject.ui.main.run.gift.RunGiftFragment;
import com.lormelor.hszxproject.ui.main.run.wode.RunDrawWodeActivity;
import com.lormelor.hszxproject.ui.main.run.wode.jp.RunJpWodeActivity;
import com.lormelor.hszxproject.ui.main.run.wode.prize.RecvPrizeActivity;
import com.lormelor.hszxproject.ui.main.run.wode.rank.RunRankJpActivity;
import com.lormelor.hszxproject.ui.main.shouye.goods.GiftGoodsActivity;
import com.lormelor.hszxproject.ui.main.wode.address.AddressManagerActivity;
import com.netease.nim.demo.session.extension.CustomHsAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Treasure draws: the activities (seed: 1 "耳机夺宝赛" in 90 minutes, 2 "好友夺宝赛" in 5 minutes with
 * password 2468), joining, sharing, sorting and paging, waiting to start, replays, prizes and results.
 */
public class TreasureDrawTest extends RunTestCase {

    /**
     * Polls the backend until the activity with this id has exactly one race entry, the signed-in
     * user's. Seeded ids start at 1, so the list index is the id minus 1: activity 2 is at index
     * 1.
     */
    private void waitJoined(final int activityId) throws Exception {
        waitUntil("joined " + activityId, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return run().activities().get(activityId - 1).race.entries.size() == 1;
            }
        });
    }

    /**
     * Types on the most recently shown dialog, which must be the keyboard sheet. Each digit
     * character indexes the key array: for '2', '2' - '0' is 2, so the key for 2 is clicked. The
     * commit button then submits the digits typed.
     */
    private void typePassword(String digits) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        int[] keys = {R.id.layout_keyboard_0, R.id.layout_keyboard_1, R.id.layout_keyboard_2, R.id.layout_keyboard_3,
                R.id.layout_keyboard_4, R.id.layout_keyboard_5, R.id.layout_keyboard_6, R.id.layout_keyboard_7,
                R.id.layout_keyboard_8, R.id.layout_keyboard_9};
        for (char c : digits.toCharArray()) {
            sheet.findViewById(keys[c - '0']).performClick();
        }
        sheet.findViewById(R.id.mdm_commit).performClick();
    }

    @Test
    public void activitiesShowCountdownsAndJoinDirectlyOrWithThePasswordSheet() throws Exception {
        signIn();
        // open(1) shows a list with a header, so the two seeded activities are at positions 1 and
        // 2.
        RunGiftActivity activity = open(1);
        View root = activity.getWindow().getDecorView();
        waitText(root, "耳机夺宝赛");
        // Position 1 holds the activity with a password, and its password marker is shown.
        View withPassword = row(root, R.id.recycler, 1);
        assertEquals("好友夺宝赛", text(withPassword, R.id.item_run_gift_title));
        assertEquals("¥89.00", text(withPassword, R.id.item_gwc_integl));
        assertTrue(shown(withPassword, R.id.item_run_gift_pwd_lin));
        assertTrue(shown(withPassword, R.id.item_run_gift_ready));
        View plain = row(root, R.id.recycler, 2);
        assertEquals("白色,标准版", text(plain, R.id.item_gwc_spwc));
        // Position 2 is the plain activity; it starts in 90 minutes, which is 1 hour 30 minutes,
        // so its hour field reads "01".
        assertEquals("01", text(plain, R.id.item_run_gift_hour));
        assertFalse(shown(plain, R.id.item_run_gift_ready));

        // A plain join needs no password; the join log records it as "1:" with an empty password.
        plain.findViewById(R.id.item_run_integral_join).performClick();
        waitToast("报名成功");
        waitJoined(1);
        // settle lets the list rebind, so the joined mark is checked on the row as it is now laid
        // out.
        settle();
        assertTrue(shown(row(root, R.id.recycler, 2), R.id.item_run_integral_has_join));

        // The password row's join opens the keyboard sheet instead of joining; settle lets the
        // sheet appear before typing.
        withPassword.findViewById(R.id.item_run_integral_join).performClick();
        settle();
        typePassword("2468");
        waitJoined(2);
        // The join log lists "id:password" for each join in order: the plain join sent no
        // password, and the second sent 2468.
        assertEquals(Arrays.asList("1:", "2:2468"), run().joinLog());

        row(root, R.id.recycler, 2).findViewById(R.id.item_run_rel).performClick();
        // Tapping the row body opens the goods page, with the goods id and activity id as string
        // extras.
        Intent goods = waitStarted(GiftGoodsActivity.class);
        assertEquals("501", goods.getStringExtra("goodsId"));
        assertEquals("1", goods.getStringExtra("activityId"));
    }

    @Test
    public void joinedActivityIsSharedToAnImFriend() throws Exception {
        signIn();
        // The activity is joined through the API first, since the share is made from a joined
        // activity's row.
        assertEquals(0, HttpClient.getInstance().joinActivityBase("1", "").getCode());
        RunGiftActivity activity = open(1);
        View root = activity.getWindow().getDecorView();
        waitText(root, "耳机夺宝赛");

        row(root, R.id.recycler, 2).findViewById(R.id.item_run_integral_friends).performClick();
        clickInDialog(R.id.share_panel_friend);
        waitStarted(com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity.class);
        Intent picked = new Intent().putStringArrayListExtra("RESULT_DATA", new ArrayList<>(Arrays.asList("friend_1")))
                .putStringArrayListExtra("select_names", new ArrayList<>(Arrays.asList("好友一")));
        // The contact picker's result is delivered directly to the activity. It uses request code
        // 1004, with the picked account ids under RESULT_DATA and their names under select_names,
        // and the activity then sends the share card.
        shadowOf(activity).callOnActivityResult(1004, Activity.RESULT_OK, picked);
        settle();

        // The message is read back from the IM service for the picked account; exactly one must
        // have been sent, carrying the custom card.
        List<IMMessage> sent = NIMClient.getService(MsgService.class).queryMessageListBlock("friend_1", SessionTypeEnum.P2P);
        assertEquals(1, sent.size());
        CustomHsAttachment card = (CustomHsAttachment) sent.get(0).getAttachment();
        assertEquals("全民夺夺夺宝火热进行中!", card.getTitle());
        assertEquals("全民夺宝", card.getTypeTitle());
    }

    /** Waits until the list holds this many rows (the header left out). */
    private void waitRows(final RecyclerView list, final int rows) throws Exception {
        waitUntil(rows + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Counts the adapter's data, which holds the activities but not the header view.
                return ((BaseQuickAdapter) list.getAdapter()).getData().size() == rows;
            }
        });
    }

    @Test
    public void sortingAndLoadMoreAfterAFailedJoinFetchTheNextPage() throws Exception {
        signIn();
        // The first seeded activity's race is run to its end, so it is the one left when the list
        // is switched to past activities at the end.
        run().runRace(run().activities().get(0).race.id, 10, 20, 30, 40, 50);
        // Nineteen more activities are published one hour ahead; only the nineteenth gets a
        // password, 1357.
        for (int i = 1; i <= 19; i++) {
            run().publishActivity("夺宝" + i, 1, System.currentTimeMillis() + 3600000L, 1, i == 19 ? "1357" : "");
        }
        RunGiftActivity activity = open(1);
        View root = activity.getWindow().getDecorView();
        RecyclerView list = (RecyclerView) root.findViewById(R.id.recycler);
        RunGiftFragment fragment = (RunGiftFragment) activity.getSupportFragmentManager().findFragmentById(R.id.framlayout);
        waitText(root, "夺宝19");
        // The first load more must bring the list to 20 of the 21 activities (2 seeded plus 19
        // published). The 21st arrives only with the request made after the failed join.
        fragment.onLoadMoreRequested();
        waitRows(list, 20);

        row(root, R.id.recycler, 1).findViewById(R.id.item_run_integral_join).performClick();
        settle();
        // 1111 is not the password, so the backend refuses the join with the wrong-password toast.
        typePassword("1111");
        waitToast("活动密码错误");
        // The refused join must not reset paging: the next load more still fetches the page
        // holding the 21st activity.
        fragment.onLoadMoreRequested();
        waitRows(list, 21);
        settle();
        // The count is checked again after settle, so a late refresh that replaced the list would
        // fail here.
        assertEquals(21, ((BaseQuickAdapter) list.getAdapter()).getData().size());

        // Picking the past-activities option in the sort dialog refetches the list, which then
        // holds only the race run to its end above.
        root.findViewById(R.id.run_gift_select_lin).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "往期活动").performClick();
        waitRows(list, 1);
        waitText(root, "耳机夺宝赛");
        assertEquals("往期活动", text(root, R.id.run_gift_select_title));
        assertEquals("活动已经结束", text(row(root, R.id.recycler, 1), R.id.item_run_integral_text));
    }

    @Test
    public void waitingToStartJoinsOnceWithThePasswordAndListsMyIntegralRaces() throws Exception {
        signIn();
        me().credit = 100;
        assertEquals(0, HttpClient.getInstance().joinGameRace(1, 2).getCode());
        // Under open(4) the activity sits at position 0, so this list has no header.
        View treasure = open(4).getWindow().getDecorView();
        waitText(treasure, "好友夺宝赛");
        // The row's count text is kept to prove that the refused join leaves it unchanged.
        String count = text(row(treasure, R.id.recycler, 0), R.id.item_run_integral_text);
        row(treasure, R.id.recycler, 0).findViewById(R.id.item_run_integral_join).performClick();
        settle();
        typePassword("1111");
        waitToast("活动密码错误");
        settle();
        // the refused join takes back the row's joined mark and count
        assertFalse(shown(row(treasure, R.id.recycler, 0), R.id.item_run_integral_has_join));
        assertEquals(count, text(row(treasure, R.id.recycler, 0), R.id.item_run_integral_text));
        row(treasure, R.id.recycler, 0).findViewById(R.id.item_run_integral_join).performClick();
        settle();
        typePassword("2468");
        waitJoined(2);
        settle();
        // Both tries reach the backend and are logged in order for activity 2: first the refused
        // 1111, then the accepted 2468.
        assertEquals(Arrays.asList("2:1111", "2:2468"), run().joinLog());

        View integral = open(3).getWindow().getDecorView();
        // open(3) lists the integral race that was joined through joinGameRace(1, 2) at the start.
        waitText(integral, "No.2 飞毛腿");
        View race = row(integral, R.id.recycler_integral, 0);
        // The race still needs 4 more entrants, so it has not started.
        assertEquals("还差4人开赛", text(race, R.id.item_run_integral_text));
        race.findViewById(R.id.item_run_intrgral_rel).performClick();
        settle();
        // Opening the joined race shows its dialog without the join button.
        assertFalse(shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_run_integral_join));
    }

    @Test
    public void wonPrizeIsClaimedToAnAddressAndShownInResults() throws Exception {
        signIn();
        assertEquals(0, HttpClient.getInstance().joinActivityBase("1", "").getCode());
        // The race behind the first seeded activity; once this user has joined, entries.get(0)
        // below is their entry.
        final RunApi.Race race = run().activities().get(0).race;
        // Running the race with these values gives this user the first place that the rank screen
        // shows later.
        run().runRace(race.id, 90, 50, 40, 30, 20);
        View mine = open(6).getWindow().getDecorView();
        // open(6) shows one won race in its header count, and one replay record.
        waitText(mine, "1");
        assertEquals("1", text(mine, R.id.run_integral_head_number));
        waitText(mine, "1个回看记录");

        View replays = open(7).getWindow().getDecorView();
        waitText(replays, "蓝牙耳机 >");
        row(replays, R.id.recycler, 0).findViewById(R.id.item_run_integral_wode_text).performClick();
        Intent claim = waitStarted(RecvPrizeActivity.class);
        RecvPrizeActivity recv = Robolectric.buildActivity(RecvPrizeActivity.class, claim).setup().get();
        // The claim screen first shows the backend's default address.
        waitText(recv.getWindow().getDecorView(), "张三 13800138000");
        recv.findViewById(R.id.recv_add_yes).performClick();
        Intent picker = waitStarted(AddressManagerActivity.class);
        assertEquals(1, picker.getIntExtra("type", 0));
        Intent address = new Intent().putExtra("id", "1").putExtra("contact", "李四").putExtra("phone", "13900139000")
                .putExtra("region", "北京市").putExtra("addressDetail", "长安街1号");
        // The address picker's result is delivered straight to the claim screen; its id "1" is
        // what the backend stores as receiveAddrId.
        shadowOf(recv).receiveResult(picker, Activity.RESULT_OK, address);
        assertEquals("李四 13900139000", text(recv.getWindow().getDecorView(), R.id.recv_add_name_phone));
        recv.findViewById(R.id.recv_add_commit).performClick();
        waitText(recv.getWindow().getDecorView(), "已领奖");
        assertEquals(Integer.valueOf(1), race.entries.get(0).receiveAddrId);
        // A second claim through the share endpoint is refused with the already-claimed message.
        assertEquals("奖品已领取", HttpClient.getInstance().gameRaceShare(race.id + "", "1").getMessage());

        Activity prizes = Robolectric.buildActivity(RunJpWodeActivity.class).setup().get();
        waitText(prizes.getWindow().getDecorView(), "蓝牙耳机");
        row(prizes.getWindow().getDecorView(), R.id.recycler, 0).findViewById(R.id.item_jp_wode_result).performClick();
        // Robolectric only records started activities, so the rank screen is built from the intent
        // that the prize row started.
        RunRankJpActivity rank = Robolectric.buildActivity(RunRankJpActivity.class, waitStarted(RunRankJpActivity.class)).setup().get();
        View rankRoot = rank.getWindow().getDecorView();
        waitText(rankRoot, "已领取");
        assertEquals("第1名", text(rankRoot, R.id.run_rank_number));
        assertEquals("蓝牙耳机", text(rankRoot, R.id.run_rank_money_text));
        rank.findViewById(R.id.item_run_integral_wode_video).performClick();
        settle();
        assertNotNull(rank.getSupportFragmentManager().findFragmentByTag("RunRankJpDialogFragment"));
        rank.findViewById(R.id.run_rank_lq).performClick();
        RecvPrizeActivity claimed = Robolectric.buildActivity(RecvPrizeActivity.class, waitStarted(RecvPrizeActivity.class)).setup().get();
        waitText(claimed.getWindow().getDecorView(), "张三 13800138000");
    }

    @Test
    public void hostsThatNothingStartsStillOpen() throws Exception {
        signIn();
        // RunDrawActivity and RunDrawWodeActivity are built from their intents alone and must
        // still load their lists: the treasure list, and the integral race joined here.
        me().credit = 10;
        assertEquals(0, HttpClient.getInstance().joinGameRace(1, 1).getCode());
        Intent tabs = new Intent(RuntimeEnvironment.getApplication(), RunDrawActivity.class).putExtra("index", 1);
        waitText(Robolectric.buildActivity(RunDrawActivity.class, tabs).setup().get().getWindow().getDecorView(), "耳机夺宝赛");
        Intent hub = new Intent(RuntimeEnvironment.getApplication(), RunDrawWodeActivity.class).putExtra("type", 2);
        waitText(Robolectric.buildActivity(RunDrawWodeActivity.class, hub).setup().get().getWindow().getDecorView(), "No.1 闪电侠");
    }
}

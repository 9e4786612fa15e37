/*
 * Checks sharing into IM from the race screen, and the IM friend link that paying for a wish
 * creates, with users signed in to both the app and IM. Friends and a team are set up directly in
 * LocalImCloud, and contacts are chosen by answering ContactSelectActivity's request with
 * pickContacts. Sent messages are read back through MsgService, so both counts and attachment
 * objects can be checked.
 */
package com.lormelor.hszxproject.im;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.backend.Account;
import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.data.remote.bean.response.ExpressOrderBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.lormelor.hszxproject.ui.main.run.gift.RunGiftActivity;
import com.lormelor.hszxproject.ui.main.shouye.goods.order.success.OrderSuccessActivity;
import com.lormelor.hszxproject.ui.main.shouye.goods.wish.detail.WishDetailActivity;
import com.netease.nim.demo.session.extension.CustomHsAttachment;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nimlib.LocalImCloud;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Share to IM friends (one message per chosen friend) and teams; the friend a wish payment adds. */
@Config(qualifiers = "w400dp-h3000dp")
public class ShareToImTest extends ImTestCase {
    /**
     * These are three IM friends of ME, and the race share's contact picker must offer them in
     * this order.
     */
    private static final String[] FRIENDS = {"hs_2_10002", "hs_2_10003", "hs_2_10004"};

    @Test
    public void aRaceIsSharedOnceToEachChosenFriendAndToATeam() throws Exception {
        signInToIm();
        LocalImCloud cloud = LocalImCloud.get();
        for (String friend : FRIENDS) {
            cloud.addFriend(friend, VerifyType.DIRECT_ADD);
        }
        // The team holds ME and the first friend only.
        String team = cloud.createTeam("跑友群", Arrays.asList(ME, FRIENDS[0]));
        RunGiftActivity a = Robolectric.buildActivity(RunGiftActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RunGiftActivity.class).putExtra("index", 0)).setup().get();
        final RecyclerView races = (RecyclerView) a.findViewById(R.id.recycler);
        // Position 1 of the list is the first race type, which loads asynchronously, so the test
        // waits for its view holder.
        waitUntil("race types", () -> races.findViewHolderForAdapterPosition(1) != null);

        share(races, R.id.share_panel_friend);
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        ContactSelectActivity.Option option = (ContactSelectActivity.Option) request.intent
                .getSerializableExtra(ContactSelectActivity.EXTRA_DATA);
        // The picker allows up to five contacts and lists exactly the three friends. Choosing
        // positions 0 and 2 must send one card to each and nothing to the friend in between.
        assertEquals(5, option.maxSelectNum);
        assertEquals(Arrays.asList(FRIENDS), option.itemAccounts);
        pickContacts(a, request, 0, 2);
        waitToast("消息分享成功");
        assertEquals(0, sent(FRIENDS[1], SessionTypeEnum.P2P).size());
        for (String friend : new String[]{FRIENDS[0], FRIENDS[2]}) {
            List<IMMessage> sent = sent(friend, SessionTypeEnum.P2P);
            assertEquals(1, sent.size());
            CustomHsAttachment card = (CustomHsAttachment) sent.get(0).getAttachment();
            // Each card is a CustomHsAttachment titled 积分酷跑, with msgType 1004 and a link carrying
            // gameType=1.
            assertEquals("积分酷跑", card.getTypeTitle());
            assertTrue(card.toJson(true), card.toJson(true).contains("\"msgType\":\"1004\""));
            assertTrue(card.toJson(true), card.toJson(true).contains("coolrun?gameType=1"));
        }

        share(races, R.id.share_panel_team);
        request = shadowOf(a).getNextStartedActivityForResult();
        // The team share picks the only team. Its single message arrives asynchronously, hence the
        // wait.
        pickContacts(a, request, 0);
        waitUntil("team message", () -> sent(team, SessionTypeEnum.Team).size() == 1);
        assertEquals("积分酷跑", ((CustomHsAttachment) sent(team, SessionTypeEnum.Team).get(0).getAttachment()).getTypeTitle());
    }

    @Test
    public void payingSharesOfAWishMakesItsOwnerAFriend() throws Exception {
        signInToIm();
        // The seed user opens a four-copy wish of detail 1011 through HttpClient. The supporter is
        // a new account given a red envelope balance of 500 and then signed in to IM.
        ResultBean<ExpressOrderBean> wish = HttpClient.getInstance().orderExpress("102", 1, 4, "一起来帮我实现愿望", "1011", "1", false);
        assertEquals(wish.getMessage(), 0, wish.getCode());
        Account supporter = backend.state().createAccount("13900139000", PASSWORD, "小红");
        supporter.redEnvelope = 500;
        signInToIm(supporter.phone);

        final WishDetailActivity a = Robolectric.buildActivity(WishDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WishDetailActivity.class).putExtra("wishId", wish.getData().getId())).setup().get();
        waitUntil("wish shown", () -> ((TextView) a.findViewById(R.id.item_gwc_name)).length() > 0);
        click(a.findViewById(R.id.wish_detail_pay_tv));
        click(dialog(a, "OrderPayDialogFragment").findViewById(R.id.order_pay_redpacket_tv));
        // The red packet dialog must first show the supporter's full 500.0 balance. Paying from it
        // makes the app add the wish's owner as an IM friend, so the supporter's friend list is
        // exactly ME.
        waitUntil("balance", () -> "500.0".equals(((TextView) dialog(a, "RedPacketPayDialog").findViewById(R.id.tv_red_all_price)).getText().toString()));
        click(dialog(a, "RedPacketPayDialog").findViewById(R.id.dialog_red_packet_commit));

        waitToast("添加好友成功");
        assertEquals(Arrays.asList(ME), LocalImCloud.get().getMyFriends());
        waitStarted(OrderSuccessActivity.class);
    }

    /**
     * Unlike the shared dialog helper, this one does not wait and returns null when no fragment
     * has the tag, so callers poll it inside waitUntil.
     */
    private static Dialog dialog(FragmentActivity a, String tag) {
        DialogFragment f = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
        return f == null ? null : f.getDialog();
    }

    /** The first race type's share button, then this choice of the share panel. */
    private static void share(RecyclerView races, int choice) {
        // Taps the share button on the first race type's row, then taps the chosen entry in the
        // latest dialog, which is the share panel.
        click(races.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_run_integral_friends));
        click(ShadowDialog.getLatestDialog().findViewById(choice));
    }

    private static List<IMMessage> sent(String session, SessionTypeEnum type) {
        // Reads the session's messages straight from MsgService, so callers can check both their
        // count and their attachment objects.
        return NIMClient.getService(MsgService.class).queryMessageListBlock(session, type);
    }
}

/*
 * Drives the chat screens under Robolectric to send red envelopes from one-to-one and team chats,
 * and to open them as other users. Each test signs users in through the base class, builds a chat
 * activity from an intent, and taps through the send or open screens it starts. Robolectric only
 * records a started activity, so each one is rebuilt from its recorded intent, and the send
 * screen's result is handed back to the chat by hand. The backend's share list and the IM message
 * store are then read to check that the newest share and the newest chat message carry the same
 * id. The order of the sign-in calls decides who is signed in on the device, and so who grabs;
 * me() is the sender in every test here.
 */
package com.lormelor.hszxproject.redpacket;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.backend.Account;
import com.lormelor.hszxproject.backend.RedPacketApi;
import com.lormelor.hszxproject.ui.redpacket.RPDeatailActivity;
import com.lormelor.hszxproject.ui.redpacket.RPOpenActivity;
import com.lormelor.hszxproject.ui.redpacket.RPSendGroupActivity;
import com.lormelor.hszxproject.ui.redpacket.RPSendSingleActivity;
import com.netease.nim.demo.contact.activity.UserProfileActivity;
import com.netease.nim.demo.main.activity.P2PMessageActivity;
import com.netease.nim.demo.session.extension.RedPacketAttachment;
import com.netease.nimlib.LocalImCloud;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 5 and 6: send a red envelope in a chat; open one, grab it and see who got what. */
public class ChatTest extends RedPacketTestCase {

    /**
     * Builds the chat activity through its whole lifecycle for this session id. The same activity
     * class serves both cases: team picks a team session, false a one-to-one one.
     */
    private static P2PMessageActivity chat(String session, boolean team) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), P2PMessageActivity.class)
                .putExtra(P2PMessageActivity.EXTRA_ACCOUNT, session).putExtra(P2PMessageActivity.EXTRA_TEAM, team);
        return Robolectric.buildActivity(P2PMessageActivity.class, intent).setup().get();
    }

    /** Taps 红包, fills the send screen it starts (a count, or null one-to-one), hands its result back. */
    private void send(P2PMessageActivity chat, Class<? extends Activity> screen, String count, String amount)
            throws Exception {
        // The first button on the chat window whose text is 红包 starts the send screen for a
        // result, and that request is read back next.
        first(chat.getWindow().getDecorView(), Button.class, "红包").performClick();
        ShadowActivity.IntentForResult started = shadowOf(chat).getNextStartedActivityForResult();
        // The chat must pick the single-send screen for a one-to-one chat and the group screen for
        // a team.
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        final Activity send = Robolectric.buildActivity(screen, started.intent).setup().get();
        // A null count means a one-to-one envelope. That screen has no count field, and it takes
        // the amount in et_amount rather than et_peak_amount.
        if (count != null) {
            type(send, R.id.et_peak_num, count);
        }
        type(send, count == null ? R.id.et_amount : R.id.et_peak_amount, amount);
        click(send, R.id.btn_putin);
        // The send screen only finishes after its request is answered. Its result code and intent
        // are therefore read once it is finishing; reading them earlier would hand back no result.
        waitUntil("the send screen's result", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return send.isFinishing();
            }
        });
        // The send screen's result is returned to the chat as if for the original request. The
        // assertions after each send expect the chat to post the envelope message from it.
        shadowOf(chat).receiveResult(started.intent, shadowOf(send).getResultCode(), shadowOf(send).getResultIntent());
    }

    /**
     * Takes the session's newest message from the local store and reads the envelope id from its
     * attachment. The cast fails if that message is not an envelope, and get throws if the session
     * is empty.
     */
    private static String messageId(String session, SessionTypeEnum type) {
        List<IMMessage> all = NIMClient.getService(MsgService.class).queryMessageListBlock(session, type);
        return ((RedPacketAttachment) all.get(all.size() - 1).getAttachment()).getRedPacketId();
    }

    /**
     * The first ListView in the chat's view tree, matched with no text. The tests read its items
     * as display strings.
     */
    private static ListView messageList(Activity chat) {
        return first(chat.getWindow().getDecorView(), ListView.class, null);
    }

    /**
     * The newest share, given that the backend appends shares in send order. Throws if nothing has
     * been sent.
     */
    private RedPacketApi.Share lastShare() {
        List<RedPacketApi.Share> all = api().shares();
        return all.get(all.size() - 1);
    }

    @Test
    public void oneToOneAndTeamChatsSendWhatTheSendScreensReturn() throws Exception {
        // The friend is created before signIn(), so the seed user is the one signed in and
        // sending.
        Account friend = signInAs("13700137002", "小李");
        signIn();
        me().redEnvelope = 20f;
        P2PMessageActivity chat = chat(imAccount(friend), false);
        send(chat, RPSendSingleActivity.class, null, "6.6");
        assertEquals(1, lastShare().number);
        assertEquals(lastShare().id, messageId(imAccount(friend), SessionTypeEnum.P2P));
        // In the sender's own chat, the first row reads as 我 plus the envelope marker.
        assertEquals("我：[红包]", messageList(chat).getItemAtPosition(0));

        // A team of the sender and the friend; its id is used as the chat session for the group
        // send below.
        String team = LocalImCloud.get().createTeam("家人群", Arrays.asList(imAccount(me()), imAccount(friend)));
        send(chat(team, true), RPSendGroupActivity.class, "2", "5");
        assertEquals(2, lastShare().number);
        assertEquals(lastShare().id, messageId(team, SessionTypeEnum.Team));
        // The balance is 20 − 6.6 − 5 = 8.4. The team amount of 5 is the total across its 2
        // shares, not a per-share amount.
        assertEquals(20f - 6.6f - 5f, me().redEnvelope, 0.001f);
    }

    /** Signs in as this user, opens the team chat and taps its red envelope; the detail screen. */
    private RPDeatailActivity openAs(Account user, String phone, String team) throws Exception {
        // The device switches to this user first, so the grab counts for them. Inside open, the
        // opening screen is still expected to show the sender me().
        signInAs(phone, user.userName);
        return open(chat(team, true));
    }

    /** Taps the chat's first message, a red envelope, and grabs it; the detail screen. */
    private RPDeatailActivity open(P2PMessageActivity chat) throws Exception {
        // Clicks position 0, so the envelope must be the chat's first message.
        messageList(chat).performItemClick(null, 0, 0);
        Intent started = nextStarted();
        assertEquals(RPOpenActivity.class.getName(), started.getComponent().getClassName());
        RPOpenActivity open = Robolectric.buildActivity(RPOpenActivity.class, started).setup().get();
        // The opening screen names the sender, not the user who is opening it.
        assertEquals(me().userName, text(open, R.id.tv_name));
        click(open, R.id.iv_open_rp);
        // A one-element array lets the anonymous Callable keep the intent it finds, because a
        // local captured by it must be effectively final.
        final Intent[] detail = new Intent[1];
        waitUntil("the spin to end", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll takes the next started intent. The detail screen only starts once the
                // opening spin ends, so earlier polls get null.
                detail[0] = nextStarted();
                return detail[0] != null;
            }
        });
        assertEquals(RPDeatailActivity.class.getName(), detail[0].getComponent().getClassName());
        final RPDeatailActivity screen = Robolectric.buildActivity(RPDeatailActivity.class, detail[0]).setup().get();
        // The detail screen loads its receivers separately. A non-empty summary text marks that
        // the load has arrived.
        waitUntil("the receivers", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !text(screen, R.id.tv_all_comment).isEmpty();
            }
        });
        return screen;
    }

    @Test
    public void theReceiverOpensTheOneToOneEnvelopeInTheChatHisProfileOpens() throws Exception {
        Account friend = signInAs("13700137006", "小周");
        signIn();
        me().redEnvelope = 10f;
        send(chat(imAccount(friend), false), RPSendSingleActivity.class, null, "6.6");

        // Signed in as the receiver again, the test opens the sender's profile. Its 发消息 button
        // starts the one-to-one chat with the sender.
        signInAs("13700137006", "小周");
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class,
                new Intent().putExtra(UserProfileActivity.EXTRA_ACCOUNT, imAccount(me()))).setup().get();
        click(first(profile.getWindow().getDecorView(), Button.class, "发消息"));
        P2PMessageActivity chat = Robolectric.buildActivity(P2PMessageActivity.class, nextStarted()).setup().get();
        // In the receiver's chat, the row is prefixed with the sender's name, where the sender's
        // own chat showed 我.
        assertEquals(me().userName + "：[红包]", messageList(chat).getItemAtPosition(0));
        RPDeatailActivity detail = open(chat);
        assertEquals("6.6", text(detail, R.id.tv_send_rp_get_money));
        // A one-share envelope goes wholly to its single grabber, so 6.6 lands in the receiver's
        // balance.
        assertEquals(6.6f, friend.redEnvelope, 0.001f);
        // The receiver's name is found by its text inside the receivers list, then checked to be
        // the user-name view of a row.
        TextView receiver = first(detail.findViewById(R.id.tv_recyclerview), TextView.class, "小周");
        assertEquals(R.id.item_rp_user_name, receiver.getId());
    }

    @Test
    public void teamMembersOpenGrabOnceAndSeeWhoGotWhat() throws Exception {
        // Three members plus the sender. With 2 shares among 4 members, one member is left without
        // a share.
        Account friend = signInAs("13700137003", "小张");
        Account other = signInAs("13700137004", "小赵");
        Account late = signInAs("13700137005", "小钱");
        signIn();
        me().redEnvelope = 10f;
        String team = LocalImCloud.get().createTeam("同事群", Arrays.asList(imAccount(me()), imAccount(friend),
                imAccount(other), imAccount(late)));
        send(chat(team, true), RPSendGroupActivity.class, "2", "3");
        RedPacketApi.Share share = lastShare();

        RPDeatailActivity first = openAs(friend, "13700137003", team);
        // The split is not fixed, so the first grab's bonus is read from the backend. The screen
        // text and the balance are compared against it.
        float got = share.grabs.get(0).bonus.floatValue();
        assertEquals("2个红包共3.0元", text(first, R.id.tv_all_comment));
        assertEquals("恭喜发财,大吉大利!", text(first, R.id.tv_send_rp));
        assertEquals(got + "", text(first, R.id.tv_send_rp_get_money));
        assertEquals(got, friend.redEnvelope, 0.001f);
        // Only one receiver so far.
        assertEquals(1, ((RecyclerView) first.findViewById(R.id.tv_recyclerview)).getAdapter().getItemCount());

        // The second member takes the remaining share; the screen returned for this open is not
        // checked.
        openAs(other, "13700137004", team);
        // Both envelopes are gone: the late one sees the receivers and no amount of its own.
        RPDeatailActivity none = openAs(late, "13700137005", team);
        assertEquals(2, ((RecyclerView) none.findViewById(R.id.tv_recyclerview)).getAdapter().getItemCount());
        assertEquals(View.GONE, none.findViewById(R.id.tv_send_rp_get_money).getVisibility());
        assertEquals(0f, late.redEnvelope, 0.001f);
        // The two grabs add up to the total of 3, whatever the split.
        assertEquals(3f, friend.redEnvelope + other.redEnvelope, 0.001f);
    }
}

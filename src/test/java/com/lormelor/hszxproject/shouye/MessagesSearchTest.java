/*
 * Drives the system-message screen and the search page through Robolectric. The message test
 * checks that a logged-out screen stays empty. It then signs in, waits for the backend's two
 * messages, joins an activity through HttpClient and refreshes the PushFragment to find a third
 * message at the top. The search test clears the stored history, searches by Enter and by the
 * button, and checks what SPUtils keeps and what the history tags show and open.
 */
package com.lormelor.hszxproject.shouye;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.github.library.BaseQuickAdapter;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.data.remote.bean.response.SystemUserMessagePageBean.SystemUserMessagePageSonBean;
import com.lormelor.hszxproject.ui.main.shouye.message.MessageXGActivity;
import com.lormelor.hszxproject.ui.main.shouye.message.push.PushFragment;
import com.lormelor.hszxproject.ui.main.shouye.search.HisSearchActivity;
import com.lormelor.hszxproject.ui.web.SingleWebActivity;
import com.lormelor.hszxproject.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 7 and 8: the system messages and the search page with its history. */
public class MessagesSearchTest extends ShouYeTestCase {

    /**
     * Reads the rows straight from the list's BaseQuickAdapter; the cast is unchecked because
     * getAdapter only returns a plain RecyclerView.Adapter.
     */
    @SuppressWarnings("unchecked")
    private static List<SystemUserMessagePageSonBean> messages(MessageXGActivity screen) {
        RecyclerView list = screen.findViewById(R.id.recycler);
        return ((BaseQuickAdapter<SystemUserMessagePageSonBean, ?>) list.getAdapter()).getData();
    }

    @Test
    public void systemMessagesOnlyWhenLoggedInAndRefreshed() throws Exception {
        MessageXGActivity loggedOut = Robolectric.buildActivity(MessageXGActivity.class).setup().get();
        settle();
        // Without signIn no message reaches the list.
        assertTrue(messages(loggedOut).isEmpty());

        signIn();
        MessageXGActivity screen = Robolectric.buildActivity(MessageXGActivity.class).setup().get();
        waitUntil("the messages", () -> messages(screen).size() == 2);
        assertEquals("系统维护通知", messages(screen).get(0).title);

        // Joining activity 501 must answer code 0. The refresh that follows brings its message in
        // at the top, so the list goes from 2 to 3 with the new title at index 0.
        assertEquals(0, HttpClient.getInstance().joinActivity("501").getCode());
        ((PushFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fl_message_content)).onRefresh();
        waitUntil("the new message", () -> messages(screen).size() == 3);
        assertEquals("活动报名成功", messages(screen).get(0).title);

        // The announcement page call must also answer code 0 for the signed-in user.
        assertEquals(0, HttpClient.getInstance().getPushAnnouncementPage(1, 10, true).getCode());
    }

    @Test
    public void searchOnceKeepsTenNewestTerms() throws Exception {
        // Clearing the stored list first makes the counts below start from zero, whatever an
        // earlier run left.
        SPUtils.getInstance(HisSearchActivity.SEARCH_CONFIG).removeStrList(HisSearchActivity.SEARCH_CONFIG_KEY);
        HisSearchActivity search = Robolectric.buildActivity(HisSearchActivity.class).setup().get();
        EditText box = search.findViewById(R.id.ed_sous_text);
        // With the box empty the click only toasts and searches nothing.
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("输入框为空，请输入", ShadowToast.getTextOfLatestToast());

        // The space and the '&' must reach the URL encoded, or the '&' would end the name
        // parameter early.
        box.setText("苹果 & 梨");
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals("https://mobile.shop.example/search?name=" + Uri.encode("苹果 & 梨"),
                started(SingleWebActivity.class).getStringExtra("url"));
        // Enter sends a down and an up event, and only one web page may start for the pair.
        assertNull("Enter searches once", nextStarted());

        // With the earlier term this makes eleven searches, but only ten are kept, newest first.
        // The first term is dropped, and 商品1 ends last at index 9.
        for (int i = 1; i <= 10; i++) {
            box.setText("商品" + i);
            search.findViewById(R.id.tv_search).performClick();
            started(SingleWebActivity.class);
        }
        List<String> kept = SPUtils.getInstance(HisSearchActivity.SEARCH_CONFIG).getStrListValue(HisSearchActivity.SEARCH_CONFIG_KEY);
        assertEquals(10, kept.size());
        assertEquals("商品10", kept.get(0));
        assertEquals("商品1", kept.get(9));

        ViewGroup tags = search.findViewById(R.id.his_tag);
        assertEquals("商品10", ((TextView) tags.getChildAt(0).findViewById(R.id.tv)).getText().toString());
        // The second tag holds 商品9, so its click searches that term again.
        tags.getChildAt(1).performClick();
        assertEquals("https://mobile.shop.example/search?name=" + Uri.encode("商品9"),
                started(SingleWebActivity.class).getStringExtra("url"));
        // The delete icon empties both the tag view and the stored list.
        search.findViewById(R.id.iv_delete).performClick();
        assertEquals(0, tags.getChildCount());
        assertTrue(SPUtils.getInstance(HisSearchActivity.SEARCH_CONFIG).getStrListValue(HisSearchActivity.SEARCH_CONFIG_KEY).isEmpty());
    }
}

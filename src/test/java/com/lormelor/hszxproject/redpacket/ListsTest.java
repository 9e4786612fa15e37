/*
 * Builds the records through the HTTP client directly, then opens the income and expense list and
 * the envelope list and reads their rows. Sharing and grabbing act for whoever is signed in, so
 * the sign-in order decides who sends and who grabs. First the seed user shares 4 in 2 shares. A
 * friend grabs one of them and shares 2.5 in one share, and the seed user then grabs that. The
 * envelope list is checked over its first page of 20 and then the page after it.
 */
package com.lormelor.hszxproject.redpacket;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.library.BaseQuickAdapter;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.backend.Account;
import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.ui.main.wode.redpacket.detail.RedPacketDetailActivity;
import com.lormelor.hszxproject.ui.main.wode.redpacket.red.MarketRedActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/** Income and expense (grabs in and out) and the envelope transactions, page by page. */
public class ListsTest extends RedPacketTestCase {

    /**
     * Sends count shares totalling money with this comment, as the signed-in user, and returns the
     * new envelope's id. The count is passed as a string.
     */
    private static String share(int count, float money, String comment) {
        return HttpClient.getInstance().redPacketShare(count + "", money, comment).getData().id;
    }

    private static void grab(String id) {
        // A grab must answer with code 0 for the records below to exist.
        assertEquals(0, HttpClient.getInstance().redPacketGet(id).getCode());
    }

    private static BaseQuickAdapter<?, ?> adapter(Activity a) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(R.id.recycler)).getAdapter();
    }

    private void waitForRows(final Activity a, final int rows) throws Exception {
        waitUntil(rows + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Counts the adapter's data rather than its item count, which can include extra
                // rows such as a load-more footer.
                return adapter(a).getData().size() == rows;
            }
        });
    }

    /** The row at this position as the list's adapter binds it. */
    @SuppressWarnings("unchecked")
    private static View row(Activity a, int position) {
        RecyclerView recycler = (RecyclerView) a.findViewById(R.id.recycler);
        RecyclerView.Adapter adapter = recycler.getAdapter();
        // A fresh holder of the row's view type is created and bound. The row is read as the
        // adapter renders it, whatever the list has laid out, and the returned view is never
        // attached to the list.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(recycler, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void grabsInAndOutAndTheEnvelopesPaged() throws Exception {
        signIn();
        me().redEnvelope = 30f;
        String mine = share(2, 4f, "一起发财");
        Account friend = signInAs("13700137001", "小王");
        friend.redEnvelope = 10f;
        grab(mine);
        String his = share(1, 2.5f, "谢谢");
        // The seed user signs back in to grab the friend's single share.
        signIn();
        grab(his);

        RedPacketDetailActivity records = Robolectric.buildActivity(RedPacketDetailActivity.class).setup().get();
        // Two rows, with the newest first: the seed user's grab of the friend's envelope, then the
        // friend's grab from the seed user's envelope.
        waitForRows(records, 2);
        assertEquals("领取小王的红包", text(row(records, 0), R.id.item_red_title));
        assertEquals("+¥2.5", text(row(records, 0), R.id.item_red_money));
        assertEquals("谢谢", text(row(records, 0), R.id.item_red_state));
        assertEquals("小王领取了红包", text(row(records, 1), R.id.item_red_title));
        float hisPart = api().shares().get(1).grabs.get(0).bonus.floatValue();
        assertEquals("-¥" + hisPart, text(row(records, 1), R.id.item_red_money));
        // 30 − 4 + 2.5 = 28.5. The seed user paid the whole 4 up front and took the friend's
        // single share of 2.5 whole.
        assertEquals(30f - 4f + 2.5f, me().redEnvelope, 0.001f);
        assertEquals(10f + hisPart - 2.5f, friend.redEnvelope, 0.001f);

        // 20 more envelopes of mine: the envelope list pages by 20.
        for (int i = 0; i < 20; i++) {
            // Twenty single-share envelopes of 0.5 fill exactly one page of 20, ahead of the two
            // older envelopes.
            share(1, 0.5f, "第" + i + "个");
        }
        MarketRedActivity envelopes = Robolectric.buildActivity(MarketRedActivity.class).setup().get();
        // Only the first page is loaded: 20 of the 22 envelopes.
        waitForRows(envelopes, 20);
        assertEquals("¥0.5", text(row(envelopes, 0), R.id.item_red_money));
        RecyclerView recycler = (RecyclerView) envelopes.findViewById(R.id.recycler);
        // Scrolling to the last item, including any footer, is expected to load the next page.
        // That brings the two older envelopes to make 22.
        recycler.scrollToPosition(adapter(envelopes).getItemCount() - 1);
        waitForRows(envelopes, 22);
        // Rows 20 and 21 are the two earliest envelopes, newest first: the friend's, then the seed
        // user's.
        assertEquals("小王的红包 - 谢谢", text(row(envelopes, 20), R.id.item_red_title));
        assertEquals("已领取1/1个,共2.5元", text(row(envelopes, 20), R.id.item_red_state));
        assertEquals("已领取1/2个,共" + hisPart + "元", text(row(envelopes, 21), R.id.item_red_state));
    }
}

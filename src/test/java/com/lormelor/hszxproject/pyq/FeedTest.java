/*
 * Tests the feed tab through the helpers of PyqTestCase. Posts are seeded through pyq() or
 * HttpClient, openFeed shows the list in feed, and the tests tap, long-press or pull it. They then
 * compare what the rows show with the backend's posts. The UI is checked right after a tap, while
 * the backend's change is awaited with waitUntil. Every such poll reads the backend's post, like
 * and comment lists while holding the lock of backend.state().
 */
package com.lormelor.hszxproject.pyq;

import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.backend.PyqApi;
import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.data.remote.bean.response.pyq.AtUserBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1 to 4 on the feed tab: pages and grids, likes, comments and replies, deleting. */
public class FeedTest extends PyqTestCase {

    @Test
    public void feedTabPagesRefreshesAndShowsGrids() throws Exception {
        // Nine posts come from one account on top of the seeded ones. The first page shows 10
        // entries, newest first.
        for (int i = 1; i <= 9; i++) {
            pyq().publish(account("13900139001"), "第" + i + "条", "", "");
        }
        openFeed();
        assertEquals(10, posts(feed).size());
        assertEquals("第9条", text(row(feed, 0), R.id.pyq_head_desc));
        assertEquals("小林", text(row(feed, 0), R.id.pyq_head_user_name));
        // Adapter position 0 shows a different user name from row(feed, 0), so the first adapter
        // position is not the first post's row.
        assertEquals("测试用户", text(feed.findViewHolderForAdapterPosition(0).itemView, R.id.pyq_head_user_name));

        // the end row asks for page 2
        feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
        // Scrolling to the last item loads page 2, which takes the list to 12 entries.
        waitForSize(feed, 12);
        View lake = row(feed, 10);
        assertEquals("今天的西湖", text(lake, R.id.pyq_head_desc));
        ViewGroup grid = (ViewGroup) lake.findViewById(R.id.imageLayout);
        // The grid hides the cells beyond a post's images. A post with no images hides the whole
        // grid, as row 9 shows below.
        assertEquals(View.VISIBLE, grid.getChildAt(2).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(3).getVisibility());
        assertEquals("阿雅", text(lake, R.id.item_pyq_zan_list_txt));
        assertEquals(": 好美", text(comment(lake, 0), R.id.item_pyq_comment_content));
        assertEquals(View.GONE, row(feed, 9).findViewById(R.id.imageLayout).getVisibility());

        pyq().publish(account("13900139002"), "刚发的", "", "");
        feed.scrollToPosition(0);
        settle();
        pullToRefresh((SwipeRefreshLayout) main.get().findViewById(R.id.swipeLayout));
        // Refresh replaces the list with page 1 again, 10 entries with the new post first, instead
        // of appending to it.
        waitForSize(feed, 10);
        assertEquals("刚发的", posts(feed).get(0).content);
    }

    @Test
    public void likeAndUnlikeAPost() throws Exception {
        openFeed();
        PyqApi.Post lake = pyq().posts().get(1);
        // A tap adds the user's name to the likes line at once. The backend change is awaited
        // after the view is checked.
        row(feed, 1).findViewById(R.id.item_pyq_zan_img).performClick();
        assertEquals("阿雅,测试用户", text(row(feed, 1), R.id.item_pyq_zan_list_txt));
        waitForLike(lake, true);
        row(feed, 1).findViewById(R.id.item_pyq_zan_img).performClick();
        assertEquals("阿雅", text(row(feed, 1), R.id.item_pyq_zan_list_txt));
        waitForLike(lake, false);
        assertFalse(posts(feed).get(1).isLike);
    }

    @Test
    public void unlikeAfterTheTokenExpiredLogsInAgain() throws Exception {
        PyqApi.Post lake = pyq().posts().get(1);
        // The like is seeded straight into the backend, so the feed loads the post as already
        // liked.
        lake.likes.add(me.id);
        openFeed();
        assertTrue(posts(feed).get(1).isLike);
        // With the tokens expired, the unlike must still reach the backend, which the wait
        // confirms.
        backend.state().expireTokens();
        row(feed, 1).findViewById(R.id.item_pyq_zan_img).performClick();
        waitForLike(lake, false);
    }

    @Test
    public void likingAPostDeletedMeanwhileShowsTheServerMessage() throws Exception {
        HttpClient.getInstance().createFriendsContent("马上删掉", "", 0, 0, "", new ArrayList<AtUserBean>());
        openFeed();
        // deleted from another phone of the same user
        HttpClient.getInstance().deleteFriendsContent(posts(feed).get(0).id);
        // The row still shows the deleted post. Liking it shows the backend's error text as a
        // toast.
        row(feed, 0).findViewById(R.id.item_pyq_zan_img).performClick();
        waitToast("动态不存在");
    }

    @Test
    public void commentAndReplyThroughThePopup() throws Exception {
        openFeed();
        final PyqApi.Post lake = pyq().posts().get(1);
        row(feed, 1).findViewById(R.id.item_pyq_comment_img).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Sending empty text is stopped by a toast.
        popup.getContentView().findViewById(R.id.popup_message_commit).performClick();
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        // send closes the popup, and the comment appears at once at index 1, after the seeded one.
        send(popup, "真好看");
        assertFalse(popup.isShowing());
        assertEquals(": 真好看", text(comment(row(feed, 1), 1), R.id.item_pyq_comment_content));
        waitUntil("the comment and its id", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                synchronized (backend.state()) {
                    // The ids are compared as well, so the shown comment must carry the id the
                    // backend assigned to it.
                    return lake.comments.size() == 2 && lake.comments.get(1).id.equals(posts(feed).get(1).comments.get(1).id);
                }
            }
        });
        assertEquals("真好看", lake.comments.get(1).content);

        // a tap on 阿雅's comment answers her
        comment(row(feed, 1), 0).findViewById(R.id.item_pyq_comment_content).performClick();
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("回复阿雅", ((EditText) popup.getContentView().findViewById(R.id.popup_message_edit)).getHint().toString());
        send(popup, "谢谢");
        assertEquals(":@阿雅 谢谢", text(comment(row(feed, 1), 2), R.id.item_pyq_comment_content));
        waitUntil("the reply", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                synchronized (backend.state()) {
                    return lake.comments.size() == 3;
                }
            }
        });
        assertEquals(account("13900139002").id, lake.comments.get(2).toUserId);
    }

    @Test
    public void deleteYourCommentAndYourPostAfterConfirming() throws Exception {
        HttpClient.getInstance().createFriendsContent("我的动态", "", 0, 0, "", new ArrayList<AtUserBean>());
        final PyqApi.Post mine = pyq().posts().get(0);
        HttpClient.getInstance().createFriendsComment(mine.id, "自己的评论", "", "");
        openFeed();
        // Row 1 is another user's post, so its delete button stays hidden.
        assertEquals(View.GONE, row(feed, 1).findViewById(R.id.pyq_head_user_delete).getVisibility());

        // a long press on your comment opens one dialog, and lifting the finger no second one
        int dialogs = ShadowDialog.getShownDialogs().size();
        longPress(comment(row(feed, 0), 0).findViewById(R.id.item_pyq_comment_content));
        // Exactly one new dialog appears, counted against the number shown before the press.
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        confirm("删除评论");
        // The comment leaves the row before the backend has deleted it.
        assertTrue(posts(feed).get(0).comments.isEmpty());
        waitUntil("the comment deleted", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                synchronized (backend.state()) {
                    return mine.comments.isEmpty();
                }
            }
        });

        row(feed, 0).findViewById(R.id.pyq_head_user_delete).performClick();
        confirm("删除朋友圈");
        // Deleting the post removes it from the list at once, so the next post moves up to row 0.
        // The backend deletion is then awaited.
        assertEquals("下班了，晚饭吃什么？", posts(feed).get(0).content);
        waitForPost(mine.id, false);
    }

    /**
     * Polls until the user's id is in or out of the post's likes, reading the list under the
     * backend state's lock.
     */
    private void waitForLike(final PyqApi.Post post, final boolean liked) throws Exception {
        waitUntil("like " + liked, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                synchronized (backend.state()) {
                    return post.likes.contains(me.id) == liked;
                }
            }
        });
    }

    /**
     * A finger dragged down the list from its top. The layout tells its listener when its spinner
     * animation ends, which needs drawing; Robolectric draws nothing, so the listener is told here.
     */
    private static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        // The finger goes down at y 10, moves from 30 to 790 in steps of 20, and lifts at 800.
        // Each move's time is t plus its y, so time rises with position.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 30; y <= 800; y += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, 100, 800, 0));
        // The drag must already have switched the layout to refreshing before its listener is
        // called.
        assertTrue(layout.isRefreshing());
        // mListener is the layout's private listener field. Calling its onRefresh does what the
        // end of the spinner animation would do.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}

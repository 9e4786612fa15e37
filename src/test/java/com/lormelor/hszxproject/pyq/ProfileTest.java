/*
 * Robolectric tests of the friends' circle screens: another user's profile card opened from the
 * feed, that user's posts as a list and grouped by month, comment long-press and deletion, the
 * full-screen picture viewer, and deleting a post from My posts. Each test builds the activity
 * that the app itself started, taking the intent from started(), so the screen receives the extras
 * the app set. It then checks both the views and the backend's posts through pyq(). The tests
 * expect the newest post at row 0 of a list, so a post created at the start of a test is read
 * there.
 */
package com.lormelor.hszxproject.pyq;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lormelor.hszxproject.MyApplication;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.backend.Account;
import com.lormelor.hszxproject.backend.PyqApi;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.data.remote.bean.response.pyq.AtUserBean;
import com.lormelor.hszxproject.data.remote.bean.response.pyq.PyqListBean;
import com.lormelor.hszxproject.ui.main.pyq.detail.PyqDetailActivity;
import com.lormelor.hszxproject.ui.main.pyq.image.SeeImageActivity;
import com.lormelor.hszxproject.ui.main.pyq.personal.PersonnalActivity;
import com.lormelor.hszxproject.ui.main.pyq.wode.PyqWodeActivity;
import com.lormelor.hszxproject.ui.main.pyq.wode.detail.PyqWdDetailActivity;
import com.ms.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 5, 6 and 9: a user opened from the feed and their posts; pictures full screen; My posts. */
public class ProfileTest extends PyqTestCase {

    @Test
    public void openAUserThenTheirPostsAsListAndByMonth() throws Exception {
        // Publishing as the other account puts that account's post first in the feed, so the
        // avatar tap below opens their profile (PersonnalActivity) rather than My posts, which a
        // tap on my own avatar opens.
        pyq().publish(account("13900139001"), "十二张", twelvePictures(), "");
        openFeed();
        row(feed, 0).findViewById(R.id.pyq_head_user_img).performClick();
        // started() skips any earlier starts and returns the PersonnalActivity intent, so the
        // profile receives the extras the feed passed.
        Activity profile = Robolectric.buildActivity(PersonnalActivity.class, started(PersonnalActivity.class)).setup().get();
        View card = profile.getWindow().getDecorView();
        waitText(card, R.id.personal_user_name, "小林");
        assertEquals("26", text(card, R.id.personal_user_age));
        assertEquals("杭州市西湖区", text(card, R.id.personal_user_address));
        assertEquals("周末去爬山", text(card, R.id.personal_user_desc));
        assertEquals(10, ((RecyclerView) profile.findViewById(R.id.personal_other_pyq_recycle)).getAdapter().getItemCount());

        // The posts strip on the card opens that user's full post list in PyqDetailActivity.
        click(profile.findViewById(R.id.personal_other_pyq_linear));
        Activity detail = Robolectric.buildActivity(PyqDetailActivity.class, started(PyqDetailActivity.class)).setup().get();
        assertEquals("小林的动态", text(detail.getWindow().getDecorView(), R.id.tv_title));
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.recycler);
        // The page loads asynchronously, so the test waits for all three items before reading row
        // 2; row() would otherwise find no view holder at that position.
        waitForSize(list, 3);
        assertEquals("西湖风景区", text(row(list, 2), R.id.fragment_pyq_fabu_wz_text));

        // The title's right image switches the same recycler to a month-grouped view, which is why
        // the list is looked up again by the same id.
        click(detail.findViewById(R.id.tv_right_image));
        RecyclerView months = (RecyclerView) detail.findViewById(R.id.recycler);
        waitForSize(months, 2);
        // The current month is computed in the Asia/Shanghai zone, so the first group, which holds
        // the post just published, matches however the test machine's clock zone is set.
        String now = YearMonth.now(ZoneId.of("Asia/Shanghai")).format(DateTimeFormatter.ofPattern("yyyy-MM"));
        assertEquals(now, text(row(months, 0), R.id.pyq_head_desc));
        assertEquals("2026-11", text(row(months, 1), R.id.pyq_head_desc));
        // Child 8 being visible shows that the month row lays out at least nine of the twelve
        // pictures.
        assertEquals(View.VISIBLE, ((ViewGroup) row(months, 0).findViewById(R.id.imageLayout)).getChildAt(8).getVisibility());
    }

    @Test
    public void longPressOnACommentOffersOnlyDeleteAndTheServerKeepsOthersComments() throws Exception {
        Account lin = account("13900139001");
        // The intent carries the extras PyqDetailActivity reads, with the id widened to long, so
        // the other user's posts open without going through the feed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PyqDetailActivity.class)
                .putExtra("userId", (long) lin.id).putExtra("userType", lin.userType).putExtra("username", "小林");
        RecyclerView list = (RecyclerView) Robolectric.buildActivity(PyqDetailActivity.class, intent).setup().get().findViewById(R.id.recycler);
        waitForSize(list, 2);
        // The count is recorded first so the assertion measures only the single dialog that the
        // long press adds.
        int dialogs = ShadowDialog.getShownDialogs().size();
        longPress(comment(row(list, 1), 0).findViewById(R.id.item_pyq_comment_content));
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // No popup may be showing: a long press on someone else's comment offers only the delete
        // dialog, with no reply box.
        assertTrue(popup == null || !popup.isShowing());

        // Confirming the delete is refused with a toast, and the backend copy of that post still
        // holds its one comment.
        confirmDialog();
        waitToast("只能删除自己的评论");
        assertEquals(1, pyq().posts().get(1).comments.size());
    }

    @Test
    public void myCommentOnAUsersPostsIsMineAndCanBeDeleted() throws Exception {
        Account lin = account("13900139001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PyqDetailActivity.class)
                .putExtra("userId", (long) lin.id).putExtra("userType", lin.userType).putExtra("username", "小林");
        RecyclerView list = (RecyclerView) Robolectric.buildActivity(PyqDetailActivity.class, intent).setup().get().findViewById(R.id.recycler);
        waitForSize(list, 2);
        // The post is looked up in the backend by the id of adapter row 0, so commentCount reads
        // the object that the app's requests change.
        commentThenTapMyNameAndDelete(list, pyq().post(posts(list).get(0).id));
    }

    @Test
    public void myCommentInThePostDetailIsMineAndCanBeDeleted() throws Exception {
        // An empty position and zero coordinates create a post without a place, which the detail
        // screen must show with its location row gone.
        HttpClient.getInstance().createFriendsContent("没有位置", "", 0, 0, "", new ArrayList<AtUserBean>());
        // The first page of my own posts supplies the bean that My posts would pass as the
        // serializable "pyqListBean" extra.
        PyqListBean bean = HttpClient.getInstance().getFriendsContentPage(1, 10, me.id, me.userType).getData().list.get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PyqWdDetailActivity.class).putExtra("pyqListBean", bean);
        RecyclerView one = (RecyclerView) Robolectric.buildActivity(PyqWdDetailActivity.class, intent).setup().get().findViewById(R.id.recycler);
        assertEquals(View.GONE, row(one, 0).findViewById(R.id.fragment_pyq_loc_lin).getVisibility());
        commentThenTapMyNameAndDelete(one, pyq().post(bean.id));
    }

    /** Comments on the first post of the list; a tap on my own name opens no profile; a long press deletes it. */
    private void commentThenTapMyNameAndDelete(RecyclerView list, final PyqApi.Post post) throws Exception {
        // The comment button opens a popup that the test reads as the latest popup window.
        row(list, 0).findViewById(R.id.item_pyq_comment_img).performClick();
        send(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow(), "我的评论");
        // The backend is polled until the comment is stored, and settle() then lets the list
        // redraw with the new comment row.
        waitUntil("the comment", () -> commentCount(post) == 1);
        settle();
        // Every start recorded so far is drained, so a null from nextStarted() after the tap
        // proves that tapping my own name started no activity.
        while (nextStarted() != null) {
            // starts before the tap are not the tap's
        }
        comment(row(list, 0), 0).findViewById(R.id.item_pyq_comment_username).performClick();
        assertEquals(null, nextStarted());
        longPress(comment(row(list, 0), 0).findViewById(R.id.item_pyq_comment_content));
        // confirm() asserts that the latest dialog is titled 删除评论 before pressing it.
        confirm("删除评论");
        waitUntil("the comment deleted", () -> commentCount(post) == 0);
    }

    private int commentCount(PyqApi.Post post) {
        // The size is read while holding the lock on backend.state(), so the read is ordered with
        // any code that changes comments under that same lock.
        synchronized (backend.state()) {
            return post.comments.size();
        }
    }

    @Test
    public void viewPicturesFullScreenFromTheTappedOne() throws Exception {
        pyq().publish(account("13900139001"), "十二张", twelvePictures(), "");
        openFeed();
        ((ViewGroup) row(feed, 0).findViewById(R.id.imageLayout)).getChildAt(8).findViewById(R.id.image).performClick();
        Intent intent = started(SeeImageActivity.class);
        assertEquals(12, intent.getStringArrayExtra("images").length);
        Activity viewer = Robolectric.buildActivity(SeeImageActivity.class, intent).setup().get();
        assertEquals(8, ((Banner) viewer.findViewById(R.id.banner)).getCurrentItem());
    }

    @Test
    public void deleteInMyPostsShowsInMyPostsAndTheFeed() throws Exception {
        HttpClient.getInstance().createFriendsContent("第一条", "", 0, 0, "", new ArrayList<AtUserBean>());
        HttpClient.getInstance().createFriendsContent("第二条", "https://img.api-host.example/pyq/mine.png", 0, 0, "", new ArrayList<AtUserBean>());
        openFeed();
        // The newer post, 第二条, is row 0 of the feed; its id is kept so the detail intent and the
        // backend can be checked against it.
        String second = posts(feed).get(0).id;
        feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pyq_head_user_img).performClick();
        ActivityController<PyqWodeActivity> wode = Robolectric.buildActivity(PyqWodeActivity.class, started(PyqWodeActivity.class)).setup();
        RecyclerView mine = (RecyclerView) wode.get().findViewById(R.id.recycler);
        waitForSize(mine, 2);
        assertEquals("第二条", text(row(mine, 0), R.id.pyq_head_desc));

        // The row is tapped through the list's touch dispatch, because My posts handles row clicks
        // with item touch listeners rather than per-view click handlers.
        tapRow(mine, row(mine, 0));
        Intent intent = started(PyqWdDetailActivity.class);
        assertEquals(second, ((PyqListBean) intent.getSerializableExtra("pyqListBean")).id);
        final Activity detail = Robolectric.buildActivity(PyqWdDetailActivity.class, intent).setup().get();
        RecyclerView one = (RecyclerView) detail.findViewById(R.id.recycler);
        row(one, 0).findViewById(R.id.pyq_head_user_delete).performClick();
        confirmDialog();
        // The test waits for the backend to drop the post, then for the detail screen to finish
        // itself.
        waitForPost(second, false);
        waitUntil("the detail closed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return detail.isFinishing();
            }
        });
        // Both flags must be set, because they are what make My posts and the feed reload on their
        // next resume.
        assertTrue(UserManager.isRefreshMyPyq && MyApplication.isUpdatePyq);

        // back in My posts, then in the feed
        wode.pause().resume();
        settle();
        waitForSize((RecyclerView) wode.get().findViewById(R.id.recycler), 1);
        main.pause().resume();
        // The feed holds four posts: the three seeded posts (PublishTest counts three before
        // anything is published) plus my two, minus the one deleted.
        waitForSize(feed, 4);
        assertEquals("第一条", posts(feed).get(0).content);
    }

    private static String twelvePictures() {
        // Twelve URLs are joined by commas with none before the first: i = 1 appends only p1.png,
        // and every later i first appends ",".
        StringBuilder urls = new StringBuilder();
        for (int i = 1; i <= 12; i++) {
            urls.append(i > 1 ? "," : "").append("https://img.api-host.example/pyq/p").append(i).append(".png");
        }
        return urls.toString();
    }
}

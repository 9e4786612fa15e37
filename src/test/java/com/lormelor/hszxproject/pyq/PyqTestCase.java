package com.lormelor.hszxproject.pyq;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.baidu.location.LocationClient;
import com.github.library.BaseQuickAdapter;
import com.lormelor.hszxproject.AppTestCase;
import com.lormelor.hszxproject.MyApplication;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.backend.Account;
import com.lormelor.hszxproject.backend.PyqApi;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.bean.response.pyq.PyqListBean;
import com.lormelor.hszxproject.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The friends' circle tests: the seed account signed in as the login screens leave it (token,
 * user info, id and type, stored password, IM login), and the feed tab of MainActivity.
 */
public abstract class PyqTestCase extends AppTestCase {
    protected Account me;
    protected ActivityController<MainActivity> main;
    protected RecyclerView feed;

    @Before
    public void signInFirst() {
        MyApplication.isUpdatePyq = false;
        UserManager.isRefreshMyPyq = false;
        me = signIn();
    }

    @After
    public void restoreLocation() {
        LocationClient.setTestLocation(null);
    }

    protected PyqApi pyq() {
        return backend.state().area(PyqApi.class);
    }

    protected Account account(String phone) {
        return backend.state().account(phone);
    }

    /** MainActivity, then a tap on tab 1 (朋友圈), until the first page of the feed shows. */
    protected void openFeed() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get().findViewById(R.id.main_bottom_bar).findViewById(1));
        feed = (RecyclerView) main.get().getSupportFragmentManager().findFragmentByTag("main_tab_1")
                .getView().findViewById(R.id.recycler);
        waitUntil("the feed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !posts(feed).isEmpty();
            }
        });
    }

    /** The next activity the app started that is of this class (other starts before it are skipped). */
    protected Intent started(Class<?> type) {
        for (Intent next = nextStarted(); next != null; next = nextStarted()) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not started");
    }

    protected void waitForSize(final RecyclerView list, final int count) throws Exception {
        waitUntil(count + " items", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == count;
            }
        });
    }

    /** Until the stand-in holds (or no longer holds) the post. */
    protected void waitForPost(final String id, final boolean held) throws Exception {
        waitUntil("post " + id, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return (pyq().post(id) != null) == held;
            }
        });
    }

    @SuppressWarnings("unchecked")
    protected static List<PyqListBean> posts(RecyclerView list) {
        return ((BaseQuickAdapter<PyqListBean, ?>) list.getAdapter()).getData();
    }

    /** The row of the list's data item at index (headers not counted), scrolled into view. */
    protected static View row(RecyclerView list, int index) {
        int position = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount() + index;
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The comment row at index of a post row. */
    protected static View comment(View row, int index) {
        RecyclerView list = (RecyclerView) row.findViewById(R.id.item_pyq_comment_recycleview);
        return list.findViewHolderForAdapterPosition(index).itemView;
    }

    /** A finger held on the view past the long-press time, then lifted. */
    protected static void longPress(View view) {
        long down = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        view.onTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** A tap on a list row through the list's touch handling (its item touch listeners). */
    protected static void tapRow(RecyclerView list, View row) {
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, row.getLeft() + 5, row.getTop() + 5, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, row.getLeft() + 5, row.getTop() + 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** Types the text into the comment popup and sends it. */
    protected static void send(PopupWindow popup, String text) {
        ((EditText) popup.getContentView().findViewById(R.id.popup_message_edit)).setText(text);
        popup.getContentView().findViewById(R.id.popup_message_commit).performClick();
    }

    /** Confirms the dialog shown last, which must have that title. */
    protected void confirm(String title) throws Exception {
        assertEquals(title, text(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.tv_title));
        confirmDialog();
    }
}

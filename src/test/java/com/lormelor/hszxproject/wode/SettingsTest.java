/*
 * Drives the settings screen and the about screen. The first test opens each row through opened(),
 * which starts the next screen and keeps it in last, then checks that screen's intent extras. It
 * ends with logging out, which only takes effect after the confirm dialog. The second test uses a
 * tall screen and taps each about row with raw touch events, matching every row to its page URL
 * and title.
 */
package com.lormelor.hszxproject.wode;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.ui.main.MainActivity;
import com.lormelor.hszxproject.ui.main.wode.about.AboutActivity;
import com.lormelor.hszxproject.ui.main.wode.userinfo.UserInfoActivity;
import com.lormelor.hszxproject.ui.main.wode.usersetting.UserSettingActivity;
import com.lormelor.hszxproject.utils.PushUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account settings and the about screen. */
public class SettingsTest extends WodeTestCase {

    @Test
    public void settingRowsAndLogOutAfterConfirm() throws Exception {
        signIn();
        UserSettingActivity screen = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        assertEquals(me().userName, text(screen.getWindow().getDecorView(), R.id.user_head_text));
        assertEquals(UserInfoActivity.class.getName(), opened(screen.findViewById(R.id.ll_touxiang)).getComponent().getClassName());
        assertTrue(opened(screen.findViewById(R.id.ll_address)).getStringExtra("url").endsWith("/address"));
        // The switch-account row passes the user's own id, and 0 means the extra is missing.
        assertEquals(me().id, opened(screen.findViewById(R.id.tv_change_accounts)).getIntExtra("userId", 0));
        // Both agreement rows open the same kind of screen, told apart by type: 0 for the first
        // and 1 for the second.
        assertEquals(0, opened(screen.findViewById(R.id.tv_user_xieyi)).getIntExtra("type", -1));
        assertEquals(1, opened(screen.findViewById(R.id.tv_yinsi_xieyi)).getIntExtra("type", -1));
        opened(screen.findViewById(R.id.ll_safe));
        // last is the safety screen that the row just opened; it shows the phone number with four
        // middle digits hidden.
        assertEquals("138****8000", text(last.getWindow().getDecorView(), R.id.tv_safe_phone));
        opened(screen.findViewById(R.id.ll_setting));
        // The about row is on the settings screen opened just before, so its click goes through
        // last.
        assertEquals(AboutActivity.class.getName(), opened(last.findViewById(R.id.ll_about)).getComponent().getClassName());

        screen.findViewById(R.id.tv_loginOut).performClick();
        // Log-out only happens on 确定 in the confirm dialog; the token is then the empty string.
        first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "确定").performClick();
        assertEquals("", UserManager.getInstance().getToken());
        assertEquals("退出登陆成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The settings screen finishes after starting MainActivity.
        assertTrue(screen.isFinishing());
    }

    @Test
    @Config(qualifiers = "h900dp")
    public void aboutShowsVersionCodeAndFourPages() throws Exception {
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Runs queued main-thread work, such as the list's first layout, before reading the views.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("For Android V" + PushUtils.getAppVersionName(screen), text(screen.getWindow().getDecorView(), R.id.about_version));
        assertNotNull(((ImageView) screen.findViewById(R.id.about_download_img)).getDrawable());
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.about_recycle);
        String[] pages = {"/statement", "/help", "/grade", "/privacy"};
        for (int i = 0; i < pages.length; i++) {
            View row = list.getChildAt(i);
            long t = SystemClock.uptimeMillis();
            // Row bounds are in the list's coordinates, so x and y are the centre of row i as the
            // list sees it.
            float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
            // The tap is sent as a down and an up 50 ms apart through the list's own touch
            // handling, so a touch listener on the RecyclerView sees it; performClick on the row
            // would go around that listener.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
            Intent started = nextStarted();
            assertTrue(started.getStringExtra("url").endsWith(pages[i]));
            // Each row passes its shown title on as the title extra.
            assertEquals(text(row, R.id.item_about_title), started.getStringExtra("title"));
        }
    }
}

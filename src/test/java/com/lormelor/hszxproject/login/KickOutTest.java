/*
 * Kicks the signed-in IM account off the in-process IM cloud while MainActivity is open. It then
 * checks that the app starts LoginForActivity with loginType 1 in a new task, and that this screen
 * shows the kick-out notice in an alert dialog.
 */
package com.lormelor.hszxproject.login;

import android.app.AlertDialog;
import android.content.Intent;

import com.lormelor.hszxproject.ui.login.LoginForActivity;
import com.lormelor.hszxproject.ui.main.MainActivity;
import com.netease.nimlib.LocalImCloud;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;

/** A device kicked out of IM (its account logged in on another) shows the login screen's notice. */
public class KickOutTest extends LoginTestCase {

    @Test
    public void anotherDevicesLoginOpensTheLoginScreenWithTheNotice() throws Exception {
        signIn();
        open(MainActivity.class, null);
        // The kick targets the current user's IM account, which is the event the app reacts to.
        LocalImCloud.get().kickOut(imAccount(me()));
        Intent login = waitStarted(LoginForActivity.class);
        assertEquals(1, login.getIntExtra("loginType", 0));
        // Only the NEW_TASK bit is compared, so other flags may also be set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        open(LoginForActivity.class, login);
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您已经被其他设备踢出！", text(notice.getWindow().getDecorView(), android.R.id.message));
    }
}

/*
 * Tests the launch path from SpalashActivity to MainActivity. startUntilMain builds the splash and
 * polls started intents until MainActivity shows up, keeping that intent in started. Without
 * stored credentials the app arrives logged out, but with a push token cached and analytics
 * initialised. With a stored phone and password it logs in again, and the backend knows the new
 * token.
 */
package com.lormelor.hszxproject.welcome;

import android.content.Intent;

import com.lormelor.hszxproject.AppTestCase;
import com.lormelor.hszxproject.data.cache.CommonKey;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.ui.main.MainActivity;
import com.lormelor.hszxproject.ui.welcome.SpalashActivity;
import com.lormelor.hszxproject.utils.SharePreferenceUtil;

import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The app's start: the launcher reaches the tab host, logging in again when a session is stored. */
public class StartTest extends AppTestCase {

    /**
     * Stays set once found, so the poll keeps returning true on every later check.
     */
    private Intent started;

    private void startUntilMain() throws Exception {
        Robolectric.buildActivity(SpalashActivity.class).setup();
        waitUntil("MainActivity", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent next = nextStarted();
                // The poll reads other started screens and drops them.
                if (next != null && MainActivity.class.getName().equals(next.getComponent().getClassName())) {
                    started = next;
                }
                return started != null;
            }
        });
    }

    @Test
    public void withoutStoredLoginReachesMainLoggedOutWithPushAndAnalytics() throws Exception {
        startUntilMain();
        // An empty token means the app is logged out.
        assertEquals("", UserManager.getInstance().getToken());
        assertFalse(SharePreferenceUtil.getInstance().getString(CommonKey.CACHE_XINGGE_TOKEN, "").isEmpty());
        assertTrue(UMConfigure.getInitStatus());
    }

    @Test
    public void storedLoginLogsInAgainBeforeMain() throws Exception {
        UserManager user = UserManager.getInstance();
        // Stored session fields that the splash reads in order to log in again.
        user.setThyType(0);
        user.setPhone(PHONE);
        user.setPwd(PASSWORD);
        user.setXin_accId("hs_2_10001");
        user.setXin_token(PHONE);

        startUntilMain();
        String token = user.getToken();
        assertTrue(token.length() > 0);
        // The fresh token must belong to the stored phone's account.
        assertEquals(PHONE, backend.state().accountByToken(token).phone);
    }
}

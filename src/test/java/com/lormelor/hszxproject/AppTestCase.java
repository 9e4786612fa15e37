package com.lormelor.hszxproject;

import android.content.Intent;
import android.os.Looper;

import com.lormelor.hszxproject.backend.BackendStandIn;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.api.HttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: MyApplication as Robolectric creates it, the backend stand-in running on
 * 127.0.0.1 (the app reaches it through the hszx.api.base setting), and no stored session.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /** The account of the stand-in's seed data. */
    protected static final String PHONE = "13800138000";
    protected static final String PASSWORD = "123456";

    protected BackendStandIn backend;

    @Before
    public void startBackend() {
        backend = BackendStandIn.start();
        UserManager.getInstance().clearcache();
        UserManager.getInstance().setUserInfo(null);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Logs the seed account in through HttpClient, as the login screens do. */
    protected void login() {
        assertEquals(0, HttpClient.getInstance().login(PHONE, PASSWORD, "device").getCode());
    }

    /** Runs the main looper (its clock too) until the condition holds: the app's calls run on io threads. */
    protected void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out waiting for " + what);
    }

    /** Lets pending io work and the main looper run for a while. */
    protected void settle() throws Exception {
        for (int i = 0; i < 15; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** The next activity the app started, from any context. */
    protected Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}

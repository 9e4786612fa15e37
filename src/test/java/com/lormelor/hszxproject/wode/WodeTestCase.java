package com.lormelor.hszxproject.wode;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lormelor.hszxproject.AppTestCase;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.backend.WodeApi;
import com.lormelor.hszxproject.ui.main.MainActivity;
import com.lormelor.hszxproject.ui.main.wode.WoDeFragment;

import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

/** The "me" area's tests: the seed user signed in as the login screen leaves it. */
abstract class WodeTestCase extends AppTestCase {
    protected MainActivity main;

    protected WodeApi wode() {
        return backend.state().area(WodeApi.class);
    }

    /** MainActivity with the "me" tab (3) tapped, once its first loads have come back. */
    protected WoDeFragment openMeTab() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_bottom_bar).findViewById(3).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        final WoDeFragment tab = (WoDeFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_3");
        waitUntil("the me tab's profile and bookings", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(tab.getView(), R.id.tv_user_id).equals(me().userName)
                        && tab.getView().findViewById(R.id.homeBanner).getVisibility() == View.VISIBLE;
            }
        });
        while (nextStarted() != null) {
            // what the home tab started (a permission request), so tests see only their own
        }
        return tab;
    }

    /** The screen opened last by opened(). */
    protected Activity last;

    /** Clicks the view, lets the looper run, opens the screen it started (as last); its intent. */
    protected Intent opened(View view) throws Exception {
        click(view);
        Intent started = nextStarted();
        last = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                .asSubclass(Activity.class), started).setup().get();
        settle();
        return started;
    }
}

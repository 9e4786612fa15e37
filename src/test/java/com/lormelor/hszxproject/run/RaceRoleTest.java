/*
 * Drives the race push end to end. It signs in, starts the push service from the intent that login
 * queued, and connects its own RabbitMQ client to the configured broker host. It joins and runs
 * one race, joins a second, and opens the rank screen for the first. After waiting for the push
 * service's consumer on the queue, it starts the second race and expects the role dialog on the
 * rank screen in front. The service is destroyed in the finally block whether or not the
 * assertions pass.
 */
package com.lormelor.hszxproject.run;

import android.content.Intent;
import android.view.View;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.server.RabbitMqServer;
import com.lormelor.hszxproject.ui.main.GoodsResultShowDialogFragment;
import com.lormelor.hszxproject.ui.main.run.wode.rank.RunRankActivity;
import com.lormelor.hszxproject.ui.web.SingleWebActivity;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The role drawn when a joined race begins reaches the race screen in front through the push. */
public class RaceRoleTest extends RunTestCase {

    @Test
    public void aBegunRaceShowsTheDrawnRoleAndItsGame() throws Exception {
        signIn();
        Intent push = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // startCommand(0, 1) passes flags 0 and start id 1, running the service as if the system
        // had started it with the queued intent.
        ServiceController<RabbitMqServer> service = Robolectric.buildService(RabbitMqServer.class, push).create().startCommand(0, 1);
        ConnectionFactory factory = new ConnectionFactory();
        factory.setHost(UserManager.getInstance().getMqConfigBean().host);
        try (final Connection broker = factory.newConnection()) {
            // Credit is set to 100 before the paid join; a join result code of 0 is taken as
            // success.
            me().credit = 100;
            assertEquals(0, HttpClient.getInstance().joinGameRace(2, 1).getCode());
            long ended = run().racesOf(me().id).get(0).id;
            // runRace finishes the first race with the five given values, so it has ended before
            // the second join and its rank screen has results to show.
            run().runRace(ended, 90, 50, 40, 30, 20);
            assertEquals(0, HttpClient.getInstance().joinGameRace(1, 2).getCode());
            // The second race listed for this user is the one joined just above, and the one
            // started later.
            long next = run().racesOf(me().id).get(1).id;
            RunRankActivity rank = Robolectric.buildActivity(RunRankActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    RunRankActivity.class).putExtra("gameId", (int) ended)).setup().get();
            // Waiting for the rank text makes sure the screen has loaded before the push arrives.
            waitText(rank.getWindow().getDecorView(), "第1名");
            // Waits until the push service consumes the queue, so the start message for the next
            // race is handled rather than only queued.
            waitForPushConsumer(broker, UserManager.getInstance().getMqConfigBean().queueName);

            run().startRace(next);
            final GoodsResultShowDialogFragment[] role = new GoodsResultShowDialogFragment[1];
            waitUntil("the role dialog", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // Polled on each wait step: the dialog is looked up by its tag in the rank
                    // activity's fragment manager, and the one-element array carries the found
                    // fragment out of the callable.
                    role[0] = (GoodsResultShowDialogFragment) rank.getSupportFragmentManager().findFragmentByTag("GoodsResultShowDialogFragment");
                    return role[0] != null;
                }
            });
            View dialog = role[0].getDialog().getWindow().getDecorView();
            assertEquals("飞毛腿  编号2", text(dialog, R.id.dialog_show_code));
            click(dialog, R.id.dialog_run_integral_join);
            // The web page opened from the dialog's join button must carry the second race's id as
            // its gameid parameter, followed by '&', so an id that only starts with the same
            // digits would not pass.
            assertTrue(waitStarted(SingleWebActivity.class).getStringExtra("url").contains("gameid=" + next + "&"));
        } finally {
            service.destroy();
        }
    }
}

/*
 * Tests the two background services under Robolectric. For the push, login queues a RabbitMqServer
 * start, and the test builds the service from that intent. It connects its own client to the
 * broker from the intent's config, publishes once the service's consumer is on the queue, and
 * expects a ShopBookEventBean on RxBus. After the service is destroyed it checks that nothing is
 * left in the queue. For updates, starting MainActivity with a backend version that differs queues
 * UpdateService, which ends in an install notification and an install intent; an equal version
 * queues no such start.
 */
package com.lormelor.hszxproject.server;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.lormelor.hszxproject.AppTestCase;
import com.lormelor.hszxproject.backend.AppApi;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.bean.response.MqConfigBean;
import com.lormelor.hszxproject.data.remote.event.ShopBookEventBean;
import com.lormelor.hszxproject.ui.main.MainActivity;
import com.mg.mvp.baserx.RxBus;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.functions.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** The background services: the shop-booking push over RabbitMQ and the app update. */
public class ServicesTest extends AppTestCase {

    /**
     * Pops the next service start that Robolectric recorded for the application, or null when none
     * is left.
     */
    private Intent nextService() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    @Test
    public void loginStartsThePushAndAPublishedBookingReachesRxBus() throws Exception {
        signIn();
        Intent start = nextService();
        assertEquals(RabbitMqServer.class.getName(), start.getComponent().getClassName());
        // The service reads its broker settings from this serializable extra; its queue must match
        // the one stored for the signed-in user.
        final MqConfigBean config = (MqConfigBean) start.getSerializableExtra("mqConfigBean");
        assertEquals(UserManager.getInstance().getMqConfigBean().queueName, config.queueName);

        final List<ShopBookEventBean> received = new ArrayList<>();
        RxBus.getInstance().subscribe(this, ShopBookEventBean.class, new Consumer<ShopBookEventBean>() {
            @Override
            public void accept(ShopBookEventBean event) {
                received.add(event);
            }
        });
        // Robolectric does not run services itself, so the service is created and started with the
        // recorded intent.
        ServiceController<RabbitMqServer> service = Robolectric.buildService(RabbitMqServer.class, start)
                .create().startCommand(0, 1);

        ConnectionFactory factory = new ConnectionFactory();
        factory.setHost(config.host);
        factory.setPort(config.port);
        try (final Connection connection = factory.newConnection()) {
            // Waits for the service's consumer, so the message published next is consumed by it
            // and not only queued.
            waitForPushConsumer(connection, config.queueName);
            connection.createChannel().basicPublish(config.exchange, config.routingKey, null,
                    "{\"status\":1}".getBytes(StandardCharsets.UTF_8));
            waitUntil("the booking event", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return !received.isEmpty();
                }
            });
        } finally {
            // Both undo steps run in the finally block, so they happen even when the wait fails.
            RxBus.getInstance().unSubcribe(this);
            service.destroy();
        }
        // the handled message was acknowledged: it does not go back to the queue
        try (Connection connection = factory.newConnection()) {
            final Channel probe = connection.createChannel();
            waitUntil("the push service's consumer gone", new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    // The consumer count is polled first because a message still unacknowledged
                    // when the consumer goes away is put back in the queue. Only after that does a
                    // message count of 0 prove the acknowledgement.
                    return probe.consumerCount(config.queueName) == 0;
                }
            });
            assertEquals(0, probe.messageCount(config.queueName));
        }
    }

    @Test
    public void aNewerVersionIsDownloadedAndOffersItsInstall() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        final Intent[] update = new Intent[1];
        // Popped service starts are checked until UpdateService shows up; starts of other services
        // along the way are dropped.
        waitUntil("UpdateService", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent next = nextService();
                if (next != null && next.getComponent().getClassName().equals(UpdateService.class.getName())) {
                    update[0] = next;
                }
                return update[0] != null;
            }
        });
        // The download URL is the backend base followed by the APK path.
        assertEquals(backend.base() + AppApi.APK_PATH, update[0].getStringExtra("updateUrl"));

        Robolectric.buildService(UpdateService.class, update[0]).create().startCommand(0, 1);
        final NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        waitUntil("the install notification", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<Notification> shown = shadowOf(manager).getAllNotifications();
                // Only the first notification is checked, and its title must be the
                // download-finished title.
                return !shown.isEmpty() && "下载成功".equals(shadowOf(shown.get(0)).getContentTitle());
            }
        });
        Intent install = nextStarted();
        // The install intent is ACTION_VIEW with the Android package archive MIME type.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void theSameVersionStartsNoDownload() throws Exception {
        // The backend's version is set to "1.0", which in this test counts as the same version as
        // the app's.
        backend.state().area(AppApi.class).version = "1.0";
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        Intent next;
        // settle lets the version check finish; then every queued service start is drained, and
        // none may be UpdateService.
        while ((next = nextService()) != null) {
            assertNotEquals(UpdateService.class.getName(), next.getComponent().getClassName());
        }
    }
}

/*
 * An Android service that receives messages from a RabbitMQ queue and republishes them as app
 * events. Each start command reads broker settings from the intent into the shared factory, then a
 * background worker opens a connection, declares and binds the exchange and queue, and starts a
 * consumer with manual acks. Each delivery is decoded as UTF-8 and handed through a Bundle to the
 * main-thread Handler, which parses the JSON and posts the matching bean on RxBus. The connection
 * and channel fields are written by that worker and released by onDestroy on another worker;
 * setupConnectionFactory must run before subscribe.
 */
package com.lormelor.hszxproject.server;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.lormelor.hszxproject.data.remote.api.JsonUtils;
import com.lormelor.hszxproject.data.remote.bean.response.MqConfigBean;
import com.lormelor.hszxproject.data.remote.event.ShopBookEventBean;
import com.lormelor.hszxproject.utils.ThreadUtils;
import com.mg.mvp.base.GoodsResult;
import com.mg.mvp.baserx.RxBus;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.AlreadyClosedException;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.Consumer;
import com.rabbitmq.client.DefaultConsumer;
import com.rabbitmq.client.Envelope;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeoutException;

public class RabbitMqServer extends Service {

    private Connection connection;
    private Channel channel;
    private ConnectionFactory factory = new ConnectionFactory();
    private Thread subscribeThread;
    private boolean isThread = false;
    private MqConfigBean mqConfigBean;

    public RabbitMqServer() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    /**
     * Created with the no-argument constructor while the service is built, so it is bound to the
     * main looper and parsing and RxBus posts run on the main thread.
     */
    Handler incomingMessageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                String message = msg.getData().getString("msg");
                Log.d("SOLON", "msg:" + message);
                // Both parses run on every message; a GoodsResult with non-null roles takes
                // precedence, otherwise a non-null ShopBookEventBean is posted, and parse
                // exceptions are swallowed so nothing is posted.
                GoodsResult goodsResult = (GoodsResult) JsonUtils.getObject(message, GoodsResult.class);
                ShopBookEventBean shopBookEventBean = JsonUtils.getInstance().jsonToShopBookEventBean(message);
                if (goodsResult != null && goodsResult.roles != null)
                    RxBus.getInstance().post(goodsResult);
                else if (shopBookEventBean != null)
                    RxBus.getInstance().post(shopBookEventBean);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent arrives when the system restarts the sticky service (the default result of
        // super.onStartCommand); with no config there is nothing to connect to, so the service
        // stops.
        if (intent == null) {
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }
        mqConfigBean = (MqConfigBean) intent.getSerializableExtra("mqConfigBean");
        Log.d("SOLON", "mqConfigBean ==> " + mqConfigBean.toString());
        setupConnectionFactory();
        subscribe(incomingMessageHandler);
        return super.onStartCommand(intent, flags, startId);
    }


    private void setupConnectionFactory() {
        factory.setHost(mqConfigBean.host);
        factory.setPort(mqConfigBean.port);
        factory.setUsername(mqConfigBean.userNmae);
        factory.setPassword(mqConfigBean.password);

    }

    void subscribe(final Handler handler) {
        ThreadUtils.getInstance().runOnThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A repeated start command reaches here with the previous connection still
                    // open; abort drops it without throwing so only one consumer stays attached.
                    if (connection != null)
                        connection.abort();
                    connection = factory.newConnection();
                    channel = connection.createChannel();
                    Log.d("SOLON", "subscribe : channel");
                    Map<String, Object> args = new HashMap<String, Object>();
                    // Exchange is durable and not auto-deleted, and the queue below is durable,
                    // non-exclusive and not auto-deleted, so both survive broker restarts and
                    // client disconnects.
                    channel.exchangeDeclare(mqConfigBean.exchange, "direct", true, false, null);
                    // type 可选值：direct，topic，headers，fanout
                    channel.queueDeclare(mqConfigBean.queueName, true, false, false, args);
                    channel.queueBind(mqConfigBean.queueName, mqConfigBean.exchange, mqConfigBean.routingKey);
                    Consumer consumer = new DefaultConsumer(channel) {
                        @Override
                        public void handleDelivery(String consumerTag, Envelope envelope, AMQP.BasicProperties properties, byte[] body) throws IOException {
                            String message = new String(body, "UTF-8");
                            Log.d("SOLON", "RecvLogsTopic1" + " [x] Received '" + envelope.getRoutingKey() + "':'" + message + "'");
                            Message msg = handler.obtainMessage();
                            Bundle bundle = new Bundle();
                            bundle.putString("msg", message);
                            msg.setData(bundle);
                            handler.sendMessage(msg);
                            // The ack is sent right after the message is queued to the Handler, so
                            // it is acknowledged even if later parsing on the main thread fails.
                            getChannel().basicAck(envelope.getDeliveryTag(), false);
                        }
                    };

                    // autoAck is false, so deliveries stay unacknowledged on the broker until the
                    // basicAck in handleDelivery.
                    channel.basicConsume(mqConfigBean.queueName, false, consumer);
                    isThread = true;
                } catch (Exception e) {
                    Log.d("SOLON", "Connection broken: " + e.getClass().getName());
                    // Any failure while connecting or declaring ends the attempt; only the
                    // exception class is logged and nothing retries until the next start command.
                    isThread = false;
                }
            }
        });

    }


    /**
     * Opens its own short-lived connection rather than the consumer's, publishes a fixed text body
     * with the configured exchange and routing key, and closes it in finally, which also closes
     * the channel.
     */
    public void basicPublish() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    com.rabbitmq.client.Connection factoryConnection = factory.newConnection();
                    try {
                        Channel basicPublishChannel = factoryConnection.createChannel();
                        byte[] message = "hello friend!".getBytes();
                        basicPublishChannel.basicPublish(mqConfigBean.exchange, mqConfigBean.routingKey, null, message);
                    } finally {
                        factoryConnection.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (TimeoutException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscribeThread != null) {
            subscribeThread.interrupt();
            isThread = false;
        }
        // Network teardown is moved off the main thread; the channel is aborted before the
        // connection is closed, and AlreadyClosedException covers a connection the broker already
        // dropped.
        ThreadUtils.getInstance().runOnThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (channel != null)
                        channel.abort();
                    if (connection != null)
                        connection.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (AlreadyClosedException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}

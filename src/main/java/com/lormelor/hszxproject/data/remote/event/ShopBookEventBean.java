package com.lormelor.hszxproject.data.remote.event;

/**
 * A shop booking's state changed (pushed over RabbitMQ); subscribers reload their bookings.
 */
public class ShopBookEventBean {
}

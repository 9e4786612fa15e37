/*
 * Holds settings for a message-queue connection: host, port, user, password, exchange, queue name
 * and routing key.
 */
package com.lormelor.hszxproject.data.remote.bean.response;

import java.io.Serializable;

public class MqConfigBean implements Serializable {

    /**
     * password : <password>
     * queueName : clientQueue007
     * port : 15672
     * userNmae : guest
     * host : 192.168.0.56
     * exchange : clientExchange007
     * routingKey : clientRoutingKey007
     */

    public String password;
    public String queueName;
    public int port;
    public String userNmae;
    public String host;
    public String exchange;
    public String routingKey;

    /**
     * Builds one line with each field labelled in declaration order, password included; a null
     * field is written as "null".
     */
    @Override
    public String toString() {
        String s = "password :" + password + ",queueName:" + queueName + ",port:" + port + ",userNmae:" + userNmae + ",host:" + host + ",exchange:" + exchange + ",routingKey:" + routingKey;

        return s;
    }
}

package com.lormelor.hszxproject.data.remote.bean.response;

/**
 * A live-room notice that someone joined.
 */
public class WebSocketJoinBean {
    public String joinUserName;
    public String joinMsg;
}

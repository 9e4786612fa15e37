package com.lormelor.hszxproject.data.remote.bean.response;

import java.io.Serializable;

/**
 * The red envelope just handed out, passed back to the sharing screen.
 */
public class RedPacketShareBean implements Serializable {
    public String id;
}

package com.lormelor.hszxproject.data.remote.bean.response;

import java.io.Serializable;

/**
 * The user's account: the red-envelope balance in yuan.
 */
public class ResponseAccountBean implements Serializable {
    private float redEnvelope;

    public float getRedEnvelope() {
        return redEnvelope;
    }
}

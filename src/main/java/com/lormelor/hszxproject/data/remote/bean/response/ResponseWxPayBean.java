/*
 * Holds the prepay fields as Gson fills them, read only through getters. timestamp is text to
 * match the String field of PayReq, and sign covers the other values, so they must reach WeChat
 * unchanged.
 */
package com.lormelor.hszxproject.data.remote.bean.response;

/**
 * The WeChat prepay order the server signed, as the WeChat PayReq takes it.
 */
public class ResponseWxPayBean {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}

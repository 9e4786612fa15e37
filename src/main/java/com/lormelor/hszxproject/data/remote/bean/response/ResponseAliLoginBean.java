package com.lormelor.hszxproject.data.remote.bean.response;

/**
 * Data of an Alipay login reply: the session token, the account (ids as text) and the Alipay
 * nickname.
 */
public class ResponseAliLoginBean {
    private String token;
    private String userId;
    private String userType;
    public String nickName;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserType() {
        return userType;
    }
}

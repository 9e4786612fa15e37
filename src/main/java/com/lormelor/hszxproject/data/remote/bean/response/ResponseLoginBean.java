package com.lormelor.hszxproject.data.remote.bean.response;

/**
 * Data of a login reply: the session token, the account and whether this is its first login.
 */
public class ResponseLoginBean {
    private String token;
    private int userId;
    private int userType;
    private String userName;
    public boolean firstLogin;

    public String getToken() {
        return token;
    }

    public int getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }

    public String getUserName() {
        return userName;
    }
}

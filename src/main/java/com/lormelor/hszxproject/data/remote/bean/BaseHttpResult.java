package com.lormelor.hszxproject.data.remote.bean;

/**
 * A reply that carries only code and message; statusCode is the HTTP status.
 */
public class BaseHttpResult {
    private int code;
    private String message;
    private int statusCode;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}

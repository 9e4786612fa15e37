package com.lormelor.hszxproject.data.remote.bean.response;

/**
 * A reply that carries only code (0 = success) and message; statusCode is the HTTP status.
 */
public class BaseResult {
    private int code;
    private String message;
    public int statusCode;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

package com.lormelor.hszxproject.data.remote.bean.response;

/**
 * A reply with code (0 = success), message and the data of type T; statusCode is the HTTP
 * status.
 */
public class ResultBean<T> {
    private int code;
    private String message;
    private T data;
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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}

package com.lormelor.hszxproject.ui.main.hudong.mdm;

/**
 * A reply whose data is kept as text (a JSON value is kept in its JSON form); statusCode is the
 * HTTP status.
 */
public class StringResponse {
    public int code;
    public String message;
    public int statusCode;
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}

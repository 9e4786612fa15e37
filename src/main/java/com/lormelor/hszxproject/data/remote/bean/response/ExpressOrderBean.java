package com.lormelor.hszxproject.data.remote.bean.response;

/**
 * The wish order just created.
 */
public class ExpressOrderBean {
    private String id;

    public String getId() {
        return id;
    }
}

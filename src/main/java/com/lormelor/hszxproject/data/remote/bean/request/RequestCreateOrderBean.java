package com.lormelor.hszxproject.data.remote.bean.request;

import java.util.ArrayList;

/**
 * Body of POST /order: the cart rows to check out.
 */
public class RequestCreateOrderBean {
    private ArrayList<String> carItems;

    public void setCarItems(ArrayList<String> carItems) {
        this.carItems = carItems;
    }
}

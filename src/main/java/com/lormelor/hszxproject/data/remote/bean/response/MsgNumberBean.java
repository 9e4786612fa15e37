/*
 * Gson fills these counts from the data of the reply that JsonUtils.jsonToMsgNumberBean reads. The
 * fields have no setters, so Gson writes them by reflection, and any count the server leaves out
 * stays 0. The rest of the code can only read them.
 */
package com.lormelor.hszxproject.data.remote.bean.response;

/**
 * The user's order counts by state and favourite counts, for the badges of the "me" tab.
 */
public class MsgNumberBean {
    private int waitPay;
    private int waitDelivery;
    private int waitReceive;
    private int complete;
    private int cancelOrder;
    private int disabled;
    private int collectNum;
    private int collectShopNum;

    public int getWaitPay() {
        return waitPay;
    }

    public int getWaitDelivery() {
        return waitDelivery;
    }

    public int getWaitReceive() {
        return waitReceive;
    }

    public int getComplete() {
        return complete;
    }

    public int getCancelOrder() {
        return cancelOrder;
    }

    public int getDisabled() {
        return disabled;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public int getCollectShopNum() {
        return collectShopNum;
    }
}

package com.lormelor.hszxproject.data.remote.bean.response;

import java.util.ArrayList;

/**
 * One page of wish orders.
 */
public class ExpressOrderListBean {
    public ArrayList<ExpressOrderDetailBean> list;
}

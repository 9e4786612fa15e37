/*
 * Holds one after-sale case: its id, number and status, the sub-order it concerns, the parent
 * order with all of its sub-orders, and the stated reason and user phone.
 */
package com.lormelor.hszxproject.data.remote.bean.response;

import java.util.ArrayList;

public class AfterSaleDetailBean {
    public String id;//售后id
    public String orderNo;//售后编号
    public int status;//售后状态
    public GoodsShopCarBean subOrder;//子订单实体
    public PrimeOrder primeOrder;//主订单实体
    public String reason;//售后原因
    public String userPhone;//用户手机号

    public static class PrimeOrder{
        public ArrayList<GoodsShopCarBean> subOrder;//子订单实体
    }
}

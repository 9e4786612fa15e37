/*
 * One booking with ids, a nested ShopVo, code, booking and order times, count, arrival flag,
 * status and remaining time. It also holds completion and cancellation details.
 */
package com.lormelor.hszxproject.data.remote.bean.response.shop;

public class ShopBookBean {

    public int id;
    public ShopVo shopVo;
    /**
     * Kept alongside shopVo, whose own id is not kept in step with this field by the class.
     */
    public int shopId;
    public String code;
    public long bookingDate;
    public long ordersDate;
    public int bookingCount;
    public boolean consumerIsArrive;
    public int status;
    public long remainTime;
    public long createTime;


    public long startBookingDate;
    public long completeDate;
    public String cancelReason;
    public long cancelDate;
    public int cancelUserType;
    public long arriveDate;


}

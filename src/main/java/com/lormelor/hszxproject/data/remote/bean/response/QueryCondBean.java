/*
 * One page of entries, each combining order data such as orderNo, orderId, prices and counts with
 * user data such as id, name, avatar, sex, age and address, plus like and comment counters.
 */
package com.lormelor.hszxproject.data.remote.bean.response;

import java.io.Serializable;
import java.util.ArrayList;

public class QueryCondBean implements Serializable{


    /**
     * pageNum : 1
     * pageSize : 20
     * totalCount : 12
     * pages : 1
     * list : [{"orderNo":"1207161829034153","createTime":1563273562000,"userId":11,"userType":1,"userName":"测试用户20190710","price":500,"totalPrice":500,"paidCount":1,"copies":1}]
     */

    public int pageNum;
    public int pageSize;
    public int totalCount;
    /**
     * In the sample, 12 entries at 20 per page give 1 page.
     */
    public int pages;
    public ArrayList<QueryCondSonBean> list;

    public static class QueryCondSonBean implements Serializable {
        /**
         * orderNo : 1207161829034153
         * createTime : 1563273562000
         * userId : 11
         * userType : 1
         * userName : 测试用户20190710
         * price : 500
         * totalPrice : 500
         * paidCount : 1
         * copies : 1
         */

        public String orderNo;
        public long createTime;
        public long userId;
        public int userType;
        public String userName;
        public float price;
        public float totalPrice;
        public int paidCount;
        /**
         * Has no key in the sample, unlike orderNo.
         */
        public String orderId;
        public int copies;
        public int commentNums;
        public int likeNums;
        public boolean isLike;
        public String headImg;
        public int sex;
        public int age;
        public String address;
    }

}

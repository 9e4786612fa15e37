/*
 * One page of orders with paging counters. Each entry holds its id, orderNo and the ordering user.
 */
package com.lormelor.hszxproject.data.remote.bean.response;

import java.util.ArrayList;

public class PopularOrderBean {

    /**
     * pageNum : 1
     * pageSize : 10
     * totalCount : 13
     * pages : 2
     * list : [{"id":"1213120325123900","orderNo":"1213120325123900","user":{"id":0,"loginName":null,"sex":1,"headImg":"","address":"","userType":"1","status":"1","district":"","districtCode":"110101","salt":"","agentAccVo":null}}]
     */

    public int pageNum;
    public int pageSize;
    public int totalCount;
    public int pages;
    public ArrayList<PopularOrderSon> list;

    public static class PopularOrderSon {
        /**
         * id : 1213120325123900
         * orderNo : 1213120325123900
         * user : {"id":0,"loginName":null,"sex":1,"headImg":"","address":"","userType":"1","status":"1","district":"","districtCode":"110101","salt":"","agentAccVo":null}
         */

        public String id;
        public String orderNo;
        public UserInfoBean user;
    }

    /**
     * Inside PopularOrderBean this shadows the top-level UserInfoBean. It has the same field names
     * and types as ExpressCommentBean.UserInfoBean, only in a different order, yet the two classes
     * are distinct.
     */
    public static class UserInfoBean {
        /**
         * id : 0
         * loginName : null
         * sex : 1
         * headImg :
         * address :
         * userType : 1
         * status : 1
         */

        public int id;
        public String loginName;
        public String userName;
        public int sex;
        public String headImg;
        public String phone;
        public String address;
        /**
         * Strings, matching the quoted "1" values in the sample, so compare them as strings rather
         * than ints.
         */
        public String userType;
        public String status;
        public String birthday;
        public int age;
    }
}

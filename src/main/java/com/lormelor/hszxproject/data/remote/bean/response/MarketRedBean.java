/*
 * One page of red-envelope records: paging counters and a list of MarketRedSonBean entries with
 * amounts, counts, an expiry flag, timestamps and a sender.
 */
package com.lormelor.hszxproject.data.remote.bean.response;

import java.util.ArrayList;

public class MarketRedBean {


    /**
     * pageNum : 1
     * pageSize : 10
     * totalCount : 1
     * list : [{"redEnvId":"1296914884053261","id":"1209191556462102","totalMoney":60.3,"receiveMoney":6.3,"receiveNum":1,"redEnvNum":3,"comment":"1","sendUser":{"id":0,"userType":0,"loginName":null,"phone":null,"address":null,"districtCode":null,"userName":null,"headImg":"","status":0},"shareUrl":null,"createTime":1550567574000,"isExpired":false,"updateTime":1550567574000}]
     */

    public int pageNum;
    /**
     * Unlike the other paged beans here, it has no pages field; a page count has to be derived
     * from totalCount and pageSize, for example 1 item at 10 per page gives 1 page.
     */
    public int pageSize;
    public int totalCount;
    public ArrayList<MarketRedSonBean> list;

    public static class MarketRedSonBean {
        /**
         * redEnvId : 1296914884053261
         * id : 1209191556462102
         * totalMoney : 60.3
         * receiveMoney : 6.3
         * receiveNum : 1
         * redEnvNum : 3
         * comment : 1
         * sendUser : {"id":0,"userType":0,"loginName":null,"phone":null,"address":null,"districtCode":null,"userName":null,"headImg":"","status":0}
         * shareUrl : null
         * createTime : 1550567574000
         * isExpired : false
         * updateTime : 1550567574000
         */

        public String redEnvId;
        public String id;
        public float totalMoney;
        public float receiveMoney;
        public int receiveNum;
        public int redEnvNum;
        public String comment;
        /**
         * No nested UserInfoBean is declared in MarketRedBean, so this refers to the top-level
         * UserInfoBean of the package, not to the nested ones in ExpressCommentBean or
         * PopularOrderBean.
         */
        public UserInfoBean sendUser;
        public String shareUrl;
        public long createTime;
        public boolean isExpired;
        public long updateTime;
    }
}

/*
 * Holds one parcel's tracking result: carrier name and code, tracking number, contact fields,
 * timestamps, and the steps listed in expressData.
 */
package com.lormelor.hszxproject.data.remote.bean.response;

import java.util.ArrayList;

public class ExpressLogisticsListBean {

    /**
     * id : 5
     * queryNum : 6
     * status : 0
     * expressCompany : 中通快递
     * expressCompanyCode : zto
     * expressData : [{"status":"[重庆市]四川赣州公司的重庆鱼洞部，已收件","time":"2017-08-25 10:46:19"}]
     * issign : 0
     * createTime : 1510127524000
     * updateTime : 1510127524000
     * expSite : http://www.zto.com
     */

    public String id;
    public int queryNum;
    /**
     * status and issign are strings although the sample values are digits, so compare them as
     * strings such as "0".
     */
    public String status;
    public String expressCompany;
    public String expressCompanyCode;
    public String expressNumber;
    public String issign;
    public long createTime;
    public long updateTime;
    public String expPhone;
    public String expSite;
    public String userPhone;
    public ArrayList<ExpressLogisticsBean> expressData;
}

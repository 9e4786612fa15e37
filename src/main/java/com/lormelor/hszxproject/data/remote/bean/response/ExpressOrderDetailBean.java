/*
 * Describes one order and its per-share payment records. It combines order totals and counters,
 * the buyer and the receive address, a list of ExpressOrder records each with its own ExpressUser,
 * and the goods as GoodsShopCarBean sub-orders. The outer class and both nested classes implement
 * Serializable, so an instance can go through Java serialization as long as the referenced types
 * from other classes are serializable too.
 */
package com.lormelor.hszxproject.data.remote.bean.response;

import com.lormelor.hszxproject.ui.main.wode.UserInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class ExpressOrderDetailBean implements Serializable{

    /**
     * id : 1203292205002316
     * orderNo : 1203292205002316
     * copies : 1
     * totalPrice : 50
     * goodsCount : 1
     * status : 1
     * totalIntegral : 0
     * paidCount : 1
     * needPaidMoney : 25
     * remainingTime : 1801656905
     * createTime : 1553508272000
     * updateTime : 1553508272000
     * expressOrders : [{"id":"1203292205003334","orderNo":"1203292205002316","paidMoney":1,"paidMoneyTotal":1,"actualPaid":0,"expressTime":1801656905000,"status":"1","redEnvelope":0.5,"shareComment":"啊啊啊啊","sincerityCount":0}]
     * subOrder : [{"id":150,"goodsId":"1591534794744237","qty":10,"logistics":null,"createTime":"2019-04-03 15:50:09","status":2,"detail":null,"isCheck":false}]
     * phone : null
     * shareUrl :
     */

    public String id;
    public String orderNo;
    public int copies;
    public float totalPrice;
    public int goodsCount;
    public int status;
    public int orderType;
    /**
     * Typed as UserInfo.DataBean from the ui package, so the shape of this field follows that
     * class.
     */
    public UserInfo.DataBean user;
    public int totalIntegral;
    public int paidCount;
    public float needPaidMoney;
    /**
     * Kept as long; the related expressTime sample 1801656905000 would not fit an int, though this
     * field's sample 1801656905 does.
     */
    public long remainingTime;
    public long createTime;
    public long updateTime;
    /**
     * Reuses ReponseCreateOrderBean.AddresBean for the address instead of AddressBean from this
     * package.
     */
    public ReponseCreateOrderBean.AddresBean receiveAddr;
    public String phone;
    public String shareUrl;
    public String shareComment;
    public ArrayList<ExpressOrder> expressOrders;
    /**
     * Each entry is a GoodsShopCarBean whose getters choose values from detail, marketing or
     * goodsPublish.
     */
    public ArrayList<GoodsShopCarBean> subOrder;

    /**
     * One payment record of the order; in the sample its orderNo equals the outer order's orderNo,
     * which links the two.
     */
    public static class ExpressOrder implements Serializable{
        /**
         * id : 1203292205003334
         * orderNo : 1203292205002316
         * paidMoney : 1
         * paidMoneyTotal : 1
         * actualPaid : 0
         * expressTime : 1801656905000
         * status : 1
         * redEnvelope : 0.5
         * shareComment : 啊啊啊啊
         * sincerityCount : 0
         * expressUser : {"id":0,"userType":0,"loginName":null,"phone":null,"address":null,"districtCode":null,"userName":null,"sex":0,"headImg":null,"status":0,"directReferId":0,"indirectReferId":0}
         */

        public String id;
        public String orderNo;
        public float paidMoney;// 单支额度
        public float paidMoneyTotal;
        public float actualPaid;// 实付单支额度
        public long expressTime;
        public int status;
        /**
         * Money fields in this class are float, like the order totals above.
         */
        public float redEnvelope;
        public String shareComment;
        public int sincerityCount;
        public ExpressUser expressUser;
    }

    /**
     * Has the same field names and types as HoneyDetailBean.PublishUser, but the two are distinct
     * classes, so a value of one cannot be assigned to the other without copying fields.
     */
    public static class ExpressUser implements Serializable{
        /**
         * id : 0
         * userType : 0
         * loginName : null
         * phone : null
         * address : null
         * districtCode : null
         * userName : null
         * sex : 0
         * headImg : null
         * status : 0
         * directReferId : 0
         * indirectReferId : 0
         */

        public int id;
        public int userType;
        public String loginName;
        public String phone;
        public String address;
        public String districtCode;
        public String userName;
        public int sex;
        public String headImg;
        public int status;
        /**
         * The two referrer ids are long while id is int.
         */
        public long directReferId;
        public long indirectReferId;
    }
}

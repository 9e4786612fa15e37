package com.lormelor.hszxproject.data.remote.bean.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An order as created (buy now, cart checkout) or as loaded for its detail screen.
 */
public class ReponseCreateOrderBean implements Serializable {
    private String id;
    private String orderNo;
    private float totalPrice;
    private String actualPaid;
    private String redEnvelope;
    /** "rp" red envelope, "1" WeChat, "2" Alipay; null before payment. */
    private String payType;
    /** Epoch milliseconds, as text. */
    private String createTime;
    /** Milliseconds left to pay, as text. */
    private String remainingTime;
    public int orderType;
    private AddresBean receiveAddr;
    private ArrayList<GoodsShopCarBean> subOrder;

    public String getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public String getActualPaid() {
        return actualPaid;
    }

    public String getRedEnvelope() {
        return redEnvelope;
    }

    public String getPayType() {
        return payType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getRemainingTime() {
        return remainingTime;
    }

    public AddresBean getReceiveAddr() {
        return receiveAddr;
    }

    public ArrayList<GoodsShopCarBean> getSubOrder() {
        return subOrder;
    }

    /**
     * The delivery address of the order.
     */
    public static class AddresBean implements Serializable {
        private int id;
        private String contact;
        private String phone;
        private String region;
        private String addressDetail;

        public int getId() {
            return id;
        }

        public String getContact() {
            return contact;
        }

        public String getPhone() {
            return phone;
        }

        public String getRegion() {
            return region;
        }

        public String getAddressDetail() {
            return addressDetail;
        }
    }
}

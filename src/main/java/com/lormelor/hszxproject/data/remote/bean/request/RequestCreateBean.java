/*
 * Holds the fields for creating an order and flattens them into a string-to-string map. The nested
 * pay info becomes a single JSON string inside that map.
 */
package com.lormelor.hszxproject.data.remote.bean.request;

import com.lormelor.hszxproject.data.remote.api.JsonUtils;
import com.lormelor.hszxproject.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class RequestCreateBean {
    private String addressId;
    private String buyerComment;
    private String clientIp;
    private String orderId;
    private RequestPayInfoBean payInfo;


    public String getClientIp() {
        return clientIp;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }


    public RequestPayInfoBean getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(RequestPayInfoBean payInfo) {
        this.payInfo = payInfo;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getBuyerComment() {
        return buyerComment;
    }

    public void setBuyerComment(String buyerComment) {
        this.buyerComment = buyerComment;
    }

    /**
     * clientIp, orderId, addressId and buyerComment are added only when StringUtils.isEmpty
     * reports them non-empty, so blank ones are left out. payInfo is always added after Gson turns
     * it into JSON text, and Gson renders a null payInfo as the string "null". The map is a
     * HashMap, so key order is not fixed. For example, setting only orderId "7" yields just the
     * keys orderId and payInfo.
     */
    public Map<String, String> getStringJsonMap() {
        Map<String, String> map = new HashMap<String, String>();
        if (!StringUtils.isEmpty(clientIp)) {
            map.put("clientIp", clientIp);
        }
        if (!StringUtils.isEmpty(orderId)) {
            map.put("orderId",orderId);
        }
        String payInfoStr = JsonUtils.getInstance().getGson().toJson(payInfo);
        map.put("payInfo", (payInfoStr));
        if (!StringUtils.isEmpty(addressId)) {
            map.put("addressId", addressId);
        }
        if (!StringUtils.isEmpty(buyerComment)) {
            map.put("buyerComment", buyerComment);
        }
        return map;
    }
}

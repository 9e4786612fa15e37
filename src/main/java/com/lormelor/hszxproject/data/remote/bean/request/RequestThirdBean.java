/*
 * A third-party pay request whose getStringJsonMap flattens its string fields and its JSON-encoded
 * payInfo into one string map.
 */
package com.lormelor.hszxproject.data.remote.bean.request;

import com.lormelor.hszxproject.data.remote.api.JsonUtils;
import com.lormelor.hszxproject.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class RequestThirdBean {
    public String wecaccount;
    public String productid;//商品编码
    public String wectype;//app 2  phone  3
    public String clientIp;//公网
    public String phone;
    public String rechargeFee;

    /**
     * It is created along with the object, so payInfo stays non-null unless a caller reassigns it.
     */
    public ThirdPayInfoBean payInfo = new ThirdPayInfoBean();

    /**
     * Each string field is put only when StringUtils.isEmpty says it is non-empty, while payInfo
     * is always added as Gson JSON text. For example, setting only phone yields the keys phone and
     * payInfo. Key order is not fixed, because the map is a HashMap.
     */
    public Map<String, String> getStringJsonMap() {
        Map<String, String> map = new HashMap<String, String>();
        if (!StringUtils.isEmpty(wecaccount)) {
            map.put("wecaccount", wecaccount);
        }
        if (!StringUtils.isEmpty(productid)) {
            map.put("productid", productid);
        }
        if (!StringUtils.isEmpty(wectype)) {
            map.put("wectype", wectype);
        }

        if (!StringUtils.isEmpty(clientIp)) {
            map.put("clientIp", clientIp);
        }
        if (!StringUtils.isEmpty(phone)) {
            map.put("phone", phone);
        }
        if (!StringUtils.isEmpty(rechargeFee)) {
            map.put("rechargeFee", rechargeFee);
        }
        String payInfoStr = JsonUtils.getInstance().getGson().toJson(payInfo);
        map.put("payInfo", (payInfoStr));
        return map;
    }
}

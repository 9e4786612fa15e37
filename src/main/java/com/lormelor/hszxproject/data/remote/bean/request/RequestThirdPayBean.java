package com.lormelor.hszxproject.data.remote.bean.request;

import com.google.gson.JsonElement;
import com.lormelor.hszxproject.data.remote.api.JsonUtils;
import com.lormelor.hszxproject.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * A payment asked for by a web page (callAppPayOther): the page's action and business data,
 * passed on as given, and how it is paid.
 */
public class RequestThirdPayBean {
    public String action;
    /** Kept in the JSON form the page sent. */
    public JsonElement businessData;
    public ThirdPayInfoOtherBean payInfo = new ThirdPayInfoOtherBean();

    /**
     * The fields as text, for the RSA form; businessData and payInfo go as JSON text.
     */
    public Map<String, String> getStringJsonMap() {
        Map<String, String> map = new HashMap<String, String>();
        if (!StringUtils.isEmpty(action)) {
            map.put("action", action);
        }
        if (businessData != null && !businessData.isJsonNull()) {
            map.put("businessData", businessData.isJsonPrimitive()
                    ? businessData.getAsString() : businessData.toString());
        }
        map.put("payInfo", JsonUtils.getInstance().getGson().toJson(payInfo));
        return map;
    }
}

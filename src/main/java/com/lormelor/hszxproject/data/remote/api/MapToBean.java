/*
 * Converts a server reply already split into a string map into typed result objects. Each
 * converter reads the "code", "message" and "data" keys separately, and a missing key simply
 * leaves that field unset. The code goes through StringUtils.parseInt. The data value is JSON text
 * that JsonUtils.getObject deserialises with a Gson TypeToken, so generic types such as lists keep
 * their element type. A null map makes the first containsKey call throw NullPointerException.
 */
package com.lormelor.hszxproject.data.remote.api;

import com.google.gson.reflect.TypeToken;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.MqConfigBean;
import com.lormelor.hszxproject.data.remote.bean.response.OpenRedPacketBean;
import com.lormelor.hszxproject.data.remote.bean.response.RedPacketGetBean;
import com.lormelor.hszxproject.data.remote.bean.response.RedPacketShareBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResponseLoginBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResponseWxPayBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.lormelor.hszxproject.data.remote.bean.response.SendIntegralBean;
import com.lormelor.hszxproject.ui.main.hudong.mdm.StringResponse;
import com.lormelor.hszxproject.utils.StringUtils;

import java.util.ArrayList;
import java.util.Map;

public class MapToBean {
    /**
     * Builds the login result, for example {"code":"200","message":"ok"} with no "data" key gives
     * code 200 and message "ok" with the data left untouched.
     */
    public static ResultBean<ResponseLoginBean> MapToResponseLoginBean(Map<String, String> map) {
        ResultBean<ResponseLoginBean> resultBean = new ResultBean<>();
        if (map.containsKey("code")) {
            resultBean.setCode(StringUtils.parseInt(map.get("code")));
        }
        if (map.containsKey("message")) {
            resultBean.setMessage(map.get("message"));
        }
        if (map.containsKey("data")) {
            JsonUtils.getInstance();
            // The anonymous TypeToken subclass records the full target type at compile time, which
            // Gson needs because generic type arguments are erased at runtime.
            resultBean.setData((ResponseLoginBean) JsonUtils.getObject(map.get("data"), new TypeToken<ResponseLoginBean>() {
            }.getType()));
        }
        return resultBean;
    }

    /**
     * Unlike the ResultBean converters, this writes code and message straight into public fields
     * and keeps "data" as the raw string without parsing it.
     */
    public static StringResponse MapToStringResponse(Map<String, String> map) {
        StringResponse stringResponse = new StringResponse();
        if (map.containsKey("code")) {
            stringResponse.code = StringUtils.parseInt(map.get("code"));
        }
        if (map.containsKey("message")) {
            stringResponse.message = map.get("message");
        }
        if (map.containsKey("data")) {
            stringResponse.setData(map.get("data"));
        }
        return stringResponse;
    }

    /**
     * Reads only code and message; a "data" entry, if present, is ignored.
     */
    public static BaseResult MapToBaseResult(Map<String, String> map) {
        BaseResult baseResult = new BaseResult();
        if (map.containsKey("code")) {
            baseResult.setCode(StringUtils.parseInt(map.get("code")));
        }
        if (map.containsKey("message")) {
            baseResult.setMessage(map.get("message"));
        }
        return baseResult;
    }

    /**
     * Same pattern as the login converter, with the data parsed into a ResponseWxPayBean.
     */
    public static ResultBean<ResponseWxPayBean> MapToResponseWxPayBean(Map<String, String> map) {
        ResultBean<ResponseWxPayBean> resultBean = new ResultBean<>();
        if (map.containsKey("code")) {
            resultBean.setCode(StringUtils.parseInt(map.get("code")));
        }
        if (map.containsKey("message")) {
            resultBean.setMessage(map.get("message"));
        }
        if (map.containsKey("data")) {
            JsonUtils.getInstance();
            resultBean.setData((ResponseWxPayBean) JsonUtils.getObject(map.get("data"), new TypeToken<ResponseWxPayBean>() {
            }.getType()));
        }
        return resultBean;
    }

    /**
     * Same pattern, with the data parsed into a RedPacketShareBean.
     */
    public static ResultBean<RedPacketShareBean> MapToRedPacketShareBean(Map<String, String> map) {
        ResultBean<RedPacketShareBean> resultBean = new ResultBean<>();
        if (map.containsKey("code")) {
            resultBean.setCode(StringUtils.parseInt(map.get("code")));
        }
        if (map.containsKey("message")) {
            resultBean.setMessage(map.get("message"));
        }
        if (map.containsKey("data")) {
            JsonUtils.getInstance();
            resultBean.setData((RedPacketShareBean) JsonUtils.getObject(map.get("data"), new TypeToken<RedPacketShareBean>() {
            }.getType()));
        }
        return resultBean;
    }

    /**
     * Expects "data" to be a JSON array; the TypeToken carries the element type so each entry
     * becomes a RedPacketGetBean rather than a generic map.
     */
    public static ResultBean<ArrayList<RedPacketGetBean>> MapToRedPacketGetBean(Map<String, String> map) {
        ResultBean<ArrayList<RedPacketGetBean>> resultBean = new ResultBean<>();
        if (map.containsKey("code")) {
            resultBean.setCode(StringUtils.parseInt(map.get("code")));
        }
        if (map.containsKey("message")) {
            resultBean.setMessage(map.get("message"));
        }
        if (map.containsKey("data")) {
            JsonUtils.getInstance();
            // The raw ArrayList cast is required because getObject's return is cast before it is
            // stored in the typed ResultBean.
            resultBean.setData((ArrayList) JsonUtils.getObject(map.get("data"), new TypeToken<ArrayList<RedPacketGetBean>>() {
            }.getType()));
        }
        return resultBean;
    }

    /**
     * Same pattern, with the data parsed into an OpenRedPacketBean.
     */
    public static ResultBean<OpenRedPacketBean> MapToOpenRedPacketBean(Map<String, String> map) {
        ResultBean<OpenRedPacketBean> resultBean = new ResultBean<>();
        if (map.containsKey("code")) {
            resultBean.setCode(StringUtils.parseInt(map.get("code")));
        }
        if (map.containsKey("message")) {
            resultBean.setMessage(map.get("message"));
        }
        if (map.containsKey("data")) {
            JsonUtils.getInstance();
            resultBean.setData((OpenRedPacketBean) JsonUtils.getObject(map.get("data"), new TypeToken<OpenRedPacketBean>() {
            }.getType()));
        }
        return resultBean;
    }

    /**
     * Same pattern, with the data parsed into a SendIntegralBean.
     */
    public static ResultBean<SendIntegralBean> MapToSendIntegralBean(Map<String, String> map) {
        ResultBean<SendIntegralBean> resultBean = new ResultBean<>();
        if (map.containsKey("code")) {
            resultBean.setCode(StringUtils.parseInt(map.get("code")));
        }
        if (map.containsKey("message")) {
            resultBean.setMessage(map.get("message"));
        }
        if (map.containsKey("data")) {
            JsonUtils.getInstance();
            resultBean.setData((SendIntegralBean) JsonUtils.getObject(map.get("data"), new TypeToken<SendIntegralBean>() {
            }.getType()));
        }
        return resultBean;
    }

    /**
     * Expects "data" to be a JSON array of strings, for example ["a","b"] becomes a two-element
     * list holding "a" and "b".
     */
    public static ResultBean<ArrayList<String>> MapToArrayStr(Map<String, String> map) {
        ResultBean<ArrayList<String>> resultBean = new ResultBean<>();
        if (map.containsKey("code")) {
            resultBean.setCode(StringUtils.parseInt(map.get("code")));
        }
        if (map.containsKey("message")) {
            resultBean.setMessage(map.get("message"));
        }
        if (map.containsKey("data")) {
            JsonUtils.getInstance();
            resultBean.setData((ArrayList) JsonUtils.getObject(map.get("data"), new TypeToken<ArrayList<String>>() {
            }.getType()));
        }
        return resultBean;
    }

    /**
     * Same pattern, with the data parsed into an MqConfigBean.
     */
    public static ResultBean<MqConfigBean> MapToMqConfigBean(Map<String, String> map) {
        ResultBean<MqConfigBean> resultBean = new ResultBean<>();
        if (map.containsKey("code")) {
            resultBean.setCode(StringUtils.parseInt(map.get("code")));
        }
        if (map.containsKey("message")) {
            resultBean.setMessage(map.get("message"));
        }
        if (map.containsKey("data")) {
            JsonUtils.getInstance();
            resultBean.setData((MqConfigBean) JsonUtils.getObject(map.get("data"), new TypeToken<MqConfigBean>() {
            }.getType()));
        }
        return resultBean;
    }
}

package com.lormelor.hszxproject.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Reads a JSON object into a map of its top-level members. Numbers keep their written form
 * (an integer stays an Integer or Long), nested objects and arrays stay as JSON text.
 */
public class JsonUtil {

    private JsonUtil() {
    }

    public static HashMap<String, Object> parseJsonToMap(String json) throws JSONException {
        HashMap<String, Object> map = new HashMap<>();
        JSONObject object = new JSONObject(json);
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = object.get(key);
            if (value == JSONObject.NULL) {
                value = null;
            } else if (!(value instanceof String || value instanceof Number || value instanceof Boolean)) {
                value = value.toString();
            }
            map.put(key, value);
        }
        return map;
    }
}

package com.lormelor.hszxproject.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lormelor.hszxproject.MyApplication;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * A named preferences file that also stores lists of strings (kept as a JSON array).
 */
public class SPUtils {
    private final SharedPreferences sp;

    private SPUtils(String name) {
        sp = MyApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance(String name) {
        return new SPUtils(name);
    }

    /** The stored list, or an empty one; changing it does not change what is stored. */
    public List<String> getStrListValue(String key) {
        List<String> list = new ArrayList<>();
        String json = sp.getString(key, null);
        if (json == null) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public void putStrListValue(String key, List<String> list) {
        JSONArray array = new JSONArray();
        if (list != null) {
            for (String s : list) {
                array.put(s);
            }
        }
        sp.edit().putString(key, array.toString()).apply();
    }

    public void removeStrList(String key) {
        sp.edit().remove(key).apply();
    }
}

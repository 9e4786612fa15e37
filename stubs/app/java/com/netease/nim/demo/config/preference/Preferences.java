// Stand-in for the NetEase NIM demo app's preferences (the IM cloud can't be had here): the IM
// token kept on the device.
package com.netease.nim.demo.config.preference;

import android.content.Context;

import com.netease.nim.demo.DemoCache;

public class Preferences {
    private static final String FILE = "nim_demo";
    private static final String KEY_USER_TOKEN = "token";

    public static void saveUserToken(String token) {
        Context context = DemoCache.getContext();
        if (context != null) {
            context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(KEY_USER_TOKEN, token).apply();
        }
    }
}

package com.lormelor.hszxproject.utils;

import android.content.Context;

import com.lormelor.hszxproject.data.cache.UserManager;

/**
 * App start-up work: reloads the stored session (token, login type, account, user id and IM
 * account) into UserManager, so a logged-in user stays logged in across restarts.
 */
public class CommonUtils {

    private CommonUtils() {
    }

    public static void init(Context context) {
        UserManager.getInstance().initCache();
    }
}

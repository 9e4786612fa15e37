/*
 * Wraps Log.d, and String.valueOf turns a null message into the text "null".
 */
package com.mg.mvp.util;

import android.util.Log;

/**
 * Debug log with a default tag.
 */
public class LogUtil {
    private static final String TAG = "mvp";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}

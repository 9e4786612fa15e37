// Stand-in for the NetEase NIM demo app's cache (the IM cloud can't be had here): the app context,
// the logged-in IM account and whether the main task is starting.
package com.netease.nim.demo;

import android.content.Context;

public class DemoCache {
    private static Context context;
    private static String account;
    private static boolean mainTaskLaunching;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        DemoCache.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** the logged-in IM account, null when logged out */
    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
    }

    public static boolean isMainTaskLaunching() {
        return mainTaskLaunching;
    }

    public static void setMainTaskLaunching(boolean launching) {
        mainTaskLaunching = launching;
    }
}

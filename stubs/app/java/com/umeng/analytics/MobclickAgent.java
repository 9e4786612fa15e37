/*
 * Stand-in for Umeng analytics' MobclickAgent (an analytics service that can't be had here).
 * Written from the app's calls: it records and sends nothing.
 */
package com.umeng.analytics;

public class MobclickAgent {

    public static void setCatchUncaughtExceptions(boolean enabled) {
    }
}

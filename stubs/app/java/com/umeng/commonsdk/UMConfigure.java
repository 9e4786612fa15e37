/*
 * Stand-in for the Umeng common SDK's UMConfigure (an analytics service that can't be had here).
 * Written from the app's calls: init and logging switches that send nothing; init is only
 * remembered, so that a test can see the app started its analytics.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    private static boolean initialised;

    public static void setLogEnabled(boolean enabled) {
    }

    public static void init(Context context, int deviceType, String pushSecret) {
        initialised = context != null;
    }

    public static boolean getInitStatus() {
        return initialised;
    }
}

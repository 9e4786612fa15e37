/*
 * Stand-in for the Umeng common SDK's UMConfigure (an analytics service that can't be had here).
 * Written from the app's calls: init and logging switches that record and send nothing.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static void setLogEnabled(boolean enabled) {
    }

    public static void init(Context context, int deviceType, String pushSecret) {
    }
}

/*
 * Stand-in for ScreenUtils of the android-pickers fork cn.addapp.pickers (not on Maven Central).
 */
package cn.addapp.pickers.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtils {

    private ScreenUtils() {
    }

    /** The screen's size and density. */
    public static DisplayMetrics displayMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        metrics.setTo(context.getResources().getDisplayMetrics());
        return metrics;
    }
}

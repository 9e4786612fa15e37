/*
 * Stand-in for AutoLayout's AutoUtils (com.zhy.autolayout), which is not on Maven Central.
 * The library scaled px sizes of views created outside its layouts; the app's layouts are in dp,
 * so there is nothing to scale and auto() leaves the view as it is.
 */
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {

    private AutoUtils() {
    }

    public static void auto(View view) {
        // dp layouts already fit the screen density
    }
}

// Stand-in for the NetEase NIM UIKit (the IM cloud can't be had here): the kit's base Activity,
// which the app's splash and NIM screens extend.
package com.netease.nim.uikit.common.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public abstract class UI extends FragmentActivity {

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setNavigateBarColor();
    }

    /** Colours the system bars once the content is set; screens override it for their own look. */
    protected void setNavigateBarColor() {
        getWindow().setNavigationBarColor(Color.BLACK);
    }

    /** Must run before setContentView. */
    public boolean supportRequestWindowFeature(int featureId) {
        return requestWindowFeature(featureId);
    }
}

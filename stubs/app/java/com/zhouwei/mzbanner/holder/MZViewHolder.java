/*
 * Stand-in for the page holder of the MZBannerView carousel library (com.zhouwei.mzbanner, not on
 * Maven Central). The banner asks its creator for one holder per page, then calls createView and
 * onBind on it.
 */
package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

public interface MZViewHolder<T> {

    View createView(Context context);

    void onBind(Context context, int position, T data);
}

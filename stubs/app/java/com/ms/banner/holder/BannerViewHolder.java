/*
 * Stand-in for the page holder of the com.ms.banner carousel library (not on Maven Central).
 * Banner calls createView and then onBind for each page it builds.
 */
package com.ms.banner.holder;

import android.content.Context;
import android.view.View;

public interface BannerViewHolder<T> {

    View createView(Context context);

    void onBind(Context context, int position, T data);
}

/*
 * Forces a LinearLayout's measured width to a quarter of the screen width and keeps the height
 * from the parent's measure spec, so four tabs fill the display.
 */
package com.lormelor.hszxproject.ui.widget.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class TabItemLayout extends LinearLayout{

    public TabItemLayout(Context context) {
        super(context);
    }

    public TabItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured normally first, and then only this view's own size is overridden;
        // on a 1080 px wide screen, 1080 / 4 gives 270 px.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(getScreenWidth() / 4, height);
   }
    private int getScreenWidth(){
        // Reads the full width in pixels of the default display, not the width of the parent.
        WindowManager manager = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}

package com.lormelor.hszxproject.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Pull-to-refresh header of the home page: a line of text telling the pull state ("下拉刷新",
 * "释放立即刷新", "正在刷新...", "刷新完成"). While the header is pulled down, the top bar given to
 * setLinearn fades out with the pull, and it comes back when the header closes.
 */
public class MyHeader extends FrameLayout implements PtrUIHandler {
    private TextView mTitle;
    private View mLinear;

    public MyHeader(Context context) {
        this(context, null);
    }

    public MyHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.parseColor("#FF666666"));
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mTitle.setGravity(Gravity.CENTER);
        int height = (int) (56 * getResources().getDisplayMetrics().density);
        addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, height, Gravity.CENTER));
        mTitle.setText("下拉刷新");
    }

    /** The top bar that fades while the header is pulled. */
    public void setLinearn(View linear) {
        this.mLinear = linear;
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        mTitle.setText("下拉刷新");
        setBarAlpha(1f);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        mTitle.setText("下拉刷新");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        mTitle.setText("正在刷新...");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        mTitle.setText("刷新完成");
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        int offset = frame.getOffsetToRefresh();
        int current = indicator.getCurrentPosY();
        int last = indicator.getLastPosY();
        if (status == PtrFrameLayout.PTR_STATUS_PREPARE && isUnderTouch) {
            if (current < offset && last >= offset) {
                mTitle.setText("下拉刷新");
            } else if (current > offset && last <= offset) {
                mTitle.setText("释放立即刷新");
            }
        }
        int headerHeight = Math.max(1, indicator.getHeaderHeight());
        setBarAlpha(1f - Math.min(1f, (float) current / headerHeight));
    }

    private void setBarAlpha(float alpha) {
        if (mLinear != null) {
            mLinear.setAlpha(alpha);
            mLinear.setVisibility(alpha <= 0f ? INVISIBLE : VISIBLE);
        }
    }
}

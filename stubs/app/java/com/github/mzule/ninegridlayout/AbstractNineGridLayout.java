/*
 * Stand-in for AbstractNineGridLayout of the ninegridlayout library (com.github.mzule, not on
 * Maven Central). Written from ImageNineGridView: the subclass inflates nine cells from one
 * layout in fill(), finds views in them with findInChildren, and render(data) says how many cells
 * show (setDisplayCount) and how large they may be (setSingleModeSize). One cell shows alone,
 * two and four sit in two columns, other counts in three; a cell is square unless it shows alone,
 * and never larger than the given size or the room there is.
 */
package com.github.mzule.ninegridlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Array;

public abstract class AbstractNineGridLayout<T> extends ViewGroup {

    protected static final int MAX_CHILDREN_COUNT = 9;

    private int mSpacing;
    private int mSingleWidth;
    private int mSingleHeight;
    private int mDisplayCount;

    public AbstractNineGridLayout(Context context) {
        this(context, null);
    }

    public AbstractNineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = (int) (4 * getResources().getDisplayMetrics().density);
        fill();
    }

    /** Makes the nine cells, normally with fill(int layoutId). */
    protected abstract void fill();

    public abstract void render(T data);

    /** Inflates the cell layout nine times as this view's children. */
    protected void fill(int layoutId) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < MAX_CHILDREN_COUNT; i++) {
            addView(inflater.inflate(layoutId, this, false));
        }
    }

    /** The view with this id in each of the nine cells, in cell order. */
    @SuppressWarnings("unchecked")
    protected <V extends View> V[] findInChildren(int viewId, Class<V> type) {
        V[] views = (V[]) Array.newInstance(type, getChildCount());
        for (int i = 0; i < views.length; i++) {
            views[i] = type.cast(getChildAt(i).findViewById(viewId));
        }
        return views;
    }

    /** The largest size a cell may take, in pixels. */
    public void setSingleModeSize(int width, int height) {
        mSingleWidth = width;
        mSingleHeight = height;
        requestLayout();
    }

    /** Shows the first count cells and hides the others. */
    public void setDisplayCount(int count) {
        mDisplayCount = Math.min(count, getChildCount());
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i < mDisplayCount ? VISIBLE : GONE);
        }
        requestLayout();
    }

    private int columns() {
        if (mDisplayCount == 1) {
            return 1;
        }
        return mDisplayCount == 2 || mDisplayCount == 4 ? 2 : 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int available = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            available = Integer.MAX_VALUE;
        }
        int columns = columns();
        int cellWidth = (available - mSpacing * (columns - 1)) / columns;
        int cellHeight = cellWidth;
        if (mSingleWidth > 0 && mSingleHeight > 0) {
            int width = Math.min(cellWidth, mSingleWidth);
            cellHeight = mDisplayCount == 1 ? mSingleHeight * width / mSingleWidth : width;
            cellWidth = width;
        } else if (available == Integer.MAX_VALUE) {
            cellWidth = cellHeight = 0;
        }
        int rows = (mDisplayCount + columns - 1) / columns;
        int cellWidthSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
        int cellHeightSpec = MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < mDisplayCount; i++) {
            getChildAt(i).measure(cellWidthSpec, cellHeightSpec);
        }
        int usedWidth = columns * cellWidth + (columns - 1) * mSpacing;
        int usedHeight = rows == 0 ? 0 : rows * cellHeight + (rows - 1) * mSpacing;
        setMeasuredDimension(
                resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(usedHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = columns();
        for (int i = 0; i < mDisplayCount; i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (i % columns) * (child.getMeasuredWidth() + mSpacing);
            int top = getPaddingTop() + (i / columns) * (child.getMeasuredHeight() + mSpacing);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}

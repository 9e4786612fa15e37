/*
 * Stand-in for the item click listener of the quick-adapter library the app used under
 * com.github.library (not on Maven Central). Added with RecyclerView.addOnItemTouchListener, it
 * watches the touches on the list and reports a tap or a long press on a data row of a
 * BaseQuickAdapter, with the row's index in the adapter's data list (headers not counted).
 * A tap on a clickable view inside the row is left to that view.
 */
package com.github.library.listener;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.github.library.BaseQuickAdapter;

public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector mGestureDetector;
    private RecyclerView mRecyclerView;

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (mGestureDetector == null || mRecyclerView != rv) {
            mRecyclerView = rv;
            mGestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    dispatch(e, false);
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    dispatch(e, true);
                }
            });
        }
        mGestureDetector.onTouchEvent(e);
        // The touch goes on to the rows either way.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private void dispatch(MotionEvent e, boolean longPress) {
        RecyclerView rv = mRecyclerView;
        if (!(rv.getAdapter() instanceof BaseQuickAdapter)) {
            return;
        }
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (child == null) {
            return;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        RecyclerView.ViewHolder holder = rv.getChildViewHolder(child);
        int position = holder.getLayoutPosition() - adapter.getHeaderLayoutCount();
        // view type 0 is a data row
        if (holder.getItemViewType() != 0 || position < 0 || position >= adapter.getData().size()) {
            return;
        }
        int x = (int) e.getX() - child.getLeft();
        int y = (int) e.getY() - child.getTop();
        if (hitsOwnListener(child, x, y, longPress)) {
            return;
        }
        if (longPress) {
            onItemLongClick(adapter, child, position);
        } else {
            onSimpleItemClick(adapter, child, position);
        }
    }

    /** True when the point (in parent's coordinates) falls on a descendant that handles it itself. */
    private boolean hitsOwnListener(View parent, int x, int y, boolean longPress) {
        if (!(parent instanceof ViewGroup)) {
            return false;
        }
        ViewGroup group = (ViewGroup) parent;
        Rect rect = new Rect();
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View view = group.getChildAt(i);
            if (view.getVisibility() != View.VISIBLE) {
                continue;
            }
            view.getHitRect(rect);
            if (!rect.contains(x, y)) {
                continue;
            }
            if (view.isEnabled() && (longPress ? view.isLongClickable() : view.isClickable())) {
                return true;
            }
            if (hitsOwnListener(view, x - view.getLeft(), y - view.getTop(), longPress)) {
                return true;
            }
        }
        return false;
    }
}

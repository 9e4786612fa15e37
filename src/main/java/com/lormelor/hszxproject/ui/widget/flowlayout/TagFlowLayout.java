/*
 * Rebuilds all its tag views from the adapter when an adapter is set and whenever the adapter
 * reports a change, and gives each tag a click handler that carries its position.
 */
package com.lormelor.hszxproject.ui.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A FlowLayout filled by a TagAdapter. Tapping a tag calls the OnTagClickListener with the tag
 * view, its position and this layout.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {
    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        // The adapter must not be null; registering first lets later notifyDataChanged calls
        // rebuild this layout.
        mTagAdapter.setOnDataChangedListener(this);
        changeAdapter();
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // Every rebuild starts empty, so no old tag stays after the list shrinks.
        removeAllViews();
        TagAdapter adapter = mTagAdapter;
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            // A view that still has a parent is detached first, since addView refuses a child that
            // already has one.
            if (tagView.getParent() instanceof ViewGroup) {
                ((ViewGroup) tagView.getParent()).removeView(tagView);
            }
            MarginLayoutParams lp;
            if (tagView.getLayoutParams() != null) {
                // Copied into MarginLayoutParams, which FlowLayout's measuring casts to; plain
                // params come with zero margins.
                lp = tagView.getLayoutParams() instanceof MarginLayoutParams
                        ? new MarginLayoutParams((MarginLayoutParams) tagView.getLayoutParams())
                        : new MarginLayoutParams(tagView.getLayoutParams());
            } else {
                // With no params, each side gets 5dp, e.g. 15px on a screen with density 3.
                int margin = (int) (5 * getResources().getDisplayMetrics().density);
                lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.setMargins(margin, margin, margin, margin);
            }
            // Copied into a final so each listener keeps its own index.
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView, lp);
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}

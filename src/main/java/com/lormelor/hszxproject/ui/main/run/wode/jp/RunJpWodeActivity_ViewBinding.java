/*
 * Connects RunJpWodeActivity's view fields to the views in its layout and wires the back button to
 * target.onClick(). Each view is looked up by id under a root view, and binding fails if a
 * required view is missing or has the wrong type. unbind() clears the fields and the back button's
 * listener, and may be called only once.
 */
package com.lormelor.hszxproject.ui.main.run.wode.jp;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class RunJpWodeActivity_ViewBinding implements Unbinder {
    private RunJpWodeActivity target;

    /**
     * Keeps the back button view so unbind can remove its listener after target.ivBack has been
     * cleared.
     */
    private View view2131296891;

    public RunJpWodeActivity_ViewBinding(RunJpWodeActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public RunJpWodeActivity_ViewBinding(final RunJpWodeActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131296891 = view;
        // DebouncingOnClickListener drops rapid repeat clicks before forwarding to
        // target.onClick().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", AutoRelativeLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        RunJpWodeActivity target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.titleBar = null;
        target.recycler = null;
        target.swipeLayout = null;

        // Removing the listener drops its reference to the activity held through the captured
        // target.
        view2131296891.setOnClickListener(null);
        view2131296891 = null;
    }
}

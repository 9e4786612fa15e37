/*
 * Binds this fragment's recycler and swipeLayout fields by id from an inflated view and clears
 * them again on unbind. findRequiredViewAsType throws if a view is missing or of another type.
 */
package com.lormelor.hszxproject.ui.main.run.integral;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;

public class RunIntegralWode2Fragment_ViewBinding implements Unbinder {
    private RunIntegralWode2Fragment target;

    @UiThread
    public RunIntegralWode2Fragment_ViewBinding(RunIntegralWode2Fragment target, View source) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        RunIntegralWode2Fragment target = this.target;
        // target doubles as the bound flag, so a second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
        target.swipeLayout = null;
    }
}

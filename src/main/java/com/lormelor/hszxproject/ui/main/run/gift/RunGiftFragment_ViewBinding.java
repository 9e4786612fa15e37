/*
 * Butter Knife binding for RunGiftFragment: the constructor finds the four annotated views in the
 * given root and stores them in the fragment's fields, and unbind clears them again.
 */
package com.lormelor.hszxproject.ui.main.run.gift;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;
import com.zhy.autolayout.AutoLinearLayout;

public class RunGiftFragment_ViewBinding implements Unbinder {
    private RunGiftFragment target;

    @UiThread
    public RunGiftFragment_ViewBinding(RunGiftFragment target, View source) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.itemViewf = Utils.findRequiredViewAsType(source, R.id.item_viewf, "field 'itemViewf'", ViewFlipper.class);
        target.runDrawGonggao = Utils.findRequiredViewAsType(source, R.id.run_draw_gonggao, "field 'runDrawGonggao'", AutoLinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, because the first one clears target; the fragment's view fields
        // are set to null so they stop referring to the layout.
        RunGiftFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
        target.swipeLayout = null;
        target.itemViewf = null;
        target.runDrawGonggao = null;
    }
}

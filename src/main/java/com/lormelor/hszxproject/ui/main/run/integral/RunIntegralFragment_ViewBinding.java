/*
 * Looks up four views by id inside the given root and assigns them to the fragment's fields,
 * failing through findRequiredViewAsType when a view is missing or of another type. unbind clears
 * the same four fields.
 */
package com.lormelor.hszxproject.ui.main.run.integral;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;
import com.zhy.autolayout.AutoLinearLayout;

public class RunIntegralFragment_ViewBinding implements Unbinder {
  private RunIntegralFragment target;

  @UiThread
  public RunIntegralFragment_ViewBinding(RunIntegralFragment target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is absent or the type
    // does not match.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.itemViewf = Utils.findRequiredViewAsType(source, R.id.item_viewf, "field 'itemViewf'", ViewFlipper.class);
    target.runDrawGonggao = Utils.findRequiredViewAsType(source, R.id.run_draw_gonggao, "field 'runDrawGonggao'", AutoLinearLayout.class);
  }

  @Override
  public void unbind() {
    RunIntegralFragment target = this.target;
    // A second unbind throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.swipeLayout = null;
    target.itemViewf = null;
    target.runDrawGonggao = null;
  }
}

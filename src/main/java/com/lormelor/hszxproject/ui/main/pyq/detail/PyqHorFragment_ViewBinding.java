/*
 * Binds the fragment's list and refresh-layout fields to views found by id in the inflated layout,
 * and fails with the field name if either view is missing or has the wrong type. unbind clears
 * both fields again.
 */
package com.lormelor.hszxproject.ui.main.pyq.detail;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;

public class PyqHorFragment_ViewBinding implements Unbinder {
  private PyqHorFragment target;

  @UiThread
  public PyqHorFragment_ViewBinding(PyqHorFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PyqHorFragment target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.swipeLayout = null;
  }
}

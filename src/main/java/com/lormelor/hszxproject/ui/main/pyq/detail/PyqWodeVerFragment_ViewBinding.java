/*
 * Connects the fragment's three layout views to its fields. The constructor finds each view by id
 * in source and assigns it to the matching field. unbind clears the fields again.
 */
package com.lormelor.hszxproject.ui.main.pyq.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;

public class PyqWodeVerFragment_ViewBinding implements Unbinder {
  private PyqWodeVerFragment target;

  @UiThread
  public PyqWodeVerFragment_ViewBinding(PyqWodeVerFragment target, View source) {
    this.target = target;

    // The lookup throws if a view is missing or has the wrong type. The quoted field name is used
    // in the error message.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.pop_ll = Utils.findRequiredViewAsType(source, R.id.pop_ll, "field 'pop_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PyqWodeVerFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.swipeLayout = null;
    target.pop_ll = null;
  }
}

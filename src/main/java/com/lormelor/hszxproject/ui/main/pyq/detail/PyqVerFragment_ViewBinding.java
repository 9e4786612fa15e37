/*
 * Binds the fragment's three @BindView fields to the required views found in the inflated layout,
 * and clears them again. Each lookup checks both the id and the view type. unbind drops the target
 * before nulling the fields, so the fragment keeps no view references.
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

public class PyqVerFragment_ViewBinding implements Unbinder {
  private PyqVerFragment target;

  @UiThread
  public PyqVerFragment_ViewBinding(PyqVerFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.pop_ll = Utils.findRequiredViewAsType(source, R.id.pop_ll, "field 'pop_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PyqVerFragment target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.swipeLayout = null;
    target.pop_ll = null;
  }
}

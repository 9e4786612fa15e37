/*
 * Copies the fragment's three bound views out of the inflated layout into its fields, and unbind
 * clears them again.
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

public class PyqVerWoDetailFragment_ViewBinding implements Unbinder {
  private PyqVerWoDetailFragment target;

  @UiThread
  public PyqVerWoDetailFragment_ViewBinding(PyqVerWoDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or of another type, naming the field in
    // its message.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.pop_ll = Utils.findRequiredViewAsType(source, R.id.pop_ll, "field 'pop_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PyqVerWoDetailFragment target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.swipeLayout = null;
    target.pop_ll = null;
  }
}

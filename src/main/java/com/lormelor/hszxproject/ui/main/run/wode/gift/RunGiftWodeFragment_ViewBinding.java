/*
 * Fills the fragment's recycler and swipeLayout fields from views in the inflated layout, and sets
 * them back to null on unbind.
 */
package com.lormelor.hszxproject.ui.main.run.wode.gift;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;

public class RunGiftWodeFragment_ViewBinding implements Unbinder {
  private RunGiftWodeFragment target;

  @UiThread
  public RunGiftWodeFragment_ViewBinding(RunGiftWodeFragment target, View source) {
    this.target = target;

    // A view that is missing or of another type fails here, and the field description appears in
    // the error message.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RunGiftWodeFragment target = this.target;
    // Since target is set to null below, a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.swipeLayout = null;
  }
}

/*
 * Binds the two views that RunIntegralWodeFragment marks with @BindView, and unbinds them later.
 * The constructor looks both views up in the inflated layout and writes them into the fragment's
 * fields. unbind clears those fields and may run only once.
 */
package com.lormelor.hszxproject.ui.main.run.wode.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;

public class RunIntegralWodeFragment_ViewBinding implements Unbinder {
  private RunIntegralWodeFragment target;

  @UiThread
  public RunIntegralWodeFragment_ViewBinding(RunIntegralWodeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the layout lacks the id or the view has another
    // type, rather than leaving a null field.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RunIntegralWodeFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old views once its layout is gone.
    target.recycler = null;
    target.swipeLayout = null;
  }
}

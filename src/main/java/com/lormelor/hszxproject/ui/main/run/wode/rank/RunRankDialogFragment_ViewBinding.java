/*
 * Binds RunRankDialogFragment's three view fields from a given root view and routes clicks on the
 * back text to its onClick. unbind, allowed once, clears those fields and removes the listener.
 */
package com.lormelor.hszxproject.ui.main.run.wode.rank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;

public class RunRankDialogFragment_ViewBinding implements Unbinder {
  private RunRankDialogFragment target;

  private View dialogRunRankBackView;

  /**
   * There is no single-argument constructor as in the activity binding, so the caller must pass
   * the inflated root view.
   */
  @UiThread
  public RunRankDialogFragment_ViewBinding(final RunRankDialogFragment target, View source) {
    this.target = target;

    View view;
    target.dialogRunRankNumber = Utils.findRequiredViewAsType(source, R.id.dialog_run_rank_number, "field 'dialogRunRankNumber'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // A required view: a layout without this id makes the lookup throw, and the message names both
    // the field and the click method.
    view = Utils.findRequiredView(source, R.id.dialog_run_rank_back, "field 'dialogRunRankBack' and method 'onClick'");
    target.dialogRunRankBack = Utils.castView(view, R.id.dialog_run_rank_back, "field 'dialogRunRankBack'", TextView.class);
    dialogRunRankBackView = view;
    // The debouncing listener ignores a click that follows another too closely, so one tap
    // dismisses only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RunRankDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogRunRankNumber = null;
    target.recycler = null;
    target.dialogRunRankBack = null;

    // Removing the listener releases the anonymous listener, which captured the fragment.
    dialogRunRankBackView.setOnClickListener(null);
    dialogRunRankBackView = null;
  }
}

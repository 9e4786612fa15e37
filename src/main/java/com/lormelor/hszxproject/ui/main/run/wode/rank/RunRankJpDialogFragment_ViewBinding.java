/*
 * Binds the dialog's three views from its root view and routes taps on the back view to the
 * dialog's no-argument onClick. unbind clears the fields and the listener and throws
 * IllegalStateException if called a second time.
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

public class RunRankJpDialogFragment_ViewBinding implements Unbinder {
  private RunRankJpDialogFragment target;
  private View viewDialogRunRankBack;

  @UiThread
  public RunRankJpDialogFragment_ViewBinding(final RunRankJpDialogFragment target, View source) {
    this.target = target;

    View view;
    // Required lookup: a missing view or a wrong type fails with the field name in the message.
    target.dialogRunRankNumber = Utils.findRequiredViewAsType(source, R.id.dialog_run_rank_number, "field 'dialogRunRankNumber'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.dialog_run_rank_back, "field 'dialogRunRankBack' and method 'onClick'");
    target.dialogRunRankBack = Utils.castView(view, R.id.dialog_run_rank_back, "field 'dialogRunRankBack'", TextView.class);
    viewDialogRunRankBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The dialog's onClick takes no argument, so the clicked view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RunRankJpDialogFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogRunRankNumber = null;
    target.recycler = null;
    target.dialogRunRankBack = null;

    viewDialogRunRankBack.setOnClickListener(null);
    viewDialogRunRankBack = null;
  }
}

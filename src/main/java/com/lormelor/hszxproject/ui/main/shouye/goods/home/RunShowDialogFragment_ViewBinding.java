/*
 * Butter Knife binding for RunShowDialogFragment. It finds seven required views in the source
 * view, assigns them to the fragment's fields, and sends debounced clicks from the cancel and join
 * views to onClick(View). A missing id or a wrong view type throws while the binding is built.
 * unbind clears everything exactly once.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;
import com.zhy.autolayout.AutoLinearLayout;

public class RunShowDialogFragment_ViewBinding implements Unbinder {
  private RunShowDialogFragment target;

  private View dialogRunIntegralCancelView;

  private View dialogRunIntegralJoinView;

  /**
   * The five display views are only assigned. The two clickable views are also stored here so that
   * their listeners can be removed later.
   */
  public RunShowDialogFragment_ViewBinding(final RunShowDialogFragment target, View source) {
    this.target = target;

    View view;
    target.dialogRunIntegralLin = Utils.findRequiredViewAsType(source, R.id.dialog_run_integral_lin, "field 'dialogRunIntegralLin'", AutoLinearLayout.class);
    target.dialogRunIntegralNumber = Utils.findRequiredViewAsType(source, R.id.dialog_run_integral_number, "field 'dialogRunIntegralNumber'", TextView.class);
    target.dialogRunIntegralPeoples = Utils.findRequiredViewAsType(source, R.id.dialog_run_integral_peoples, "field 'dialogRunIntegralPeoples'", TextView.class);
    target.dialogRunIntegralGz = Utils.findRequiredViewAsType(source, R.id.dialog_run_integral_gz, "field 'dialogRunIntegralGz'", TextView.class);
    target.dialogRunShowContent = Utils.findRequiredViewAsType(source, R.id.dialog_run_show_content, "field 'dialogRunShowContent'", TextView.class);
    // The view is looked up once, cast into the field, kept for unbind, and then given the
    // listener. The clicked view is passed on so onClick can switch on its id.
    view = Utils.findRequiredView(source, R.id.dialog_run_integral_cancel, "field 'dialogRunIntegralCancel' and method 'onClick'");
    target.dialogRunIntegralCancel = Utils.castView(view, R.id.dialog_run_integral_cancel, "field 'dialogRunIntegralCancel'", TextView.class);
    dialogRunIntegralCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same local is reused for the join button, whose click goes to the same onClick method.
    view = Utils.findRequiredView(source, R.id.dialog_run_integral_join, "field 'dialogRunIntegralJoin' and method 'onClick'");
    target.dialogRunIntegralJoin = Utils.castView(view, R.id.dialog_run_integral_join, "field 'dialogRunIntegralJoin'", TextView.class);
    dialogRunIntegralJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RunShowDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later call throws "Bindings already cleared." instead of
    // clearing fields twice.
    this.target = null;

    target.dialogRunIntegralLin = null;
    target.dialogRunIntegralNumber = null;
    target.dialogRunIntegralPeoples = null;
    target.dialogRunIntegralGz = null;
    target.dialogRunShowContent = null;
    target.dialogRunIntegralCancel = null;
    target.dialogRunIntegralJoin = null;

    // Removing the listeners keeps the views from holding a reference to the fragment after
    // unbind.
    dialogRunIntegralCancelView.setOnClickListener(null);
    dialogRunIntegralCancelView = null;
    dialogRunIntegralJoinView.setOnClickListener(null);
    dialogRunIntegralJoinView = null;
  }
}

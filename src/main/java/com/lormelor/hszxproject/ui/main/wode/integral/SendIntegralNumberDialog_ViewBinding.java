/*
 * Connects the views of a SendIntegralNumberDialog to the dialog's fields and sends clicks on the
 * dismiss and commit views to its onClick. The constructor finds each view by id in the given
 * root, casts it and stores it on the target. The two clickable views are also kept here so unbind
 * can detach their listeners. unbind may run only once, and afterwards the dialog's view fields
 * are null.
 */
package com.lormelor.hszxproject.ui.main.wode.integral;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;

public class SendIntegralNumberDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private SendIntegralNumberDialog target;

  private View sendIntegralDismissView;

  private View sendIntegralCommitView;

  public SendIntegralNumberDialog_ViewBinding(SendIntegralNumberDialog target, View source) {
    this.target = target;

    View view;
    // If source lacks this id, findRequiredView throws, and the quoted text names the field and
    // the method that needed it.
    view = Utils.findRequiredView(source, R.id.send_integral_dismiss, "field 'sendIntegralDismiss' and method 'onClick'");
    target.sendIntegralDismiss = Utils.castView(view, R.id.send_integral_dismiss, "field 'sendIntegralDismiss'", ImageView.class);
    sendIntegralDismissView = view;
    // A click that arrives before the debouncing listener re-enables is dropped, so a double tap
    // calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These views take no clicks, so they are only found and cast; a layout widget of a different
    // type makes the cast throw.
    target.sendIntegralAllTv = Utils.findRequiredViewAsType(source, R.id.send_integral_all_tv, "field 'sendIntegralAllTv'", TextView.class);
    target.tvPeakAmountIcon = Utils.findRequiredViewAsType(source, R.id.tv_peak_amount_icon, "field 'tvPeakAmountIcon'", TextView.class);
    target.sendIntegralAmount = Utils.findRequiredViewAsType(source, R.id.send_integral_amount, "field 'sendIntegralAmount'", EditText.class);
    target.llPeakAmountLayout = Utils.findRequiredViewAsType(source, R.id.ll_peak_amount_layout, "field 'llPeakAmountLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.send_integral_commit, "field 'sendIntegralCommit' and method 'onClick'");
    target.sendIntegralCommit = Utils.castView(view, R.id.send_integral_commit, "field 'sendIntegralCommit'", TextView.class);
    sendIntegralCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.send_integral_title = Utils.findRequiredViewAsType(source, R.id.send_integral_title, "field 'send_integral_title'", TextView.class);
  }

  @Override
  public void unbind() {
    SendIntegralNumberDialog target = this.target;
    // A second unbind call throws instead of running again on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendIntegralDismiss = null;
    target.sendIntegralAllTv = null;
    target.tvPeakAmountIcon = null;
    target.sendIntegralAmount = null;
    target.llPeakAmountLayout = null;
    target.sendIntegralCommit = null;
    target.send_integral_title = null;

    // Removing the listeners drops the anonymous listeners, and with them the reference back to
    // the dialog, from the views.
    sendIntegralDismissView.setOnClickListener(null);
    sendIntegralDismissView = null;
    sendIntegralCommitView.setOnClickListener(null);
    sendIntegralCommitView = null;
  }
}

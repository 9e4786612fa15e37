/*
 * Connects RPOpenActivity's annotated fields to views of its layout and sends clicks from both the
 * close and open icons into the activity's single onClick(View). The constructor finds each id
 * under the source view, casts it and stores it in the activity's fields. Each clickable view is
 * also kept in its own field so unbind can detach its listener. unbind clears everything and
 * refuses a second call.
 */
package com.lormelor.hszxproject.ui.redpacket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;

public class RPOpenActivity_ViewBinding implements Unbinder {
  private RPOpenActivity target;

  /**
   * Held separately so its listener can be removed after the field on the activity has been
   * cleared.
   */
  private View ivCloseView;

  private View ivOpenRpView;

  @UiThread
  public RPOpenActivity_ViewBinding(RPOpenActivity target) {
    // Looks up views under the decor view, so the ids must belong to the activity's window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RPOpenActivity_ViewBinding(final RPOpenActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails here with a message naming the field and method, rather than leaving a
    // null field.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // The clicked view is passed through so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSendRp = Utils.findRequiredViewAsType(source, R.id.tv_send_rp, "field 'tvSendRp'", TextView.class);
    target.tvNoRp = Utils.findRequiredViewAsType(source, R.id.tv_no_rp, "field 'tvNoRp'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // The open icon reuses the close icon's handler; only the id passed along tells them apart.
    view = Utils.findRequiredView(source, R.id.iv_open_rp, "field 'ivOpenRp' and method 'onClick'");
    target.ivOpenRp = Utils.castView(view, R.id.iv_open_rp, "field 'ivOpenRp'", ImageView.class);
    ivOpenRpView = view;
    // Debouncing drops a click that arrives while an earlier one is still being handled, which
    // keeps a double tap from starting the animation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.iv_open_rp_tb = Utils.findRequiredViewAsType(source, R.id.iv_open_rp_tb, "field 'iv_open_rp_tb'", ImageView.class);
    target.tvLookOthers = Utils.findRequiredViewAsType(source, R.id.tv_look_others, "field 'tvLookOthers'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RPOpenActivity target = this.target;
    // Nulling the target first makes a repeated unbind fail instead of acting on a released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.ivHeader = null;
    target.tvName = null;
    target.tvSendRp = null;
    target.tvNoRp = null;
    target.tvTip = null;
    target.ivOpenRp = null;
    target.iv_open_rp_tb = null;
    target.tvLookOthers = null;

    // Both stored views drop their listeners so the activity is no longer referenced.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivOpenRpView.setOnClickListener(null);
    ivOpenRpView = null;
  }
}

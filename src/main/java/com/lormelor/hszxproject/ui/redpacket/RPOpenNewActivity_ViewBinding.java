/*
 * Finds the red-packet opening screen's views under a root view, stores them in the
 * RPOpenNewActivity fields and sends clicks on the close and open images to the activity's
 * onClick. Utils.findRequiredView and findRequiredViewAsType throw if an id is missing or has the
 * wrong type, so the inflated layout must contain every id used here. unbind() reverses the
 * constructor once: it nulls each field it set and detaches both listeners.
 */
package com.lormelor.hszxproject.ui.redpacket;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;

public class RPOpenNewActivity_ViewBinding implements Unbinder {
  private RPOpenNewActivity target;

  /**
   * Held only so unbind() can remove the click listener later; openRpClickView exists for the same
   * reason.
   */
  private View closeClickView;

  private View openRpClickView;

  public RPOpenNewActivity_ViewBinding(RPOpenNewActivity target) {
    // Searches from the window's decor view, so this form works only after the activity's content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public RPOpenNewActivity_ViewBinding(final RPOpenNewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeClickView = view;
    // The debouncing listener filters rapid repeat clicks, then hands the view to the shared
    // onClick, which tells the close and open images apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSendRp = Utils.findRequiredViewAsType(source, R.id.tv_send_rp, "field 'tvSendRp'", TextView.class);
    target.tvNoRp = Utils.findRequiredViewAsType(source, R.id.tv_no_rp, "field 'tvNoRp'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_open_rp, "field 'ivOpenRp' and method 'onClick'");
    target.ivOpenRp = Utils.castView(view, R.id.iv_open_rp, "field 'ivOpenRp'", ImageView.class);
    openRpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_open_rp_tb = Utils.findRequiredViewAsType(source, R.id.iv_open_rp_tb, "field 'iv_open_rp_tb'", ImageView.class);
    target.tvLookOthers = Utils.findRequiredViewAsType(source, R.id.tv_look_others, "field 'tvLookOthers'", TextView.class);
  }

  @Override
  public void unbind() {
    RPOpenNewActivity target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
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

    // The anonymous listeners hold the final target, so detaching them stops these views from
    // keeping the activity reachable.
    closeClickView.setOnClickListener(null);
    closeClickView = null;
    openRpClickView.setOnClickListener(null);
    openRpClickView = null;
  }
}

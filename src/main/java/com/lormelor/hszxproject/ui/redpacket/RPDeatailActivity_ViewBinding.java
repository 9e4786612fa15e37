/*
 * Connects RPDeatailActivity's annotated fields to views of the inflated layout and routes the
 * back icon's clicks to the activity's onClick. The constructor looks up every id under the source
 * view, casts it and assigns it straight into the activity's package-visible fields. unbind
 * reverses this: it clears each field and the click listener, and throws if called a second time.
 */
package com.lormelor.hszxproject.ui.redpacket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class RPDeatailActivity_ViewBinding implements Unbinder {
  private RPDeatailActivity target;

  /**
   * Kept so unbind can detach the click listener after the field itself has been nulled.
   */
  private View ivBackView;

  @UiThread
  public RPDeatailActivity_ViewBinding(RPDeatailActivity target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RPDeatailActivity_ViewBinding(final RPDeatailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field when the layout lacks this id,
    // rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a rapid double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", AutoRelativeLayout.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSendRp = Utils.findRequiredViewAsType(source, R.id.tv_send_rp, "field 'tvSendRp'", TextView.class);
    target.tv_all_comment = Utils.findRequiredViewAsType(source, R.id.tv_all_comment, "field 'tv_all_comment'", TextView.class);
    target.tv_send_rp_get_money = Utils.findRequiredViewAsType(source, R.id.tv_send_rp_get_money, "field 'tv_send_rp_get_money'", TextView.class);
    target.barContent = Utils.findRequiredViewAsType(source, R.id.bar_content, "field 'barContent'", RelativeLayout.class);
    target.tvRecyclerview = Utils.findRequiredViewAsType(source, R.id.tv_recyclerview, "field 'tvRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RPDeatailActivity target = this.target;
    // The target is cleared before the fields, so a second unbind fails here instead of touching a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.titleBar = null;
    target.ivHeader = null;
    target.tvName = null;
    target.tvSendRp = null;
    target.tv_all_comment = null;
    target.tv_send_rp_get_money = null;
    target.barContent = null;
    target.tvRecyclerview = null;

    // Removing the listener frees the anonymous class's reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}

/*
 * Connects PyqDetailActivity's annotated fields to views found under a root view, and routes
 * clicks on the back view and the layout-switch image to its onClick. The one-argument constructor
 * uses the window's decor view as that root. unbind clears the fields and both listeners, and
 * throws if it is called twice.
 */
package com.lormelor.hszxproject.ui.main.pyq.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class PyqDetailActivity_ViewBinding implements Unbinder {
  private PyqDetailActivity target;

  private View ivBackView;

  private View tvRightImageView;

  @UiThread
  public PyqDetailActivity_ViewBinding(PyqDetailActivity target) {
    // The decor view covers the whole window, so every id in the activity layout is reachable from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PyqDetailActivity_ViewBinding(final PyqDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent. The description names the field and click
    // method so that failure is easy to trace.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Both clickable views are kept so unbind can remove their listeners even after the activity's
    // fields are nulled.
    ivBackView = view;
    // ButterKnife's DebouncingOnClickListener filters out rapid repeat clicks before calling the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_image, "field 'tvRightImage' and method 'onClick'");
    target.tvRightImage = Utils.castView(view, R.id.tv_right_image, "field 'tvRightImage'", ImageView.class);
    tvRightImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", AutoRelativeLayout.class);
    target.frameContain = Utils.findRequiredViewAsType(source, R.id.frame_contain, "field 'frameContain'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PyqDetailActivity target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRightImage = null;
    target.titleBar = null;
    target.frameContain = null;

    // Removing the listeners drops the views' references back to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightImageView.setOnClickListener(null);
    tvRightImageView = null;
  }
}

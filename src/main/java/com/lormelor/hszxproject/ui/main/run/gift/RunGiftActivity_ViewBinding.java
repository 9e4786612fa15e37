/*
 * Connects RunGiftActivity's annotated fields and its onClick handler to the views in its layout,
 * and undoes that connection in unbind. The constructor looks up each required view by id in the
 * source view and casts it to the field's type. For the back and right-hand buttons it also
 * installs a debouncing click listener that calls target.onClick. unbind clears the fields and
 * listeners and can run only once.
 */
package com.lormelor.hszxproject.ui.main.run.gift;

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

public class RunGiftActivity_ViewBinding implements Unbinder {
  private RunGiftActivity target;

  private View ivBackView;

  private View tvRightView;

  @UiThread
  public RunGiftActivity_ViewBinding(RunGiftActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RunGiftActivity_ViewBinding(final RunGiftActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The two button views are kept so unbind can remove their click listeners.
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", AutoRelativeLayout.class);
    target.framlayout = Utils.findRequiredViewAsType(source, R.id.framlayout, "field 'framlayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    RunGiftActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.titleBar = null;
    target.framlayout = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}

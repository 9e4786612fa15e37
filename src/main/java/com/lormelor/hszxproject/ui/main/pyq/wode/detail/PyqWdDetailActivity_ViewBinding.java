/*
 * Binds the views of PyqWdDetailActivity from its layout into the activity's fields and routes
 * clicks on the back view to the no-argument onClick. It follows the same pattern as the other
 * bindings in this package: bind once, unbind once, with a single listener to detach here.
 */
package com.lormelor.hszxproject.ui.main.pyq.wode.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class PyqWdDetailActivity_ViewBinding implements Unbinder {
  private PyqWdDetailActivity target;

  private View view2131296891;

  public PyqWdDetailActivity_ViewBinding(PyqWdDetailActivity target) {
    // Searches the window's decor view, which requires the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public PyqWdDetailActivity_ViewBinding(final PyqWdDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296891 = view;
    // The debouncing listener drops repeated taps until it re-enables itself, so finish is reached
    // once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is dropped because onClick takes no argument.
        target.onClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredViewAsType throws if the view is missing or is not a TextView.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", AutoRelativeLayout.class);
    target.frameContain = Utils.findRequiredViewAsType(source, R.id.frame_contain, "field 'frameContain'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PyqWdDetailActivity target = this.target;
    // A second unbind throws here, since the first call set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.titleBar = null;
    target.frameContain = null;

    view2131296891.setOnClickListener(null);
    view2131296891 = null;
  }
}

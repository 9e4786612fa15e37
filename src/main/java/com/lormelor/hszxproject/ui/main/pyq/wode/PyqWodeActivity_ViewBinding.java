/*
 * Looks up the views of PyqWodeActivity in its layout, stores them in the activity's fields and
 * routes clicks on the back, right image and write image views to the activity's onClick(View).
 * Each clickable view is also kept in a field here so that its listener can be removed later.
 * unbind reverses all of this and may run only once per instance.
 */
package com.lormelor.hszxproject.ui.main.pyq.wode;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class PyqWodeActivity_ViewBinding implements Unbinder {
  private PyqWodeActivity target;

  private View view2131296891;

  private View view2131297785;

  private View view2131297786;

  /**
   * With no source view, the window's decor view is searched, so the activity's content view must
   * already be set.
   */
  public PyqWodeActivity_ViewBinding(PyqWodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PyqWodeActivity_ViewBinding(final PyqWodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296891 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread post, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_image, "field 'tvRightImage' and method 'onClick'");
    target.tvRightImage = Utils.castView(view, R.id.tv_right_image, "field 'tvRightImage'", ImageView.class);
    view2131297785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_write_image, "field 'tvRightWriteImage' and method 'onClick'");
    target.tvRightWriteImage = Utils.castView(view, R.id.tv_right_write_image, "field 'tvRightWriteImage'", ImageView.class);
    view2131297786 = view;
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
  public void unbind() {
    // target is read into a local and cleared first, so a second unbind call hits the null check
    // and throws.
    PyqWodeActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRightImage = null;
    target.tvRightWriteImage = null;
    target.titleBar = null;
    target.frameContain = null;

    // Listeners are removed because they capture the activity; if they stayed, the activity would
    // remain reachable through the views.
    view2131296891.setOnClickListener(null);
    view2131296891 = null;
    view2131297785.setOnClickListener(null);
    view2131297785 = null;
    view2131297786.setOnClickListener(null);
    view2131297786 = null;
  }
}

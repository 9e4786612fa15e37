/*
 * Binds an AddAndMinusView's three TextViews to their layout ids and routes clicks on the two
 * outer ones to the view's own onClick. The constructor does the binding, and unbind undoes it
 * once: it clears the target's fields and detaches both click listeners.
 */
package com.lormelor.hszxproject.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;

public class AddAndMinusView_ViewBinding implements Unbinder {
  private AddAndMinusView target;

  /**
   * Uses the target itself as the view to search, so all three ids must be inside the
   * AddAndMinusView's own hierarchy.
   */
  public AddAndMinusView_ViewBinding(AddAndMinusView target) {
    this(target, target);
  }

  public AddAndMinusView_ViewBinding(final AddAndMinusView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so a layout without tv_jia fails at bind time
    // rather than at first use.
    view = Utils.findRequiredView(source, R.id.tv_jia, "field 'mTvJia' and method 'onClick'");
    target.mTvJia = Utils.castView(view, R.id.tv_jia, "field 'mTvJia'", TextView.class);
    // The clickable view is kept here so unbind can still remove its listener after the target's
    // fields have been nulled.
    jiaView = view;
    // The debouncing listener drops rapid repeat clicks, so a fast double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_jian, "field 'mTvJian' and method 'onClick'");
    target.mTvJian = Utils.castView(view, R.id.tv_jian, "field 'mTvJian'", TextView.class);
    jianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddAndMinusView target = this.target;
    // Unbinding is one-shot: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvJia = null;
    target.mTvNum = null;
    target.mTvJian = null;

    jiaView.setOnClickListener(null);
    jiaView = null;
    jianView.setOnClickListener(null);
    jianView = null;
  }

  private View jiaView;
  private View jianView;
}

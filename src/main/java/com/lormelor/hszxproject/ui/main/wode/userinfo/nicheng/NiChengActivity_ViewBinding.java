/*
 * Wires NiChengActivity's views and clicks. The constructor finds each view by id, stores it in
 * the activity's field and routes clicks on the back and save views to onClick through a
 * debouncing listener. unbind undoes all of it and may be called only once.
 */
package com.lormelor.hszxproject.ui.main.wode.userinfo.nicheng;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;

public class NiChengActivity_ViewBinding implements Unbinder {
  private NiChengActivity target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View viewIvBack;

  private View viewTvBaocun;

  public NiChengActivity_ViewBinding(NiChengActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NiChengActivity_ViewBinding(final NiChengActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent from the layout; the string names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nickName, "field 'etNickName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_baocun, "field 'tvBaocun' and method 'onClick'");
    target.tvBaocun = Utils.castView(view, R.id.tv_baocun, "field 'tvBaocun'", TextView.class);
    viewTvBaocun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NiChengActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.etNickName = null;
    target.tvBaocun = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvBaocun.setOnClickListener(null);
    viewTvBaocun = null;
  }
}

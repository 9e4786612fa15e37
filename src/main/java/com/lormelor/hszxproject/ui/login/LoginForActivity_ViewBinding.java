/*
 * Uses ButterKnife to bind LoginForActivity's views to its fields by ID and to wire the back,
 * WeChat and Alipay images to its onClick methods; unbind undoes every binding and listener.
 */
package com.lormelor.hszxproject.ui.login;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;

public class LoginForActivity_ViewBinding implements Unbinder {
  private LoginForActivity target;

  private View ivBackClickView;

  private View loginWxClickView;

  private View loginAlipayClickView;

  /**
   * Searches from the window's decor view, so the activity's layout must already be inflated.
   */
  public LoginForActivity_ViewBinding(LoginForActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginForActivity_ViewBinding(final LoginForActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the ID is absent from the layout; the text names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // Debouncing listeners drop rapid repeat clicks. iv_back calls the no-argument onClick, which
    // only finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.rbTjSy = Utils.findRequiredViewAsType(source, R.id.rb_tj_sy, "field 'rbTjSy'", RadioButton.class);
    target.rbTjTd = Utils.findRequiredViewAsType(source, R.id.rb_tj_td, "field 'rbTjTd'", RadioButton.class);
    target.rlTj = Utils.findRequiredViewAsType(source, R.id.rl_tj, "field 'rlTj'", RadioGroup.class);
    target.loginFramgent = Utils.findRequiredViewAsType(source, R.id.login_framgent, "field 'loginFramgent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.loginWx, "field 'loginWx' and method 'onClick'");
    target.loginWx = Utils.castView(view, R.id.loginWx, "field 'loginWx'", ImageView.class);
    loginWxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both login images call onClick(View), which branches on the view ID.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginAlipay, "field 'loginAlipay' and method 'onClick'");
    target.loginAlipay = Utils.castView(view, R.id.loginAlipay, "field 'loginAlipay'", ImageView.class);
    loginAlipayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginForActivity target = this.target;
    // A second unbind throws because target is already null. The clicked views are kept in fields
    // only so their listeners can be cleared here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rbTjSy = null;
    target.rbTjTd = null;
    target.rlTj = null;
    target.loginFramgent = null;
    target.loginWx = null;
    target.loginAlipay = null;

    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    loginWxClickView.setOnClickListener(null);
    loginWxClickView = null;
    loginAlipayClickView.setOnClickListener(null);
    loginAlipayClickView = null;
  }
}

/*
 * Connects a LoginOneFragment to its inflated layout. The constructor finds the two text fields
 * and two buttons in source, and the Butterknife Utils helpers fail if any of them is missing or
 * of the wrong type. Clicks on both buttons are routed to target.onClick. unbind reverses all of
 * this and may run only once; a second call throws.
 */
package com.lormelor.hszxproject.ui.login.one;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;

public class LoginOneFragment_ViewBinding implements Unbinder {
  private LoginOneFragment target;

  private View tvGetCodeView;
  private View tvLoginView;

  public LoginOneFragment_ViewBinding(final LoginOneFragment target, View source) {
    this.target = target;

    View view;
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_userName, "field 'etUserName'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // Butterknife's DebouncingOnClickListener ignores rapid repeat clicks before forwarding a
    // click to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginOneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserName = null;
    target.etPwd = null;
    target.tvGetCode = null;
    target.tvLogin = null;

    // The listeners are detached through the kept view references, so the views no longer call
    // into the fragment after unbinding.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}

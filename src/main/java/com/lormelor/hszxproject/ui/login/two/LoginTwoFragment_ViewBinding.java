/*
 * Connects LoginTwoFragment's view fields to views in its inflated layout and sends clicks on the
 * eye icon, reset, login and register views to the fragment's onClick. The constructor does every
 * lookup and listener setup at once. unbind undoes them: it nulls the fragment's fields and
 * removes the listeners from the four views kept in private fields. unbind can run only once.
 */
package com.lormelor.hszxproject.ui.login.two;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;

public class LoginTwoFragment_ViewBinding implements Unbinder {
  private LoginTwoFragment target;

  /**
   * Each clickable view is kept here so that unbind can still reach it to remove its listener
   * after the fragment's fields are cleared.
   */
  private View viewLoginPwdEyeImg;

  private View viewTvResetPwd;

  private View viewTvLogin;

  private View viewTvRegister;

  public LoginTwoFragment_ViewBinding(final LoginTwoFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id or the view is not an EditText; the quoted text is used
    // in the error message.
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_userName, "field 'etUserName'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_pwd_eye_img, "field 'loginPwdEyeImg' and method 'onClick'");
    target.loginPwdEyeImg = Utils.castView(view, R.id.login_pwd_eye_img, "field 'loginPwdEyeImg'", ImageView.class);
    viewLoginPwdEyeImg = view;
    // A debouncing listener drops clicks that arrive again in quick succession, so one tap
    // triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound for reading only; no listener is attached, so taps on it never reach onClick.
    target.tvZhuce = Utils.findRequiredViewAsType(source, R.id.tv_zhuce, "field 'tvZhuce'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_resetPwd, "field 'tvResetPwd' and method 'onClick'");
    target.tvResetPwd = Utils.castView(view, R.id.tv_resetPwd, "field 'tvResetPwd'", TextView.class);
    viewTvResetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginTwoFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserName = null;
    target.etPwd = null;
    target.loginPwdEyeImg = null;
    target.tvZhuce = null;
    target.tvResetPwd = null;
    target.tvLogin = null;
    target.tvRegister = null;

    // Removing each listener drops the anonymous class's reference to the fragment, which would
    // otherwise stay reachable through the view.
    viewLoginPwdEyeImg.setOnClickListener(null);
    viewLoginPwdEyeImg = null;
    viewTvResetPwd.setOnClickListener(null);
    viewTvResetPwd = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
  }
}

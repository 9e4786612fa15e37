/*
 * Connects MainAdvDialogFragment's two image fields to views in the source view and routes clicks
 * on both to its onClick. The views are also kept here, so unbind can detach their listeners as
 * well as clear the fragment's fields.
 */
package com.lormelor.hszxproject.ui.main.shouye;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;

public class MainAdvDialogFragment_ViewBinding implements Unbinder {
  private MainAdvDialogFragment target;

  private View loginGiftImageView;
  private View loginGiftCancelView;

  @UiThread
  public MainAdvDialogFragment_ViewBinding(final MainAdvDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.login_gift_image, "field 'loginGiftImage' and method 'onClick'");
    target.loginGiftImage = Utils.castView(view, R.id.login_gift_image, "field 'loginGiftImage'", ImageView.class);
    loginGiftImageView = view;
    // Both listeners debounce, so a rapid repeat click is dropped instead of dismissing or
    // launching twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_gift_cancel, "field 'loginGiftCancel' and method 'onClick'");
    target.loginGiftCancel = Utils.castView(view, R.id.login_gift_cancel, "field 'loginGiftCancel'", ImageView.class);
    loginGiftCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainAdvDialogFragment target = this.target;
    // Calling unbind a second time throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginGiftImage = null;
    target.loginGiftCancel = null;

    // Listeners are removed from the saved views so they no longer hold the fragment after
    // unbinding.
    loginGiftImageView.setOnClickListener(null);
    loginGiftImageView = null;
    loginGiftCancelView.setOnClickListener(null);
    loginGiftCancelView = null;
  }
}

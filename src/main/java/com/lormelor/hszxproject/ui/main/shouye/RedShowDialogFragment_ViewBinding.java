/*
 * Connects RedShowDialogFragment's six view fields to the source view. Clicks on the open button,
 * the badge and the cancel image are routed to its onClick, while the background image and the two
 * texts are bound without listeners. The three clickable views are kept in fields, so unbind can
 * remove their listeners after nulling the fragment's references.
 */
package com.lormelor.hszxproject.ui.main.shouye;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;

public class RedShowDialogFragment_ViewBinding implements Unbinder {
  private RedShowDialogFragment target;

  private View ivOpenRpTbView;
  private View ivOpenRpView;
  private View loginGiftCancelView;

  @UiThread
  public RedShowDialogFragment_ViewBinding(final RedShowDialogFragment target, View source) {
    this.target = target;

    View view;
    // loginGiftImage needs no listener, so it is found and cast in a single step.
    target.loginGiftImage = Utils.findRequiredViewAsType(source, R.id.login_gift_image, "field 'loginGiftImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_open_rp_tb, "field 'ivOpenRpTb' and method 'onClick'");
    target.ivOpenRpTb = Utils.castView(view, R.id.iv_open_rp_tb, "field 'ivOpenRpTb'", ImageView.class);
    ivOpenRpTbView = view;
    // Each listener debounces and forwards the clicked view, so onClick can tell the three sources
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_open_rp, "field 'ivOpenRp' and method 'onClick'");
    target.ivOpenRp = Utils.castView(view, R.id.iv_open_rp, "field 'ivOpenRp'", ImageView.class);
    ivOpenRpView = view;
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
    target.ivOpenRpTitle = Utils.findRequiredViewAsType(source, R.id.iv_open_rp_title, "field 'ivOpenRpTitle'", TextView.class);
    target.ivOpenRpContent = Utils.findRequiredViewAsType(source, R.id.iv_open_rp_content, "field 'ivOpenRpContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedShowDialogFragment target = this.target;
    // A repeated unbind throws because target is already null, so the binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginGiftImage = null;
    target.ivOpenRpTb = null;
    target.ivOpenRp = null;
    target.loginGiftCancel = null;
    target.ivOpenRpTitle = null;
    target.ivOpenRpContent = null;

    // Clearing each listener drops the reference the anonymous listener holds to the fragment
    // through the captured target.
    ivOpenRpTbView.setOnClickListener(null);
    ivOpenRpTbView = null;
    ivOpenRpView.setOnClickListener(null);
    ivOpenRpView = null;
    loginGiftCancelView.setOnClickListener(null);
    loginGiftCancelView = null;
  }
}

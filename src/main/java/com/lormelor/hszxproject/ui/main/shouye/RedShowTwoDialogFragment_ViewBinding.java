/*
 * Links RedShowTwoDialogFragment's annotated fields and its onClick handler to views in the
 * inflated layout, and undoes that in unbind. The constructor finds each required view by id and
 * casts it to the field's type. The two clickable views are kept in fields so that unbind can
 * clear their listeners. Both clicks go through DebouncingOnClickListener to target.onClick, and
 * unbind may run only once.
 */
package com.lormelor.hszxproject.ui.main.shouye;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;

public class RedShowTwoDialogFragment_ViewBinding implements Unbinder {
  private RedShowTwoDialogFragment target;

  private View view7f0800b3;

  private View view7f080102;

  public RedShowTwoDialogFragment_ViewBinding(final RedShowTwoDialogFragment target, View source) {
    this.target = target;

    View view;
    target.loginGiftImage = Utils.findRequiredViewAsType(source, R.id.login_gift_image, "field 'loginGiftImage'", ImageView.class);
    target.ivOpenRpTitle = Utils.findRequiredViewAsType(source, R.id.iv_open_rp_title, "field 'ivOpenRpTitle'", TextView.class);
    target.ivOpenRpContent = Utils.findRequiredViewAsType(source, R.id.iv_open_rp_content, "field 'ivOpenRpContent'", TextView.class);
    // This single View serves as both the dismiss field and the click source. It is kept in
    // view7f0800b3 so that unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.login_gift_dismiss, "field 'loginGiftDismiss' and method 'onClick'");
    target.loginGiftDismiss = Utils.castView(view, R.id.login_gift_dismiss, "field 'loginGiftDismiss'", TextView.class);
    view7f0800b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_gift_cancel, "field 'loginGiftCancel' and method 'onClick'");
    target.loginGiftCancel = Utils.castView(view, R.id.login_gift_cancel, "field 'loginGiftCancel'", ImageView.class);
    view7f080102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RedShowTwoDialogFragment target = this.target;
    // The first unbind sets target to null, so a second call fails at this check instead of
    // clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginGiftImage = null;
    target.ivOpenRpTitle = null;
    target.ivOpenRpContent = null;
    target.loginGiftDismiss = null;
    target.loginGiftCancel = null;

    // Clearing the listeners drops the anonymous listeners' references to the dialog after unbind.
    view7f0800b3.setOnClickListener(null);
    view7f0800b3 = null;
    view7f080102.setOnClickListener(null);
    view7f080102 = null;
  }
}

/*
 * Wires LoginGiftOneDialogFragment to its layout. The constructor looks up the image, cancel and
 * commit views in the given root, stores them in the fragment's fields, and routes cancel and
 * commit clicks to the fragment's onClick. unbind reverses this by clearing the fields and
 * listeners, and it may be called only once.
 */
package com.lormelor.hszxproject.ui.login.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;

public class LoginGiftOneDialogFragment_ViewBinding implements Unbinder {
  private LoginGiftOneDialogFragment target;

  /**
   * Kept so unbind can detach the click listeners after the fragment's fields have been cleared.
   */
  private View loginGiftCancelView;
  private View loginGiftCommitView;

  public LoginGiftOneDialogFragment_ViewBinding(final LoginGiftOneDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is missing from the layout, so a layout without these
    // ids fails at bind time.
    target.loginGiftImage = Utils.findRequiredViewAsType(source, R.id.login_gift_image, "field 'loginGiftImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.login_gift_cancel, "field 'loginGiftCancel' and method 'onClick'");
    target.loginGiftCancel = Utils.castView(view, R.id.login_gift_cancel, "field 'loginGiftCancel'", ImageView.class);
    loginGiftCancelView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before they
    // reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_gift_commit, "field 'loginGiftCommit' and method 'onClick'");
    target.loginGiftCommit = Utils.castView(view, R.id.login_gift_commit, "field 'loginGiftCommit'", TextView.class);
    loginGiftCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginGiftOneDialogFragment target = this.target;
    // A null target means unbind has already run, so a second call fails instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginGiftImage = null;
    target.loginGiftCancel = null;
    target.loginGiftCommit = null;

    loginGiftCancelView.setOnClickListener(null);
    loginGiftCancelView = null;
    loginGiftCommitView.setOnClickListener(null);
    loginGiftCommitView = null;
  }
}

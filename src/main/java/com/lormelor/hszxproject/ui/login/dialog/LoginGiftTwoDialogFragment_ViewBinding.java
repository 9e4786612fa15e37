/*
 * Connects LoginGiftTwoDialogFragment to its layout. The constructor finds the image, both text
 * views and the two buttons in the given root, assigns them to the fragment's fields, and sends
 * cancel and commit clicks to the fragment's onClick. unbind clears all five fields and both
 * listeners, and throws if called a second time.
 */
package com.lormelor.hszxproject.ui.login.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;

public class LoginGiftTwoDialogFragment_ViewBinding implements Unbinder {
  private LoginGiftTwoDialogFragment target;

  /**
   * Held so unbind can remove the click listeners from the same views it registered them on.
   */
  private View loginGiftCancelView;
  private View loginGiftCommitView;

  public LoginGiftTwoDialogFragment_ViewBinding(final LoginGiftTwoDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent from the layout, naming the field in its
    // message.
    target.loginGiftImage = Utils.findRequiredViewAsType(source, R.id.login_gift_image, "field 'loginGiftImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.login_gift_cancel, "field 'loginGiftCancel' and method 'onClick'");
    target.loginGiftCancel = Utils.castView(view, R.id.login_gift_cancel, "field 'loginGiftCancel'", ImageView.class);
    loginGiftCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.loginGiftTwoText = Utils.findRequiredViewAsType(source, R.id.login_gift_two_text, "field 'loginGiftTwoText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_gift_commit, "field 'loginGiftCommit' and method 'onClick'");
    target.loginGiftCommit = Utils.castView(view, R.id.login_gift_commit, "field 'loginGiftCommit'", TextView.class);
    loginGiftCommitView = view;
    // Clicks pass through DebouncingOnClickListener, so rapid repeat clicks are dropped before
    // reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.loginGiftContent = Utils.findRequiredViewAsType(source, R.id.login_gift_content, "field 'loginGiftContent'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginGiftTwoDialogFragment target = this.target;
    // Fails on a second unbind, since the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginGiftImage = null;
    target.loginGiftCancel = null;
    target.loginGiftTwoText = null;
    target.loginGiftCommit = null;
    target.loginGiftContent = null;

    // Listeners are removed so the views no longer call into the released fragment.
    loginGiftCancelView.setOnClickListener(null);
    loginGiftCancelView = null;
    loginGiftCommitView.setOnClickListener(null);
    loginGiftCommitView = null;
  }
}

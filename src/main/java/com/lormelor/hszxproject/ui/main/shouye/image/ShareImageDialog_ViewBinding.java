/*
 * Ties a ShareImageDialog to its inflated view. The constructor looks up each required view by id
 * and casts and stores those the dialog has fields for. It attaches debounced listeners to the
 * save, cancel and two share views, all calling the dialog's onClick. The four clickable views are
 * kept here so unbind can detach them; unbind runs once and throws if repeated.
 */
package com.lormelor.hszxproject.ui.main.shouye.image;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;
import com.zhy.autolayout.AutoLinearLayout;

public class ShareImageDialog_ViewBinding implements Unbinder {
  private ShareImageDialog target;

  /**
   * Clickable views held only for unbind. The two share buttons are stored here but have no field
   * on the dialog.
   */
  private View view2131297502;

  private View view2131297500;

  private View view2131297503;

  private View view2131297501;

  /**
   * This is the only constructor, so the caller must pass the dialog's root view as source.
   */
  @UiThread
  public ShareImageDialog_ViewBinding(final ShareImageDialog target, View source) {
    this.target = target;

    View view;
    target.shareImg = Utils.findRequiredViewAsType(source, R.id.share_img, "field 'shareImg'", ImageView.class);
    // line is kept as a plain View, so no cast is needed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.share_img_save_lin, "field 'shareImgSaveLin' and method 'onClick'");
    target.shareImgSaveLin = Utils.castView(view, R.id.share_img_save_lin, "field 'shareImgSaveLin'", AutoLinearLayout.class);
    view2131297502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_img_cancel, "field 'shareImgCancel' and method 'onClick'");
    target.shareImgCancel = Utils.castView(view, R.id.share_img_cancel, "field 'shareImgCancel'", ImageView.class);
    view2131297500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shareBottomLin = Utils.findRequiredViewAsType(source, R.id.share_bottom_lin, "field 'shareBottomLin'", AutoLinearLayout.class);
    // The share buttons are bound for clicks only, so the lookup is not cast and no dialog field
    // is set.
    view = Utils.findRequiredView(source, R.id.share_img_weixin, "method 'onClick'");
    view2131297503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_img_pyq, "method 'onClick'");
    view2131297501 = view;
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
    // target is cleared first, so a second call fails with IllegalStateException rather than
    // acting on released fields.
    ShareImageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareImg = null;
    target.line = null;
    target.shareImgSaveLin = null;
    target.shareImgCancel = null;
    target.shareBottomLin = null;

    // Removing the listeners drops their references to the dialog, so the views no longer hold it
    // once unbound.
    view2131297502.setOnClickListener(null);
    view2131297502 = null;
    view2131297500.setOnClickListener(null);
    view2131297500 = null;
    view2131297503.setOnClickListener(null);
    view2131297503 = null;
    view2131297501.setOnClickListener(null);
    view2131297501 = null;
  }
}

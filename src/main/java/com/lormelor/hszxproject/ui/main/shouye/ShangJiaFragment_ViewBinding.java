/*
 * Links ShangJiaFragment's annotated view fields and its onClick handler to views found under a
 * root view. unbind reverses this. Five clickable views are bound with listeners that forward to
 * target.onClick, and the rest are only assigned.
 */
package com.lormelor.hszxproject.ui.main.shouye;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.ui.widget.webview.MyWebView;
import com.zhy.autolayout.AutoLinearLayout;

import in.srain.cube.views.ptr.MyPtrFrameLayout;

/**
 * Keeps the fragment and the clickable views so unbind can clear both.
 */
public class ShangJiaFragment_ViewBinding implements Unbinder {
  private ShangJiaFragment target;

  /**
   * These references exist only so unbind can remove their click listeners.
   */
  private View tvDingweiView;
  private View tvSousuoView;
  private View tvLoginView;
  private View tvScanImgView;
  private View tvScanImg1View;

  /**
   * findRequiredView and the castView calls fail with the given description if an id is missing or
   * has the wrong type. The view therefore needs to contain every bound id.
   */
  public ShangJiaFragment_ViewBinding(final ShangJiaFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_dingwei, "field 'tvDingwei' and method 'onClick'");
    target.tvDingwei = Utils.castView(view, R.id.tv_dingwei, "field 'tvDingwei'", TextView.class);
    tvDingweiView = view;
    // DebouncingOnClickListener drops a second click that arrives too soon after the first, then
    // calls the shared onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sousuo, "field 'tvSousuo' and method 'onClick'");
    target.tvSousuo = Utils.castView(view, R.id.tv_sousuo, "field 'tvSousuo'", TextView.class);
    tvSousuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views have no click handler, so they are only looked up and cast into the fragment's
    // fields.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", MyWebView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrframe, "field 'ptrFrameLayout'", MyPtrFrameLayout.class);
    target.head_linear_layout = Utils.findRequiredViewAsType(source, R.id.head_linear_layout, "field 'head_linear_layout'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_scan_img, "field 'tv_scan_img' and method 'onClick'");
    target.tv_scan_img = Utils.castView(view, R.id.tv_scan_img, "field 'tv_scan_img'", ImageView.class);
    tvScanImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scan_img1, "field 'tv_scan_img1' and method 'onClick'");
    target.tv_scan_img1 = Utils.castView(view, R.id.tv_scan_img1, "field 'tv_scan_img1'", ImageView.class);
    tvScanImg1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This one is kept as a plain View with no cast, because the field's type is View.
    target.statusBarHeight = Utils.findRequiredView(source, R.id.statusBarHeight, "field 'statusBarHeight'");
  }

  @Override
  public void unbind() {
    ShangJiaFragment target = this.target;
    // A second unbind call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDingwei = null;
    target.tvSousuo = null;
    target.tvLogin = null;
    target.webView = null;
    target.ptrFrameLayout = null;
    target.head_linear_layout = null;
    target.tv_scan_img = null;
    target.tv_scan_img1 = null;
    target.statusBarHeight = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // fragment through a click listener.
    tvDingweiView.setOnClickListener(null);
    tvDingweiView = null;
    tvSousuoView.setOnClickListener(null);
    tvSousuoView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvScanImgView.setOnClickListener(null);
    tvScanImgView = null;
    tvScanImg1View.setOnClickListener(null);
    tvScanImg1View = null;
  }
}

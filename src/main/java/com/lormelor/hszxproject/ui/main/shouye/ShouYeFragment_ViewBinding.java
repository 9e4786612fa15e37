/*
 * Connects the views of a ShouYeFragment layout to the fragment's fields and sends clicks on five
 * of them to the fragment's onClick, then undoes this in unbind. The constructor looks up each
 * required view by id in source and assigns it to a target field. For each clickable view it also
 * keeps a local reference and attaches a debouncing listener. unbind must be called only once,
 * after the constructor: it nulls the fragment fields, detaches the five listeners and drops the
 * kept references.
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

public class ShouYeFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which marks the bindings as cleared.
   */
  private ShouYeFragment target;

  /**
   * This and the other view fields keep the clickable views apart from the fragment fields, so
   * unbind can still remove their listeners after nulling those fields.
   */
  private View tvDingweiView;

  private View tvSousuoView;

  private View tvLoginView;

  private View tvScanImgView;

  private View tvScanImg1View;

  public ShouYeFragment_ViewBinding(final ShouYeFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error ButterKnife raises when the
    // id is missing from source.
    view = Utils.findRequiredView(source, R.id.tv_dingwei, "field 'tvDingwei' and method 'onClick'");
    target.tvDingwei = Utils.castView(view, R.id.tv_dingwei, "field 'tvDingwei'", TextView.class);
    tvDingweiView = view;
    // The debouncing listener keeps rapid repeat taps from each reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All five clickable views share this one handler, so onClick must tell them apart from
        // the clicked view, for example by its id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sousuo, "field 'tvSousuo' and method 'onClick'");
    target.tvSousuo = Utils.castView(view, R.id.tv_sousuo, "field 'tvSousuo'", TextView.class);
    tvSousuoView = view;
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
    // These three views get no listener, so no reference to them is kept here.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", MyWebView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrframe, "field 'ptrFrameLayout'", MyPtrFrameLayout.class);
    target.head_linear_layout = Utils.findRequiredViewAsType(source, R.id.head_linear_layout, "field 'head_linear_layout'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_scan_img, "field 'tv_scan_img' and method 'onClick'");
    target.tv_scan_img = Utils.castView(view, R.id.tv_scan_img, "field 'tv_scan_img'", ImageView.class);
    tvScanImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scan_img1, "field 'tv_scan_img1' and method 'onClick'");
    target.tv_scan_img1 = Utils.castView(view, R.id.tv_scan_img1, "field 'tv_scan_img1'", ImageView.class);
    tvScanImg1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Bound as a plain View without a type cast.
    target.statusBarHeight = Utils.findRequiredView(source, R.id.statusBarHeight, "field 'statusBarHeight'");
  }

  @Override
  public void unbind() {
    ShouYeFragment target = this.target;
    // A second call, or a call after target was cleared, fails here instead of dereferencing null.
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

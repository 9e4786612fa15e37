/*
 * Connects SpcGoodsDialog's annotated fields and click handler to its views, and undoes that on
 * unbind. The constructor looks up each required view by id, assigns it to the dialog's field, and
 * attaches click listeners that forward to onClick. unbind nulls every field and detaches those
 * listeners. It may run once only.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.ui.widget.AddAndMinusView;
import com.zhy.autolayout.AutoLinearLayout;

public class SpcGoodsDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  private SpcGoodsDialog target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners after the dialog's
   * fields are cleared.
   */
  private View ivCloseView;
  private View tvAddGouwucheView;
  private View tvGoumaiView;
  private View tvWishTvView;

  @UiThread
  public SpcGoodsDialog_ViewBinding(SpcGoodsDialog target, View source) {
    this.target = target;

    // Required lookup: a missing id or a view of the wrong type throws at bind time rather than
    // leaving the field null.
    target.ivGoodImg = Utils.findRequiredViewAsType(source, R.id.iv_goodImg, "field 'ivGoodImg'", ImageView.class);
    target.iv_sale_full = Utils.findRequiredViewAsType(source, R.id.iv_sale_full, "field 'iv_sale_full'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so one tap does not start two
    // actions. All four buttons route to the same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.addAndMinus = Utils.findRequiredViewAsType(source, R.id.addAndMinus, "field 'addAndMinus'", AddAndMinusView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_gouwuche, "field 'tvAddGouwuche' and method 'onClick'");
    target.tvAddGouwuche = Utils.castView(view, R.id.tv_add_gouwuche, "field 'tvAddGouwuche'", TextView.class);
    tvAddGouwucheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goumai, "field 'tvGoumai' and method 'onClick'");
    target.tvGoumai = Utils.castView(view, R.id.tv_goumai, "field 'tvGoumai'", TextView.class);
    tvGoumaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.ll_wish = Utils.findRequiredViewAsType(source, R.id.ll_wish, "field 'll_wish'", AutoLinearLayout.class);
    target.ll_buy = Utils.findRequiredViewAsType(source, R.id.ll_buy, "field 'll_buy'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_wish_tv, "field 'tv_wish_tv' and method 'onClick'");
    target.tv_wish_tv = Utils.castView(view, R.id.tv_wish_tv, "field 'tv_wish_tv'", TextView.class);
    tvWishTvView = view;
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
    SpcGoodsDialog target = this.target;
    // Calling unbind a second time fails here instead of silently clearing fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoodImg = null;
    target.iv_sale_full = null;
    target.tvPrice = null;
    target.tvSelect = null;
    target.ivClose = null;
    target.recyclerView = null;
    target.addAndMinus = null;
    target.tvAddGouwuche = null;
    target.tvGoumai = null;
    target.tv_goods_name = null;
    target.ll_wish = null;
    target.ll_buy = null;
    target.tv_wish_tv = null;

    // Detaches the listeners so the views no longer call into the dialog, then drops the
    // references.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvAddGouwucheView.setOnClickListener(null);
    tvAddGouwucheView = null;
    tvGoumaiView.setOnClickListener(null);
    tvGoumaiView = null;
    tvWishTvView.setOnClickListener(null);
    tvWishTvView = null;
  }
}

/*
 * Binds OrderSuccessActivity's fields to views in its layout and sends clicks on five of them to
 * its onClick(View). The constructor looks up each id in the source view, casts it and stores it
 * on the activity. For each clickable view it also keeps a reference here, so unbind can detach
 * the listener. unbind can run only once; it nulls every field on the activity and every view
 * stored here.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.order.success;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class OrderSuccessActivity_ViewBinding implements Unbinder {
  private OrderSuccessActivity target;

  /**
   * Clickable views are kept here rather than read back from the activity, so unbind can clear
   * their listeners after the activity's fields are already null.
   */
  private View ivBackView;

  private View tvRightView;

  private View orderSuccessNumberView;

  private View llQueryOrderView;

  private View llQueryIntegralView;

  @UiThread
  public OrderSuccessActivity_ViewBinding(OrderSuccessActivity target) {
    // With only an activity given, ids are searched in the whole window's decor view, so the
    // activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSuccessActivity_ViewBinding(final OrderSuccessActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent from the source, and the quoted description
    // names the field in the message. castView likewise throws when the view found has a different
    // type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops extra clicks that arrive before the first one is handled. It
    // then passes the clicked view to onClick, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one call and are not kept locally.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", AutoRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.order_success_number, "field 'orderSuccessNumber' and method 'onClick'");
    target.orderSuccessNumber = Utils.castView(view, R.id.order_success_number, "field 'orderSuccessNumber'", TextView.class);
    orderSuccessNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pay_type_tv = Utils.findRequiredViewAsType(source, R.id.pay_type_tv, "field 'pay_type_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_query_order, "field 'llQueryOrder' and method 'onClick'");
    target.llQueryOrder = Utils.castView(view, R.id.ll_query_order, "field 'llQueryOrder'", AutoRelativeLayout.class);
    llQueryOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_query_integral, "field 'llQueryIntegral' and method 'onClick'");
    target.llQueryIntegral = Utils.castView(view, R.id.ll_query_integral, "field 'llQueryIntegral'", AutoRelativeLayout.class);
    llQueryIntegralView = view;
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
    OrderSuccessActivity target = this.target;
    // A second unbind fails fast instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.titleBar = null;
    target.orderSuccessNumber = null;
    target.pay_type_tv = null;
    target.llQueryOrder = null;
    target.llQueryIntegral = null;

    // Removing each listener drops the anonymous listener's reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    orderSuccessNumberView.setOnClickListener(null);
    orderSuccessNumberView = null;
    llQueryOrderView.setOnClickListener(null);
    llQueryOrderView = null;
    llQueryIntegralView.setOnClickListener(null);
    llQueryIntegralView = null;
  }
}

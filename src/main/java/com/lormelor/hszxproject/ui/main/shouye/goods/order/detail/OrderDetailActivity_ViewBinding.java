/*
 * Binds the views of an order detail screen to fields of OrderDetailActivity and sends clicks on
 * five of them to the activity's onClick. The constructor looks up each view by id under a source
 * view, casts it to the field's type and stores it on the target. Views that get click listeners
 * are also kept here, so unbind can detach those listeners. unbind clears every field and
 * listener, and a second call throws, so it must run exactly once after construction.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.order.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value here means the bindings are already
   * cleared.
   */
  private OrderDetailActivity target;

  /**
   * The click-bound views are held so unbind can remove their listeners without looking them up
   * again.
   */
  private View ivBackView;
  private View orderPayCommitView;
  private View orderPayWishView;
  private View orderPayCancelView;
  private View orderTopAddresLayoutView;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Searches from the window's decor view, so every id must be somewhere in the activity's
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing; the description string names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a click that arrives right after another, so a fast double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler are found and cast in one call; a view of the wrong type throws
    // with the field name.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", AutoRelativeLayout.class);
    target.orderDetailTopImg = Utils.findRequiredViewAsType(source, R.id.order_detail_top_img, "field 'orderDetailTopImg'", ImageView.class);
    target.orderDetailTopTime = Utils.findRequiredViewAsType(source, R.id.order_detail_top_time, "field 'orderDetailTopTime'", TextView.class);
    target.orderTopLeftTv = Utils.findRequiredViewAsType(source, R.id.order_top_left_tv, "field 'orderTopLeftTv'", TextView.class);
    target.orderTopNameTv = Utils.findRequiredViewAsType(source, R.id.order_top_name_tv, "field 'orderTopNameTv'", TextView.class);
    target.orderTopPhoneTv = Utils.findRequiredViewAsType(source, R.id.order_top_phone_tv, "field 'orderTopPhoneTv'", TextView.class);
    target.orderTopLeftTwoTv = Utils.findRequiredViewAsType(source, R.id.order_top_left_two_tv, "field 'orderTopLeftTwoTv'", TextView.class);
    target.orderTopAddressTv = Utils.findRequiredViewAsType(source, R.id.order_top_address_tv, "field 'orderTopAddressTv'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // This view, like the other click-bound views, calls the same onClick, so the activity must
    // branch on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.order_pay_commit_tv, "field 'orderPayCommitTv' and method 'onClick'");
    target.orderPayCommitTv = Utils.castView(view, R.id.order_pay_commit_tv, "field 'orderPayCommitTv'", TextView.class);
    orderPayCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_pay_wish_tv, "field 'orderPayWishTv' and method 'onClick'");
    target.orderPayWishTv = Utils.castView(view, R.id.order_pay_wish_tv, "field 'orderPayWishTv'", TextView.class);
    orderPayWishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_pay_cancel_tv, "field 'orderPayCancelTv' and method 'onClick'");
    target.orderPayCancelTv = Utils.castView(view, R.id.order_pay_cancel_tv, "field 'orderPayCancelTv'", TextView.class);
    orderPayCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.order_detail_top_price = Utils.findRequiredViewAsType(source, R.id.order_detail_top_price, "field 'order_detail_top_price'", TextView.class);
    // Cast to AutoRelativeLayout, so the whole address row is clickable, not just its text.
    view = Utils.findRequiredView(source, R.id.order_top_addres_layout, "field 'order_top_addres_layout' and method 'onClick'");
    target.order_top_addres_layout = Utils.castView(view, R.id.order_top_addres_layout, "field 'order_top_addres_layout'", AutoRelativeLayout.class);
    orderTopAddresLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local first, because the field is nulled before the views are cleared.
    OrderDetailActivity target = this.target;
    // Makes a repeated unbind fail fast instead of calling setOnClickListener on the view fields,
    // which the first call nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views it no longer uses.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.titleBar = null;
    target.orderDetailTopImg = null;
    target.orderDetailTopTime = null;
    target.orderTopLeftTv = null;
    target.orderTopNameTv = null;
    target.orderTopPhoneTv = null;
    target.orderTopLeftTwoTv = null;
    target.orderTopAddressTv = null;
    target.recycler = null;
    target.orderPayCommitTv = null;
    target.orderPayWishTv = null;
    target.orderPayCancelTv = null;
    target.order_detail_top_price = null;
    target.order_top_addres_layout = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // the target activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    orderPayCommitView.setOnClickListener(null);
    orderPayCommitView = null;
    orderPayWishView.setOnClickListener(null);
    orderPayWishView = null;
    orderPayCancelView.setOnClickListener(null);
    orderPayCancelView = null;
    orderTopAddresLayoutView.setOnClickListener(null);
    orderTopAddresLayoutView = null;
  }
}

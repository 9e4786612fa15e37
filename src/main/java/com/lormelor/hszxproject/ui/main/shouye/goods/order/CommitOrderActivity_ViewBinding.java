/*
 * Connects a CommitOrderActivity to the views of its layout. The constructor looks up each
 * required view by id and stores it in the activity's field. It also attaches debounced click
 * listeners to four of those views, all forwarding to the activity's single onClick(View), which
 * can tell them apart by the view it receives. unbind() reverses this by nulling the activity's
 * fields and detaching the listeners, and it may run only once per binding.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class CommitOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind() call is detected.
   */
  private CommitOrderActivity target;

  /**
   * The four View fields keep the clickable views only so unbind() can remove their listeners
   * after the activity's own fields are cleared.
   */
  private View ivBackView;

  private View orderPayWishTvView;

  private View orderPayCommitTvView;

  private View orderTopAddresLayoutView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set;
   * otherwise the required lookups below find nothing and throw.
   */
  public CommitOrderActivity_ViewBinding(CommitOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommitOrderActivity_ViewBinding(final CommitOrderActivity target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent from source, and castView throws when the view
    // is not of the requested class; the description string is used in that error message. The
    // same local variable is reused for each clickable view.
    View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views get no listener and are not kept in this class's own fields, so unbind()
    // only needs to null them on the activity.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", AutoRelativeLayout.class);
    target.orderTopLeftTv = Utils.findRequiredViewAsType(source, R.id.order_top_left_tv, "field 'orderTopLeftTv'", TextView.class);
    target.orderTopNameTv = Utils.findRequiredViewAsType(source, R.id.order_top_name_tv, "field 'orderTopNameTv'", TextView.class);
    target.orderTopPhoneTv = Utils.findRequiredViewAsType(source, R.id.order_top_phone_tv, "field 'orderTopPhoneTv'", TextView.class);
    target.orderTopLeftTwoTv = Utils.findRequiredViewAsType(source, R.id.order_top_left_two_tv, "field 'orderTopLeftTwoTv'", TextView.class);
    target.orderTopAddressTv = Utils.findRequiredViewAsType(source, R.id.order_top_address_tv, "field 'orderTopAddressTv'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.gwcBottomAllPrice = Utils.findRequiredViewAsType(source, R.id.gwc_bottom_all_price, "field 'gwcBottomAllPrice'", TextView.class);
    target.gwcBottomAllIntegal = Utils.findRequiredViewAsType(source, R.id.gwc_bottom_all_integal, "field 'gwcBottomAllIntegal'", TextView.class);
    target.gwcBottomMoneyLinear = Utils.findRequiredViewAsType(source, R.id.gwc_bottom_money_linear, "field 'gwcBottomMoneyLinear'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.order_pay_wish_tv, "field 'orderPayWishTv' and method 'onClick'");
    target.orderPayWishTv = Utils.castView(view, R.id.order_pay_wish_tv, "field 'orderPayWishTv'", TextView.class);
    orderPayWishTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_pay_commit_tv, "field 'orderPayCommitTv' and method 'onClick'");
    target.orderPayCommitTv = Utils.castView(view, R.id.order_pay_commit_tv, "field 'orderPayCommitTv'", TextView.class);
    orderPayCommitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The id and field name must match the layout and the activity's declared field exactly,
    // underscores included.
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
    CommitOrderActivity target = this.target;
    // Failing fast here keeps a repeated call from reaching the field clears below with a null
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.titleBar = null;
    target.orderTopLeftTv = null;
    target.orderTopNameTv = null;
    target.orderTopPhoneTv = null;
    target.orderTopLeftTwoTv = null;
    target.orderTopAddressTv = null;
    target.recycler = null;
    target.gwcBottomAllPrice = null;
    target.gwcBottomAllIntegal = null;
    target.gwcBottomMoneyLinear = null;
    target.orderPayWishTv = null;
    target.orderPayCommitTv = null;
    target.order_top_addres_layout = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the activity, so the views no longer keep the activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    orderPayWishTvView.setOnClickListener(null);
    orderPayWishTvView = null;
    orderPayCommitTvView.setOnClickListener(null);
    orderPayCommitTvView = null;
    orderTopAddresLayoutView.setOnClickListener(null);
    orderTopAddresLayoutView = null;
  }
}

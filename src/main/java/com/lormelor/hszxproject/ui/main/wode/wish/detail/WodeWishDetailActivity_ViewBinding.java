/*
 * Connects each view field of WodeWishDetailActivity to its view by id and routes the back, cancel
 * and pay clicks to its onClick. The constructor fills every field and registers the three
 * listeners. It keeps those three views so unbind can detach their listeners. unbind then nulls
 * everything, and it may be called only once.
 */
package com.lormelor.hszxproject.ui.main.wode.wish.detail;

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
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class WodeWishDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind. Its null state is how a second unbind is
   * detected.
   */
  private WodeWishDetailActivity target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners.
   */
  private View ivBackView;

  private View tvRightView;

  private View wishDetailPayTvView;

  @UiThread
  public WodeWishDetailActivity_ViewBinding(WodeWishDetailActivity target) {
    // Binds against the window's decor view, so every id is looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WodeWishDetailActivity_ViewBinding(final WodeWishDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The message names both the
    // field and the onClick method that depend on it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap on pay or confirm runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one call. A wrong view type fails here
    // with the field name in the message.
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
    target.itemGwcImg = Utils.findRequiredViewAsType(source, R.id.item_gwc_img, "field 'itemGwcImg'", ImageView.class);
    target.itemGwcName = Utils.findRequiredViewAsType(source, R.id.item_gwc_name, "field 'itemGwcName'", TextView.class);
    target.itemGwcSpwc = Utils.findRequiredViewAsType(source, R.id.item_gwc_spwc, "field 'itemGwcSpwc'", TextView.class);
    target.itemGwcPrice = Utils.findRequiredViewAsType(source, R.id.item_gwc_price, "field 'itemGwcPrice'", TextView.class);
    target.itemGwcOldPrice = Utils.findRequiredViewAsType(source, R.id.item_gwc_old_price, "field 'itemGwcOldPrice'", TextView.class);
    target.itemGwcIntegl = Utils.findRequiredViewAsType(source, R.id.item_gwc_integl, "field 'itemGwcIntegl'", TextView.class);
    target.itemGwcNumber = Utils.findRequiredViewAsType(source, R.id.item_gwc_number, "field 'itemGwcNumber'", TextView.class);
    target.itemGwcRelate = Utils.findRequiredViewAsType(source, R.id.item_gwc_relate, "field 'itemGwcRelate'", AutoRelativeLayout.class);
    target.itemPayNumTv = Utils.findRequiredViewAsType(source, R.id.item_pay_num_tv, "field 'itemPayNumTv'", TextView.class);
    target.itemAllNumTv = Utils.findRequiredViewAsType(source, R.id.item_all_num_tv, "field 'itemAllNumTv'", TextView.class);
    target.itemAllRemainTime = Utils.findRequiredViewAsType(source, R.id.item_all_remain_time, "field 'itemAllRemainTime'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.wish_center_layout = Utils.findRequiredViewAsType(source, R.id.wish_center_layout, "field 'wish_center_layout'", AutoLinearLayout.class);
    target.wish_center_top_layout = Utils.findRequiredViewAsType(source, R.id.wish_center_top_layout, "field 'wish_center_top_layout'", AutoLinearLayout.class);
    target.end_pay_layout = Utils.findRequiredViewAsType(source, R.id.end_pay_layout, "field 'end_pay_layout'", AutoLinearLayout.class);
    target.pay_money_number_tv = Utils.findRequiredViewAsType(source, R.id.pay_money_number_tv, "field 'pay_money_number_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wish_detail_pay_tv, "field 'wish_detail_pay_tv' and method 'onClick'");
    target.wish_detail_pay_tv = Utils.castView(view, R.id.wish_detail_pay_tv, "field 'wish_detail_pay_tv'", TextView.class);
    wishDetailPayTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // pay_money_layout is bound last but is needed already in initView, which hides it in mode 2.
    target.pay_money_layout = Utils.findRequiredViewAsType(source, R.id.pay_money_layout, "field 'pay_money_layout'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WodeWishDetailActivity target = this.target;
    // A second unbind fails with IllegalStateException because target was already cleared by the
    // first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the bindings count as released even while the rest
    // of this method runs.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.titleBar = null;
    target.itemGwcImg = null;
    target.itemGwcName = null;
    target.itemGwcSpwc = null;
    target.itemGwcPrice = null;
    target.itemGwcOldPrice = null;
    target.itemGwcIntegl = null;
    target.itemGwcNumber = null;
    target.itemGwcRelate = null;
    target.itemPayNumTv = null;
    target.itemAllNumTv = null;
    target.itemAllRemainTime = null;
    target.recycler = null;
    target.wish_center_layout = null;
    target.wish_center_top_layout = null;
    target.end_pay_layout = null;
    target.pay_money_number_tv = null;
    target.wish_detail_pay_tv = null;
    target.pay_money_layout = null;

    // Removing the listeners drops the anonymous listeners that hold the activity, so the views no
    // longer keep it alive.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    wishDetailPayTvView.setOnClickListener(null);
    wishDetailPayTvView = null;
  }
}

/*
 * Binds the wish detail screen's views to fields of a WishDetailActivity, wires six of them to
 * that activity's single onClick handler, and undoes both on unbind. The constructor looks up each
 * view by resource id inside a source view, checks its type, and stores it in the activity.
 * Clickable views are also kept in this object's own fields. unbind may run once, after binding.
 * It clears the activity's fields before it detaches the click listeners through the kept
 * references.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.wish.detail;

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

public class WishDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private WishDetailActivity target;

  /**
   * The six clickable views are held here so unbind can still remove their listeners after the
   * matching activity fields have been set to null.
   */
  private View ivBackView;
  private View wishTalkSendView;
  private View itemGwcDeleteView;
  private View itemGwcAddView;
  private View wishDetailCancelTvView;
  private View wishDetailPayTvView;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set on the
   * window or the first required lookup fails.
   */
  public WishDetailActivity_ViewBinding(WishDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WishDetailActivity_ViewBinding(final WishDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, naming the field and method in
    // its message. castView then throws if the view found is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // All six listeners forward to the same target.onClick, so that method has to tell the clicks
    // apart by the view passed in. The debouncing base drops a repeat click that arrives before it
    // re-arms on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one step and are not kept here, since
    // unbind only needs to null them on the activity.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", AutoRelativeLayout.class);
    target.shareMessageTv = Utils.findRequiredViewAsType(source, R.id.share_message_tv, "field 'shareMessageTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wish_talk_send, "field 'wishTalkSend' and method 'onClick'");
    target.wishTalkSend = Utils.castView(view, R.id.wish_talk_send, "field 'wishTalkSend'", AutoLinearLayout.class);
    wishTalkSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.itemGwcImg = Utils.findRequiredViewAsType(source, R.id.item_gwc_img, "field 'itemGwcImg'", ImageView.class);
    target.itemGwcName = Utils.findRequiredViewAsType(source, R.id.item_gwc_name, "field 'itemGwcName'", TextView.class);
    target.itemGwcSpwc = Utils.findRequiredViewAsType(source, R.id.item_gwc_spwc, "field 'itemGwcSpwc'", TextView.class);
    target.itemGwcPrice = Utils.findRequiredViewAsType(source, R.id.item_gwc_price, "field 'itemGwcPrice'", TextView.class);
    target.itemGwcOldPrice = Utils.findRequiredViewAsType(source, R.id.item_gwc_old_price, "field 'itemGwcOldPrice'", TextView.class);
    target.itemGwcIntegl = Utils.findRequiredViewAsType(source, R.id.item_gwc_integl, "field 'itemGwcIntegl'", TextView.class);
    target.itemGwcNumber = Utils.findRequiredViewAsType(source, R.id.item_gwc_number, "field 'itemGwcNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_gwc_delete, "field 'itemGwcDelete' and method 'onClick'");
    target.itemGwcDelete = Utils.castView(view, R.id.item_gwc_delete, "field 'itemGwcDelete'", TextView.class);
    itemGwcDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.goodsPersonNumberTv = Utils.findRequiredViewAsType(source, R.id.goods_person_number_tv, "field 'goodsPersonNumberTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_gwc_add, "field 'itemGwcAdd' and method 'onClick'");
    target.itemGwcAdd = Utils.castView(view, R.id.item_gwc_add, "field 'itemGwcAdd'", TextView.class);
    itemGwcAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.payMoneyNumberTv = Utils.findRequiredViewAsType(source, R.id.pay_money_number_tv, "field 'payMoneyNumberTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wish_detail_cancel_tv, "field 'wishDetailCancelTv' and method 'onClick'");
    target.wishDetailCancelTv = Utils.castView(view, R.id.wish_detail_cancel_tv, "field 'wishDetailCancelTv'", TextView.class);
    wishDetailCancelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wish_detail_pay_tv, "field 'wishDetailPayTv' and method 'onClick'");
    target.wishDetailPayTv = Utils.castView(view, R.id.wish_detail_pay_tv, "field 'wishDetailPayTv'", TextView.class);
    wishDetailPayTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  /**
   * A second call throws IllegalStateException because target is already null. The local copy
   * keeps the activity reachable while its fields are cleared.
   */
  @Override
  public void unbind() {
    WishDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.titleBar = null;
    target.shareMessageTv = null;
    target.wishTalkSend = null;
    target.itemGwcImg = null;
    target.itemGwcName = null;
    target.itemGwcSpwc = null;
    target.itemGwcPrice = null;
    target.itemGwcOldPrice = null;
    target.itemGwcIntegl = null;
    target.itemGwcNumber = null;
    target.itemGwcDelete = null;
    target.goodsPersonNumberTv = null;
    target.itemGwcAdd = null;
    target.payMoneyNumberTv = null;
    target.wishDetailCancelTv = null;
    target.wishDetailPayTv = null;
    target.recycler = null;

    // Listeners are cleared through the kept references, not the activity fields, which were
    // nulled just above. Each listener captures the activity, so removing it stops these views
    // from pointing back to it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    wishTalkSendView.setOnClickListener(null);
    wishTalkSendView = null;
    itemGwcDeleteView.setOnClickListener(null);
    itemGwcDeleteView = null;
    itemGwcAddView.setOnClickListener(null);
    itemGwcAddView = null;
    wishDetailCancelTvView.setOnClickListener(null);
    wishDetailCancelTvView = null;
    wishDetailPayTvView.setOnClickListener(null);
    wishDetailPayTvView = null;
  }
}

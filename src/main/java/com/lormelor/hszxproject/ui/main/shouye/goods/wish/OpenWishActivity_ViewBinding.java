/*
 * Connects OpenWishActivity's annotated fields and click handler to its layout. The constructor
 * looks up every view by id, casts it to the field's type and assigns it to the target. Five views
 * also get a listener that forwards to target.onClick. Those five views are kept in fields so that
 * unbind can remove their listeners after clearing every bound field. The binding is single-use:
 * after unbind it holds no target, and a second unbind throws.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.wish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.ui.widget.AmountView;
import com.zhy.autolayout.AutoRelativeLayout;

public class OpenWishActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which then marks the binding as
   * spent.
   */
  private OpenWishActivity target;

  /**
   * The five clickable views are kept separately because unbind must detach their listeners after
   * the target's own fields are cleared.
   */
  private View ivBackClickView;
  private View itemGwcDeleteClickView;
  private View itemGwcAddClickView;
  private View goodsCommitClickView;
  private View orderTopAddresLayoutClickView;

  /**
   * Uses the window's decor view as the lookup root, so every id in the activity's content is
   * reachable.
   */
  @UiThread
  public OpenWishActivity_ViewBinding(OpenWishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the layout lacks the id or the view has another type.
   * Construction therefore either binds every field or stops at the first missing view.
   */
  @UiThread
  public OpenWishActivity_ViewBinding(final OpenWishActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are found with findRequiredView and then cast, because the same View object
    // must be both assigned to the field and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on a button such
    // as commit reaches onClick once. The pressed view is passed on so onClick can switch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain fields use findRequiredViewAsType, which combines the lookup and the checked cast in
    // one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", AutoRelativeLayout.class);
    target.itemGwcImg = Utils.findRequiredViewAsType(source, R.id.item_gwc_img, "field 'itemGwcImg'", ImageView.class);
    target.itemGwcName = Utils.findRequiredViewAsType(source, R.id.item_gwc_name, "field 'itemGwcName'", TextView.class);
    target.itemGwcSpwc = Utils.findRequiredViewAsType(source, R.id.item_gwc_spwc, "field 'itemGwcSpwc'", TextView.class);
    target.itemGwcPrice = Utils.findRequiredViewAsType(source, R.id.item_gwc_price, "field 'itemGwcPrice'", TextView.class);
    target.itemGwcOldPrice = Utils.findRequiredViewAsType(source, R.id.item_gwc_old_price, "field 'itemGwcOldPrice'", TextView.class);
    target.itemGwcIntegl = Utils.findRequiredViewAsType(source, R.id.item_gwc_integl, "field 'itemGwcIntegl'", TextView.class);
    target.itemGwcNumber = Utils.findRequiredViewAsType(source, R.id.item_gwc_number, "field 'itemGwcNumber'", TextView.class);
    target.goodsAllMoneyTv = Utils.findRequiredViewAsType(source, R.id.goods_all_money_tv, "field 'goodsAllMoneyTv'", TextView.class);
    target.goodsAllIntegralTv = Utils.findRequiredViewAsType(source, R.id.goods_all_integral_tv, "field 'goodsAllIntegralTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_gwc_delete, "field 'itemGwcDelete' and method 'onClick'");
    target.itemGwcDelete = Utils.castView(view, R.id.item_gwc_delete, "field 'itemGwcDelete'", TextView.class);
    itemGwcDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.goodsPersonNumberTv = Utils.findRequiredViewAsType(source, R.id.goods_person_number_tv, "field 'goodsPersonNumberTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_gwc_add, "field 'itemGwcAdd' and method 'onClick'");
    target.itemGwcAdd = Utils.castView(view, R.id.item_gwc_add, "field 'itemGwcAdd'", TextView.class);
    itemGwcAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.goodsPersonMessageTv = Utils.findRequiredViewAsType(source, R.id.goods_person_message_tv, "field 'goodsPersonMessageTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.goods_commit, "field 'goodsCommit' and method 'onClick'");
    target.goodsCommit = Utils.castView(view, R.id.goods_commit, "field 'goodsCommit'", TextView.class);
    goodsCommitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The AmountView, spinner and switch are bound without listeners here. The activity registers
    // the AmountView listener itself and reads the spinner and switch only when the user commits.
    target.amount_view = Utils.findRequiredViewAsType(source, R.id.amount_view, "field 'amount_view'", AmountView.class);
    target.open_wish_spinner = Utils.findRequiredViewAsType(source, R.id.open_wish_spinner, "field 'open_wish_spinner'", Spinner.class);
    target.orderTopLeftTv = Utils.findRequiredViewAsType(source, R.id.order_top_left_tv, "field 'orderTopLeftTv'", TextView.class);
    target.orderTopNameTv = Utils.findRequiredViewAsType(source, R.id.order_top_name_tv, "field 'orderTopNameTv'", TextView.class);
    target.orderTopPhoneTv = Utils.findRequiredViewAsType(source, R.id.order_top_phone_tv, "field 'orderTopPhoneTv'", TextView.class);
    target.orderTopLeftTwoTv = Utils.findRequiredViewAsType(source, R.id.order_top_left_two_tv, "field 'orderTopLeftTwoTv'", TextView.class);
    target.orderTopAddressTv = Utils.findRequiredViewAsType(source, R.id.order_top_address_tv, "field 'orderTopAddressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_top_addres_layout, "field 'orderTopAddresLayout' and method 'onClick'");
    target.orderTopAddresLayout = Utils.castView(view, R.id.order_top_addres_layout, "field 'orderTopAddresLayout'", AutoRelativeLayout.class);
    orderTopAddresLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.open_wish_switch = Utils.findRequiredViewAsType(source, R.id.open_wish_switch, "field 'open_wish_switch'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenWishActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that any later unbind fails fast through the check above.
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
    target.goodsAllMoneyTv = null;
    target.goodsAllIntegralTv = null;
    target.itemGwcDelete = null;
    target.goodsPersonNumberTv = null;
    target.itemGwcAdd = null;
    target.goodsPersonMessageTv = null;
    target.goodsCommit = null;
    target.amount_view = null;
    target.open_wish_spinner = null;
    target.orderTopLeftTv = null;
    target.orderTopNameTv = null;
    target.orderTopPhoneTv = null;
    target.orderTopLeftTwoTv = null;
    target.orderTopAddressTv = null;
    target.orderTopAddresLayout = null;
    target.open_wish_switch = null;

    // Setting each listener to null removes the anonymous listener, which holds a reference to the
    // activity. Each view field is then dropped.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    itemGwcDeleteClickView.setOnClickListener(null);
    itemGwcDeleteClickView = null;
    itemGwcAddClickView.setOnClickListener(null);
    itemGwcAddClickView = null;
    goodsCommitClickView.setOnClickListener(null);
    goodsCommitClickView = null;
    orderTopAddresLayoutClickView.setOnClickListener(null);
    orderTopAddresLayoutClickView = null;
  }
}

/*
 * Connects GiftGoodsActivity's annotated fields to the views in its layout and routes clicks on
 * six of them to the activity's onClick. The constructor looks up each id in the source view,
 * casts it to the field's type and assigns it. Clickable views are also kept in fields of their
 * own, so unbind can detach their listeners later. unbind reverses all of this: it clears every
 * view field on the activity, removes the click listeners and drops the activity reference. It
 * works only once.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.ui.widget.MyScrollView;
import com.ms.banner.Banner;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class GiftGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private GiftGoodsActivity target;

  /**
   * Each clickable view is kept here so unbind can remove the listener set on it.
   */
  private View ivBackClick;
  private View ivMoreClick;
  private View ivShareClick;
  private View goodsGiftBuyClick;
  private View goodsGiftYaoqingClick;
  private View giftGoodsBmClick;

  public GiftGoodsActivity_ViewBinding(GiftGoodsActivity target) {
    // With no explicit root, the window's decor view is searched, so the layout must already be
    // set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public GiftGoodsActivity_ViewBinding(final GiftGoodsActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the id is absent or the view has another type, and the
    // message includes the quoted field name.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.giftGoodsContent = Utils.findRequiredViewAsType(source, R.id.gift_goods_content, "field 'giftGoodsContent'", TextView.class);
    target.llRootView = Utils.findRequiredViewAsType(source, R.id.ll_rootView, "field 'llRootView'", AutoLinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    // Reused for each clickable view. The view is found, cast into the activity field, stored for
    // unbind and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClick = view;
    // The debouncing listener passes the click to the activity's single onClick, which picks the
    // action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onClick'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Not clickable, so it is only looked up and cast, with no listener and no stored reference.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", AutoRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.goods_gift_buy, "field 'goodsGiftBuy' and method 'onClick'");
    target.goodsGiftBuy = Utils.castView(view, R.id.goods_gift_buy, "field 'goodsGiftBuy'", TextView.class);
    goodsGiftBuyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_gift_yaoqing, "field 'goodsGiftYaoqing' and method 'onClick'");
    target.goodsGiftYaoqing = Utils.castView(view, R.id.goods_gift_yaoqing, "field 'goodsGiftYaoqing'", TextView.class);
    goodsGiftYaoqingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_goods_bm, "field 'giftGoodsBm' and method 'onClick'");
    target.giftGoodsBm = Utils.castView(view, R.id.gift_goods_bm, "field 'giftGoodsBm'", AutoLinearLayout.class);
    giftGoodsBmClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining text views are display-only and get the same lookup without listeners.
    target.gift_goods_bm_txt = Utils.findRequiredViewAsType(source, R.id.gift_goods_bm_txt, "field 'gift_goods_bm_txt'", TextView.class);
    target.gift_goods_join_people = Utils.findRequiredViewAsType(source, R.id.gift_goods_join_people, "field 'gift_goods_join_people'", TextView.class);
    target.goods_gift_name = Utils.findRequiredViewAsType(source, R.id.goods_gift_name, "field 'goods_gift_name'", TextView.class);
    target.goods_gift_old_money = Utils.findRequiredViewAsType(source, R.id.goods_gift_old_money, "field 'goods_gift_old_money'", TextView.class);
    target.goods_gift_date_txt = Utils.findRequiredViewAsType(source, R.id.goods_gift_date_txt, "field 'goods_gift_date_txt'", TextView.class);
    target.goods_gift_prizenum = Utils.findRequiredViewAsType(source, R.id.goods_gift_prizenum, "field 'goods_gift_prizenum'", TextView.class);
  }

  @Override
  public void unbind() {
    GiftGoodsActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in the activity finds null.
    target.banner = null;
    target.giftGoodsContent = null;
    target.llRootView = null;
    target.scrollView = null;
    target.ivBack = null;
    target.ivMore = null;
    target.ivShare = null;
    target.titleBar = null;
    target.goodsGiftBuy = null;
    target.goodsGiftYaoqing = null;
    target.giftGoodsBm = null;
    target.gift_goods_bm_txt = null;
    target.gift_goods_join_people = null;
    target.goods_gift_name = null;
    target.goods_gift_old_money = null;
    target.goods_gift_date_txt = null;
    target.goods_gift_prizenum = null;

    // Listeners are removed from the stored views so they no longer call back into the released
    // activity.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    ivMoreClick.setOnClickListener(null);
    ivMoreClick = null;
    ivShareClick.setOnClickListener(null);
    ivShareClick = null;
    goodsGiftBuyClick.setOnClickListener(null);
    goodsGiftBuyClick = null;
    goodsGiftYaoqingClick.setOnClickListener(null);
    goodsGiftYaoqingClick = null;
    giftGoodsBmClick.setOnClickListener(null);
    giftGoodsBmClick = null;
  }
}

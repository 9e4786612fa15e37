/*
 * Binds WuLiuActivity's fields to its layout views and sends back-arrow clicks to its no-argument
 * onClick. The constructor finds and casts each required id in the source view. Only the back
 * arrow gets a listener and is kept here. unbind may run once: it nulls the activity's fields and
 * detaches that listener.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.order.wuliu;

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
import com.zhy.autolayout.AutoRelativeLayout;

public class WuLiuActivity_ViewBinding implements Unbinder {
  private WuLiuActivity target;

  private View ivBackView;

  @UiThread
  public WuLiuActivity_ViewBinding(WuLiuActivity target) {
    // The window's decor view is the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WuLiuActivity_ViewBinding(final WuLiuActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws, and the quoted field description appears in the
    // message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Extra clicks that arrive before the first is handled are dropped. The clicked view is not
    // passed on, because onClick takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // The remaining views need no listener, so each is found and cast in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", AutoRelativeLayout.class);
    target.wuliuGoodsImage = Utils.findRequiredViewAsType(source, R.id.wuliu_goods_image, "field 'wuliuGoodsImage'", ImageView.class);
    target.wuliuGoodsStatus = Utils.findRequiredViewAsType(source, R.id.wuliu_goods_status, "field 'wuliuGoodsStatus'", TextView.class);
    target.wuliuGoodsCompany = Utils.findRequiredViewAsType(source, R.id.wuliu_goods_company, "field 'wuliuGoodsCompany'", TextView.class);
    target.wuliuGoodsOrder = Utils.findRequiredViewAsType(source, R.id.wuliu_goods_order, "field 'wuliuGoodsOrder'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WuLiuActivity target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.titleBar = null;
    target.wuliuGoodsImage = null;
    target.wuliuGoodsStatus = null;
    target.wuliuGoodsCompany = null;
    target.wuliuGoodsOrder = null;
    target.recycler = null;

    // Detaching the listener removes its reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}

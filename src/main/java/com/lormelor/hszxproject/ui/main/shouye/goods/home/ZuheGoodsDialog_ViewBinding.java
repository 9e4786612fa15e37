/*
 * Wires the views of a ZuheGoodsDialog layout into the dialog's fields and sends taps on the close
 * icon to the dialog's onClick, then undoes both in unbind. The constructor needs a source view
 * that contains every listed id, because Butter Knife's findRequired calls throw when a view is
 * missing or has the wrong type.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;

public class ZuheGoodsDialog_ViewBinding implements Unbinder {
  private ZuheGoodsDialog target;

  /**
   * Keeps the close view after binding so that unbind can detach the click listener it was given.
   */
  private View view7f0802a8;

  public ZuheGoodsDialog_ViewBinding(ZuheGoodsDialog target, View source) {
    this.target = target;

    View view;
    target.ivGoodImg = Utils.findRequiredViewAsType(source, R.id.iv_goodImg, "field 'ivGoodImg'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.goodsZuheName = Utils.findRequiredViewAsType(source, R.id.goods_zuhe_name, "field 'goodsZuheName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view7f0802a8 = view;
    // DebouncingOnClickListener drops a second tap that arrives before the first has been handled,
    // so onClick runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ZuheGoodsDialog target = this.target;
    // unbind works only once, because target is nulled on the first call and a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoodImg = null;
    target.tvPrice = null;
    target.goodsZuheName = null;
    target.ivClose = null;
    target.recyclerView = null;

    view7f0802a8.setOnClickListener(null);
    view7f0802a8 = null;
  }
}

/*
 * Connects a WishSuccessActivity to its inflated layout. The constructor looks up each required
 * view by id, stores it in the activity's fields, and attaches debounced click listeners that all
 * forward to the activity's onClick. The three clickable views are also kept here so unbind can
 * detach their listeners. unbind may run at most once; a second call throws because the target
 * reference has already been cleared.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.wish.success;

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

public class WishSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which checks it to detect a repeated unbind.
   */
  private WishSuccessActivity target;

  /**
   * Each clickable view is held only so that unbind can remove its listener and then drop the
   * reference.
   */
  private View view2131296891;

  private View view2131296626;

  private View view2131296611;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   * findRequiredView fails if any id is absent.
   */
  @UiThread
  public WishSuccessActivity_ViewBinding(WishSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WishSuccessActivity_ViewBinding(final WishSuccessActivity target, View source) {
    this.target = target;

    View view;
    // A clickable view is fetched as a plain View, cast to the field's type, and given a
    // DebouncingOnClickListener. That listener drops clicks arriving right after one is handled,
    // so a quick double tap on back calls onClick only once.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are only looked up and cast.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", AutoRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.goods_share_again_tv, "field 'goodsShareAgainTv' and method 'onClick'");
    target.goodsShareAgainTv = Utils.castView(view, R.id.goods_share_again_tv, "field 'goodsShareAgainTv'", TextView.class);
    view2131296626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_chat_tv, "field 'goodsChatTv' and method 'onClick'");
    target.goodsChatTv = Utils.castView(view, R.id.goods_chat_tv, "field 'goodsChatTv'", TextView.class);
    view2131296611 = view;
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
    WishSuccessActivity target = this.target;
    // Clearing target first makes a second unbind fail fast instead of touching fields that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.titleBar = null;
    target.goodsShareAgainTv = null;
    target.goodsChatTv = null;

    // Detaching the listeners removes the anonymous listeners' references to the activity, so the
    // views no longer hold it.
    view2131296891.setOnClickListener(null);
    view2131296891 = null;
    view2131296626.setOnClickListener(null);
    view2131296626 = null;
    view2131296611.setOnClickListener(null);
    view2131296611 = null;
  }
}

/*
 * Connects AfterSaleDetailActivity to its layout. The constructor finds each view by id under a
 * root view, casts it where a type is given and stores it in the activity's package-visible
 * fields. It also puts click listeners on the back and commit views that forward to the activity's
 * onClick. unbind reverses all of this once and clears the target so that a second call fails. The
 * one-argument constructor uses the window's decor view, so it needs the content view to be set
 * already.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.order.aftersale.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class AfterSaleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses that state to detect a repeated call.
   */
  private AfterSaleDetailActivity target;

  /**
   * Kept only so that unbind can remove the listener from this view.
   */
  private View ivBackView;

  /**
   * Kept for the same reason as ivBackView, for the commit button.
   */
  private View afterSaleCommitView;

  public AfterSaleDetailActivity_ViewBinding(AfterSaleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AfterSaleDetailActivity_ViewBinding(final AfterSaleDetailActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the described field and method if the layout lacks this id;
    // castView does the same if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a click that arrives before clicks are re-enabled on the
    // main thread after an earlier click. Then it passes the clicked view on, and onClick switches
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", AutoRelativeLayout.class);
    // Divider lines are bound as plain View, with no cast.
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.itemGwcImg = Utils.findRequiredViewAsType(source, R.id.item_gwc_img, "field 'itemGwcImg'", ImageView.class);
    target.itemGwcName = Utils.findRequiredViewAsType(source, R.id.item_gwc_name, "field 'itemGwcName'", TextView.class);
    target.itemGwcSpwc = Utils.findRequiredViewAsType(source, R.id.item_gwc_spwc, "field 'itemGwcSpwc'", TextView.class);
    target.itemGwcPrice = Utils.findRequiredViewAsType(source, R.id.item_gwc_price, "field 'itemGwcPrice'", TextView.class);
    target.itemGwcOldPrice = Utils.findRequiredViewAsType(source, R.id.item_gwc_old_price, "field 'itemGwcOldPrice'", TextView.class);
    target.itemGwcIntegl = Utils.findRequiredViewAsType(source, R.id.item_gwc_integl, "field 'itemGwcIntegl'", TextView.class);
    target.itemGwcNumber = Utils.findRequiredViewAsType(source, R.id.item_gwc_number, "field 'itemGwcNumber'", TextView.class);
    target.itemGwcRelate = Utils.findRequiredViewAsType(source, R.id.item_gwc_relate, "field 'itemGwcRelate'", AutoRelativeLayout.class);
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    target.afterSaleStateTv = Utils.findRequiredViewAsType(source, R.id.after_sale_state_tv, "field 'afterSaleStateTv'", TextView.class);
    target.line5 = Utils.findRequiredView(source, R.id.line5, "field 'line5'");
    target.afterSaleStateLayout = Utils.findRequiredViewAsType(source, R.id.after_sale_state_layout, "field 'afterSaleStateLayout'", AutoRelativeLayout.class);
    target.afterSaleQuestionTitle = Utils.findRequiredViewAsType(source, R.id.after_sale_question_title, "field 'afterSaleQuestionTitle'", TextView.class);
    target.afterSaleMessageEdit = Utils.findRequiredViewAsType(source, R.id.after_sale_message_edit, "field 'afterSaleMessageEdit'", TextView.class);
    target.afterSaleMessageNumber = Utils.findRequiredViewAsType(source, R.id.after_sale_message_number, "field 'afterSaleMessageNumber'", TextView.class);
    target.bottomEdit = Utils.findRequiredViewAsType(source, R.id.bottom_edit, "field 'bottomEdit'", AutoRelativeLayout.class);
    target.line7 = Utils.findRequiredView(source, R.id.line7, "field 'line7'");
    // Same lookup, cast and listener pattern as the back button, here for the commit text view.
    view = Utils.findRequiredView(source, R.id.after_sale_commit_tv, "field 'afterSaleCommitTv' and method 'onClick'");
    target.afterSaleCommitTv = Utils.castView(view, R.id.after_sale_commit_tv, "field 'afterSaleCommitTv'", TextView.class);
    afterSaleCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AfterSaleDetailActivity target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views from the activity; field access after this gives null.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.titleBar = null;
    target.line2 = null;
    target.itemGwcImg = null;
    target.itemGwcName = null;
    target.itemGwcSpwc = null;
    target.itemGwcPrice = null;
    target.itemGwcOldPrice = null;
    target.itemGwcIntegl = null;
    target.itemGwcNumber = null;
    target.itemGwcRelate = null;
    target.line4 = null;
    target.afterSaleStateTv = null;
    target.line5 = null;
    target.afterSaleStateLayout = null;
    target.afterSaleQuestionTitle = null;
    target.afterSaleMessageEdit = null;
    target.afterSaleMessageNumber = null;
    target.bottomEdit = null;
    target.line7 = null;
    target.afterSaleCommitTv = null;

    // Removes the listeners so the views no longer hold references to the activity through
    // onClick.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    afterSaleCommitView.setOnClickListener(null);
    afterSaleCommitView = null;
  }
}

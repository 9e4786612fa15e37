/*
 * Connects AfterSaleActivity's view fields and click handling to the inflated layout, and undoes
 * that on unbind. The one-argument constructor uses the window's decor view as the search root;
 * the two-argument one looks up each id, casts it to its field type and writes it straight into
 * the activity's fields. Four views (back, both tab texts, commit) also get listeners that forward
 * to target.onClick and are kept in fields so unbind can detach them. unbind works once; a second
 * call throws.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.order.aftersale;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class AfterSaleActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; clearing it is how a repeated unbind is detected.
   */
  private AfterSaleActivity target;

  /**
   * Held only so unbind can remove the click listener from this view.
   */
  private View viewIvBack;

  private View viewAfterSaleThTv;

  private View viewAfterSaleHhTv;

  private View viewAfterSaleCommitTv;

  public AfterSaleActivity_ViewBinding(AfterSaleActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the activity's layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public AfterSaleActivity_ViewBinding(final AfterSaleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; the description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // castView throws when the found view is not an ImageView, so a layout type mismatch fails at
    // bind time.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks arriving before the previous one's
    // re-enable is posted, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", AutoRelativeLayout.class);
    // line1 and line2 are typed as View, so they need no cast.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    view = Utils.findRequiredView(source, R.id.after_sale_th_tv, "field 'afterSaleThTv' and method 'onClick'");
    target.afterSaleThTv = Utils.castView(view, R.id.after_sale_th_tv, "field 'afterSaleThTv'", TextView.class);
    viewAfterSaleThTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.after_sale_hh_tv, "field 'afterSaleHhTv' and method 'onClick'");
    target.afterSaleHhTv = Utils.castView(view, R.id.after_sale_hh_tv, "field 'afterSaleHhTv'", TextView.class);
    viewAfterSaleHhTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.afterSaleTitleLayout = Utils.findRequiredViewAsType(source, R.id.after_sale_title_layout, "field 'afterSaleTitleLayout'", AutoLinearLayout.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.itemGwcImg = Utils.findRequiredViewAsType(source, R.id.item_gwc_img, "field 'itemGwcImg'", ImageView.class);
    target.itemGwcName = Utils.findRequiredViewAsType(source, R.id.item_gwc_name, "field 'itemGwcName'", TextView.class);
    target.itemGwcSpwc = Utils.findRequiredViewAsType(source, R.id.item_gwc_spwc, "field 'itemGwcSpwc'", TextView.class);
    target.itemGwcPrice = Utils.findRequiredViewAsType(source, R.id.item_gwc_price, "field 'itemGwcPrice'", TextView.class);
    target.itemGwcOldPrice = Utils.findRequiredViewAsType(source, R.id.item_gwc_old_price, "field 'itemGwcOldPrice'", TextView.class);
    target.itemGwcIntegl = Utils.findRequiredViewAsType(source, R.id.item_gwc_integl, "field 'itemGwcIntegl'", TextView.class);
    target.itemGwcNumber = Utils.findRequiredViewAsType(source, R.id.item_gwc_number, "field 'itemGwcNumber'", TextView.class);
    target.itemGwcRelate = Utils.findRequiredViewAsType(source, R.id.item_gwc_relate, "field 'itemGwcRelate'", AutoRelativeLayout.class);
    target.afterSaleQuestionTitle = Utils.findRequiredViewAsType(source, R.id.after_sale_question_title, "field 'afterSaleQuestionTitle'", TextView.class);
    target.afterSaleMessageEdit = Utils.findRequiredViewAsType(source, R.id.after_sale_message_edit, "field 'afterSaleMessageEdit'", EditText.class);
    target.afterSaleMessageNumber = Utils.findRequiredViewAsType(source, R.id.after_sale_message_number, "field 'afterSaleMessageNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.after_sale_commit_tv, "field 'afterSaleCommitTv' and method 'onClick'");
    target.afterSaleCommitTv = Utils.castView(view, R.id.after_sale_commit_tv, "field 'afterSaleCommitTv'", TextView.class);
    viewAfterSaleCommitTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AfterSaleActivity target = this.target;
    // Guards against a double unbind; the bindings cannot be restored once cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a later unbind fails even if clearing the fields below were to
    // throw.
    this.target = null;

    // Dropping the field references lets the views be released while the activity object still
    // exists.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.titleBar = null;
    target.line1 = null;
    target.afterSaleThTv = null;
    target.afterSaleHhTv = null;
    target.afterSaleTitleLayout = null;
    target.line2 = null;
    target.itemGwcImg = null;
    target.itemGwcName = null;
    target.itemGwcSpwc = null;
    target.itemGwcPrice = null;
    target.itemGwcOldPrice = null;
    target.itemGwcIntegl = null;
    target.itemGwcNumber = null;
    target.itemGwcRelate = null;
    target.afterSaleQuestionTitle = null;
    target.afterSaleMessageEdit = null;
    target.afterSaleMessageNumber = null;
    target.afterSaleCommitTv = null;

    // The anonymous listeners hold the activity as target; removing them stops these views from
    // keeping it reachable.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewAfterSaleThTv.setOnClickListener(null);
    viewAfterSaleThTv = null;
    viewAfterSaleHhTv.setOnClickListener(null);
    viewAfterSaleHhTv = null;
    viewAfterSaleCommitTv.setOnClickListener(null);
    viewAfterSaleCommitTv = null;
  }
}

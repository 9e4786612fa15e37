/*
 * Connects the activity's annotated fields to views found under a root view and routes clicks on
 * five of them to the activity's onClick. The one-argument constructor uses the window's decor
 * view as that root. Each lookup is required, so a missing view or a view of the wrong type fails
 * with the field name in the message. unbind nulls every bound field and detaches every listener;
 * the target is cleared first, so a second call throws IllegalStateException.
 */
package com.lormelor.hszxproject.ui.main.run.wode.rank;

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

public class RunRankJpActivity_ViewBinding implements Unbinder {
  private RunRankJpActivity target;
  /**
   * Views that received click listeners are kept here so unbind can detach them.
   */
  private View viewIvBack;
  private View viewTvRight;
  private View viewItemRunIntegralWodeVideo;
  private View viewItemRunIntegralWodeText;
  private View viewRunRankLq;

  @UiThread
  public RunRankJpActivity_ViewBinding(RunRankJpActivity target) {
    // Uses the activity's decor view as the search root, so all ids must exist in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RunRankJpActivity_ViewBinding(final RunRankJpActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once, cast to the field's type, and also kept in its own field for
    // listener removal.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // A debouncing listener ignores repeated rapid taps, so one tap reaches onClick once; the
    // clicked view is passed on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are looked up and cast in a single typed call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", ImageView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", AutoRelativeLayout.class);
    target.run_rank_jp_back = Utils.findRequiredViewAsType(source, R.id.run_rank_jp_back, "field 'run_rank_jp_back'", AutoRelativeLayout.class);
    target.runRankJpImage = Utils.findRequiredViewAsType(source, R.id.run_rank_jp_image, "field 'runRankJpImage'", ImageView.class);
    target.run_rank_money_image = Utils.findRequiredViewAsType(source, R.id.run_rank_money_image, "field 'run_rank_money_image'", ImageView.class);
    target.runRankJpRel = Utils.findRequiredViewAsType(source, R.id.run_rank_jp_rel, "field 'runRankJpRel'", AutoRelativeLayout.class);
    target.runRankNumber = Utils.findRequiredViewAsType(source, R.id.run_rank_number, "field 'runRankNumber'", TextView.class);
    target.run_rank_money_text = Utils.findRequiredViewAsType(source, R.id.run_rank_money_text, "field 'run_rank_money_text'", TextView.class);
    target.run_rank_xx_text = Utils.findRequiredViewAsType(source, R.id.run_rank_xx_text, "field 'run_rank_xx_text'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.run_rank_money_back = Utils.findRequiredViewAsType(source, R.id.run_rank_money_back, "field 'run_rank_money_back'", AutoLinearLayout.class);
    target.runRankJpZjLin = Utils.findRequiredViewAsType(source, R.id.run_rank_jp_zj_lin, "field 'runRankJpZjLin'", AutoLinearLayout.class);
    target.runRankWzNumber = Utils.findRequiredViewAsType(source, R.id.run_rank_wz_number, "field 'runRankWzNumber'", TextView.class);
    target.runRankResultText = Utils.findRequiredViewAsType(source, R.id.run_rank_result_text, "field 'runRankResultText'", TextView.class);
    target.runRankJpWzLin = Utils.findRequiredViewAsType(source, R.id.run_rank_jp_wz_lin, "field 'runRankJpWzLin'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.item_run_integral_wode_video, "field 'itemRunIntegralWodeVideo' and method 'onClick'");
    target.itemRunIntegralWodeVideo = Utils.castView(view, R.id.item_run_integral_wode_video, "field 'itemRunIntegralWodeVideo'", TextView.class);
    viewItemRunIntegralWodeVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_run_integral_wode_text, "field 'itemRunIntegralWodeText' and method 'onClick'");
    target.itemRunIntegralWodeText = Utils.castView(view, R.id.item_run_integral_wode_text, "field 'itemRunIntegralWodeText'", TextView.class);
    viewItemRunIntegralWodeText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.run_rank_lq, "field 'run_rank_lq' and method 'onClick'");
    target.run_rank_lq = Utils.castView(view, R.id.run_rank_lq, "field 'run_rank_lq'", TextView.class);
    viewRunRankLq = view;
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
    RunRankJpActivity target = this.target;
    // Guards against unbinding twice or after the bindings were cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the guard above.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.titleBar = null;
    target.run_rank_jp_back = null;
    target.runRankJpImage = null;
    target.run_rank_money_image = null;
    target.runRankJpRel = null;
    target.runRankNumber = null;
    target.run_rank_money_text = null;
    target.run_rank_xx_text = null;
    target.recycler = null;
    target.run_rank_money_back = null;
    target.runRankJpZjLin = null;
    target.runRankWzNumber = null;
    target.runRankResultText = null;
    target.runRankJpWzLin = null;
    target.itemRunIntegralWodeVideo = null;
    target.itemRunIntegralWodeText = null;
    target.run_rank_lq = null;

    // Listeners are detached so these views stop holding references to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewItemRunIntegralWodeVideo.setOnClickListener(null);
    viewItemRunIntegralWodeVideo = null;
    viewItemRunIntegralWodeText.setOnClickListener(null);
    viewItemRunIntegralWodeText = null;
    viewRunRankLq.setOnClickListener(null);
    viewRunRankLq = null;
  }
}

/*
 * Wires RunRankActivity's annotated fields and click handlers to views in a layout tree, and
 * undoes that wiring on unbind. The constructor looks up each id in the source view, casts the
 * view to the field's type and stores it on the activity. The four clickable ids get a listener
 * that forwards to the activity's onClick, which switches on the view id. The view references kept
 * here exist only so unbind can remove those listeners; unbind may be called once and nulls every
 * bound field and listener.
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

public class RunRankActivity_ViewBinding implements Unbinder {
  private RunRankActivity target;

  /**
   * Kept only so unbind can detach the click listener; the same holds for the three view fields
   * below.
   */
  private View ivBackView;

  private View tvRightView;

  private View itemRunIntegralWodeVideoView;

  private View itemRunIntegralWodeTextView;

  /**
   * Uses the window's decor view as the search root, so ids are found anywhere in the activity's
   * window.
   */
  @UiThread
  public RunRankActivity_ViewBinding(RunRankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RunRankActivity_ViewBinding(final RunRankActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the string names the field
    // and method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", ImageView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", AutoRelativeLayout.class);
    target.run_rank_jp_back = Utils.findRequiredViewAsType(source, R.id.run_rank_jp_back, "field 'run_rank_jp_back'", AutoRelativeLayout.class);
    target.runRankJpImage = Utils.findRequiredViewAsType(source, R.id.run_rank_jp_image, "field 'runRankJpImage'", ImageView.class);
    target.run_rank_money_image = Utils.findRequiredViewAsType(source, R.id.run_rank_money_image, "field 'run_rank_money_image'", ImageView.class);
    target.runRankJpNumber = Utils.findRequiredViewAsType(source, R.id.run_rank_jp_number, "field 'runRankJpNumber'", TextView.class);
    target.runRankJpRel = Utils.findRequiredViewAsType(source, R.id.run_rank_jp_rel, "field 'runRankJpRel'", AutoRelativeLayout.class);
    target.runRankNumber = Utils.findRequiredViewAsType(source, R.id.run_rank_number, "field 'runRankNumber'", TextView.class);
    target.run_rank_money_text = Utils.findRequiredViewAsType(source, R.id.run_rank_money_text, "field 'run_rank_money_text'", TextView.class);
    target.run_rank_xx_text = Utils.findRequiredViewAsType(source, R.id.run_rank_xx_text, "field 'run_rank_xx_text'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.run_rank_money_back = Utils.findRequiredViewAsType(source, R.id.run_rank_money_back, "field 'run_rank_money_back'", AutoLinearLayout.class);
    // These two ids have no field on the activity; they are looked up only to route clicks, so
    // their views live only in the listener fields.
    view = Utils.findRequiredView(source, R.id.item_run_integral_wode_video, "method 'onClick'");
    itemRunIntegralWodeVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_run_integral_wode_text, "method 'onClick'");
    itemRunIntegralWodeTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RunRankActivity target = this.target;
    // A second call throws instead of resetting an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.titleBar = null;
    target.run_rank_jp_back = null;
    target.runRankJpImage = null;
    target.run_rank_money_image = null;
    target.runRankJpNumber = null;
    target.runRankJpRel = null;
    target.runRankNumber = null;
    target.run_rank_money_text = null;
    target.run_rank_xx_text = null;
    target.recycler = null;
    target.run_rank_money_back = null;

    // Removing each listener drops the anonymous listener's hold on the activity through its
    // captured target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    itemRunIntegralWodeVideoView.setOnClickListener(null);
    itemRunIntegralWodeVideoView = null;
    itemRunIntegralWodeTextView.setOnClickListener(null);
    itemRunIntegralWodeTextView = null;
  }
}

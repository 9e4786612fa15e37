/*
 * Binds the views of RunDrawActivity into its fields and connects three click sources to the
 * activity's onClick(View): the back view, the right text view and the run_draw_wd view. The radio
 * buttons, radio group and content frame are only looked up; the activity sets the group's
 * listener itself. unbind clears every field and listener and throws if called again.
 */
package com.lormelor.hszxproject.ui.main.run;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class RunDrawActivity_ViewBinding implements Unbinder {
  private RunDrawActivity target;

  private View view2131296891;

  private View view2131297784;

  private View view2131297378;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be in
   * place.
   */
  public RunDrawActivity_ViewBinding(RunDrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RunDrawActivity_ViewBinding(final RunDrawActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Clickable views go through findRequiredView and then castView, because the untyped view is
    // needed for the listener field as well as for the typed field.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131297784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", AutoRelativeLayout.class);
    target.rbTjSy = Utils.findRequiredViewAsType(source, R.id.rb_tj_sy, "field 'rbTjSy'", RadioButton.class);
    target.rbTjTd = Utils.findRequiredViewAsType(source, R.id.rb_tj_td, "field 'rbTjTd'", RadioButton.class);
    // rlTj must be bound before RunDrawActivity.initListener runs, since that method sets its
    // listener.
    target.rlTj = Utils.findRequiredViewAsType(source, R.id.rl_tj, "field 'rlTj'", RadioGroup.class);
    target.flMainContent = Utils.findRequiredViewAsType(source, R.id.fl_main_content, "field 'flMainContent'", AutoFrameLayout.class);
    // run_draw_wd has no field in the activity, so only its listener is attached; the view is kept
    // in view2131297378 so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.run_draw_wd, "method 'onClick'");
    view2131297378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RunDrawActivity target = this.target;
    // Throws on a second call because the first call cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.titleBar = null;
    target.rbTjSy = null;
    target.rbTjTd = null;
    target.rlTj = null;
    target.flMainContent = null;

    // Each stored view has its listener removed, which drops that listener's reference to the
    // activity.
    view2131296891.setOnClickListener(null);
    view2131296891 = null;
    view2131297784.setOnClickListener(null);
    view2131297784 = null;
    view2131297378.setOnClickListener(null);
    view2131297378 = null;
  }
}

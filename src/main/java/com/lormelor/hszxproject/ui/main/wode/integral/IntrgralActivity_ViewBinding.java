/*
 * Connects IntrgralActivity to its layout: each required view is looked up by id and stored in the
 * activity's package-private fields. Three of them, iv_back, tv_use_jf and tv_send_jf, get click
 * listeners that all call the activity's onClick(View), which tells them apart by id. The
 * clickable views are also kept here so unbind can detach their listeners after clearing the
 * fields, and unbind may run only once.
 */
package com.lormelor.hszxproject.ui.main.wode.integral;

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

public class IntrgralActivity_ViewBinding implements Unbinder {
  private IntrgralActivity target;

  private View viewIvBack;

  private View viewTvUseJf;

  private View viewTvSendJf;

  public IntrgralActivity_ViewBinding(IntrgralActivity target) {
    // Looks views up under the window's decor view, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public IntrgralActivity_ViewBinding(final IntrgralActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the layout lacks this id, so a missing
    // view fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Debounced so rapid repeat taps do not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so the activity's switch on its id picks the action.
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCanPayTitle = Utils.findRequiredViewAsType(source, R.id.tv_can_pay_title, "field 'tvCanPayTitle'", TextView.class);
    target.tvCanPayContent = Utils.findRequiredViewAsType(source, R.id.tv_can_pay_content, "field 'tvCanPayContent'", TextView.class);
    target.tvNoGetTitle = Utils.findRequiredViewAsType(source, R.id.tv_no_get_title, "field 'tvNoGetTitle'", TextView.class);
    target.tvNoGetContent = Utils.findRequiredViewAsType(source, R.id.tv_no_get_content, "field 'tvNoGetContent'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", AutoRelativeLayout.class);
    target.tvRecyclerview = Utils.findRequiredViewAsType(source, R.id.tv_recyclerview, "field 'tvRecyclerview'", RecyclerView.class);
    // Same pattern as iv_back: the view is stored as a field, kept for unbind and routed to
    // onClick(View).
    view = Utils.findRequiredView(source, R.id.tv_use_jf, "field 'tvUseJf' and method 'onClick'");
    target.tvUseJf = Utils.castView(view, R.id.tv_use_jf, "field 'tvUseJf'", TextView.class);
    viewTvUseJf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The give button; its click reaches the balance check in onClick.
    view = Utils.findRequiredView(source, R.id.tv_send_jf, "field 'tvSendJf' and method 'onClick'");
    target.tvSendJf = Utils.castView(view, R.id.tv_send_jf, "field 'tvSendJf'", TextView.class);
    viewTvSendJf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", AutoLinearLayout.class);
  }

  @Override
  public void unbind() {
    IntrgralActivity target = this.target;
    // Guards against a second unbind, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvCanPayTitle = null;
    target.tvCanPayContent = null;
    target.tvNoGetTitle = null;
    target.tvNoGetContent = null;
    target.titleBar = null;
    target.tvRecyclerview = null;
    target.tvUseJf = null;
    target.tvSendJf = null;
    target.bottomLayout = null;

    // Listeners are removed so the views no longer hold a reference to the activity after unbind.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvUseJf.setOnClickListener(null);
    viewTvUseJf = null;
    viewTvSendJf.setOnClickListener(null);
    viewTvSendJf = null;
  }
}

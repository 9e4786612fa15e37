/*
 * Finds the group red-packet form's views under a root view, stores them in the
 * RPSendGroupActivity fields and sends clicks on the back image, the submit button and the detail
 * button to the activity's onClick. Every lookup throws if its id is absent or has the wrong type,
 * so the layout must match these ids. unbind() undoes this once: it clears the fields, detaches
 * the three listeners and drops its own references.
 */
package com.lormelor.hszxproject.ui.redpacket;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class RPSendGroupActivity_ViewBinding implements Unbinder {
  private RPSendGroupActivity target;

  /**
   * Views that carry listeners are held here so unbind() can detach them. detailClickView is the
   * only reference to the detail button, because the activity has no field for it.
   */
  private View backClickView;

  private View putinClickView;

  private View detailClickView;

  public RPSendGroupActivity_ViewBinding(RPSendGroupActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RPSendGroupActivity_ViewBinding(final RPSendGroupActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backClickView = view;
    // Each debounced listener forwards to the same target.onClick, which picks the action by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", AutoRelativeLayout.class);
    target.popMessage = Utils.findRequiredViewAsType(source, R.id.pop_message, "field 'popMessage'", TextView.class);
    target.etPeakNum = Utils.findRequiredViewAsType(source, R.id.et_peak_num, "field 'etPeakNum'", EditText.class);
    target.llPeakNumLayout = Utils.findRequiredViewAsType(source, R.id.ll_peak_num_layout, "field 'llPeakNumLayout'", LinearLayout.class);
    target.tvGroupMemberNum = Utils.findRequiredViewAsType(source, R.id.tv_group_member_num, "field 'tvGroupMemberNum'", TextView.class);
    target.tvPeakAmountIcon = Utils.findRequiredViewAsType(source, R.id.tv_peak_amount_icon, "field 'tvPeakAmountIcon'", TextView.class);
    target.etPeakAmount = Utils.findRequiredViewAsType(source, R.id.et_peak_amount, "field 'etPeakAmount'", EditText.class);
    target.llPeakAmountLayout = Utils.findRequiredViewAsType(source, R.id.ll_peak_amount_layout, "field 'llPeakAmountLayout'", LinearLayout.class);
    target.tvPeakType = Utils.findRequiredViewAsType(source, R.id.tv_peak_type, "field 'tvPeakType'", TextView.class);
    target.etPeakMessage = Utils.findRequiredViewAsType(source, R.id.et_peak_message, "field 'etPeakMessage'", EditText.class);
    target.tvAmountForShow = Utils.findRequiredViewAsType(source, R.id.tv_amount_for_show, "field 'tvAmountForShow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_putin, "field 'btnPutin' and method 'onClick'");
    target.btnPutin = Utils.castView(view, R.id.btn_putin, "field 'btnPutin'", Button.class);
    putinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Looked up with findRequiredView alone and never cast, because only the click handler needs
    // this button.
    view = Utils.findRequiredView(source, R.id.btn_redpacket_detail, "method 'onClick'");
    detailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RPSendGroupActivity target = this.target;
    // Calling unbind() twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.titleBar = null;
    target.popMessage = null;
    target.etPeakNum = null;
    target.llPeakNumLayout = null;
    target.tvGroupMemberNum = null;
    target.tvPeakAmountIcon = null;
    target.etPeakAmount = null;
    target.llPeakAmountLayout = null;
    target.tvPeakType = null;
    target.etPeakMessage = null;
    target.tvAmountForShow = null;
    target.btnPutin = null;

    // The anonymous listeners capture target, so removing them releases the activity from these
    // views.
    backClickView.setOnClickListener(null);
    backClickView = null;
    putinClickView.setOnClickListener(null);
    putinClickView = null;
    detailClickView.setOnClickListener(null);
    detailClickView = null;
  }
}

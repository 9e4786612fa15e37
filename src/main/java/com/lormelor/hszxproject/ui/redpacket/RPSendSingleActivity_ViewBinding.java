/*
 * Finds the single red-packet form's views under a root view, stores them in the
 * RPSendSingleActivity fields and forwards clicks on the back image, submit button and detail
 * button to the activity's onClick. Each lookup throws if its id is missing or has the wrong type.
 * unbind() may run once; it nulls the fields and detaches the three listeners.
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

public class RPSendSingleActivity_ViewBinding implements Unbinder {
  private RPSendSingleActivity target;

  /**
   * Views that carry listeners are kept so unbind() can detach them; the detail button is
   * referenced only through detailClickView.
   */
  private View backClickView;

  private View putinClickView;

  private View detailClickView;

  public RPSendSingleActivity_ViewBinding(RPSendSingleActivity target) {
    // Uses the decor view as the root, so call this only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public RPSendSingleActivity_ViewBinding(final RPSendSingleActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", AutoRelativeLayout.class);
    target.popMessage = Utils.findRequiredViewAsType(source, R.id.pop_message, "field 'popMessage'", TextView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    target.llAmountLayout = Utils.findRequiredViewAsType(source, R.id.ll_amount_layout, "field 'llAmountLayout'", LinearLayout.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_putin, "field 'btnPutin' and method 'onClick'");
    target.btnPutin = Utils.castView(view, R.id.btn_putin, "field 'btnPutin'", Button.class);
    putinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only located, not cast, because the activity keeps no field for the detail button.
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
    RPSendSingleActivity target = this.target;
    // A second unbind() throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.titleBar = null;
    target.popMessage = null;
    target.etAmount = null;
    target.llAmountLayout = null;
    target.etMessage = null;
    target.tvAmount = null;
    target.btnPutin = null;

    // The listeners capture target, so detaching them lets the activity be released from these
    // views.
    backClickView.setOnClickListener(null);
    backClickView = null;
    putinClickView.setOnClickListener(null);
    putinClickView = null;
    detailClickView.setOnClickListener(null);
    detailClickView = null;
  }
}

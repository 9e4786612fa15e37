/*
 * Binds ResetActivity's seven view fields by resource id and sends clicks on the back, get-code
 * and submit views to its onClick. The clickable views are kept so unbind can remove their
 * listeners. unbind also nulls every view field and throws if called a second time.
 */
package com.lormelor.hszxproject.ui.login.reset;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;

public class ResetActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; unbind uses it to tell whether it already ran.
   */
  private ResetActivity target;

  private View ivBackClickView;
  private View tvGetCodeClickView;
  private View tvZzClickView;

  public ResetActivity_ViewBinding(ResetActivity target) {
    // Searches the window decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ResetActivity_ViewBinding(final ResetActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing from the layout, so layout mismatches surface
    // at bind time.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // A repeat click that arrives before the first is handled is dropped; each accepted click goes
    // to onClick, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that take no clicks are found and cast in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_userPhone, "field 'tvUserPhone'", EditText.class);
    target.tvVrCode = Utils.findRequiredViewAsType(source, R.id.tv_vrCode, "field 'tvVrCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPsw = Utils.findRequiredViewAsType(source, R.id.tv_psw, "field 'tvPsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_zz, "field 'tvZz' and method 'onClick'");
    target.tvZz = Utils.castView(view, R.id.tv_zz, "field 'tvZz'", TextView.class);
    tvZzClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ResetActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here before touching
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so nothing that runs later may read them.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvUserPhone = null;
    target.tvVrCode = null;
    target.tvGetCode = null;
    target.tvPsw = null;
    target.tvZz = null;

    // Removing the listeners releases the anonymous instances, each of which holds the activity.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvGetCodeClickView.setOnClickListener(null);
    tvGetCodeClickView = null;
    tvZzClickView.setOnClickListener(null);
    tvZzClickView = null;
  }
}

/*
 * Binds RegisterActivity's view fields by resource id and routes clicks on six views to its
 * onClick, which switches on the view id. The two-argument constructor finds each view under the
 * given root and assigns it to the activity's package-visible field. It keeps the clickable views
 * so unbind can later detach their listeners. unbind nulls every field and listener and may run
 * only once per binding.
 */
package com.lormelor.hszxproject.ui.login.register;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.ui.widget.SwitchImageView;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and doubles as the marker that the bindings were already cleared.
   */
  private RegisterActivity target;

  /**
   * These six references exist only so unbind can remove the click listeners set in the
   * constructor.
   */
  private View ivBackClickView;
  private View tvGetCodeClickView;
  private View ivXieyiClickView;
  private View tvZcClickView;
  private View tvUserXieyiClickView;
  private View tvYinsiXieyiClickView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, so a layout without iv_back
    // fails at bind time rather than on a later click.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // The debouncing listener drops a second click posted before the first has been processed,
    // then forwards the view to onClick, which picks the action by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are found and type-checked in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", EditText.class);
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
    target.tvComfrimPwd = Utils.findRequiredViewAsType(source, R.id.tv_comfrimPwd, "field 'tvComfrimPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_xieyi, "field 'ivXieyi' and method 'onClick'");
    // Cast to SwitchImageView because onClick toggles its switch and the register click reads its
    // state.
    target.ivXieyi = Utils.castView(view, R.id.iv_xieyi, "field 'ivXieyi'", SwitchImageView.class);
    ivXieyiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTiaokuan = Utils.findRequiredViewAsType(source, R.id.tv_tiaokuan, "field 'tvTiaokuan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_zc, "field 'tvZc' and method 'onClick'");
    target.tvZc = Utils.castView(view, R.id.tv_zc, "field 'tvZc'", TextView.class);
    tvZcClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_xieyi, "field 'tvUserXieyi' and method 'onClick'");
    target.tvUserXieyi = Utils.castView(view, R.id.tv_user_xieyi, "field 'tvUserXieyi'", TextView.class);
    tvUserXieyiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinsi_xieyi, "field 'tvYinsiXieyi' and method 'onClick'");
    target.tvYinsiXieyi = Utils.castView(view, R.id.tv_yinsi_xieyi, "field 'tvYinsiXieyi'", TextView.class);
    tvYinsiXieyiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields are null, so code that runs after unbind must not
    // read them.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.tvVrCode = null;
    target.tvGetCode = null;
    target.tvPsw = null;
    target.tvComfrimPwd = null;
    target.ivXieyi = null;
    target.tvTiaokuan = null;
    target.tvZc = null;
    target.tvUserXieyi = null;
    target.tvYinsiXieyi = null;

    // Each saved view's listener is removed, since the anonymous listener holds a reference to the
    // activity.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvGetCodeClickView.setOnClickListener(null);
    tvGetCodeClickView = null;
    ivXieyiClickView.setOnClickListener(null);
    ivXieyiClickView = null;
    tvZcClickView.setOnClickListener(null);
    tvZcClickView = null;
    tvUserXieyiClickView.setOnClickListener(null);
    tvUserXieyiClickView = null;
    tvYinsiXieyiClickView.setOnClickListener(null);
    tvYinsiXieyiClickView = null;
  }
}

/*
 * Wires UserSettingActivity's views and clicks. The constructor looks up twelve views into the
 * activity's fields and attaches a debouncing click listener to ten views, each forwarding to the
 * single onClick. Three of those clickable views, the change-account entry and the two agreement
 * entries, have no field and are held only here. unbind nulls every field and removes every
 * listener, and it can run only once.
 */
package com.lormelor.hszxproject.ui.main.wode.usersetting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class UserSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already cleared.
   */
  private UserSettingActivity target;

  /**
   * Each clickable view is kept so unbind can detach its listener, including the views the
   * activity has no field for.
   */
  private View viewIvBack;

  private View viewLlTouxiang;

  private View viewLlAddress;

  private View viewLlSafe;

  private View viewLlYinhang;

  private View viewLlSetting;

  private View viewTvLoginOut;

  private View viewTvChangeAccounts;

  private View viewTvUserXieyi;

  private View viewTvYinsiXieyi;

  public UserSettingActivity_ViewBinding(UserSettingActivity target) {
    // Roots the lookups at the window's decor view, so the layout must already be attached to the
    // window when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public UserSettingActivity_ViewBinding(final UserSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each view with a click handler is first found as a plain View, then cast to the field's
    // type, so one lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Every listener forwards the tapped view to onClick, which switches on its id. The debouncing
    // base class drops a repeat click that arrives before it re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views without a click handler are found and type-checked in one call; a missing id or wrong
    // type throws with the quoted field name.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", AutoRelativeLayout.class);
    target.ivTouxiang = Utils.findRequiredViewAsType(source, R.id.iv_touxiang, "field 'ivTouxiang'", ImageView.class);
    target.userHeadText = Utils.findRequiredViewAsType(source, R.id.user_head_text, "field 'userHeadText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_touxiang, "field 'llTouxiang' and method 'onClick'");
    target.llTouxiang = Utils.castView(view, R.id.ll_touxiang, "field 'llTouxiang'", AutoRelativeLayout.class);
    viewLlTouxiang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onClick'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", AutoRelativeLayout.class);
    viewLlAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_safe, "field 'llSafe' and method 'onClick'");
    target.llSafe = Utils.castView(view, R.id.ll_safe, "field 'llSafe'", AutoRelativeLayout.class);
    viewLlSafe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yinhang, "field 'llYinhang' and method 'onClick'");
    target.llYinhang = Utils.castView(view, R.id.ll_yinhang, "field 'llYinhang'", AutoRelativeLayout.class);
    viewLlYinhang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'onClick'");
    target.llSetting = Utils.castView(view, R.id.ll_setting, "field 'llSetting'", AutoRelativeLayout.class);
    viewLlSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_loginOut, "field 'tvLoginOut' and method 'onClick'");
    target.tvLoginOut = Utils.castView(view, R.id.tv_loginOut, "field 'tvLoginOut'", TextView.class);
    viewTvLoginOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Bound only for its click, so the message names just the method and no field is set.
    view = Utils.findRequiredView(source, R.id.tv_change_accounts, "method 'onClick'");
    viewTvChangeAccounts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_xieyi, "method 'onClick'");
    viewTvUserXieyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinsi_xieyi, "method 'onClick'");
    viewTvYinsiXieyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UserSettingActivity target = this.target;
    // Reads target into a local before clearing the field, so the rest of unbind still reaches the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; any use of them after
    // unbind gets null.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.titleBar = null;
    target.ivTouxiang = null;
    target.userHeadText = null;
    target.llTouxiang = null;
    target.llAddress = null;
    target.llSafe = null;
    target.llYinhang = null;
    target.llSetting = null;
    target.tvLoginOut = null;

    // Listeners are removed through the stored views, because the activity's fields were just
    // nulled and three of these views never had a field.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlTouxiang.setOnClickListener(null);
    viewLlTouxiang = null;
    viewLlAddress.setOnClickListener(null);
    viewLlAddress = null;
    viewLlSafe.setOnClickListener(null);
    viewLlSafe = null;
    viewLlYinhang.setOnClickListener(null);
    viewLlYinhang = null;
    viewLlSetting.setOnClickListener(null);
    viewLlSetting = null;
    viewTvLoginOut.setOnClickListener(null);
    viewTvLoginOut = null;
    // These three views were held only by this class, so this is the only place their listeners
    // are removed.
    viewTvChangeAccounts.setOnClickListener(null);
    viewTvChangeAccounts = null;
    viewTvUserXieyi.setOnClickListener(null);
    viewTvUserXieyi = null;
    viewTvYinsiXieyi.setOnClickListener(null);
    viewTvYinsiXieyi = null;
  }
}

/*
 * Wires UserInfoActivity to its layout. The constructor looks up each view by id under the given
 * root and stores it in the activity's field. For clickable rows it also installs a debounced
 * listener that forwards to the activity's onClick. Clickable views are kept in this object's own
 * fields so that unbind can detach their listeners after clearing the activity's fields. unbind
 * may run only once.
 */
package com.lormelor.hszxproject.ui.main.wode.userinfo;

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

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private UserInfoActivity target;

  /**
   * These are kept only so unbind can remove the listeners. llBirthdayView has no matching
   * activity field.
   */
  private View ivBackView;
  private View llTouxiangView;
  private View llNichengView;
  private View llSexView;
  private View llErweimaView;
  private View llDiquView;
  private View llZhaopianqiangView;
  private View llBirthdayView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the search root, so every id must be present in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing, and the description string names the field
    // and method in that error. DebouncingOnClickListener suppresses rapid repeat clicks, so a
    // double tap does not open a screen twice.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are found and cast in one step and get no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTouxiang = Utils.findRequiredViewAsType(source, R.id.iv_touxiang, "field 'ivTouxiang'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_touxiang, "field 'llTouxiang' and method 'onClick'");
    target.llTouxiang = Utils.castView(view, R.id.ll_touxiang, "field 'llTouxiang'", AutoLinearLayout.class);
    llTouxiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNicheng = Utils.findRequiredViewAsType(source, R.id.tv_nicheng, "field 'tvNicheng'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_nicheng, "field 'llNicheng' and method 'onClick'");
    target.llNicheng = Utils.castView(view, R.id.ll_nicheng, "field 'llNicheng'", AutoLinearLayout.class);
    llNichengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onClick'");
    target.llSex = Utils.castView(view, R.id.ll_sex, "field 'llSex'", AutoLinearLayout.class);
    llSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_erweima, "field 'llErweima' and method 'onClick'");
    target.llErweima = Utils.castView(view, R.id.ll_erweima, "field 'llErweima'", AutoLinearLayout.class);
    llErweimaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDiqu = Utils.findRequiredViewAsType(source, R.id.tv_diqu, "field 'tvDiqu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_diqu, "field 'llDiqu' and method 'onClick'");
    target.llDiqu = Utils.castView(view, R.id.ll_diqu, "field 'llDiqu'", AutoLinearLayout.class);
    llDiquView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_zhaopianqiang, "field 'llZhaopianqiang' and method 'onClick'");
    target.llZhaopianqiang = Utils.castView(view, R.id.ll_zhaopianqiang, "field 'llZhaopianqiang'", AutoLinearLayout.class);
    llZhaopianqiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    // ll_birthday has no field in the activity, so only the listener is attached, and the view is
    // stored here for unbind.
    view = Utils.findRequiredView(source, R.id.ll_birthday, "method 'onClick'");
    llBirthdayView = view;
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
    UserInfoActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's fields so the activity no longer refers to the views after unbinding.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivTouxiang = null;
    target.llTouxiang = null;
    target.tvNicheng = null;
    target.llNicheng = null;
    target.tvSex = null;
    target.llSex = null;
    target.llErweima = null;
    target.tvDiqu = null;
    target.llDiqu = null;
    target.recyclerView = null;
    target.llZhaopianqiang = null;
    target.tv_birthday = null;
    target.tv_age = null;

    // Removing each listener drops the anonymous class that refers to target; the stored view is
    // released afterwards.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llTouxiangView.setOnClickListener(null);
    llTouxiangView = null;
    llNichengView.setOnClickListener(null);
    llNichengView = null;
    llSexView.setOnClickListener(null);
    llSexView = null;
    llErweimaView.setOnClickListener(null);
    llErweimaView = null;
    llDiquView.setOnClickListener(null);
    llDiquView = null;
    llZhaopianqiangView.setOnClickListener(null);
    llZhaopianqiangView = null;
    llBirthdayView.setOnClickListener(null);
    llBirthdayView = null;
  }
}

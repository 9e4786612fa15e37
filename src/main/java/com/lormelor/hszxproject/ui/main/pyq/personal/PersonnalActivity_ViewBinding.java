/*
 * Finds sixteen views in the activity's view tree and writes them into the PersonnalActivity
 * fields. Four of them are the back image, the image strip row, the wish-list row and the run row,
 * and these get debouncing click listeners. All four listeners call the same onClick(View), which
 * tells them apart by id. unbind clears every field, removes the four listeners and drops the held
 * views, and it may run only once.
 */
package com.lormelor.hszxproject.ui.main.pyq.personal;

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

public class PersonnalActivity_ViewBinding implements Unbinder {
  private PersonnalActivity target;

  /**
   * This field and the three below each hold one clickable view, so unbind can remove its
   * listener.
   */
  private View view2131296891;

  private View view2131297186;

  private View view2131297196;

  private View view2131297192;

  @UiThread
  public PersonnalActivity_ViewBinding(PersonnalActivity target) {
    // Uses the window's decor view as the root for finding views by id.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If the layout lacks a required id, the lookup fails with a message naming the field.
   */
  @UiThread
  public PersonnalActivity_ViewBinding(final PersonnalActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and then used both as the typed field and as the click source.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so onClick can switch on its id.
        target.onClick(p0);
      }
    });
    // The title, right text and title bar have no listener and are only stored.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", AutoRelativeLayout.class);
    target.personalUserImg = Utils.findRequiredViewAsType(source, R.id.personal_user_img, "field 'personalUserImg'", ImageView.class);
    target.personalUserName = Utils.findRequiredViewAsType(source, R.id.personal_user_name, "field 'personalUserName'", TextView.class);
    target.personalUserSex = Utils.findRequiredViewAsType(source, R.id.personal_user_sex, "field 'personalUserSex'", ImageView.class);
    target.personalUserAge = Utils.findRequiredViewAsType(source, R.id.personal_user_age, "field 'personalUserAge'", TextView.class);
    target.personalUserAddress = Utils.findRequiredViewAsType(source, R.id.personal_user_address, "field 'personalUserAddress'", TextView.class);
    target.personalUserDesc = Utils.findRequiredViewAsType(source, R.id.personal_user_desc, "field 'personalUserDesc'", TextView.class);
    // Its click leads to the image-detail case in onClick.
    view = Utils.findRequiredView(source, R.id.personal_other_pyq_linear, "field 'personalOtherPyqLinear' and method 'onClick'");
    target.personalOtherPyqLinear = Utils.castView(view, R.id.personal_other_pyq_linear, "field 'personalOtherPyqLinear'", AutoLinearLayout.class);
    view2131297186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the same entry point as the back image, and the id chooses the branch.
        target.onClick(p0);
      }
    });
    // The RecyclerView that initView gives a horizontal layout and an adapter.
    target.personalOtherPyqRecycle = Utils.findRequiredViewAsType(source, R.id.personal_other_pyq_recycle, "field 'personalOtherPyqRecycle'", RecyclerView.class);
    target.personalUserXyText = Utils.findRequiredViewAsType(source, R.id.personal_user_xy_text, "field 'personalUserXyText'", TextView.class);
    // Its click leads to the wish-list case.
    view = Utils.findRequiredView(source, R.id.personal_user_xy_rel, "field 'personalUserXyRel' and method 'onClick'");
    target.personalUserXyRel = Utils.castView(view, R.id.personal_user_xy_rel, "field 'personalUserXyRel'", AutoLinearLayout.class);
    view2131297196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.personalUserKpText = Utils.findRequiredViewAsType(source, R.id.personal_user_kp_text, "field 'personalUserKpText'", TextView.class);
    // Its click leads to the case that opens a URL screen.
    view = Utils.findRequiredView(source, R.id.personal_user_kp_rel, "field 'personalUserKpRel' and method 'onClick'");
    target.personalUserKpRel = Utils.castView(view, R.id.personal_user_kp_rel, "field 'personalUserKpRel'", AutoLinearLayout.class);
    view2131297192 = view;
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
    PersonnalActivity target = this.target;
    // Nulling target first makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.titleBar = null;
    target.personalUserImg = null;
    target.personalUserName = null;
    target.personalUserSex = null;
    target.personalUserAge = null;
    target.personalUserAddress = null;
    target.personalUserDesc = null;
    target.personalOtherPyqLinear = null;
    target.personalOtherPyqRecycle = null;
    target.personalUserXyText = null;
    target.personalUserXyRel = null;
    target.personalUserKpText = null;
    target.personalUserKpRel = null;

    // Removing each listener stops the held views from calling back into the activity.
    view2131296891.setOnClickListener(null);
    view2131296891 = null;
    view2131297186.setOnClickListener(null);
    view2131297186 = null;
    view2131297196.setOnClickListener(null);
    view2131297196 = null;
    view2131297192.setOnClickListener(null);
    view2131297192 = null;
  }
}

/*
 * Connects UserChangeActivity's view fields to views found under a root view. Clicks on the back
 * icon and the right title text are routed to the activity's onClick. unbind undoes all of this
 * exactly once.
 */
package com.lormelor.hszxproject.ui.main.wode.usersetting.change;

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
import com.zhy.autolayout.AutoRelativeLayout;

public class UserChangeActivity_ViewBinding implements Unbinder {
  private UserChangeActivity target;

  /**
   * Holds the iv_back view so unbind can detach its click listener.
   */
  private View view2131296891;

  /**
   * Holds the tv_right view for the same reason.
   */
  private View view2131297784;

  @UiThread
  public UserChangeActivity_ViewBinding(UserChangeActivity target) {
    // Uses the activity window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserChangeActivity_ViewBinding(final UserChangeActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field and method, and appears in the error thrown when the id is
    // missing or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296891 = view;
    // The debouncing listener drops a click that arrives before the previous one has reset, which
    // stops double taps from firing onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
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
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserChangeActivity target = this.target;
    // target is nulled below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.titleBar = null;
    target.recycler = null;

    // The listeners are removed and the stored views dropped, so these views no longer hold a
    // reference to the activity.
    view2131296891.setOnClickListener(null);
    view2131296891 = null;
    view2131297784.setOnClickListener(null);
    view2131297784 = null;
  }
}

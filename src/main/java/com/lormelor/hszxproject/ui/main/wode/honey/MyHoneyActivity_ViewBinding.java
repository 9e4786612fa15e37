/*
 * Connects MyHoneyActivity to its layout views: each required view is looked up by id and stored
 * in the activity's package-private fields, and iv_back clicks are routed to
 * MyHoneyActivity.onClick(). unbind reverses this by clearing the fields and the click listener,
 * and it may run only once.
 */
package com.lormelor.hszxproject.ui.main.wode.honey;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class MyHoneyActivity_ViewBinding implements Unbinder {
  private MyHoneyActivity target;

  private View viewIvBack;

  public MyHoneyActivity_ViewBinding(MyHoneyActivity target) {
    // Uses the window's decor view as the root, so views are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public MyHoneyActivity_ViewBinding(final MyHoneyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so unbind can remove the click listener.
    viewIvBack = view;
    // DebouncingOnClickListener suppresses rapid repeat taps before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", AutoRelativeLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyHoneyActivity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.titleBar = null;
    target.recycler = null;
    target.swipeLayout = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}

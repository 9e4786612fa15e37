/*
 * Connects GoWuCheV2Fragment to its inflated layout. The constructor finds each required view by
 * id and casts it into the fragment's fields. For the five clickable views it also installs a
 * listener that forwards to the fragment's onClick. It keeps its own references to those five
 * views so that unbind can remove their listeners after nulling the fragment's fields. The
 * fragment's view fields are set only after the constructor has run. Unbind clears them, and a
 * second call throws IllegalStateException.
 */
package com.lormelor.hszxproject.ui.main.gouwuche;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class GoWuCheV2Fragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here marks the bindings as already cleared.
   */
  private GoWuCheV2Fragment target;

  /**
   * These views are kept only so that unbind can detach their click listeners.
   */
  private View ivBackClick;
  private View tvRightClick;
  private View gwcBottomCheckClick;
  private View gwcBottomCommitClick;
  private View gwcBottomDeleteClick;

  public GoWuCheV2Fragment_ViewBinding(final GoWuCheV2Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, quoting the field and method
    // named in this description.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClick = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before handing the view to the
    // fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", AutoRelativeLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.gwc_bottom_check, "field 'gwcBottomCheck' and method 'onClick'");
    target.gwcBottomCheck = Utils.castView(view, R.id.gwc_bottom_check, "field 'gwcBottomCheck'", CheckBox.class);
    gwcBottomCheckClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gwc_bottom_commit, "field 'gwcBottomCommit' and method 'onClick'");
    target.gwcBottomCommit = Utils.castView(view, R.id.gwc_bottom_commit, "field 'gwcBottomCommit'", TextView.class);
    gwcBottomCommitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gwc_bottom_delete, "field 'gwcBottomDelete' and method 'onClick'");
    target.gwcBottomDelete = Utils.castView(view, R.id.gwc_bottom_delete, "field 'gwcBottomDelete'", TextView.class);
    gwcBottomDeleteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gwc_bottom_all_price = Utils.findRequiredViewAsType(source, R.id.gwc_bottom_all_price, "field 'gwc_bottom_all_price'", TextView.class);
    target.gwc_bottom_all_integal = Utils.findRequiredViewAsType(source, R.id.gwc_bottom_all_integal, "field 'gwc_bottom_all_integal'", TextView.class);
    target.gwcBottomBar = Utils.findRequiredViewAsType(source, R.id.gwc_bottom_bar, "field 'gwcBottomBar'", AutoRelativeLayout.class);
    target.gwc_bottom_money_linear = Utils.findRequiredViewAsType(source, R.id.gwc_bottom_money_linear, "field 'gwc_bottom_money_linear'", AutoLinearLayout.class);
    // Bound as a plain View with no cast, since the fragment needs only its size and colour.
    target.statusBarHeight = Utils.findRequiredView(source, R.id.statusBarHeight, "field 'statusBarHeight'");
  }

  @Override
  public void unbind() {
    GoWuCheV2Fragment target = this.target;
    // A second unbind fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.titleBar = null;
    target.recycler = null;
    target.swipeLayout = null;
    target.gwcBottomCheck = null;
    target.gwcBottomCommit = null;
    target.gwcBottomDelete = null;
    target.gwc_bottom_all_price = null;
    target.gwc_bottom_all_integal = null;
    target.gwcBottomBar = null;
    target.gwc_bottom_money_linear = null;
    target.statusBarHeight = null;

    // Detaching the listeners stops these views from keeping a reference to the fragment after
    // unbinding.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    tvRightClick.setOnClickListener(null);
    tvRightClick = null;
    gwcBottomCheckClick.setOnClickListener(null);
    gwcBottomCheckClick = null;
    gwcBottomCommitClick.setOnClickListener(null);
    gwcBottomCommitClick = null;
    gwcBottomDeleteClick.setOnClickListener(null);
    gwcBottomDeleteClick = null;
  }
}

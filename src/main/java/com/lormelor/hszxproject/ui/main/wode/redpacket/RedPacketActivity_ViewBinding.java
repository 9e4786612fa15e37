/*
 * Finds the activity's views by id, stores them in RedPacketActivity's fields and sends clicks on
 * ten views to its single onClick, which tells them apart by id. The one-argument constructor
 * searches the window's decor view, so the content must already be in the window. Each clickable
 * view is also kept in a field here so unbind can remove its listener. back_shop and tv_red_hbjmx
 * are bound only for clicks and have no field on the activity. unbind clears everything and may be
 * called only once.
 */
package com.lormelor.hszxproject.ui.main.wode.redpacket;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;

public class RedPacketActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are already released.
   */
  private RedPacketActivity target;

  /**
   * Kept only so that unbind can detach the listener; the activity's own field is cleared
   * separately.
   */
  private View ivBackView;

  private View tvRedCzView;

  private View tvRedFxView;

  private View tvRedSzmxView;

  private View tvRedDhhlView;

  private View tvRedChdlView;

  private View tvRedAxcsView;

  private View tvRedZqhbjView;

  private View backShopView;

  private View tvRedHbjmxView;

  public RedPacketActivity_ViewBinding(RedPacketActivity target) {
    // getDecorView is the search root, so every id below must already exist in the window, or
    // findRequiredView throws.
    this(target, target.getWindow().getDecorView());
  }

  public RedPacketActivity_ViewBinding(RedPacketActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the quoted field and method, when
    // source lacks the id. A layout change that drops one of these ids therefore fails here, at
    // bind time.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Every listener forwards to the same target.onClick, and the clicked view's id picks the
    // action. The debouncing base drops a click that comes before it re-enables, so a double tap
    // starts one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // tvTitle takes no clicks, so it is only found and cast; a widget that is not a TextView makes
    // the cast throw.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_red_cz, "field 'tvRedCz' and method 'onClick'");
    target.tvRedCz = Utils.castView(view, R.id.tv_red_cz, "field 'tvRedCz'", TextView.class);
    tvRedCzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_red_fx, "field 'tvRedFx' and method 'onClick'");
    target.tvRedFx = Utils.castView(view, R.id.tv_red_fx, "field 'tvRedFx'", TextView.class);
    tvRedFxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_red_szmx, "field 'tvRedSzmx' and method 'onClick'");
    target.tvRedSzmx = Utils.castView(view, R.id.tv_red_szmx, "field 'tvRedSzmx'", TextView.class);
    tvRedSzmxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Taps on tv_red_dhhl, tv_red_chdl, tv_red_axcs and tv_red_zqhbj reach onClick but match none
    // of its cases, so they fall to its default branch.
    view = Utils.findRequiredView(source, R.id.tv_red_dhhl, "field 'tvRedDhhl' and method 'onClick'");
    target.tvRedDhhl = Utils.castView(view, R.id.tv_red_dhhl, "field 'tvRedDhhl'", TextView.class);
    tvRedDhhlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_red_chdl, "field 'tvRedChdl' and method 'onClick'");
    target.tvRedChdl = Utils.castView(view, R.id.tv_red_chdl, "field 'tvRedChdl'", TextView.class);
    tvRedChdlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_red_axcs, "field 'tvRedAxcs' and method 'onClick'");
    target.tvRedAxcs = Utils.castView(view, R.id.tv_red_axcs, "field 'tvRedAxcs'", TextView.class);
    tvRedAxcsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_red_zqhbj, "field 'tvRedZqhbj' and method 'onClick'");
    target.tvRedZqhbj = Utils.castView(view, R.id.tv_red_zqhbj, "field 'tvRedZqhbj'", TextView.class);
    tvRedZqhbjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvWodeshoucang = Utils.findRequiredViewAsType(source, R.id.tv_wodeshoucang, "field 'tvWodeshoucang'", TextView.class);
    target.tv_amount_number = Utils.findRequiredViewAsType(source, R.id.tv_amount_number, "field 'tv_amount_number'", TextView.class);
    // back_shop has a click binding but no field on the activity, so the description names only
    // the method.
    view = Utils.findRequiredView(source, R.id.back_shop, "method 'onClick'");
    backShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_red_hbjmx, "method 'onClick'");
    tvRedHbjmxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RedPacketActivity target = this.target;
    // A second call throws rather than touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call fails the check above.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRedCz = null;
    target.tvRedFx = null;
    target.tvRedSzmx = null;
    target.tvRedDhhl = null;
    target.tvRedChdl = null;
    target.tvRedAxcs = null;
    target.tvRedZqhbj = null;
    target.tvWodeshoucang = null;
    target.tv_amount_number = null;

    // Removing each listener drops the anonymous listener, and with it the reference to the
    // activity, from the view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRedCzView.setOnClickListener(null);
    tvRedCzView = null;
    tvRedFxView.setOnClickListener(null);
    tvRedFxView = null;
    tvRedSzmxView.setOnClickListener(null);
    tvRedSzmxView = null;
    tvRedDhhlView.setOnClickListener(null);
    tvRedDhhlView = null;
    tvRedChdlView.setOnClickListener(null);
    tvRedChdlView = null;
    tvRedAxcsView.setOnClickListener(null);
    tvRedAxcsView = null;
    tvRedZqhbjView.setOnClickListener(null);
    tvRedZqhbjView = null;
    backShopView.setOnClickListener(null);
    backShopView = null;
    tvRedHbjmxView.setOnClickListener(null);
    tvRedHbjmxView = null;
  }
}

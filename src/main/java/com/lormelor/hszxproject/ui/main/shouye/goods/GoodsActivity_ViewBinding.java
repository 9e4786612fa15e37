/*
 * Binds GoodsActivity's views by looking each id up in a root view, storing them into the
 * activity's fields, and routing clicks on nine of them to the activity's single onClick(View).
 * The constructor does every lookup at once, and each lookup is required, so the activity's layout
 * must already be in place. unbind() reverses the work: it clears the activity's fields and
 * removes the listeners from the stored click views. The view fields here exist only so unbind()
 * can reach those views again.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Holds the activity until unbind(); a null target afterwards marks the binding as cleared.
 */
public class GoodsActivity_ViewBinding implements Unbinder {
  private GoodsActivity target;

  /**
   * Each viewNNN field keeps one clickable view so its listener can be removed in unbind(); the
   * activity's own fields are nulled separately.
   */
  private View view2131296891;

  private View view2131297294;

  private View view2131297295;

  private View view2131297296;

  private View view2131296896;

  private View view2131297739;

  private View view2131297737;

  private View view2131297741;

  private View view2131297716;

  public GoodsActivity_ViewBinding(GoodsActivity target) {
    // Uses the window's decor view as the search root, so the whole activity hierarchy is searched
    // and the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsActivity_ViewBinding(final GoodsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296891 = view;
    // DebouncingOnClickListener debounces rapid repeat clicks; every clickable view forwards to
    // the same target.onClick, which receives the clicked view v to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb1, "field 'rb1' and method 'onClick'");
    target.rb1 = Utils.castView(view, R.id.rb1, "field 'rb1'", RadioButton.class);
    view2131297294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb2, "field 'rb2' and method 'onClick'");
    target.rb2 = Utils.castView(view, R.id.rb2, "field 'rb2'", RadioButton.class);
    view2131297295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb3, "field 'rb3' and method 'onClick'");
    target.rb3 = Utils.castView(view, R.id.rb3, "field 'rb3'", RadioButton.class);
    view2131297296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ivMemu gets no click listener, so it has no stored view field and nothing to detach in
    // unbind().
    target.ivMemu = Utils.findRequiredViewAsType(source, R.id.iv_memu, "field 'ivMemu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_fx, "field 'ivFx' and method 'onClick'");
    target.ivFx = Utils.castView(view, R.id.iv_fx, "field 'ivFx'", ImageView.class);
    view2131296896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound by type only, with no listener; the same holds for the count text and root layout
    // further down.
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", AutoFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_kf, "field 'tvKf' and method 'onClick'");
    target.tvKf = Utils.castView(view, R.id.tv_kf, "field 'tvKf'", TextView.class);
    view2131297739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jrgwc, "field 'tvJrgwc' and method 'onClick'");
    target.tvJrgwc = Utils.castView(view, R.id.tv_jrgwc, "field 'tvJrgwc'", TextView.class);
    view2131297737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ljgm, "field 'tvLjgm' and method 'onClick'");
    target.tvLjgm = Utils.castView(view, R.id.tv_ljgm, "field 'tvLjgm'", TextView.class);
    view2131297741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_daifukuan_count = Utils.findRequiredViewAsType(source, R.id.tv_daifukuan_count, "field 'tv_daifukuan_count'", TextView.class);
    target.llRootView = Utils.findRequiredViewAsType(source, R.id.ll_rootView, "field 'llRootView'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_fqyw, "field 'tv_fqyw' and method 'onClick'");
    target.tv_fqyw = Utils.castView(view, R.id.tv_fqyw, "field 'tv_fqyw'", TextView.class);
    view2131297716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsActivity target = this.target;
    // A second unbind() call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding is already marked spent if a later step throws.
    this.target = null;

    // Nulls every bound field, including the ones without listeners, so the activity drops all its
    // view references.
    target.ivBack = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.ivMemu = null;
    target.ivFx = null;
    target.flContent = null;
    target.tvKf = null;
    target.tvJrgwc = null;
    target.tvLjgm = null;
    target.tv_daifukuan_count = null;
    target.llRootView = null;
    target.tv_fqyw = null;

    // Removing each listener detaches the anonymous listeners, which hold the activity as target,
    // from their views.
    view2131296891.setOnClickListener(null);
    view2131296891 = null;
    view2131297294.setOnClickListener(null);
    view2131297294 = null;
    view2131297295.setOnClickListener(null);
    view2131297295 = null;
    view2131297296.setOnClickListener(null);
    view2131297296 = null;
    view2131296896.setOnClickListener(null);
    view2131296896 = null;
    view2131297739.setOnClickListener(null);
    view2131297739 = null;
    view2131297737.setOnClickListener(null);
    view2131297737 = null;
    view2131297741.setOnClickListener(null);
    view2131297741 = null;
    view2131297716.setOnClickListener(null);
    view2131297716 = null;
  }
}

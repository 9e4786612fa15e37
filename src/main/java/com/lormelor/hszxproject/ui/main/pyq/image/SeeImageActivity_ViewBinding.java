/*
 * Finds the banner and back ImageView in the activity's view tree, writes them into the activity's
 * fields, and sends clicks on the back view to onClick through a debouncing listener. unbind
 * undoes this: it clears the fields and removes the listener. It can run only once, because target
 * is nulled on the first call and a second call throws.
 */
package com.lormelor.hszxproject.ui.main.pyq.image;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;
import com.ms.banner.Banner;

public class SeeImageActivity_ViewBinding implements Unbinder {
  private SeeImageActivity target;

  /**
   * Keeps the clickable view so unbind can take its listener off.
   */
  private View view2131296891;

  @UiThread
  public SeeImageActivity_ViewBinding(SeeImageActivity target) {
    // Uses the window's decor view as the root for finding views by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeeImageActivity_ViewBinding(final SeeImageActivity target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SeeImageActivity target = this.target;
    // Guards against a second unbind after the first has cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.ivBack = null;

    view2131296891.setOnClickListener(null);
    view2131296891 = null;
  }
}

/*
 * Finds the activity's required image view under a root view, assigns it to the activity's imgage
 * field, and routes its clicks to the activity's onClick through Butterknife's debouncing
 * listener; unbind later releases both.
 */
package com.lormelor.hszxproject.ui.adv;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;

public class AdvMessageActivity_ViewBinding implements Unbinder {
  private AdvMessageActivity target;

  private View view2131296697;

  public AdvMessageActivity_ViewBinding(AdvMessageActivity target) {
    // Searches the whole window's decor view, so the activity's layout must already be in the
    // window or the required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public AdvMessageActivity_ViewBinding(final AdvMessageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgage, "field 'imgage' and method 'onClick'");
    target.imgage = Utils.castView(view, R.id.imgage, "field 'imgage'", ImageView.class);
    // Kept so unbind can still detach the listener after the target reference is gone.
    view2131296697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AdvMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgage = null;

    view2131296697.setOnClickListener(null);
    view2131296697 = null;
  }
}

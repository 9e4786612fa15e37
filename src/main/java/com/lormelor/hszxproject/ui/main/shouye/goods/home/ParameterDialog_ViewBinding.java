/*
 * Butter Knife binding for ParameterDialog. It looks up the recycler view and the cancel TextView
 * in the source view and assigns them to the dialog's fields. Debounced cancel clicks are routed
 * to the dialog's no-argument onClick(). A missing id or a wrong type makes the lookup throw while
 * the binding is built.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.ui.widget.powerfulrecyclerview.PowerfulRecyclerView;

public class ParameterDialog_ViewBinding implements Unbinder {
  private ParameterDialog target;

  private View tvCancelView;

  public ParameterDialog_ViewBinding(final ParameterDialog target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", PowerfulRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    // The cancel view is kept here so that unbind can remove its click listener after the dialog's
    // field has been cleared.
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ParameterDialog target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvCancel = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}

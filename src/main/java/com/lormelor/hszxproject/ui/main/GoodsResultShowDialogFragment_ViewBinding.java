/*
 * Connects the seven view fields of GoodsResultShowDialogFragment to views in its layout and
 * routes clicks on the cancel and join buttons to the fragment's onClick. The constructor does
 * every lookup and sets up both listeners. unbind nulls the fragment's fields and removes both
 * listeners, and it can run only once. The two clickable views are kept privately so their
 * listeners can be removed after the fragment's fields are cleared.
 */
package com.lormelor.hszxproject.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;
import com.zhy.autolayout.AutoLinearLayout;

public class GoodsResultShowDialogFragment_ViewBinding implements Unbinder {
  private GoodsResultShowDialogFragment target;

  private View viewDialogRunIntegralCancel;

  private View viewDialogRunIntegralJoin;

  public GoodsResultShowDialogFragment_ViewBinding(final GoodsResultShowDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from dialog_goods_result or the view has
    // another type; the quoted text names the field in the error.
    target.dialogRunIntegralLin = Utils.findRequiredViewAsType(source, R.id.dialog_run_integral_lin, "field 'dialogRunIntegralLin'", AutoLinearLayout.class);
    target.dialogShowTitle = Utils.findRequiredViewAsType(source, R.id.dialog_show_title, "field 'dialogShowTitle'", TextView.class);
    target.dialogRunIntegralNumber = Utils.findRequiredViewAsType(source, R.id.dialog_run_integral_number, "field 'dialogRunIntegralNumber'", TextView.class);
    target.dialogShowImage = Utils.findRequiredViewAsType(source, R.id.dialog_show_image, "field 'dialogShowImage'", ImageView.class);
    target.dialogShowCode = Utils.findRequiredViewAsType(source, R.id.dialog_show_code, "field 'dialogShowCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_run_integral_cancel, "field 'dialogRunIntegralCancel' and method 'onClick'");
    target.dialogRunIntegralCancel = Utils.castView(view, R.id.dialog_run_integral_cancel, "field 'dialogRunIntegralCancel'", TextView.class);
    viewDialogRunIntegralCancel = view;
    // A debouncing listener drops clicks that arrive again in quick succession, so a double tap on
    // cancel or join calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_run_integral_join, "field 'dialogRunIntegralJoin' and method 'onClick'");
    target.dialogRunIntegralJoin = Utils.castView(view, R.id.dialog_run_integral_join, "field 'dialogRunIntegralJoin'", TextView.class);
    viewDialogRunIntegralJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsResultShowDialogFragment target = this.target;
    // target is nulled on the first call, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogRunIntegralLin = null;
    target.dialogShowTitle = null;
    target.dialogRunIntegralNumber = null;
    target.dialogShowImage = null;
    target.dialogShowCode = null;
    target.dialogRunIntegralCancel = null;
    target.dialogRunIntegralJoin = null;

    // Removing the listeners breaks the views' link back to the fragment through the anonymous
    // classes.
    viewDialogRunIntegralCancel.setOnClickListener(null);
    viewDialogRunIntegralCancel = null;
    viewDialogRunIntegralJoin.setOnClickListener(null);
    viewDialogRunIntegralJoin = null;
  }
}

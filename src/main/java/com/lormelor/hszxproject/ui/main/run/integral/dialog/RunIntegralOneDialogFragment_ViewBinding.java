/*
 * Wires RunIntegralOneDialogFragment to its layout. The constructor finds each required view under
 * the given root by id and assigns it to the fragment's field. It also routes clicks on the cancel
 * and join views to the fragment's onClick. unbind undoes all of this and may run only once.
 */
package com.lormelor.hszxproject.ui.main.run.integral.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;
import com.zhy.autolayout.AutoLinearLayout;

public class RunIntegralOneDialogFragment_ViewBinding implements Unbinder {
    private RunIntegralOneDialogFragment target;

    private View viewDialogRunIntegralCancel;
    private View viewDialogRunIntegralJoin;

    /**
     * The required lookups fail at once if an id is missing from the layout or has the wrong view
     * type, rather than leaving a null field.
     */
    public RunIntegralOneDialogFragment_ViewBinding(final RunIntegralOneDialogFragment target, View source) {
        this.target = target;

        View view;
        target.dialogRunIntegralImage = Utils.findRequiredViewAsType(source, R.id.dialog_run_integral_image, "field 'dialogRunIntegralImage'", ImageView.class);
        target.dialog_run_integral_xx_image = Utils.findRequiredViewAsType(source, R.id.dialog_run_integral_xx_image, "field 'dialog_run_integral_xx_image'", ImageView.class);
        target.dialogRunIntegralNumber = Utils.findRequiredViewAsType(source, R.id.dialog_run_integral_number, "field 'dialogRunIntegralNumber'", TextView.class);
        target.dialogRunIntegralPeoples = Utils.findRequiredViewAsType(source, R.id.dialog_run_integral_peoples, "field 'dialogRunIntegralPeoples'", TextView.class);
        target.dialogRunIntegralGz = Utils.findRequiredViewAsType(source, R.id.dialog_run_integral_gz, "field 'dialogRunIntegralGz'", TextView.class);
        // The cancel view is also kept in this class so unbind can remove its listener later.
        view = Utils.findRequiredView(source, R.id.dialog_run_integral_cancel, "field 'dialogRunIntegralCancel' and method 'onClick'");
        target.dialogRunIntegralCancel = Utils.castView(view, R.id.dialog_run_integral_cancel, "field 'dialogRunIntegralCancel'", TextView.class);
        viewDialogRunIntegralCancel = view;
        // A debouncing listener drops a second click that arrives before the first is handled, so
        // a double tap on join does not open the page twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The join view is bound the same way as cancel: it becomes a field, is stored for unbind,
        // and gets a debounced click that goes to onClick.
        view = Utils.findRequiredView(source, R.id.dialog_run_integral_join, "field 'dialogRunIntegralJoin' and method 'onClick'");
        target.dialogRunIntegralJoin = Utils.castView(view, R.id.dialog_run_integral_join, "field 'dialogRunIntegralJoin'", TextView.class);
        viewDialogRunIntegralJoin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The root layout is bound last; initView sets its background colour by track type.
        target.dialog_run_integral_lin = Utils.findRequiredViewAsType(source, R.id.dialog_run_integral_lin, "field 'dialog_run_integral_lin'", AutoLinearLayout.class);
    }

    @Override
    public void unbind() {
        RunIntegralOneDialogFragment target = this.target;
        // A second unbind throws, because target was already nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment drop its references to the views.
        target.dialogRunIntegralImage = null;
        target.dialog_run_integral_xx_image = null;
        target.dialogRunIntegralNumber = null;
        target.dialogRunIntegralPeoples = null;
        target.dialogRunIntegralGz = null;
        target.dialogRunIntegralCancel = null;
        target.dialogRunIntegralJoin = null;
        target.dialog_run_integral_lin = null;

        // Removing the listeners breaks the link from the views back to the fragment, which the
        // anonymous listeners held through target.
        viewDialogRunIntegralCancel.setOnClickListener(null);
        viewDialogRunIntegralCancel = null;
        viewDialogRunIntegralJoin.setOnClickListener(null);
        viewDialogRunIntegralJoin = null;
    }
}

/*
 * Binds the red-packet dialog layout to RedPacketPayDialog. Ten views are looked up and assigned
 * to the dialog's fields, and the dismiss icon and commit button also send clicks to the dialog's
 * onClick(View). The constructor performs every lookup once. unbind() nulls all ten fields and
 * detaches both listeners, and it must not be called twice.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.order.redpackey;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;

public class RedPacketPayDialog_ViewBinding implements Unbinder {
    /**
     * Null after unbind(), which is how a repeated unbind() is detected.
     */
    private RedPacketPayDialog target;

    /**
     * Kept only so unbind() can detach the listeners: view2131297324 holds the dismiss icon and
     * view2131296473 the commit button.
     */
    private View view2131297324;
    private View view2131296473;

    public RedPacketPayDialog_ViewBinding(final RedPacketPayDialog target, View source) {
        this.target = target;

        View view;
        // The dismiss icon is both a field and a click source, so it is looked up with
        // findRequiredView and cast separately.
        view = Utils.findRequiredView(source, R.id.red_packet_dismiss, "field 'redPacketDismiss' and method 'onClick'");
        target.redPacketDismiss = Utils.castView(view, R.id.red_packet_dismiss, "field 'redPacketDismiss'", ImageView.class);
        view2131297324 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These eight views get fields but no listeners. findRequiredViewAsType looks up and casts
        // in one step, failing with the quoted description if the id is missing or the type does
        // not match.
        target.tvRedPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_red_pay_price, "field 'tvRedPayPrice'", TextView.class);
        target.tvRedAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_red_all_price, "field 'tvRedAllPrice'", TextView.class);
        target.tvPeakAmountIcon = Utils.findRequiredViewAsType(source, R.id.tv_peak_amount_icon, "field 'tvPeakAmountIcon'", TextView.class);
        target.etPeakAmount = Utils.findRequiredViewAsType(source, R.id.et_peak_amount, "field 'etPeakAmount'", EditText.class);
        target.llPeakAmountLayout = Utils.findRequiredViewAsType(source, R.id.ll_peak_amount_layout, "field 'llPeakAmountLayout'", LinearLayout.class);
        target.redPacketReadioWechat = Utils.findRequiredViewAsType(source, R.id.red_packet_readio_wechat, "field 'redPacketReadioWechat'", RadioButton.class);
        target.redPacketRadioAli = Utils.findRequiredViewAsType(source, R.id.red_packet_radio_ali, "field 'redPacketRadioAli'", RadioButton.class);
        target.redPacketRadiogroup = Utils.findRequiredViewAsType(source, R.id.red_packet_radiogroup, "field 'redPacketRadiogroup'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.dialog_red_packet_commit, "field 'dialogRedPacketCommit' and method 'onClick'");
        target.dialogRedPacketCommit = Utils.castView(view, R.id.dialog_red_packet_commit, "field 'dialogRedPacketCommit'", TextView.class);
        view2131296473 = view;
        // Clicks pass through DebouncingOnClickListener before reaching the dialog's onClick,
        // which dispatches on view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    public void unbind() {
        RedPacketPayDialog target = this.target;
        // Throws when bindings were already cleared, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.redPacketDismiss = null;
        target.tvRedPayPrice = null;
        target.tvRedAllPrice = null;
        target.tvPeakAmountIcon = null;
        target.etPeakAmount = null;
        target.llPeakAmountLayout = null;
        target.redPacketReadioWechat = null;
        target.redPacketRadioAli = null;
        target.redPacketRadiogroup = null;
        target.dialogRedPacketCommit = null;

        // Replacing each listener with null releases the dialog reference that the anonymous
        // listeners captured.
        view2131297324.setOnClickListener(null);
        this.view2131297324 = null;
        view2131296473.setOnClickListener(null);
        this.view2131296473 = null;
    }
}

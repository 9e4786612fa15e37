/*
 * Looks up the red-packet screen's views by resource id inside a root view and stores them in the
 * activity's fields. It routes clicks on the back icon, the put-in button and the detail button to
 * the activity's single onClick, which must tell them apart by the view passed in. All binding
 * happens in the constructor. unbind reverses it by clearing the fields and listeners, and it may
 * run only once per instance.
 */
package com.lormelor.hszxproject.ui.main.wode.redpacket.fx;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class RedPacketFXActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind. A null value here marks the bindings as already
     * cleared.
     */
    private RedPacketFXActivity target;

    /**
     * Clicked views are kept here, apart from the activity's fields, so unbind can detach their
     * listeners. The detail button has no field on the activity, so this reference is the only
     * handle to it.
     */
    private View viewIvBack;
    private View viewBtnPutin;
    private View viewBtnRedpacketDetail;

    public RedPacketFXActivity_ViewBinding(RedPacketFXActivity target) {
        // The search starts from the window's decor view, so this must run after the layout is
        // set. Otherwise the required lookups below find nothing and throw.
        this(target, target.getWindow().getDecorView());
    }

    public RedPacketFXActivity_ViewBinding(final RedPacketFXActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException naming the field and method when the id
        // is absent. A layout missing any of these ids therefore fails at bind time instead of
        // leaving a null field.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // After a click, the debouncing listener ignores further clicks until a re-enable posted
        // to the main loop runs. A quick double tap therefore reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views with no click handler are found and cast in one call. A view of the wrong class
        // fails the cast with an IllegalStateException instead of a ClassCastException later.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", AutoRelativeLayout.class);
        target.popMessage = Utils.findRequiredViewAsType(source, R.id.pop_message, "field 'popMessage'", TextView.class);
        target.etPeakNum = Utils.findRequiredViewAsType(source, R.id.et_peak_num, "field 'etPeakNum'", EditText.class);
        target.llPeakNumLayout = Utils.findRequiredViewAsType(source, R.id.ll_peak_num_layout, "field 'llPeakNumLayout'", LinearLayout.class);
        target.tvGroupMemberNum = Utils.findRequiredViewAsType(source, R.id.tv_group_member_num, "field 'tvGroupMemberNum'", TextView.class);
        target.tvPeakAmountIcon = Utils.findRequiredViewAsType(source, R.id.tv_peak_amount_icon, "field 'tvPeakAmountIcon'", TextView.class);
        target.etPeakAmount = Utils.findRequiredViewAsType(source, R.id.et_peak_amount, "field 'etPeakAmount'", EditText.class);
        target.llPeakAmountLayout = Utils.findRequiredViewAsType(source, R.id.ll_peak_amount_layout, "field 'llPeakAmountLayout'", LinearLayout.class);
        target.tvPeakType = Utils.findRequiredViewAsType(source, R.id.tv_peak_type, "field 'tvPeakType'", TextView.class);
        target.etPeakMessage = Utils.findRequiredViewAsType(source, R.id.et_peak_message, "field 'etPeakMessage'", EditText.class);
        target.tvAmountForShow = Utils.findRequiredViewAsType(source, R.id.tv_amount_for_show, "field 'tvAmountForShow'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_putin, "field 'btnPutin' and method 'onClick'");
        target.btnPutin = Utils.castView(view, R.id.btn_putin, "field 'btnPutin'", Button.class);
        viewBtnPutin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Only a listener is attached here. The description mentions no field because the activity
        // keeps no reference to this button.
        view = Utils.findRequiredView(source, R.id.btn_redpacket_detail, "method 'onClick'");
        viewBtnRedpacketDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        RedPacketFXActivity target = this.target;
        // Because the target is nulled right after this check, a second unbind throws instead of
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, code in the activity sees null instead of views from the released layout.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.titleBar = null;
        target.popMessage = null;
        target.etPeakNum = null;
        target.llPeakNumLayout = null;
        target.tvGroupMemberNum = null;
        target.tvPeakAmountIcon = null;
        target.etPeakAmount = null;
        target.llPeakAmountLayout = null;
        target.tvPeakType = null;
        target.etPeakMessage = null;
        target.tvAmountForShow = null;
        target.btnPutin = null;

        // Each anonymous listener holds the activity as its target. Removing the listeners stops
        // any view that is still alive from keeping the activity reachable.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewBtnPutin.setOnClickListener(null);
        viewBtnPutin = null;
        viewBtnRedpacketDetail.setOnClickListener(null);
        viewBtnRedpacketDetail = null;
    }
}

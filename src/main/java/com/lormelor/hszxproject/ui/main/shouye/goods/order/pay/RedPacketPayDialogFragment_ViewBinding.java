/*
 * Binds the pay-dialog layout to a RedPacketPayDialogFragment in the same way as the order
 * variant. The same four ids all route clicks to the fragment's onClick(View). The difference is
 * that order_pay_alipay_tv gets only a click listener and no field. The constructor wires
 * everything once; unbind() nulls three fragment fields, detaches all four listeners and refuses
 * to run twice.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.order.pay;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;

public class RedPacketPayDialogFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() uses null as its already-cleared marker.
     */
    private RedPacketPayDialogFragment target;

    /**
     * These fields are held only for listener removal in unbind(); view2131297154 ends up holding
     * the alipay view and view2131297155 the cancel view.
     */
    private View view2131297157;
    private View view2131297158;
    private View view2131297155;
    private View view2131297154;

    public RedPacketPayDialogFragment_ViewBinding(final RedPacketPayDialogFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with the quoted description if the id is missing, so the
        // layout must provide every id used here.
        view = Utils.findRequiredView(source, R.id.order_pay_redpacket_tv, "field 'orderPayRedpacketTv' and method 'onClick'");
        target.orderPayRedpacketTv = Utils.castView(view, R.id.order_pay_redpacket_tv, "field 'orderPayRedpacketTv'", TextView.class);
        view2131297157 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_pay_wechat_tv, "field 'orderPayWechatTv' and method 'onClick'");
        target.orderPayWechatTv = Utils.castView(view, R.id.order_pay_wechat_tv, "field 'orderPayWechatTv'", TextView.class);
        view2131297158 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_pay_cancel_tv, "field 'orderPayCancelTv' and method 'onClick'");
        target.orderPayCancelTv = Utils.castView(view, R.id.order_pay_cancel_tv, "field 'orderPayCancelTv'", TextView.class);
        view2131297155 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Only the click is bound for this id, with no field assignment, which is why unbind()
        // nulls three fields but still detaches four listeners.
        view = Utils.findRequiredView(source, R.id.order_pay_alipay_tv, "method 'onClick'");
        view2131297154 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    public void unbind() {
        RedPacketPayDialogFragment target = this.target;
        // Throws on a repeated call, since target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orderPayRedpacketTv = null;
        target.orderPayWechatTv = null;
        target.orderPayCancelTv = null;

        // Replacing each listener with null releases the fragment that the anonymous listeners
        // captured.
        view2131297157.setOnClickListener(null);
        this.view2131297157 = null;
        view2131297158.setOnClickListener(null);
        this.view2131297158 = null;
        view2131297155.setOnClickListener(null);
        this.view2131297155 = null;
        view2131297154.setOnClickListener(null);
        this.view2131297154 = null;
    }
}

/*
 * Binds four text views of an OrderPayDialogFragment layout to the fragment's fields and sends a
 * click on any of them to the fragment's single onClick(View), which has to tell them apart by
 * view id. The constructor does all lookups and listener wiring once. It keeps each clicked view
 * in a field so that unbind() can detach its listener later. unbind() clears the fragment's fields
 * and those stored views, and it may run only once per binding.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.order.pay;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;

public class OrderPayDialogFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind(); a null value marks the binding as already
     * released.
     */
    private OrderPayDialogFragment target;

    /**
     * Each view field exists only so unbind() can remove that view's listener. Note the pairing:
     * view2131297154 receives the alipay view and view2131297155 the cancel view, which is not the
     * order of declaration.
     */
    private View view2131297157;
    private View view2131297158;
    private View view2131297155;
    private View view2131297154;

    public OrderPayDialogFragment_ViewBinding(final OrderPayDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error that quotes the given description if the id is
        // absent from source, so the layout must contain all four ids.
        view = Utils.findRequiredView(source, R.id.order_pay_redpacket_tv, "field 'orderPayRedpacketTv' and method 'onClick'");
        target.orderPayRedpacketTv = Utils.castView(view, R.id.order_pay_redpacket_tv, "field 'orderPayRedpacketTv'", TextView.class);
        view2131297157 = view;
        // The listener calls the target, which the anonymous class captures, so the view keeps the
        // fragment reachable until unbind() replaces the listener.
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
        view = Utils.findRequiredView(source, R.id.order_pay_alipay_tv, "field 'orderPayAlipayTv' and method 'onClick'");
        target.orderPayAlipayTv = Utils.castView(view, R.id.order_pay_alipay_tv, "field 'orderPayAlipayTv'", TextView.class);
        view2131297154 = view;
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
    }

    public void unbind() {
        OrderPayDialogFragment target = this.target;
        // A second call throws, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orderPayRedpacketTv = null;
        target.orderPayWechatTv = null;
        target.orderPayAlipayTv = null;
        target.orderPayCancelTv = null;

        // Removing each listener drops the captured fragment reference that the views would
        // otherwise keep.
        view2131297157.setOnClickListener(null);
        this.view2131297157 = null;
        view2131297158.setOnClickListener(null);
        this.view2131297158 = null;
        view2131297154.setOnClickListener(null);
        this.view2131297154 = null;
        view2131297155.setOnClickListener(null);
        this.view2131297155 = null;
    }
}

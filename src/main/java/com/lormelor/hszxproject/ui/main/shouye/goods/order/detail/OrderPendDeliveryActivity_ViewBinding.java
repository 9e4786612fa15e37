/*
 * Connects OrderPendDeliveryActivity's annotated fields to views found under a root view and
 * routes back-arrow clicks to target.onClick(). The constructor performs every lookup, and unbind
 * reverses it by nulling the fields and removing the click listener.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.order.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class OrderPendDeliveryActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as released.
     */
    private OrderPendDeliveryActivity target;

    /**
     * Holds the back-arrow view so unbind can remove its listener after the field is nulled.
     */
    private View view2131296891;

    /**
     * Uses the window's decor view as the root, so the layout must be set before this runs.
     */
    public OrderPendDeliveryActivity_ViewBinding(OrderPendDeliveryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderPendDeliveryActivity_ViewBinding(final OrderPendDeliveryActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description if the id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131296891 = view;
        // The debouncing listener suppresses a second click delivered before the first one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", AutoRelativeLayout.class);
        target.orderTopLeftTv = Utils.findRequiredViewAsType(source, R.id.order_top_left_tv, "field 'orderTopLeftTv'", TextView.class);
        target.orderTopNameTv = Utils.findRequiredViewAsType(source, R.id.order_top_name_tv, "field 'orderTopNameTv'", TextView.class);
        target.orderTopPhoneTv = Utils.findRequiredViewAsType(source, R.id.order_top_phone_tv, "field 'orderTopPhoneTv'", TextView.class);
        target.orderTopLeftTwoTv = Utils.findRequiredViewAsType(source, R.id.order_top_left_two_tv, "field 'orderTopLeftTwoTv'", TextView.class);
        target.orderTopAddressTv = Utils.findRequiredViewAsType(source, R.id.order_top_address_tv, "field 'orderTopAddressTv'", TextView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        OrderPendDeliveryActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.titleBar = null;
        target.orderTopLeftTv = null;
        target.orderTopNameTv = null;
        target.orderTopPhoneTv = null;
        target.orderTopLeftTwoTv = null;
        target.orderTopAddressTv = null;
        target.recycler = null;

        // Removing the listener drops the view's reference to the activity through the anonymous
        // click handler.
        view2131296891.setOnClickListener(null);
        view2131296891 = null;
    }
}

/*
 * Wires RunDrawWodeActivity to its layout. It assigns the title, tab and account views to the
 * activity's fields. It also routes clicks on four views (back, title right, withdraw and prize
 * query) to the activity's onClick through debounced listeners. unbind clears every field and
 * listener and may run only once.
 */
package com.lormelor.hszxproject.ui.main.run.wode;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class RunDrawWodeActivity_ViewBinding implements Unbinder {
    private RunDrawWodeActivity target;

    private View viewIvBack;
    private View viewTvRight;
    private View viewRunDrawJpTx;
    private View viewRunDrawJpQuery;

    /**
     * This constructor uses the window's decor view as the root, so ids are found anywhere in the
     * activity's content.
     */
    public RunDrawWodeActivity_ViewBinding(RunDrawWodeActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public RunDrawWodeActivity_ViewBinding(final RunDrawWodeActivity target, View source) {
        this.target = target;

        View view;
        // The back view is both a field and a click source. Keeping the view in viewIvBack lets
        // unbind remove the listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // tv_right is bound for clicks too, but onClick has no case for its id.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        viewTvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", AutoRelativeLayout.class);
        // The three tab radios and their group are fields only. Tab switching goes through the
        // group's listener, set in the activity's initListener, not through onClick.
        target.rbTjSy = Utils.findRequiredViewAsType(source, R.id.rb_tj_sy, "field 'rbTjSy'", RadioButton.class);
        target.rbTjTd = Utils.findRequiredViewAsType(source, R.id.rb_tj_td, "field 'rbTjTd'", RadioButton.class);
        target.rbTjTt = Utils.findRequiredViewAsType(source, R.id.rb_tj_tt, "field 'rbTjTt'", RadioButton.class);
        target.rlTj = Utils.findRequiredViewAsType(source, R.id.rl_tj, "field 'rlTj'", RadioGroup.class);
        // The content frame is the container that switchFragment adds fragments into, by the same
        // id.
        target.flMainContent = Utils.findRequiredViewAsType(source, R.id.fl_main_content, "field 'flMainContent'", AutoFrameLayout.class);
        target.run_draw_money = Utils.findRequiredViewAsType(source, R.id.run_draw_money, "field 'run_draw_money'", TextView.class);
        target.run_draw_number = Utils.findRequiredViewAsType(source, R.id.run_draw_number, "field 'run_draw_number'", TextView.class);
        // The withdraw and prize-query views are click-only, with no field on the activity. Only
        // the local view reference is kept for unbind.
        view = Utils.findRequiredView(source, R.id.run_draw_jp_tx, "method 'onClick'");
        viewRunDrawJpTx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.run_draw_jp_query, "method 'onClick'");
        viewRunDrawJpQuery = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        RunDrawWodeActivity target = this.target;
        // A second unbind throws, because target was already nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields releases the activity's hold on its views, and every bound field is
        // cleared here.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.titleBar = null;
        target.rbTjSy = null;
        target.rbTjTd = null;
        target.rbTjTt = null;
        target.rlTj = null;
        target.flMainContent = null;
        target.run_draw_money = null;
        target.run_draw_number = null;

        // Each stored click view loses its listener. This drops the anonymous listeners' reference
        // to the activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
        viewRunDrawJpTx.setOnClickListener(null);
        viewRunDrawJpTx = null;
        viewRunDrawJpQuery.setOnClickListener(null);
        viewRunDrawJpQuery = null;
    }
}

/*
 * Part of the stand-in for the android-pickers fork cn.addapp.pickers (not on Maven Central):
 * the frame its pickers share, a bottom dialog with a "取消 / title / 确定" bar over a row of
 * NumberPicker wheels that the subclass makes. 确定 hands the choice on through onSubmit().
 */
package cn.addapp.pickers.common;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public abstract class PickerDialog extends BaseDialog {

    private TextView mTitleView;
    private View mLine;
    private CharSequence mTitle = "";
    private int mTopPadding;
    private int mLineColor = 0xffdddddd;
    protected boolean mCanLoop;

    public PickerDialog(Activity activity) {
        super(activity);
        setGravity(Gravity.BOTTOM);
    }

    /** The wheels, laid out side by side. */
    protected abstract View makeCenterView();

    /** 确定 was tapped. */
    protected abstract void onSubmit();

    public void setTitleText(CharSequence title) {
        mTitle = title;
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    /** Space above the wheels, in dp. */
    public void setTopPadding(int topPadding) {
        mTopPadding = topPadding;
    }

    /** Colour of the line under the title bar. */
    public void setLineColor(int color) {
        mLineColor = color;
        if (mLine != null) {
            mLine.setBackgroundColor(color);
        }
    }

    /** Whether a wheel runs on from its last value to its first. */
    public void setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
    }

    /** The values are always shown on wheels here. */
    public void setWheelModeEnable(boolean enable) {
    }

    /** The wheels always share the width equally here. */
    public void setWeightEnable(boolean enable) {
    }

    @Override
    protected View makeContentView() {
        Activity context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText("取消", 0xff666666);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTitleView = barText(mTitle, 0xff333333);
        mTitleView.setGravity(Gravity.CENTER);
        TextView submit = barText("确定", 0xfff0302f);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onSubmit();
            }
        });
        bar.addView(cancel);
        bar.addView(mTitleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density)));

        mLine = new View(context);
        mLine.setBackgroundColor(mLineColor);
        root.addView(mLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        View center = makeCenterView();
        center.setPadding(0, (int) (mTopPadding * density), 0, 0);
        root.addView(center, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private TextView barText(CharSequence text, int color) {
        TextView view = new TextView(getContext());
        int pad = (int) (15 * getContext().getResources().getDisplayMetrics().density);
        view.setPadding(pad, 0, pad, 0);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(16);
        return view;
    }

    /** A row for the wheels to go in, each wheel taking an equal share. */
    protected LinearLayout newWheelRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        return row;
    }

    protected NumberPicker newWheel(LinearLayout row) {
        NumberPicker wheel = new NumberPicker(getContext());
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Puts items on a wheel and selects one of them (clamped to the list). */
    protected void setItems(NumberPicker wheel, String[] items, int selected) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(items.length - 1, 0));
        wheel.setDisplayedValues(items.length == 0 ? new String[]{""} : items);
        wheel.setValue(Math.max(0, Math.min(selected, items.length - 1)));
        wheel.setWrapSelectorWheel(mCanLoop);
    }
}

/*
 * Stand-in for the single-list picker of the android-pickers fork cn.addapp.pickers (not on
 * Maven Central): one wheel of strings; 确定 hands the chosen index and item to the listener.
 */
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import cn.addapp.pickers.common.PickerDialog;
import cn.addapp.pickers.listeners.OnItemPickListener;

/**
 * Keeps its own copy of the items. On 确定 the listener gets the wheel's current index and item, and
 * nothing is sent when the list is empty.
 */
public class OptionPicker extends PickerDialog {

    private final List<String> mItems;
    private int mSelected;
    private NumberPicker mWheel;
    private OnItemPickListener<String> mListener;

    public OptionPicker(Activity activity, List<String> items) {
        super(activity);
        mItems = items == null ? new ArrayList<String>() : new ArrayList<>(items);
    }

    public void setSelectedIndex(int index) {
        mSelected = index;
        if (mWheel != null) {
            mWheel.setValue(Math.max(0, Math.min(index, mItems.size() - 1)));
        }
    }

    public void setOnItemPickListener(OnItemPickListener<String> listener) {
        mListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = newWheelRow();
        mWheel = newWheel(row);
        setItems(mWheel, mItems.toArray(new String[0]), mSelected);
        return row;
    }

    @Override
    protected void onSubmit() {
        if (mListener != null && !mItems.isEmpty()) {
            int index = mWheel.getValue();
            mListener.onItemPicked(index, mItems.get(index));
        }
    }
}

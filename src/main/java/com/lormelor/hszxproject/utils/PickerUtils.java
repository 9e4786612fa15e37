package com.lormelor.hszxproject.utils;

import android.app.Activity;

import java.util.List;

import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.OptionPicker;

/**
 * Opens the app's pickers: a single list of options, and the province / city / county picker.
 */
public class PickerUtils {

    private PickerUtils() {
    }

    public static void onOptionPicker(Activity activity, List<String> options, OnItemPickListener<String> listener) {
        OptionPicker picker = new OptionPicker(activity, options);
        picker.setSelectedIndex(0);
        picker.setOnItemPickListener(listener);
        picker.show();
    }

    /**
     * @param showAll offer "全部" (any region) first; its choice calls the callback's onAllSubmit
     */
    public static void onAddressPicker(Activity activity, boolean showAll, AddressPickTask.Callback callback) {
        new AddressPickTask(activity, showAll, callback).execute();
    }
}

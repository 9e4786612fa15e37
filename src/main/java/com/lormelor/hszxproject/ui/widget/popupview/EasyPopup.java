package com.lormelor.hszxproject.ui.widget.popupview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.PopupWindow;

/**
 * A popup that closes when touched outside. No screen shows one yet.
 */
public class EasyPopup extends PopupWindow {

    public EasyPopup(Context context) {
        super(context);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}

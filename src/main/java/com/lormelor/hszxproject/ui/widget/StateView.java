package com.lormelor.hszxproject.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Placeholder for a screen's loading / empty / error state. Hidden and empty until a screen uses it.
 */
public class StateView extends View {

    public StateView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }
}

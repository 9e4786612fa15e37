package com.lormelor.hszxproject.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A check box drawn by an image: changeSwitchState() flips it, getSwitchState() reads it. The
 * state is mirrored into the view's selected state, so a selector image shows it. Starts off.
 */
public class SwitchImageView extends ImageView {
    private boolean switchState = false;

    public SwitchImageView(Context context) {
        super(context);
        show();
    }

    public SwitchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        show();
    }

    public SwitchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        show();
    }

    public void changeSwitchState() {
        switchState = !switchState;
        show();
    }

    /** Selected for a selector image, and faded while off in case the image has no states. */
    private void show() {
        setSelected(switchState);
        setAlpha(switchState ? 1f : 0.4f);
    }

    public boolean getSwitchState() {
        return switchState;
    }
}

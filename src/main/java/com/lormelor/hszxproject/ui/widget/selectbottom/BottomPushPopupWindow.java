package com.lormelor.hszxproject.ui.widget.selectbottom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.lormelor.hszxproject.R;

/**
 * A popup that slides in at the bottom of the screen, full width, over a dimmed window. Subclasses
 * build its content in generateCustomView, which runs in this constructor with the data given
 * (the field context is already set then). show(activity) opens it at the bottom of the activity;
 * subclasses may also anchor it themselves (showAsDropDown).
 */
public abstract class BottomPushPopupWindow<T> extends PopupWindow {
    protected Context context;
    private Activity dimmedActivity;

    public BottomPushPopupWindow(Context context, T data) {
        super(context);
        this.context = context;
        setContentView(generateCustomView(data));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.Animations_BottomPush);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
                dimmedActivity = null;
            }
        });
    }

    protected abstract View generateCustomView(T data);

    public void show(Activity activity) {
        dimmedActivity = activity;
        setWindowAlpha(0.5f);
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void setWindowAlpha(float alpha) {
        if (dimmedActivity == null) {
            return;
        }
        WindowManager.LayoutParams lp = dimmedActivity.getWindow().getAttributes();
        lp.alpha = alpha;
        dimmedActivity.getWindow().setAttributes(lp);
    }
}

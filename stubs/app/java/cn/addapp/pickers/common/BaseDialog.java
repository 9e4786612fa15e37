/*
 * Stand-in for the dialog base class of the android-pickers fork cn.addapp.pickers (not on Maven
 * Central). Written from the app's calls: a dialog over the given activity whose content the
 * subclass makes on first show, placed by setGravity (centred dialogs take most of the screen
 * width, top or bottom ones all of it).
 */
package cn.addapp.pickers.common;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public abstract class BaseDialog {

    private final Activity mActivity;
    private final Dialog mDialog;
    private int mGravity = Gravity.CENTER;
    private boolean mContentSet;

    public BaseDialog(Activity activity) {
        mActivity = activity;
        mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(true);
    }

    /** The dialog's content, asked for once, on the first show. */
    protected abstract View makeContentView();

    public Activity getContext() {
        return mActivity;
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public void setGravity(int gravity) {
        mGravity = gravity;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void show() {
        if (mActivity.isFinishing()) {
            return;
        }
        if (!mContentSet) {
            View content = makeContentView();
            if (content.getBackground() == null) {
                content.setBackgroundColor(Color.WHITE);
            }
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            mDialog.setContentView(content);
            mContentSet = true;
        }
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(mGravity);
            DisplayMetrics metrics = mActivity.getResources().getDisplayMetrics();
            int vertical = mGravity & Gravity.VERTICAL_GRAVITY_MASK;
            int width = vertical == Gravity.TOP || vertical == Gravity.BOTTOM
                    ? WindowManager.LayoutParams.MATCH_PARENT : (int) (metrics.widthPixels * 0.8f);
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}

/*
 * Keeps at most one loading dialog in two static fields: the dialog and its owning activity. show
 * and dismiss run on the main thread, find the Activity behind the context, then reuse, replace or
 * close the stored dialog; closeCurrent clears both fields together.
 */
package com.lormelor.hszxproject.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lormelor.hszxproject.MyApplication;
import com.lormelor.hszxproject.R;

/**
 * The loading indicator: one dialog at a time, shown over the activity of the given context with
 * a message. show on a screen that already shows it only changes the message; dismiss closes it
 * when it belongs to that screen. Both can be called from any thread.
 */
public class LoadDialog {

    private static Dialog sDialog;
    private static Activity sOwner;

    private LoadDialog() {
    }

    public static void show(final Context context, final String message) {
        // Dialogs are only touched on the main thread; calls from other threads post the same call
        // to MyApplication.mainHandler.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MyApplication.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    show(context, message);
                }
            });
            return;
        }
        Activity activity = findActivity(context);
        // A context with no Activity behind it, such as the application context, or a finishing
        // activity gets no dialog.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (sDialog != null && sOwner == activity) {
            setMessage(message);
            if (!sDialog.isShowing()) {
                sDialog.show();
            }
            return;
        }
        closeCurrent();
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(View.inflate(activity, R.layout.dialog_load, null));
        // Neither back nor an outside tap closes it, so it stays until dismiss, or a show for
        // another activity, closes it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Stored before setMessage, which reads sDialog.
        sDialog = dialog;
        sOwner = activity;
        setMessage(message);
        try {
            dialog.show();
        } catch (RuntimeException e) {
            // The window of the activity is gone.
            sDialog = null;
            sOwner = null;
        }
    }

    public static void dismiss(final Context context) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MyApplication.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dismiss(context);
                }
            });
            return;
        }
        Activity activity = findActivity(context);
        // A context with no Activity behind it closes whatever dialog is open; otherwise only the
        // owner's context closes it.
        if (sDialog != null && (activity == null || activity == sOwner)) {
            closeCurrent();
        }
    }

    private static void setMessage(String message) {
        TextView text = (TextView) sDialog.findViewById(R.id.load_dialog_text);
        if (text != null) {
            text.setText(message == null ? "" : message);
            // A null or empty message hides the text line.
            text.setVisibility(message == null || message.length() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    private static void closeCurrent() {
        if (sDialog != null) {
            try {
                if (sDialog.isShowing()) {
                    sDialog.dismiss();
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        // Cleared even when dismiss threw.
        sDialog = null;
        sOwner = null;
    }

    private static Activity findActivity(Context context) {
        // Walks the wrapper chain, e.g. a ContextThemeWrapper around an activity yields that
        // activity; the loop ends with null at the first context that is not a wrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}

/*
 * Shows a short centred toast; a call from a worker thread is re-posted to the main thread first.
 */
package com.lormelor.hszxproject.utils;

import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.lormelor.hszxproject.MyApplication;

/**
 * Short toasts in the middle of the screen, from any thread. Empty text shows nothing.
 */
public class ToastUtil {

    private ToastUtil() {
    }

    public static void showCente(final String msg) {
        // The application instance is needed as the toast's context, so nothing is shown before it
        // exists.
        if (TextUtils.isEmpty(msg) || MyApplication.getInstance() == null) {
            return;
        }
        // Off the main thread, the call re-posts itself through mainHandler. The second run
        // happens on the main looper, where this check passes.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MyApplication.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showCente(msg);
                }
            });
            return;
        }
        Toast toast = Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT);
        // The offsets are zero, so the toast sits exactly at the screen centre.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}

/*
 * Keeps one lazily created instance that registers the device with XG push, saves the returned
 * token to shared preferences, and cancels shown notifications. initXg sets the stored context;
 * until it runs, cancelNofify falls back on the application object.
 */
package com.lormelor.hszxproject.helper.xingge;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.lormelor.hszxproject.MyApplication;
import com.lormelor.hszxproject.data.cache.CommonKey;
import com.lormelor.hszxproject.utils.SharePreferenceUtil;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

/**
 * Tencent XG push: registers this device at start (initXg) and keeps the token it gets (under
 * CommonKey.CACHE_XINGGE_TOKEN), and
 * clears the push notifications shown.
 */
public class XingGeHelper {
    private static final String TAG = "XingGeHelper";
    /**
     * volatile makes the double-checked creation in getInstance see a fully built instance.
     */
    private static volatile XingGeHelper instance;

    private Context context;
    private String token;

    private XingGeHelper() {
    }

    public static XingGeHelper getInstance() {
        if (instance == null) {
            synchronized (XingGeHelper.class) {
                if (instance == null) {
                    instance = new XingGeHelper();
                }
            }
        }
        return instance;
    }

    public void initXg(Activity activity) {
        // The application context is kept, so the long-lived singleton holds no activity.
        context = activity.getApplicationContext();
        XGPushManager.registerPush(context, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                // A null answer also stores a null token.
                token = data == null ? null : data.toString();
                SharePreferenceUtil.getInstance().putValue(CommonKey.CACHE_XINGGE_TOKEN, token);
                Log.d(TAG, "注册成功, token: " + token);
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                // A failed registration is only logged; any token saved earlier stays in place.
                Log.d(TAG, "注册失败, 错误码: " + errCode + ", " + msg);
            }
        });
    }

    /**
     * Removes the notification with this id from the status bar, or all of them for -1.
     */
    public void cancelNofify(int id) {
        Context ctx = context != null ? context : MyApplication.getInstance();
        // With neither context there is nothing to cancel on, so the call is dropped.
        if (ctx == null) {
            return;
        }
        if (id == -1) {
            XGPushManager.cancelAllNotifaction(ctx);
        } else {
            XGPushManager.cancelNotifaction(ctx, id);
        }
    }
}

/*
 * Stand-in for the Alipay SDK's PayTask (billing; the SDK and the Alipay app can't be had here).
 * Written from the app's calls: payV2 answers as a payment the user left unpaid (resultStatus
 * "6001", cancelled) and charges nothing. Only a test's own call to setNextResult makes the next
 * payV2 answer otherwise.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String nextStatus;
    private static String nextResult;

    public PayTask(Activity activity) {
    }

    /** Sets the answer of the next payV2 call only (e.g. "9000" and its result text). */
    public static synchronized void setNextResult(String resultStatus, String result) {
        nextStatus = resultStatus;
        nextResult = result;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status;
        String result;
        synchronized (PayTask.class) {
            status = nextStatus;
            result = nextResult;
            nextStatus = null;
            nextResult = null;
        }
        Map<String, String> map = new HashMap<>();
        if (status == null) {
            map.put("resultStatus", "6001");
            map.put("result", "");
            map.put("memo", "用户中途取消");
        } else {
            map.put("resultStatus", status);
            map.put("result", result == null ? "" : result);
            map.put("memo", "");
        }
        return map;
    }
}

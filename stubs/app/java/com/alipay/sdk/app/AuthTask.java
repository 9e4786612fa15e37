/*
 * Stand-in for the Alipay SDK's AuthTask (Alipay sign-in; the SDK and the Alipay app can't be had
 * here). Written from the app's calls: authV2 answers as an authorisation the user cancelled
 * (resultStatus "6001"). Only a test's own call to setNextResult makes the next authV2 answer
 * otherwise.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    private static String nextStatus;
    private static String nextResult;

    public AuthTask(Activity activity) {
    }

    /**
     * Sets the answer of the next authV2 call only, e.g. "9000" and
     * "success=true&result_code=200&auth_code=...&user_id=...".
     */
    public static synchronized void setNextResult(String resultStatus, String result) {
        nextStatus = resultStatus;
        nextResult = result;
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        String status;
        String result;
        synchronized (AuthTask.class) {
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

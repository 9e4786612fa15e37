/*
 * Parses an Alipay authorisation answer in two passes inside the constructor. The first pass reads
 * the raw map's three known keys; the second splits the result text on "&" into key=value pairs.
 * Getters only hand back what was found, and absent parts stay null.
 */
package com.lormelor.hszxproject.ui.login;

import android.text.TextUtils;

import java.util.Map;

/**
 * The answer of an Alipay authorisation (AuthTask.authV2): resultStatus ("9000" = done) and the
 * result text "success=..&result_code=..&auth_code=..&user_id=..", read into its parts. With
 * removeBrackets the values lose the quotes Alipay may put around them.
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;
    private String user_id;

    /**
     * A null map leaves every field null.
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            if (TextUtils.equals(entry.getKey(), "resultStatus")) {
                resultStatus = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), "result")) {
                result = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), "memo")) {
                memo = entry.getValue();
            }
        }
        if (result == null) {
            return;
        }
        // For example, "auth_code=\"A1\"&user_id=20" gives authCode A1 with removeBrackets and
        // "\"A1\"" without it.
        for (String part : result.split("&")) {
            int eq = part.indexOf('=');
            // Parts with no '=' or with an empty key (eq is 0) are skipped.
            if (eq <= 0) {
                continue;
            }
            String key = part.substring(0, eq);
            // The value runs from the first '=' to the end, so values that contain '=' stay whole.
            String value = part.substring(eq + 1);
            if (removeBrackets) {
                value = removeBrackets(value);
            }
            if (key.equals("result_code")) {
                resultCode = value;
            } else if (key.equals("auth_code")) {
                authCode = value;
            } else if (key.equals("user_id")) {
                user_id = value;
            }
        }
    }

    private static String removeBrackets(String value) {
        // At most one quote is removed from each end: "\"x\"" becomes x, and a lone "\"" becomes
        // empty.
        if (value.startsWith("\"")) {
            value = value.substring(1);
        }
        if (value.endsWith("\"")) {
            value = value.substring(0, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getUser_id() {
        return user_id;
    }

    @Override
    public String toString() {
        // Prints only the raw fields, not the parsed result code, auth code or user id.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}

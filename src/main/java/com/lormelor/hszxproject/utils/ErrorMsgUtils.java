package com.lormelor.hszxproject.utils;

import android.content.Intent;

import com.lormelor.hszxproject.MyApplication;
import com.lormelor.hszxproject.ui.login.LoginForActivity;

/**
 * The common answer to a failed request: "401" (not or no longer logged in) opens the login
 * screen, any other code shows the server's message.
 */
public class ErrorMsgUtils {

    private ErrorMsgUtils() {
    }

    public static void showError(String code, String msg) {
        if ("401".equals(code)) {
            Intent intent = new Intent(MyApplication.getInstance(), LoginForActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApplication.getInstance().startActivity(intent);
        } else {
            ToastUtil.showCente(msg);
        }
    }
}

package com.lormelor.hszxproject.helper.nim;

import android.text.TextUtils;
import android.util.Log;

import com.lormelor.hszxproject.data.cache.UserManager;
import com.netease.nim.demo.DemoCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.util.HashMap;
import java.util.Map;

/**
 * The IM (NetEase NIM) side of the signed-in user. The IM account is "hs_<userType>_<userId>";
 * the IM token is what the login screens pass in. Both are kept in UserManager, where the splash
 * reads them to log in again on the next start.
 */
public class NimHelper {
    private static final String TAG = "NimHelper";

    /**
     * Stores the IM account and token and logs the IM client in with them. An empty account or
     * token does nothing.
     */
    public static void creatIMtoken(String accid, String token) {
        if (TextUtils.isEmpty(accid) || TextUtils.isEmpty(token)) {
            Log.w(TAG, "no IM account or token, IM login skipped");
            return;
        }
        UserManager.getInstance().setXin_accId(accid);
        UserManager.getInstance().setXin_token(token);
        NIMClient.getService(AuthService.class).login(new LoginInfo(accid, token)).setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                DemoCache.setAccount(param.getAccount());
            }

            @Override
            public void onFailed(int code) {
                Log.e(TAG, "IM login failed: " + code);
            }

            @Override
            public void onException(Throwable exception) {
                Log.e(TAG, "IM login failed", exception);
            }
        });
    }

    /**
     * Puts the nickname and/or avatar URL on the user's IM card; an empty value leaves that field
     * as it is.
     */
    public static void updateUserInfo(String nick, String avatar) {
        Map<UserInfoFieldEnum, Object> fields = new HashMap<>();
        if (!TextUtils.isEmpty(nick)) {
            fields.put(UserInfoFieldEnum.NAME, nick);
        }
        if (!TextUtils.isEmpty(avatar)) {
            fields.put(UserInfoFieldEnum.AVATAR, avatar);
        }
        if (fields.isEmpty()) {
            return;
        }
        NIMClient.getService(UserService.class).updateUserInfo(fields).setCallback(new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
                if (code != ResponseCode.RES_SUCCESS) {
                    Log.e(TAG, "IM user card update failed: " + code);
                }
            }
        });
    }
}

// Stand-in for the NetEase NIM UIKit (the IM cloud can't be had here): user cards of IM accounts,
// read from the local IM cloud.
package com.netease.nim.uikit.api.model.user;

import android.os.Handler;
import android.os.Looper;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.LocalImCloud;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class UserInfoProvider {

    /** null for an empty account */
    public UserInfo getUserInfo(String account) {
        return LocalImCloud.get().getUserInfo(account);
    }

    /** Answers on the main thread; fails with 404 for an empty account. */
    public void getUserInfoAsync(String account, final SimpleCallback<NimUserInfo> callback) {
        final NimUserInfo info = LocalImCloud.get().getUserInfo(account);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (info != null) {
                    callback.onResult(true, info, ResponseCode.RES_SUCCESS);
                } else {
                    callback.onResult(false, null, ResponseCode.RES_ENONEXIST);
                }
            }
        });
    }
}

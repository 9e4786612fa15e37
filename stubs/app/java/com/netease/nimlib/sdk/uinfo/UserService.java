// Stand-in for the NetEase NIM SDK (the IM cloud can't be had here): changes the logged-in
// account's user card in the local IM cloud.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.LocalFuture;
import com.netease.nimlib.LocalImCloud;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.util.Map;

public class UserService {

    /** Fails with 1000 when logged out. */
    public InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        return LocalFuture.of(LocalImCloud.get().updateMyUserInfo(fields), null);
    }
}

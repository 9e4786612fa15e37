// Stand-in for the NetEase NIM SDK (the IM cloud can't be had here): login and logout of this
// client against the local IM cloud. NIMClient.getStatus() reports the result.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.LocalFuture;
import com.netease.nimlib.LocalImCloud;
import com.netease.nimlib.sdk.AbortableFuture;

public class AuthService {

    /** Fails with 404 for an account without a token and 302 for a wrong token. */
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        int code = LocalImCloud.get().login(info.getAccount(), info.getToken());
        return LocalFuture.of(code, info);
    }

    public void logout() {
        LocalImCloud.get().logout();
    }
}

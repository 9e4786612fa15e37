// Stand-in for the NetEase NIM SDK (the IM cloud can't be had here): observers of this client's
// online status, told by the local IM cloud when it changes (KICKOUT when another device logs in
// as the same account).
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.LocalImCloud;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

public class AuthServiceObserver {

    /** @param register true adds the observer, false removes it */
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        LocalImCloud.get().observeOnlineStatus(observer, register);
    }
}

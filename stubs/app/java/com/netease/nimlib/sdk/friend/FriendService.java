// Stand-in for the NetEase NIM SDK (the IM cloud can't be had here): the friend list of the
// logged-in account, held by the local IM cloud.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.LocalFuture;
import com.netease.nimlib.LocalImCloud;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.friend.model.AddFriendData;

public class FriendService {

    /** Fails with 1000 when logged out and 414 for an empty account or oneself. */
    public InvocationFuture<Void> addFriend(AddFriendData data) {
        int code = LocalImCloud.get().addFriend(data.getAccount(), data.getVerifyType());
        return LocalFuture.of(code, null);
    }
}

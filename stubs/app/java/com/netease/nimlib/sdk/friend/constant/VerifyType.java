// Stand-in for the NetEase NIM SDK (the IM cloud can't be had here): how a friend is added.
package com.netease.nimlib.sdk.friend.constant;

public enum VerifyType {
    /** friends at once, on both sides */
    DIRECT_ADD,
    /** a request that the other account has to accept */
    VERIFY_REQUEST
}

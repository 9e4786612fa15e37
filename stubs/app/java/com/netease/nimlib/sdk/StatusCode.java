// Stand-in for the NetEase NIM SDK (the IM cloud can't be had here): the client's login state.
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN,
    LOGINED,
    /** another device logged in as the same account */
    KICKOUT
}

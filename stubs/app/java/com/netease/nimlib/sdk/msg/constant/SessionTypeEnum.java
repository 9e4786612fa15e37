// Stand-in for the NetEase NIM SDK (the IM cloud can't be had here): one-to-one or team session.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    P2P,
    Team
}

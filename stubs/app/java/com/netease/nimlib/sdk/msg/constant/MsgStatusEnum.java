// Stand-in for the NetEase NIM SDK (the IM cloud can't be had here): the delivery state of a sent
// message.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    sending,
    success,
    fail
}

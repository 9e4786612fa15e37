// Stand-in for the NetEase NIM SDK (the IM cloud can't be had here): the fields of a user card
// that the owner can change (values are strings; the birthday is "yyyy-MM-dd").
package com.netease.nimlib.sdk.uinfo.constant;

public enum UserInfoFieldEnum {
    NAME,
    AVATAR,
    BIRTHDAY
}

// Stand-in for the NetEase NIM SDK (the IM cloud can't be had here): a user card held by the IM
// cloud.
package com.netease.nimlib.sdk.uinfo.model;

public interface NimUserInfo extends UserInfo {

    String getBirthday();
}

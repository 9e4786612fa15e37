// Stand-in for the NetEase NIM SDK (the IM cloud can't be had here): what a user card shows.
package com.netease.nimlib.sdk.uinfo.model;

public interface UserInfo {

    String getAccount();

    String getName();

    String getAvatar();
}

package com.lormelor.hszxproject.helper.share.login;

/**
 * Called with the third-party account once the platform has authorised the user.
 */
public interface OnLoginListener {
    void onRegister(UserInfo info);
}

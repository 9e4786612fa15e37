/*
 * Callback carrying the dialog's position, activity id and entered four-digit password.
 */
package com.lormelor.hszxproject.ui.main.run.gift;

public interface OnGiftPwdListener {
    void onGiftPwdListen(int position ,String activityId,String password);
}

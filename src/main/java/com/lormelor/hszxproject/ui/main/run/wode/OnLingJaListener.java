/*
 * Callback with one method; RunDrawWodeActivity implements it to reload the account.
 */
package com.lormelor.hszxproject.ui.main.run.wode;

public interface OnLingJaListener {
    void onLingJiangListener();
}

package com.lormelor.hszxproject.ui.main.wode.integral;

/**
 * Told by SendIntegralNumberDialog how many points go to which friend.
 */
public interface OnSendIntegralListener {
    void onSendIntegral(int integral, int userId);
}

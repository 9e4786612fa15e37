package com.lormelor.hszxproject.ui.main;

/**
 * Implemented by the main screen: switches to the bottom tab with this index.
 */
public interface OnSwitchFragmentListener {
    void onSwitchFragment(int tab);
}

/*
 * Callback with two hooks, one for scrolling to a position and one, onSkipeKill, that passes a
 * flag and a source string.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.home;

public interface OnScrollListener {
    void onScrollToView(int position);
    void onSkipeKill(boolean isSkipe,String from);
}

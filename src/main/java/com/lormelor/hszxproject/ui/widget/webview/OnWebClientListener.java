/*
 * Callback contract MyWebViewClient uses to hand its owner either link clicks or page-finished
 * events, depending on its isLoad flag.
 */
package com.lormelor.hszxproject.ui.widget.webview;

public interface OnWebClientListener {
    void onPageFinished();
    void onShouldOverLoad(String url);
}

/*
 * Callbacks that JavascriptInterface forwards page requests to; some arrive on the WebView's
 * bridge thread and others through MyApplication.mainHandler, so implementations that touch views
 * cannot assume either.
 */
package com.lormelor.hszxproject.ui.widget.webview;

public interface OnWebListener {
    void readImageUrl(String url);

    void openImage(String url);

    void openOutLink(String url);

    void selectAddress(String addressId, String province, String city, String region, String zipCode);

    /**
     * Called by goGoodsDetail, getGoodsDetail and getGoodsDetailNew alike, so it cannot tell which
     * activity was opened.
     */
    void goGoodsDetail(String id);

    void goOrderDetail(String id, int orderStatus, int groupId);

    void goBackApp();

    void onRefreshUrl(String url);

    void callAppPay(String data);

    void callAppPayOther(String data);

    void gotoMyPage();

    void gotoRedPacketPage();

    void gotoMessage();

    /**
     * JavascriptInterface passes its userType argument here as storeId.
     */
    void gotoChitchat(String userId, String storeId);

    void goToSearch();

    void goToScan();

    void onLocation();

    void goToPushMsg();

    void goAftersaleDetail(String id);

    void webGoBack();

    void gotoShareimg(String json);

    void videoLarges(String video);

    void payPhone(String phoneNo);

}

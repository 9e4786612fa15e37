package com.lormelor.hszxproject.ui.main.shouye.goods.order;

/**
 * The pay-method choice of the pay dialogs, handled by the screen that pays.
 */
public interface OnPayListener {
    /**
     * @param payWay    how the rest is paid when the red packet does not cover it: 0 WeChat, 1 Alipay
     * @param redPacket amount taken from the red-packet balance
     * @param orderPaid the amount to pay
     */
    void onRedPacketListener(int payWay, float redPacket, float orderPaid);

    void onWxPayListener();

    void onAliPayListener();
}

package com.lormelor.hszxproject.data.remote.bean.response;

/**
 * Of the sample's keys only receiveAddr is mapped here; the rest are ignored when parsing.
 */
public class PrizeInfoBean {

    /**
     * orderId : 1203211357120738
     * orderNo : 1203211429027446
     * prizeNum : 0
     * copies : 1
     * paidCount : 0
     * totalPrice : 300
     * actualPaid : 0
     * goodsCount : 50
     * imgUrl : http://192.168.0.2:8080/file_server/upload/09/paishe_image_2019310159.jpg?fcode=kj93471
     * name : 香蕉手机
     * title : 好背的手机
     * status : 1
     * isWinningRecord : true
     * duration : 20
     * prizeTime : null
     * receiveAddr : {"id":66,"userId":23,"type":1,"isDefault":1}
     * expressTime : null
     * programType : 1
     */

    public AddressBean receiveAddr;

}

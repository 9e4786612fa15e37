/*
 * Describes one payment share of an order together with its goods, which come from marketing when
 * set and otherwise from goodsPublish. Quantity, both prices and integral prefer detail whenever
 * it is set, whatever the goods source is. Goods id, images and title read only marketing or
 * goodsPublish. The nested PublishUser is also the publisher type of FirstPageBean.
 */
package com.lormelor.hszxproject.data.remote.bean.response;

import com.lormelor.hszxproject.ui.main.shouye.goods.GoodsInfo;

import java.io.Serializable;
import java.util.List;

public class HoneyDetailBean implements Serializable{


    /**
     * id : 1555659482021440
     * orderNo : 1555659074115264
     * actualPaid : 5
     * goodsPublish : {"id":"1554607163558593","pid":1554606991516866,"storeId":"","goodsCategory":"","name":"优等级柿子精选","title":"优等级","price":"600","stock":1000,"status":1,"imgUrl":"file_server/upload/2f/paishe_image_2019491434.png?fcode=kj21686","workStart":null,"workEnd":null,"origin":"","weight":"","measure":"","createTime":1554607163000,"updateTime":1554607163000,"provinces":null,"logo":"file_server/upload/1f/paishe_image_2019491434.png?fcode=kj21686","originalPrice":"","sellingPrice":"","integral":"","qty":0,"freightId":0,"appTemplate":3,"type":2,"isDel":0}
     * status : 1
     * paidMoneyTotal : 5
     * copies : 1
     * paidMoney : 5
     * shareComment : 点赞闪电发射点dwd
     */

    public String id;
    public String orderNo;
    public PublishUser publisher;
    public float actualPaid;
    public GoodsInfo.DataBean goodsPublish;
    public int status;
    public float paidMoneyTotal;
    public int copies;
    public float paidMoney;
    public String shareComment;
    public long expressTime;
    public GoodsShopCarDetailBean detail;//购物车详情（拍卖）
    public float redEnvelope;
    public GoodsInfo.DataBean marketing;//秒杀商品优化
    public int paidCount;
    public long remainingTime;

    /**
     * Both outer branches return detail.qty when detail is set, so the marketing check only
     * chooses the fallback, marketing.qty or goodsPublish.qty. With neither marketing, detail nor
     * goodsPublish set, reading goodsPublish.qty throws NullPointerException.
     */
    public int getQty(){
        if (marketing!= null){//拍卖
            if (detail != null){
                return detail.qty;
            }else {
                return marketing.qty;
            }
        }else {//普通
            if (detail != null){
                return detail.qty;
            }else {
                return goodsPublish.qty;
            }
        }
    }

    /**
     * Reads the source's id field, while GoodsShopCarBean.getGoodsId reads goodsId.
     */
    public String getGoodsId(){
        if (marketing!= null){//拍卖
            return marketing.id;
        }else {//普通
            return goodsPublish.id;
        }
    }

    /**
     * Returns the source's own list reference, which may be null, and ignores detail;
     * GoodsShopCarBean.getImages builds a one-element list from detail.image instead.
     */
    public List<GoodsInfo.DataBean.ImagesBean> getImages(){
        if (marketing!= null){//拍卖
            return marketing.images;
        }else {//普通
            return goodsPublish.images;
        }

    }

    public String getTitle(){
        if (marketing!= null){//拍卖
            return marketing.title;
        }else {
            return goodsPublish.name;
        }
    }

    /**
     * detail.sellingPrice is made a string by concatenation. Without detail, marketing supplies
     * its price field and goodsPublish its sellingPrice.
     */
    public String getSellPrice(){
        if (marketing!= null){//拍卖
            if (detail != null){
                return ""+detail.sellingPrice;
            }else {
                return marketing.price;
            }
        }else {//普通
            if (detail != null){
                return ""+detail.sellingPrice;
            }else {
                return goodsPublish.sellingPrice;
            }
        }
    }

    /**
     * Same shape as getSellPrice: detail.originalPrice when detail is set, otherwise the chosen
     * source's originalPrice.
     */
    public String getOriginalPrice(){
        if (marketing!= null){
            if (detail != null){
                return ""+detail.originalPrice;
            }else {
                return marketing.originalPrice;
            }
        }else {
            if (detail != null){
                return ""+detail.originalPrice;
            }else {
                return goodsPublish.originalPrice;
            }
        }
    }

    /**
     * Detail wins here even when marketing is set, whereas GoodsShopCarBean.getIntegral prefers
     * marketing over detail.
     */
    public String getIntegral(){
        if (marketing!= null){
            if (detail != null){
                return ""+detail.integral;
            }else {
                return marketing.integral;
            }
        }else {
            if (detail != null){
                return ""+detail.integral;
            }else {
                return goodsPublish.integral;
            }
        }
    }

    /**
     * Serializable like the outer class, so a publisher held by this bean or by FirstPageBean goes
     * through Java serialization with it.
     */
    public static class PublishUser implements Serializable{
        /**
         * id : 78
         * userName : null
         * sex : 1
         * headImg :
         * userType : 2
         * status : 0
         * districtCode : 110101
         */

        public int id;
        public String loginName;
        public String userName;
        public String phone;
        public int sex;
        public String headImg;
        public String address;
        public int userType;
        public int status;
        public String districtCode;
        public long directReferId;
        public long indirectReferId;
    }
}

/*
 * A cart or sub-order line whose display values come from one of three sources: detail, marketing
 * or goodsPublish. Each getter tries these in its own fixed order and reads from the first one
 * that is set, so callers should use the getters, not the raw fields. The order differs between
 * getters: getIntegral tries marketing before detail, and getGoodsId and getTitle never look at
 * detail.
 */
package com.lormelor.hszxproject.data.remote.bean.response;

import com.lormelor.hszxproject.ui.main.shouye.goods.GoodsInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsShopCarBean implements Serializable{

    public String id;
    public int qty;
    public String createTime;
    public GoodsInfo.DataBean marketing;
    public GoodsInfo.DataBean goodsPublish;
    /**
     * Starts false for every new instance; nothing in this class sets it.
     */
    public boolean isCheck = false;
    public Logistics logistics;// 拍卖额物流信息
    public GoodsShopCarDetailBean detail;//购物车详情（拍卖）
    public int status;//拍卖订单状态

    /**
     * Order is detail, then marketing, then goodsPublish. At least one of them must be set,
     * because the last branch reads goodsPublish.qty without a null check.
     */
    public int getQty() {
        if (detail != null){//台赛拍卖
            return detail.qty;
        }else if (marketing!= null){//秒杀，助力
            return marketing.qty;
        }else {//普通
            return goodsPublish.qty;
        }

    }

    /**
     * Ignores detail. The id is made a string by concatenation with "", so a goodsId of 15 becomes
     * "15".
     */
    public String getGoodsId(){
        if (marketing!= null){//拍卖
            return ""+marketing.goodsId;
        }else {
            return ""+goodsPublish.goodsId;
        }
    }

    /**
     * The detail branch is taken only when detail.image is also set, and it wraps that single url
     * in a new one-element list. This is the only getter that returns an empty list instead of
     * failing when no source is set.
     */
    public List<GoodsInfo.DataBean.ImagesBean> getImages(){
        if (detail != null&&detail.image != null){//台赛拍卖
            List<GoodsInfo.DataBean.ImagesBean> images = new ArrayList<>();
            GoodsInfo.DataBean.ImagesBean imagesBean = new GoodsInfo.DataBean.ImagesBean();
            if (detail.image != null){
                imagesBean.url = detail.image.url;
            }
            images.add(imagesBean);
            return images;
        }else if (marketing!= null){//秒杀，助力
            return marketing.images;
        }else if (goodsPublish!= null){//普通
            return goodsPublish.images;
        }
        return new ArrayList<>();
    }

    /**
     * Title comes from marketing.title but from goodsPublish.name, so the two sources use
     * different fields.
     */
    public String getTitle(){
        if (marketing!= null){//拍卖
            return marketing.title;
        }else {
            return goodsPublish.name;
        }
    }

    /**
     * detail.sellingPrice is turned into a string by concatenation. marketing supplies its price
     * field and goodsPublish its sellingPrice, both already strings.
     */
    public String getSellPrice(){
        if (detail != null){//台赛拍卖
            return ""+detail.sellingPrice;
        }else if (marketing!= null){//秒杀，助力
            return marketing.price;
        }else {
            return goodsPublish.sellingPrice;
        }
    }

    public String getOriginalPrice(){
        if (detail != null){//台赛拍卖
            return ""+detail.originalPrice;
        }else if (marketing!= null){//秒杀，助力
            return marketing.originalPrice;
        }else {
            return goodsPublish.originalPrice;
        }
    }

    /**
     * Marketing is checked before detail here, the reverse of getQty and the price getters, so a
     * line that has both takes its integral from marketing.
     */
    public String getIntegral(){
        if (marketing!= null){//拍卖
            return marketing.integral;
        }else if (detail != null){
            return ""+detail.integral;
        }else {
            return goodsPublish.integral;
        }
    }

    public static class Logistics implements Serializable{
        /**
         * id : 1523587119418421
         * expressCompany : 天天快递
         * status : 2
         * expressCompanyCode : ttkd
         * expressNumber : 12345668
         */

        public String id;
        public String expressCompany;// 物流公司名称
        public String status;// 物流状态：0-查询失败；
        public String expressCompanyCode;// 物流公司编码
        public String expressNumber;// 快递单号
    }
}

/*
 * A Serializable set of share-image inputs: image URLs, string prices, goods and sharer names, a
 * QR id, an int type and a participant count.
 */
package com.lormelor.hszxproject.data.remote.bean.request;

import java.io.Serializable;

/***
 * 我要生成分享图片
 */

public class ShareImgRequestBean implements Serializable {
    public String headImg;
    public String goodsImg;
    public String originalPrice;//原价
    public String sellingPrice;//实际价，
    public String goodsName;
    public String qrUrl;//生成二维码的随机Id
    public String userName;//分享人
    public int    type;//类型
    public String joinPeoples;//多少人参加 考虑是否用

}

/*
 * Serializable set of strings for a shop share image, covering user, shop, tags and QR URL, plus
 * an int type.
 */
package com.lormelor.hszxproject.data.remote.bean.response.shop;

import java.io.Serializable;

public class ShopShareImgBean implements Serializable {

    public String userName;
    public String headImg;
    public String shopImg;
    public String shopHeadImg;
    public String shopName;
    public String shopTypeName;
    public String tags;
    public String qrUrl;
    public int type;
}

/*
 * Mutable data holder with public fields and no logic; every field starts at its default.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.home;

/**
 * 文件描述：选中规格后的商品提交信息（数量、发布明细、规格文字、商品id、单价）.
 */
public class GoodsSubInfo {
    public int goodsNum;
    public String goodsPublishDetailsId;
    public String goodsSpec;
    public String id;
    public float goodsPrice;
}

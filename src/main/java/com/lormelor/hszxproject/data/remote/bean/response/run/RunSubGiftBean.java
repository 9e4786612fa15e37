/*
 * Serializable goods configuration with ids, description, float prices, sold quantity, time
 * window, reward and integral amounts, title, weight, quantity and an image list.
 */
package com.lormelor.hszxproject.data.remote.bean.response.run;

import com.lormelor.hszxproject.ui.main.shouye.goods.GoodsInfo;

import java.io.Serializable;
import java.util.List;

public class RunSubGiftBean implements Serializable {

    public int configId;
    public String id;
    public String desc;
    /**
     * float stores binary fractions, so a value such as 0.1 is held only approximately; the same
     * applies to price.
     */
    public float originalPrice;
    public int goodsId;
    public float price;
    public int soldQty;
    public long startTime;
    public long endTime;

    public int indirectReward;
    public int integral;
    public int directReward;


    public String title;

    public int weight;
    public int qty;

    public List<GoodsInfo.DataBean.ImagesBean> images;
}

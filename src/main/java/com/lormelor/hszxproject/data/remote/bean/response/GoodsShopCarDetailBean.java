package com.lormelor.hszxproject.data.remote.bean.response;

import com.lormelor.hszxproject.ui.main.shouye.goods.GoodsInfo;

/**
 * The goods variant of a cart or order row (auction orders): the same shape as a goods detail's
 * published variant (image, prices, quantity, points, spec values).
 */
public class GoodsShopCarDetailBean extends GoodsInfo.DataBean.GoodsPublishDetailsBean {
}

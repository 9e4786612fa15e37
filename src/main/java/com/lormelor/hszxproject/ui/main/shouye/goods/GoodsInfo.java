/*
 * Holds a goods detail response: a top-level code, message and detail plus a DataBean payload with
 * prices, stock, sharing text and nested lists of attributes, specs, sub-goods headers, bundle
 * items, publish details, images and categories. Gson fills the beans from JSON by field name, and
 * getGoodsInfoToMap builds one from a map of strings instead, parsing the data entry as JSON.
 * Every class here implements Serializable, so a whole GoodsInfo can go through Java serialization
 * as long as the nested SeckillPayload and RunGiftBean types also can.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.lormelor.hszxproject.data.remote.api.JsonUtils;
import com.lormelor.hszxproject.data.remote.bean.response.SeckillPayload;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunGiftBean;
import com.lormelor.hszxproject.utils.StringUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class GoodsInfo implements Serializable {

  public int code;

  public String detail;

  public String message;
  /**
   * getGoodsInfoToMap never sets statusCode, so a map-built instance keeps 0.
   */
  public int statusCode;
  /**
   * Starts as an empty DataBean, so data is non-null when the map has no data key or the JSON
   * omits data.
   */
  public DataBean data = new DataBean();


  /**
   * Each key is copied only when present, so absent keys leave the defaults: 0 for code, null for
   * detail and message, and the empty DataBean for data. A null map fails at the first
   * containsKey.
   */
  public static GoodsInfo getGoodsInfoToMap(Map<String, String> map) {
    GoodsInfo goodsInfo = new GoodsInfo();
    if (map.containsKey("code")) {
      // code arrives as text and goes through StringUtils.parseInt.
      goodsInfo.code = StringUtils.parseInt(map.get("code"));
    }
    if (map.containsKey("detail")) {
      goodsInfo.detail = map.get("detail");
    }

    if (map.containsKey("message")) {
      goodsInfo.message = map.get("message");
    }

    if (map.containsKey("data")) {
      // The anonymous TypeToken subclass captures DataBean as a Type for the JSON parser, and the
      // result is cast back to DataBean.
      Type type = new TypeToken<DataBean>() {
      }.getType();
      goodsInfo.data = (DataBean) JsonUtils.getInstance().getObject(map.get("data"), type);
    }
    return goodsInfo;
  }


  public static class DataBean implements Serializable {
    public String id;
    public String categoryCode;
    public int supplierId;
    public String supplierName;
    public String categoryName;
    public int status;
    public int weight;
    public String name;
    public String abbreviation;
    public String nameFirstPY;
    public String namePY;
    public String title;
    /**
     * Prices here are strings, while GoodsPublishDetailsBean holds them as floats, so values need
     * converting when compared across the two.
     */
    public String price;
    public String sellingPrice;
    public String originalPrice;
    public int qty;
    public int soldQty;
    public String integral;
    public String goodsDesc;
    public String goodsDescDetail;
    public String shareTitle;
    public String shareDesc;
    public String shareUrl;
    public String purchasePrice;
    public long approveTime;
    public String redEnvId;
    public int goodsId;
    public int assembling;
    public String marketingId;
    public boolean isCollection;
    public String afterSalesDesc;
    public SeckillPayload seckillPayload;
    public RunGiftBean activityVo;
    /**
     * Gson reads the JSON key code into codeX.
     */
    @SerializedName("code")
    public String codeX;
    public List<GoodsAttrsBean> goodsAttrs;
    public List<GoodsSpecBeanX> goodsSpec;
    public List<SubGoodsHeaderBean> subGoodsHeader;
    public List<AssemblingGoodsBean> assemblingGoods;
    public List<GoodsPublishDetailsBean> goodsPublishDetails;
    public List<ImagesBean> images;
    public List<CategoriesBean> categories;

    public static class GoodsAttrsBean implements Serializable {
      public int id;
      public int goodsId;
      public String name;
      public int type;
      public String categoryId;
      public String attrValue;
      public int status;
      public int weight;
    }

    /**
     * One publish entry per variant; its goodsSpec list reuses GoodsSpecBean, the same type as the
     * options inside GoodsSpecBeanX.
     */
    public static class GoodsPublishDetailsBean implements Serializable {
      public int id;
      public int index;
      public String goodsSpecId;
      public ImageBean image;
      public float originalPrice;
      public float purchasePrice;
      public float sellingPrice;
      public float nuclearPriceTime;
      public int qty;
      public int soldQty;
      public int integral;
      public float directReward;
      public float indirectReward;
      public List<GoodsSpecBeanX.GoodsSpecBean> goodsSpec;

      public static class ImageBean implements Serializable {
        public int id;
        public String url;
        public int weight;
      }
    }

    public static class ImagesBean implements Serializable {
      public String url;
      public int weight;
    }

    /**
     * One named group of GoodsSpecBean entries.
     */
    public static class GoodsSpecBeanX implements Serializable {
      public String name;
      public List<GoodsSpecBean> goodsSpec;

      public static class GoodsSpecBean implements Serializable {
        public int id;
        public int goodsId;
        public String name;
        public int type;
        public int subGoodsId;
        public String attrValue;
        public int status;
        public int weight;

        /**
         * clicked defaults to false; as a plain field, Gson would also fill it if the JSON carried
         * a clicked key.
         */
        public boolean clicked;
      }
    }

    public static class SubGoodsHeaderBean implements Serializable {
      public int goodsId;
      public int id;
      public String name;
      public int status;
      public int type;
      public int weight;
    }

    public static class AssemblingGoodsBean implements Serializable {
      public String abbreviation;
      public String code;
      public String goodsDesc;
      public int goodsId;
      public int id;
      public String name;
      public int parent;
      public int qty;
      public String specDesc;
      public boolean isGift;
    }

    public static class CategoriesBean implements Serializable {
      /**
       * Same remapping as in DataBean: the JSON key code lands in codeX.
       */
      @SerializedName("code")
      public String codeX;
      public int id;
      public int parentId;
      public String name;
      public String image;
      public int type;
      public int weight;
      public long createTime;
    }
  }
}

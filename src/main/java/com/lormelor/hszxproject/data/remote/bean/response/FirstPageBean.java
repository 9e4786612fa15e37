/*
 * One home-page entry: an id, a type string, a title, an image path, a linked goodsId or url, and
 * a publisher that reuses HoneyDetailBean.PublishUser.
 */
package com.lormelor.hszxproject.data.remote.bean.response;

import java.io.Serializable;

public class FirstPageBean implements Serializable {


    /**
     * id : 1554607180488030
     * type : 1
     * title : 优等级柿子精选
     * imgUrl : file_server/upload/2f/paishe_image_2019491434.png?fcode=kj21686
     * goodsId : 1554607163558593
     * url : null
     */

    public String id;
    public String type;
    public String title;
    public String imgUrl;
    public String goodsId;
    public String url;
    public HoneyDetailBean.PublishUser publisher;
}

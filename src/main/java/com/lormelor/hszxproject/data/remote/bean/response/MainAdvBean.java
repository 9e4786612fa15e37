package com.lormelor.hszxproject.data.remote.bean.response;

public class MainAdvBean {


    /**
     * imgUrl : http://192.168.0.2:8080/file_server/upload/60/电脑端后台广告图.jpg?fcode=kj7419
     * goodsId : null
     * province : 北京市
     * area : null
     * city : null
     * appType : 2
     * latitude : 0.0
     * longitude : 0.0
     */

    public String imgUrl;
    /**
     * May be null, as in the sample.
     */
    public String goodsId;
    public String province;
    public String area;
    public String city;
    public int appType;
    /**
     * latitude and longitude are Strings; the sample sends 0.0 for both.
     */
    public String latitude;
    public String longitude;
}

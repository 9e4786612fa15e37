/*
 * Post fields: one image-URL string, text, double latitude and longitude, a position string and a
 * list of AtUserBean mentions.
 */
package com.lormelor.hszxproject.data.remote.bean.request;

import com.lormelor.hszxproject.data.remote.bean.response.pyq.AtUserBean;

import java.util.ArrayList;

public class RequestCreatePyqBean {
   public String imgUrls;
   public String content;
   public double latitude;
   public double longitude;
   public String position;
   public ArrayList<AtUserBean> atUsers;//指定用户列表
}

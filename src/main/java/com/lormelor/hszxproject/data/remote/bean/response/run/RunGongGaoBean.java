package com.lormelor.hszxproject.data.remote.bean.response.run;

/**
 * Three text fields for a message, a prize and an image URL; not Serializable.
 */
public class RunGongGaoBean {

    public String msg;
    public String prize;
    public String imgUrl;



}

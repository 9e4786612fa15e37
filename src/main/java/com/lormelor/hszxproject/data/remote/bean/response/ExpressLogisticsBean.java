/*
 * One tracking step: a time string and a status text, both kept as plain strings.
 */
package com.lormelor.hszxproject.data.remote.bean.response;

public class ExpressLogisticsBean {
    public String time;// "2017-08-25 10:46:19",
    public String status;// "[重庆市]四川赣州公司的重庆鱼洞部，已收件"
}

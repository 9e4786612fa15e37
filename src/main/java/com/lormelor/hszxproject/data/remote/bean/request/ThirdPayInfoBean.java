/*
 * The pay details that RequestThirdBean serializes as payInfo: an int pay type and three amounts
 * held as strings.
 */
package com.lormelor.hszxproject.data.remote.bean.request;

public class ThirdPayInfoBean {
    public int payType;
    public String redEnvelope;
    public String actualPaid;
    public String delayfee;
}

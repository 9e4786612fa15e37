/*
 * The public fields of ThirdPayInfoBean without delayfee; it has no methods.
 */
package com.lormelor.hszxproject.data.remote.bean.request;

public class ThirdPayInfoOtherBean {
    public int payType;
    public String redEnvelope;
    public String actualPaid;
}

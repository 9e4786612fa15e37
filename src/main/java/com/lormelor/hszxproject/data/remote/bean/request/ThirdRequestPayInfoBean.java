/*
 * Holds the same four pay fields as ThirdPayInfoBean, but privately, behind plain getters and
 * setters that store and return values unchanged.
 */
package com.lormelor.hszxproject.data.remote.bean.request;

public class ThirdRequestPayInfoBean {
    /**
     * payType is a primitive int, so getPayType returns 0 until setPayType is called, while the
     * three strings stay null.
     */
    private int payType;
    private String redEnvelope;
    private String actualPaid;
    private String delayfee;

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getRedEnvelope() {
        return redEnvelope;
    }

    public void setRedEnvelope(String redEnvelope) {
        this.redEnvelope = redEnvelope;
    }

    public String getActualPaid() {
        return actualPaid;
    }

    public void setActualPaid(String actualPaid) {
        this.actualPaid = actualPaid;
    }

    public String getDelayfee() {
        return delayfee;
    }

    public void setDelayfee(String delayfee) {
        this.delayfee = delayfee;
    }
}

package com.lormelor.hszxproject.data.remote.bean.response;

public class UserInfoCreditBean {


    /**
     * id : 61
     * deposits : 0.0
     * reason : null
     * integral : 0
     * coupon : null
     * redEnvelope : 0.0
     * gameReward : 0.0
     * frozen : 0.0
     * gamePrizeNum : 0
     * userId : 33
     * status : 1
     */

    public long id;
    public String loginName;
    /**
     * Money fields are double; integral and gamePrizeNum are whole counts.
     */
    public double deposits;
    public String reason;
    public int integral;
    /**
     * Text that may be null, as in the sample.
     */
    public String coupon;
    public double redEnvelope;
    public double gameReward;
    public double frozen;
    public int gamePrizeNum;
    public long userId;
    public int status;
}

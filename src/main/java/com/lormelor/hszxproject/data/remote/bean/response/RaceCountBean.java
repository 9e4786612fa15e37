/*
 * Holds three int counters and userAccount, which is a double and can therefore hold fractions,
 * although the sample value is 11.
 */
package com.lormelor.hszxproject.data.remote.bean.response;

public class RaceCountBean {


    /**
     * kupaoCount : 4
     * waitCount : 0
     * gamePrizeNum : 15
     * userAccount : 11
     */

    public int kupaoCount;
    public int waitCount;
    public int gamePrizeNum;
    public double userAccount;
}

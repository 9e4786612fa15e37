/*
 * A paging request whose nested condition starts with status 3 and leaves isWinning and isLease
 * null.
 */
package com.lormelor.hszxproject.data.remote.bean.request;

public class RequestGameRaceCondBean {

    public int page;
    public int pageSize;
    public CondDition condition;

    public static class CondDition {
        public int status = 3;
        public String isWinning;
        public String isLease;
    }
}

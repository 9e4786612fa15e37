/*
 * Same shape as RequestPyqListCondBean: page, pageSize and a condition of long userId and int
 * userType.
 */
package com.lormelor.hszxproject.data.remote.bean.request;

public class RequestPyqUserCondBean {
    public CondDition condition;

    public int page;
    public int pageSize;


    public static class CondDition {
        public long userId;//登录用户ID
        public int userType;//1，个人 2，企业
    }

}

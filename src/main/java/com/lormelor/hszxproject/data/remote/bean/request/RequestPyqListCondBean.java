/*
 * A paging request filtered by a long user ID and an int user type, both 0 until set.
 */
package com.lormelor.hszxproject.data.remote.bean.request;

public class RequestPyqListCondBean {

    public int page;
    public int pageSize;
    public CondDition condition;

    public static class CondDition {
        public long userId;
        public int userType;
    }
}

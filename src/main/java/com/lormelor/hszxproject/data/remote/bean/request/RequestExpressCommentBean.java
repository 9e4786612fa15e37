/*
 * A paging request whose nested content holds one order number as its only filter.
 */
package com.lormelor.hszxproject.data.remote.bean.request;

public class RequestExpressCommentBean {
    public int page;
    public int pageSize;
    public CondContent content;

    public static class CondContent {
        public String orderNo;
    }
}

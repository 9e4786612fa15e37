/*
 * A paging request whose condition is built with isNow false, platform "android" and appType 1; a
 * caller changes these only by assigning the fields.
 */
package com.lormelor.hszxproject.data.remote.bean.request;

public class RequestPushAnnouncementBean {

    public int page;
    public int pageSize;
    public CondContent condition;

    public static class CondContent {
        public boolean isNow;
        /**
         * 分页查询固定用这个参数
         */
        public String platform = "android";
        /**
         * 分页查询固定用这个参数
         */
        public int appType = 1;
    }
}

/*
 * A paging request with area, age and time-gap codes as strings, plus an int sex that is 0 until
 * set.
 */
package com.lormelor.hszxproject.data.remote.bean.request;

public class RequestQueryCondBean {
    public int page;
    public int pageSize;
    public CondContent content;

    public static class CondContent {
        public String districtCode;//区域编码
        public String searchAge;//年代编码
        public int sex;//1 男 2女
        public String timeGap;//时间间隔，索引查询
    }
}

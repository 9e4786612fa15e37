/*
 * RequestQueryCondBean without the sex filter: paging plus area, age and time-gap strings.
 */
package com.lormelor.hszxproject.data.remote.bean.request;

public class RequestQueryCondBean2 {
    public int page;
    public int pageSize;
    public CondContent content;

    public static class CondContent {
        public String districtCode;//区域编码
        public String searchAge;//年代编码
        public String timeGap;//时间间隔，索引查询
    }
}

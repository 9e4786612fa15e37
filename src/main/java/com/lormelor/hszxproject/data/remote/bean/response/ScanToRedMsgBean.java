package com.lormelor.hszxproject.data.remote.bean.response;

/**
 * Description:推送 扫码到红包消息字段
 */
public class ScanToRedMsgBean {
    public String userName;//用户名
    public String headImg;//用户头像
    public String content;//消息内容
    /**
     * Stored as long, wide enough for millisecond epoch values.
     */
    public long timestamp;//消息时间
}

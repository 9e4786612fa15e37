package com.lormelor.hszxproject.data.remote.bean.response;

import java.util.ArrayList;

/**
 * A page of the user's red-envelope records (getMyRedEnvRecordPage), read by RedPacketDetailActivity.
 * Each record is one share of an envelope: who sent it, how much was received and when.
 */
public class RedPacketDetailBean {
    public int pageNum;
    public int pageSize;
    public int totalCount;
    public ArrayList<RedPacketGetBean> list;
}

package com.lormelor.hszxproject.data.remote.bean.response;

import java.util.ArrayList;

/**
 * One page of system messages to the user.
 */
public class SystemUserMessagePageBean {
    public ArrayList<SystemUserMessagePageSonBean> list;

    public static class SystemUserMessagePageSonBean {
        public long createTime;
        public String title;
        public String content;
    }
}

package com.lormelor.hszxproject.data.remote.bean.response;

/**
 * A page of push announcements; no screen reads its fields.
 */
public class PushAnnouncementPageBean {
}

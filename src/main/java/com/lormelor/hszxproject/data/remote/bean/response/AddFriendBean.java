package com.lormelor.hszxproject.data.remote.bean.response;

/**
 * Data of an add-friend reply; the screens read only its code.
 */
public class AddFriendBean {
}

/*
 * Pairs a PyqCreateUser profile with a list of FriendImage entries.
 */
package com.lormelor.hszxproject.data.remote.bean.response.pyq;

import java.util.ArrayList;

public class PyqPersonalUserBean {

    public PyqCreateUser userInfo;
    public ArrayList<FriendImage> friendsImages;
}

/*
 * Groups FriendImage entries under a String yearMonth, unlike FriendImage's int one.
 */
package com.lormelor.hszxproject.data.remote.bean.response.pyq;

import java.util.ArrayList;

public class PyqImageBean {

    public String yearMonth;
    public ArrayList<FriendImage> friendsImages;
}

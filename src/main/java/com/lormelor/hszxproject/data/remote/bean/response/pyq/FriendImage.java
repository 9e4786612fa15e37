/*
 * One image entry with its month, year, yearMonth, sort position, creation time and creating user;
 * not Serializable.
 */
package com.lormelor.hszxproject.data.remote.bean.response.pyq;

public class FriendImage {

    public String friendsContentId;
    public String url;
    public int month;
    public int year;
    public int sortNo;
    public int yearMonth;
    public long createTime;
    public PyqCreateUser createUser;
}

/*
 * Holds one activity entry for a user: a title, a start time as a long, a ranking kept as a
 * string, prize text, two role fields and the user's name, phone and avatar.
 */
package com.lormelor.hszxproject.data.remote.bean.response;

import java.io.Serializable;

public class ResponseActivityUserBean implements Serializable{

    /**
     * title : 2019福利中心春节活动
     * startTime : 1551718953000
     * ranking : 3
     * headImg :
     * prize : 一等奖手机
     * roleCode : 选手
     * roleName : 1
     */

    public String title;
    public long startTime;
    public String ranking;
    public String headImg;
    public String prize;
    public String roleCode;
    public String phone;
    public String roleName;
    public String userName;
}

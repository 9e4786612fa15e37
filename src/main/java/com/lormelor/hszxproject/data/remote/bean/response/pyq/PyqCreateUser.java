/*
 * Adds profile fields to LikeUserBean, so it inherits userName, userType and id and is
 * Serializable through its parent.
 */
package com.lormelor.hszxproject.data.remote.bean.response.pyq;

public class PyqCreateUser extends LikeUserBean {

    public int status;
    public int age;
    public int sex;
    public String headImg;
    public String signature;
    public String phone;
    public String loginName;
    public String position;
    public long agentUserId;
}

/*
 * Minimal Serializable user record; PyqCreateUser extends it with profile fields.
 */
package com.lormelor.hszxproject.data.remote.bean.response.pyq;

import java.io.Serializable;

public class LikeUserBean implements Serializable {

    public String userName;
    public int userType;
    public long id;
}

/*
 * Plain Serializable holder for one mentioned user's name, id and type.
 */
package com.lormelor.hszxproject.data.remote.bean.response.pyq;

import java.io.Serializable;

public class AtUserBean implements Serializable {

    public String userName;
    public long userId;
    public int userType;

}

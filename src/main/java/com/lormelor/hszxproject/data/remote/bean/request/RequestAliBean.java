/*
 * A Serializable carrier for a user ID, a device ID and an auth code.
 */
package com.lormelor.hszxproject.data.remote.bean.request;

import java.io.Serializable;

public class RequestAliBean implements Serializable{
    public String  userId;
    public String  deviceId;
    public String  authCode;

}

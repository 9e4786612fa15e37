/*
 * Holds one envelope share as Gson builds it from the reply, with sender and receiver as nested
 * UserBean objects. There are no setters, so values come only from deserialization. UserBean is
 * Serializable as well, because Java serialization of the record would fail on a non-serializable
 * field.
 */
package com.lormelor.hszxproject.data.remote.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One share of an opened red envelope: who sent it, who received how much and when, with the
 * envelope's comment, count and total.
 */
public class RedPacketGetBean implements Serializable {
    /**
     * Null when the reply omits the object; absent numeric keys stay 0.
     */
    private UserBean sendUser;
    private UserBean receiveUser;
    /** Epoch milliseconds. */
    private long receiveTime;
    private float bonus;
    private String comment;
    private int redEnvNum;
    private float totalMoney;

    public UserBean getSendUser() {
        return sendUser;
    }

    public UserBean getReceiveUser() {
        return receiveUser;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public float getBonus() {
        return bonus;
    }

    public String getComment() {
        return comment;
    }

    public int getRedEnvNum() {
        return redEnvNum;
    }

    public float getTotalMoney() {
        return totalMoney;
    }

    public static class UserBean implements Serializable {
        /**
         * Reads either the "_id" or the "id" key into this field.
         */
        @SerializedName(value = "_id", alternate = {"id"})
        private String _id;
        private String userType;
        private String userName;
        private String headImg;

        public String get_id() {
            return _id;
        }

        public String getUserType() {
            return userType;
        }

        public String getUserName() {
            return userName;
        }

        public String getHeadImg() {
            return headImg;
        }
    }
}

/*
 * Holds a red packet's comment text, its redEnvName, a click flag and the sender. RedUserInfo
 * keeps only id, userType, phone, userName and headImg.
 */
package com.lormelor.hszxproject.data.remote.bean.response;

import java.io.Serializable;

public class OpenRedPacketBean implements Serializable{

    /**
     * comment : 恭喜发财，大吉大利！
     * redEnvName :
     * click : false
     * sendUser : {"id":0,"userType":0,"loginName":null,"phone":null,"address":null,"districtCode":null,"userName":null,"headImg":"","status":0}
     */

    public String comment;
    public String redEnvName;
    public boolean click;
    public RedUserInfo sendUser;

    /**
     * Serializable like the outer class, so the sender goes through Java serialization together
     * with the packet.
     */
    public static class RedUserInfo implements Serializable{
        /**
         * id : 0
         * userType : 0
         * phone : null
         * userName : null
         * headImg :
         */

        public int id;
        public int userType;
        public String phone;
        public String userName;
        public String headImg;
    }
}

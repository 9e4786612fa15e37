package com.lormelor.hszxproject.ui.main.wode;

import java.io.Serializable;

/**
 * Reply of GET /user: the signed-in user's profile. statusCode is the HTTP status.
 */
public class UserInfo implements Serializable {
    public int code;
    public int statusCode;
    public String message;
    public DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public int id;
        public int userType;
        public String phone;
        public String userName;
        /** Avatar set in the app's profile. */
        public String headImg;
        /** Avatar taken from the IM profile. */
        public String img;
        /** 0 男, 1 女. */
        public int sex;
        public String birthday;
        public int age;
        public String address;
    }
}

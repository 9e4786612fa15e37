package com.lormelor.hszxproject.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Backend stand-in (not app code): one registered user, held in memory. The password is kept
 * only as its SHA-256.
 */
public final class Account {
    /** App users are members; the real API sends userType 2 for them. */
    public static final int USER_TYPE_MEMBER = 2;

    public final int id;
    public final int userType = USER_TYPE_MEMBER;
    public final String loginName;
    public String phone;
    private String passwordHash;
    public String userName;
    public String headImg = "";
    public String img = "";
    public int sex;
    public String birthday = "";
    public int age;
    public String address = "";
    public long districtCode;
    /** 0 = registered with phone and password, 1 = WeChat, 2 = Alipay. */
    public int thpType;
    public String openId;
    public String thpUserId;
    /** Successful logins so far; the first one answers firstLogin = true. */
    public int logins;
    /** The red-envelope balance in yuan (recharges, shares and balance payments move it). */
    public float redEnvelope;
    /** The integral (points) balance (races, draws and gifts move it). */
    public int credit;

    Account(int id, String phone, String password, String userName) {
        this.id = id;
        this.loginName = phone;
        this.phone = phone;
        this.userName = userName == null || userName.isEmpty() ? phone : userName;
        setPassword(password);
    }

    public void setPassword(String password) {
        passwordHash = password == null || password.isEmpty() ? null : sha256(password);
    }

    public boolean checkPassword(String password) {
        return passwordHash != null && password != null && passwordHash.equals(sha256(password));
    }

    /** The user's profile as GET /user answers it (UserInfo.DataBean). */
    JsonObject profile() {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("userType", userType);
        o.addProperty("loginName", loginName);
        o.addProperty("userName", userName);
        o.addProperty("phone", phone);
        o.addProperty("headImg", headImg);
        o.addProperty("img", img);
        o.addProperty("sex", sex);
        o.addProperty("birthday", birthday);
        o.addProperty("age", age);
        o.addProperty("address", address);
        o.addProperty("districtCode", districtCode);
        return o;
    }

    private static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

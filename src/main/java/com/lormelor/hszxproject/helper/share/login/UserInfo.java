/*
 * Carries the six account fields of a platform user. fromMap fills them from the platform's
 * answer, and writeToParcel with the Parcel constructor copies them between screens in one fixed
 * order.
 */
package com.lormelor.hszxproject.helper.share.login;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

/**
 * A WeChat account as the platform reports it. Parcelable, because it travels to RegisterActivity
 * as the "wxuser" extra.
 */
public class UserInfo implements Parcelable {
    private String openid;
    private String unionid;
    private String nickname;
    private String headimgurl;
    /**
     * Stays 0 when the map has no sex or one that can't be read.
     */
    private int sex;
    private String city;

    public UserInfo() {
    }

    /** Reads the platform's user map (keys openid, unionid, nickname, headimgurl, sex, city). */
    public static UserInfo fromMap(Map<String, Object> res) {
        UserInfo info = new UserInfo();
        // Missing keys stay null; any other value becomes its toString text.
        info.openid = string(res.get("openid"));
        info.unionid = string(res.get("unionid"));
        info.nickname = string(res.get("nickname"));
        info.headimgurl = string(res.get("headimgurl"));
        info.city = string(res.get("city"));
        Object sex = res.get("sex");
        // Sex may arrive as a number or as text: Integer 1 gives 1, " 2 " is trimmed to 2, and "x"
        // gives 0.
        if (sex instanceof Number) {
            info.sex = ((Number) sex).intValue();
        } else if (sex != null) {
            try {
                info.sex = Integer.parseInt(sex.toString().trim());
            } catch (NumberFormatException e) {
                info.sex = 0;
            }
        }
        return info;
    }

    private static String string(Object value) {
        return value == null ? null : value.toString();
    }

    /**
     * Reads in exactly the order writeToParcel writes. A field added to or moved in one must be
     * matched in the other, or the later fields are read from the wrong positions.
     */
    protected UserInfo(Parcel in) {
        openid = in.readString();
        unionid = in.readString();
        nickname = in.readString();
        headimgurl = in.readString();
        sex = in.readInt();
        city = in.readString();
    }

    /**
     * Android rebuilds the object from a parcel through this static field.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(openid);
        dest.writeString(unionid);
        dest.writeString(nickname);
        dest.writeString(headimgurl);
        dest.writeInt(sex);
        dest.writeString(city);
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public int getSex() {
        return sex;
    }

    public String getCity() {
        return city;
    }
}

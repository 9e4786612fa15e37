package com.lormelor.hszxproject.data.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lormelor.hszxproject.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The accounts signed in on this device, kept in a local database so that the user can switch
 * between them ("切换账号"). Accounts added from the switch screen join the group of the account
 * they were added from; the switch screen lists the group of the current account.
 */
public class LocalUserInfo {
    private static final String TABLE = "local_user";
    private static final String[] COLUMNS = {"rowid", "userId", "userType", "thyType", "token",
            "phone", "pwd", "userName", "headUrl", "sex"};
    private static Helper helper;

    private long rowId;
    private int userId;
    private int userType;
    /** 0 password, 1 WeChat, 2 Alipay: how the account signs in again. */
    private int thyType;
    private String token;
    private String phone;
    private String pwd;
    private String userName;
    private String headUrl;
    private int sex;

    /**
     * Stores the sign-in of an account (a new account starts its own group).
     */
    public static void updateLocalUserInfo(int thyType, int userId, String token, int userType, String phone, String pwd) {
        SQLiteDatabase db = db();
        ContentValues values = new ContentValues();
        values.put("thyType", thyType);
        values.put("token", token);
        values.put("phone", phone);
        values.put("pwd", pwd);
        int updated = db.update(TABLE, values, "userId=? AND userType=?", args(userId, userType));
        if (updated == 0) {
            values.put("userId", userId);
            values.put("userType", userType);
            values.put("userName", phone);
            values.put("groupId", userId);
            db.insert(TABLE, null, values);
        }
    }

    /**
     * Stores the profile shown in the switch list (name, avatar, sex) of a stored account.
     */
    public static void updateLocalUserInfo(int userType, int userId, String userName, String headUrl, int sex) {
        ContentValues values = new ContentValues();
        values.put("userName", userName);
        values.put("headUrl", headUrl);
        values.put("sex", sex);
        db().update(TABLE, values, "userId=? AND userType=?", args(userId, userType));
    }

    /**
     * Puts the account userId (and its group) into the group of otherUserId, the account it was
     * added from. Nothing happens when otherUserId is 0, the same account or not stored.
     */
    public static void updateLocalUserInfoOtherUserId(int userId, int otherUserId) {
        if (otherUserId == 0 || otherUserId == userId) {
            return;
        }
        SQLiteDatabase db = db();
        Long otherGroup = groupOf(db, "userId=?", new String[]{String.valueOf(otherUserId)});
        Long ownGroup = groupOf(db, "userId=?", new String[]{String.valueOf(userId)});
        if (otherGroup == null || ownGroup == null || otherGroup.equals(ownGroup)) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("groupId", otherGroup);
        db.update(TABLE, values, "groupId=?", new String[]{String.valueOf(ownGroup)});
    }

    /**
     * The stored accounts in the group of the given account, in the order they were stored.
     */
    public static List<LocalUserInfo> getLocalUserInfos(int userId, int userType) {
        List<LocalUserInfo> list = new ArrayList<>();
        SQLiteDatabase db = db();
        Long group = groupOf(db, "userId=? AND userType=?", args(userId, userType));
        if (group == null) {
            return list;
        }
        Cursor c = db.query(TABLE, COLUMNS, "groupId=?", new String[]{String.valueOf(group)}, null, null, "rowid");
        try {
            while (c.moveToNext()) {
                LocalUserInfo info = new LocalUserInfo();
                info.rowId = c.getLong(c.getColumnIndexOrThrow("rowid"));
                info.userId = c.getInt(c.getColumnIndexOrThrow("userId"));
                info.userType = c.getInt(c.getColumnIndexOrThrow("userType"));
                info.thyType = c.getInt(c.getColumnIndexOrThrow("thyType"));
                info.token = c.getString(c.getColumnIndexOrThrow("token"));
                info.phone = c.getString(c.getColumnIndexOrThrow("phone"));
                info.pwd = c.getString(c.getColumnIndexOrThrow("pwd"));
                info.userName = c.getString(c.getColumnIndexOrThrow("userName"));
                info.headUrl = c.getString(c.getColumnIndexOrThrow("headUrl"));
                info.sex = c.getInt(c.getColumnIndexOrThrow("sex"));
                list.add(info);
            }
        } finally {
            c.close();
        }
        return list;
    }

    /**
     * Removes this account from the device's list.
     */
    public void delete() {
        db().delete(TABLE, "rowid=?", new String[]{String.valueOf(rowId)});
    }

    public int getUserId() {
        return userId;
    }

    public int getThyType() {
        return thyType;
    }

    public String getPhone() {
        return phone;
    }

    public String getPwd() {
        return pwd;
    }

    public String getUserName() {
        return userName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    private static Long groupOf(SQLiteDatabase db, String where, String[] whereArgs) {
        Cursor c = db.query(TABLE, new String[]{"groupId"}, where, whereArgs, null, null, "rowid", "1");
        try {
            return c.moveToFirst() ? c.getLong(0) : null;
        } finally {
            c.close();
        }
    }

    private static String[] args(int userId, int userType) {
        return new String[]{String.valueOf(userId), String.valueOf(userType)};
    }

    private static synchronized SQLiteDatabase db() {
        if (helper == null) {
            helper = new Helper(MyApplication.getInstance());
        }
        return helper.getWritableDatabase();
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "local_user.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (userId INTEGER NOT NULL, userType INTEGER NOT NULL,"
                    + " thyType INTEGER, token TEXT, phone TEXT, pwd TEXT, userName TEXT, headUrl TEXT,"
                    + " sex INTEGER, groupId INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}

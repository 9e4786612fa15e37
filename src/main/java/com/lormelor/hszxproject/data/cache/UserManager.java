/*
 * Lazily created singleton holding the logged-in user's session in memory, with most of it
 * mirrored to preferences. initCache loads the persisted values, each persisted setter writes
 * through at once, and clearcache resets them through those setters. userInfo, mqConfigBean and
 * loginStatus live only in memory and survive clearcache. Public static flags and counters act as
 * app-wide signals shared between screens.
 */
package com.lormelor.hszxproject.data.cache;

import com.lormelor.hszxproject.data.remote.bean.response.MqConfigBean;
import com.lormelor.hszxproject.ui.main.wode.UserInfo;
import com.lormelor.hszxproject.utils.SharePreferenceUtil;

public class UserManager {
    public static final String TAG = UserManager.class.getSimpleName();
    /**
     * Static even though it is set through instance methods, so UserManager.token and getToken()
     * always return the same value.
     */
    public static String token;
    private String phone;
    private String pwd;
    /**
     * Written by MyApplication at startup in pixels; 0 means the screen size has not been recorded
     * yet.
     */
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    public static int shopCarNumber = 0;
    public static boolean isRefreshUserInfo = false;
    public static boolean isRefreshRedpacket = false;
    public static boolean isRefreshNumber = false;
    public static boolean isRefreshShop = false;
    public static boolean isLoadMsgNumber = false;
    public static boolean isRefreshMyPyq = false;
    public static boolean isFirstLogin = false;
    public static boolean isShowDialog = false;
    public static boolean isWithDraw = false;
    public static boolean isJoinCoolRun = false;
    public static boolean isNeedJp = false;
    public static boolean isRefreshHome = false;
    public static boolean isClickFlag = true;
    public static String playAdvTime = "2018-12-01";
    private UserInfo userInfo;
    private String xin_accId;
    private String xin_token;
    private MqConfigBean mqConfigBean = null;
    /**
     * Kept in memory only: it is neither saved nor reset by clearcache.
     */
    private int loginStatus = 0;
    private int thyType = 0;
    private int userId = 0;
    /**
     * Starts at -1 and clearcache stores -1 again, but initCache falls back to 0 when no value was
     * ever saved.
     */
    private int userType = -1;

    /**
     * volatile so a thread that sees a non-null reference in the unsynchronised check also sees a
     * fully constructed object.
     */
    private static volatile UserManager ourInstance = null;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two racing threads from each creating one.
     */
    public static UserManager getInstance() {
        if (ourInstance == null) {
            synchronized (UserManager.class) {
                if (ourInstance == null) {
                    ourInstance = new UserManager();
                }
            }
        }
        return ourInstance;
    }

    private UserManager() {
    }

    /**
     * Numbers are stored as strings and parsed back here. A missing login user id falls back to
     * "0" and yields 0, and a stored "-1" for user type yields -1. A non-numeric stored string
     * would make Integer.parseInt throw NumberFormatException.
     */
    public void initCache() {
        token = SharePreferenceUtil.getInstance().getString(CommonKey.CACHE_TOKEN, "");
        this.xin_accId = SharePreferenceUtil.getInstance().getString(CommonKey.CACHE_XIN_ACCID, "");
        this.xin_token = SharePreferenceUtil.getInstance().getString(CommonKey.CACHE_XIN_TOKEN, "");
        this.phone = SharePreferenceUtil.getInstance().getString(CommonKey.CACHE_HS_PHONE, "");
        this.pwd = SharePreferenceUtil.getInstance().getString(CommonKey.CACHE_HS_PWD, "");
        this.thyType = Integer.parseInt(SharePreferenceUtil.getInstance().getString(CommonKey.CACHE_LOGIN_TYPE, "0"));
        this.userId = Integer.parseInt(SharePreferenceUtil.getInstance().getString(CommonKey.CACHE_LOGIN_USERID, "0"));
        this.userType = Integer.parseInt(SharePreferenceUtil.getInstance().getString(CommonKey.CACHE_LOGIN_USERTYPE, "0"));
    }

    /**
     * Each reset goes through its setter, so the preference store is overwritten along with memory
     * and a later initCache will not bring the old session back.
     */
    public void clearcache() {
        setToken("");
        setXin_token("");
        setXin_accId("");
        setUserType(-1);
        setUserId(0);
        setPhone("");
        setPwd("");
        setThyType(0);
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        UserManager.token = token;
        SharePreferenceUtil.getInstance().putValue(CommonKey.CACHE_TOKEN, token);
    }

    public String getXin_accId() {
        return this.xin_accId;
    }

    public void setXin_accId(String xin_accId) {
        this.xin_accId = xin_accId;
        SharePreferenceUtil.getInstance().putValue(CommonKey.CACHE_XIN_ACCID, xin_accId);
    }

    public String getXin_token() {
        return this.xin_token;
    }

    public void setXin_token(String xin_token) {
        this.xin_token = xin_token;
        SharePreferenceUtil.getInstance().putValue(CommonKey.CACHE_XIN_TOKEN, xin_token);
    }

    public int getLoginStatus() {
        return this.loginStatus;
    }

    public void setLoginStatus(int loginStatus) {
        this.loginStatus = loginStatus;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
        SharePreferenceUtil.getInstance().putValue(CommonKey.CACHE_HS_PHONE, phone);
    }

    public String getPwd() {
        return this.pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
        SharePreferenceUtil.getInstance().putValue(CommonKey.CACHE_HS_PWD, pwd);
    }

    public UserInfo getUserInfo() {
        return this.userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public int getThyType() {
        return this.thyType;
    }

    public void setThyType(int thyType) {
        this.thyType = thyType;
        // Appending "" turns the int into the string form that initCache later parses, for example
        // 3 is stored as "3".
        SharePreferenceUtil.getInstance().putValue(CommonKey.CACHE_LOGIN_TYPE, thyType + "");
    }

    public int getUserId() {
        return this.userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
        SharePreferenceUtil.getInstance().putValue(CommonKey.CACHE_LOGIN_USERID, userId + "");
    }

    public int getUserType() {
        return this.userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
        SharePreferenceUtil.getInstance().putValue(CommonKey.CACHE_LOGIN_USERTYPE, userType + "");
    }

    public MqConfigBean getMqConfigBean() {
        return this.mqConfigBean;
    }

    public void setMqConfigBean(MqConfigBean mqConfigBean) {
        this.mqConfigBean = mqConfigBean;
    }
}

/*
 * Wraps the app's backend calls in one eagerly created singleton. Each method builds a request
 * body, sends it synchronously through OkHttpUtils with an Authorization header read from
 * UserManager, turns the reply text into a result bean and returns it. Two wire formats are used:
 * plain Gson JSON, and an encrypted form in which getRequestOpensslString packs RsaUtils-encrypted
 * parameters plus a timestamp into a BaseRsaBean, sent with an extra apikey header; for that form
 * the reply's data list is decrypted and mapped by MapToBean. An empty reply becomes an
 * ApiException through throwNetError. When a reply carries 401, checkToken replays the stored
 * credentials and, on success, the caller resends once with freshly read headers; otherwise the
 * login screen is opened. The login methods store the new token, load the profile and start
 * RabbitMqServer with the queue config, so later calls depend on them having run.
 */
package com.lormelor.hszxproject.data.remote.api;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.lormelor.hszxproject.MyApplication;
import com.lormelor.hszxproject.server.RabbitMqServer;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.app.Const;
import com.lormelor.hszxproject.data.remote.bean.BaseHttpResult;
import com.lormelor.hszxproject.data.remote.bean.BaseRsaBean;
import com.lormelor.hszxproject.data.remote.bean.request.RequestCreateBean;
import com.lormelor.hszxproject.data.remote.bean.request.RequestCreateOrderBean;
import com.lormelor.hszxproject.data.remote.bean.request.RequestCreatePyqBean;
import com.lormelor.hszxproject.data.remote.bean.request.RequestExpressCommentBean;
import com.lormelor.hszxproject.data.remote.bean.request.RequestGameRaceCondBean;
import com.lormelor.hszxproject.data.remote.bean.request.RequestPayInfoBean;
import com.lormelor.hszxproject.data.remote.bean.request.RequestPushAnnouncementBean;
import com.lormelor.hszxproject.data.remote.bean.request.RequestPyqUserCondBean;
import com.lormelor.hszxproject.data.remote.bean.request.RequestQueryCondBean;
import com.lormelor.hszxproject.data.remote.bean.request.RequestQueryCondBean2;
import com.lormelor.hszxproject.data.remote.bean.request.RequestThirdBean;
import com.lormelor.hszxproject.data.remote.bean.request.RequestThirdPayBean;
import com.lormelor.hszxproject.data.remote.bean.request.ShareImgRequestBean;
import com.lormelor.hszxproject.data.remote.bean.request.WishListRequestBean;
import com.lormelor.hszxproject.data.remote.bean.response.AddFriendBean;
import com.lormelor.hszxproject.data.remote.bean.response.AddressBean;
import com.lormelor.hszxproject.data.remote.bean.response.AddressSelectBean;
import com.lormelor.hszxproject.data.remote.bean.response.AfterSaleDetailBean;
import com.lormelor.hszxproject.data.remote.bean.response.AppVersionBean;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.ExpressCommentBean;
import com.lormelor.hszxproject.data.remote.bean.response.ExpressLogisticsListBean;
import com.lormelor.hszxproject.data.remote.bean.response.ExpressOrderBean;
import com.lormelor.hszxproject.data.remote.bean.response.ExpressOrderDetailBean;
import com.lormelor.hszxproject.data.remote.bean.response.ExpressOrderListBean;
import com.lormelor.hszxproject.data.remote.bean.response.FirstPageBean;
import com.lormelor.hszxproject.data.remote.bean.response.GoodsShopCarBean;
import com.lormelor.hszxproject.data.remote.bean.response.HoneyDetailBean;
import com.lormelor.hszxproject.data.remote.bean.response.MainAdvBean;
import com.lormelor.hszxproject.data.remote.bean.response.MarketRedBean;
import com.lormelor.hszxproject.data.remote.bean.response.MqConfigBean;
import com.lormelor.hszxproject.data.remote.bean.response.MsgNumberBean;
import com.lormelor.hszxproject.data.remote.bean.response.OpenRedPacketBean;
import com.lormelor.hszxproject.data.remote.bean.response.PopularOrderBean;
import com.lormelor.hszxproject.data.remote.bean.response.PrizeInfoBean;
import com.lormelor.hszxproject.data.remote.bean.response.PushAnnouncementPageBean;
import com.lormelor.hszxproject.data.remote.bean.response.QueryCondBean;
import com.lormelor.hszxproject.data.remote.bean.response.RaceCountBean;
import com.lormelor.hszxproject.data.remote.bean.response.RedPacketDetailBean;
import com.lormelor.hszxproject.data.remote.bean.response.RedPacketGetBean;
import com.lormelor.hszxproject.data.remote.bean.response.RedPacketShareBean;
import com.lormelor.hszxproject.data.remote.bean.response.ReponseCreateOrderBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResponseAccountBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResponseActivityUserBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResponseAddressBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResponseAliLoginBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResponseLoginBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResponseWxPayBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.lormelor.hszxproject.data.remote.bean.response.SendIntegralBean;
import com.lormelor.hszxproject.data.remote.bean.response.SystemUserMessagePageBean;
import com.lormelor.hszxproject.data.remote.bean.response.UserCreditBean;
import com.lormelor.hszxproject.data.remote.bean.response.UserInfoCreditBean;
import com.lormelor.hszxproject.data.remote.bean.response.pyq.AtUserBean;
import com.lormelor.hszxproject.data.remote.bean.response.pyq.PyqImageListBean;
import com.lormelor.hszxproject.data.remote.bean.response.pyq.PyqPersonalUserBean;
import com.lormelor.hszxproject.data.remote.bean.response.pyq.PyqResponse;
import com.lormelor.hszxproject.data.remote.bean.response.run.DrawWithBean;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunGameRcoListBean;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunGiftListBean;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunGongGaoBean;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunIntegralBean;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunRacePageListBean;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunWaitListBean;
import com.lormelor.hszxproject.data.remote.bean.response.shop.ShopBookListBean;
import com.lormelor.hszxproject.data.remote.bean.response.shop.ShopBookStatusBean;
import com.lormelor.hszxproject.data.remote.bean.response.shop.ShopShareImgBean;
import com.lormelor.hszxproject.ui.login.LoginForActivity;
import com.lormelor.hszxproject.ui.main.hudong.mdm.StringResponse;
import com.lormelor.hszxproject.ui.main.shouye.goods.GoodsInfo;
import com.lormelor.hszxproject.ui.main.wode.UserInfo;
import com.lormelor.hszxproject.utils.GetDeviceId;
import com.lormelor.hszxproject.utils.RsaUtils;
import com.lormelor.hszxproject.utils.StringUtils;
import com.mg.mvp.network.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds no per-request state apart from the thread-local re-login flag, so concurrent callers
 * share one OkHttpUtils instance and only differ in the token UserManager hands out at the moment
 * each request is built.
 */
public class HttpClient {
    /**
     * Created at class load, before any caller asks for it, so getInstance needs no locking and
     * never returns null.
     */
    private static HttpClient mInstance = new HttpClient();
    /**
     * Shared transport for the class. Every request here goes through its get, post, put or delete
     * overloads, and updatePhoneCode also uses its getUrl helper to turn a parameter map into a
     * query string.
     */
    private OkHttpUtils mOkHttpClient = OkHttpUtils.getInstance();

    public static HttpClient getInstance() {
        return mInstance;
    }

    /**
     * Per-thread flag that is true only while checkToken is inside its own call to login. login
     * calls loadUser, which runs checkToken; if that nested check sees 401 it returns 2 at once
     * instead of starting another login, so re-login cannot recurse. Because the flag is
     * thread-local, a re-login on one thread does not make 401 replies on other threads give up.
     */
    private final ThreadLocal<Boolean> mReLogging = new ThreadLocal<>();

    /**
     * Private so that mInstance stays the only instance and the mReLogging flag is never split
     * across copies.
     */
    private HttpClient() {
    }

    /**
     * Headers for the plain-JSON endpoints: only Authorization, read from UserManager on every
     * call. The retry branches call getHeaders() again instead of reusing a map, which is what
     * makes the resent request carry the token checkToken has just stored.
     */
    private Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("Authorization", UserManager.getInstance().getToken());
        return params;
    }

    /**
     * Headers for the encrypted endpoints. With live set to true the apikey from RsaUtils is added
     * next to Authorization; with false the map equals the one from getHeaders(). Every call site
     * in this class passes true.
     */
    private Map<String, String> getHeaders(boolean live) {
        Map<String, String> params = new HashMap<>();
        params.put("Authorization", UserManager.getInstance().getToken());
        if (live) {
            params.put("apikey", RsaUtils.getApiKey());
        }
        return params;
    }

    /**
     * Password login over the encrypted channel. deviceNo must not be null, since equals is called
     * on it: an empty value sends platform "web", any other value "android". On code 0 the new
     * token is stored first, then the profile is loaded, the queue config fetched and the
     * background service started. Non-zero codes come back untouched with no side effects. This
     * method runs no 401 check of its own.
     */
    public ResultBean<ResponseLoginBean> login(String phone, String pwd, String deviceNo) {
        Map<String, Object> params = new HashMap<>();
        String url = "https://mobile.api-host.example/login";
        params.put("loginName", phone);
        params.put("password", pwd);
        params.put("deviceNo", deviceNo);
        if (deviceNo.equals("")) {
            params.put("platform", "web");
        } else {
            params.put("platform", "android");
        }
        // The timestamp joins the map before encryption, so it is sealed inside the payload rather
        // than sent beside it.
        params.put("timestamp", RsaUtils.getTimesTamp());
        String strEntity = getRequestOpensslString(params);
        // The encrypted endpoints need the apikey header as well as Authorization, hence
        // getHeaders(true).
        String response = mOkHttpClient.post(url, strEntity, getHeaders(true));
        Log.d("httpClinet", "login :" + response);
        // Throws for an empty body before any parsing, so the decrypt step below never works on a
        // missing reply.
        throwNetError(response);
        // Reply path for encrypted calls: parse the outer JSON as BaseRsaBean, decrypt its data
        // list with RsaUtils, then let MapToBean build the typed result from the decrypted values.
        ResultBean<ResponseLoginBean> resData = MapToBean.MapToResponseLoginBean(RsaUtils.decryptStrings(JsonUtils.getInstance().jsonToBaseRsaBean(response).data));
        if (resData.getCode() == 0) {
            // Must come before loadUser, because getHeaders reads the token from UserManager at
            // call time; without this the profile request would go out with the old or an empty
            // token.
            UserManager.getInstance().setToken(resData.getData().getToken());
            // loadUser may itself see 401 and run checkToken. When this login was started by
            // checkToken, mReLogging is set and that nested check returns 2 instead of logging in
            // again.
            UserInfo user=loadUser();
            // The numeric user id and type become strings by concatenation with "", since
            // getRabbitMqConfig takes strings. For example, userId 42 and userType 1 go out as
            // "42" and "1".
            loginForClinet(resData.getData().getUserId()+"",resData.getData().getUserType()+"");
            // Only a profile that loaded with code 0 is cached. If it fails, the token stays
            // stored and the login result is still returned with code 0.
            if (user.code==0){
                UserManager.getInstance().setUserInfo(user);
            }
        }

        return resData;
    }


    /**
     * Same steps as login, but it authenticates with a code value posted to its own path instead
     * of a login name and password. The platform choice, token storage, profile load, queue start
     * and returned bean type all match login. checkToken never calls this method, so it has no
     * part in automatic re-login.
     */
    public ResultBean<ResponseLoginBean> thdWxlogin(String code, String deviceNo) {
        Map<String, Object> params = new HashMap<>();
        String url = "https://mobile.api-host.example/user/app/wxLogin";
        params.put("code", code);
        params.put("deviceNo", deviceNo);
        if (deviceNo.equals("")) {
            params.put("platform", "web");
        } else {
            params.put("platform", "android");
        }
        params.put("timestamp", RsaUtils.getTimesTamp());
        String strEntity = getRequestOpensslString(params);
        String response = mOkHttpClient.post(url, strEntity, getHeaders(true));
        Log.d("httpClinet", "login :" + response);
        throwNetError(response);
        ResultBean<ResponseLoginBean> resData = MapToBean.MapToResponseLoginBean(RsaUtils.decryptStrings(JsonUtils.getInstance().jsonToBaseRsaBean(response).data));
        // As in login, the token is stored before loadUser runs so the profile request is
        // authorised with it.
        if (resData.getCode() == 0) {
            UserManager.getInstance().setToken(resData.getData().getToken());
            UserInfo user=loadUser();
            loginForClinet(resData.getData().getUserId()+"",resData.getData().getUserType()+"");
            if (user.code==0){
                UserManager.getInstance().setUserInfo(user);
            }
        }

        return resData;
    }

    /**
     * Login with a phone number and a messCode value instead of a password, over the encrypted
     * channel. Apart from the request keys and path, the success handling matches login step for
     * step. checkToken does not call this method either.
     */
    public ResultBean<ResponseLoginBean> quickogin(String phone, String code, String deviceNo) {
        Map<String, Object> params = new HashMap<>();
        String url = "https://mobile.api-host.example/user/quick/login";
        params.put("loginName", phone);
        params.put("messCode", code);
        params.put("deviceNo", deviceNo);
        if (deviceNo.equals("")) {
            params.put("platform", "web");
        } else {
            params.put("platform", "android");
        }
        params.put("timestamp", RsaUtils.getTimesTamp());
        String strEntity = getRequestOpensslString(params);
        String response = mOkHttpClient.post(url, strEntity, getHeaders(true));
        Log.d("httpClinet", "login :" + response);
        throwNetError(response);
        ResultBean<ResponseLoginBean> resData = MapToBean.MapToResponseLoginBean(RsaUtils.decryptStrings(JsonUtils.getInstance().jsonToBaseRsaBean(response).data));
        // A non-zero code skips every side effect, so a wrong or expired messCode leaves the
        // previous token and cached profile in place.
        if (resData.getCode() == 0) {
            UserManager.getInstance().setToken(resData.getData().getToken());
            UserInfo user=loadUser();
            loginForClinet(resData.getData().getUserId()+"",resData.getData().getUserType()+"");
            if (user.code==0){
                UserManager.getInstance().setUserInfo(user);
            }
        }

        return resData;
    }

    /**
     * Fetches the queue config for the user who has just logged in. Only when it returns code 0 is
     * the bean stored in UserManager and RabbitMqServer started with it as the "mqConfigBean"
     * extra. The service is started through the application context, so it does not depend on any
     * screen being alive. A non-zero code stores nothing and starts nothing.
     */
    private void loginForClinet(String userId,String strType){
        ResultBean<MqConfigBean> config=getRabbitMqConfig(userId,strType);
        if (config.getCode()==0){
            UserManager.getInstance().setMqConfigBean(config.getData());
            MyApplication.getInstance().startService(new Intent(MyApplication.getInstance(), RabbitMqServer.class).putExtra("mqConfigBean", config.getData()));
        }

    }


    /**
     * Requests a quick-login code for a phone number over the encrypted channel, with a timestamp
     * in the sealed payload.
     */
    public BaseResult sendQuickLoginCode(String phone) {
        Map<String, Object> params = new HashMap<>();
        String url = "https://mobile.api-host.example/user/quick/msg";
        params.put("phoneNumber", phone);
        params.put("timestamp", RsaUtils.getTimesTamp());
        String strEntity = getRequestOpensslString(params);
        String response = mOkHttpClient.post(url, strEntity, getHeaders(true));
        Log.d("httpClinet", "sendResetCode :" + response);
        throwNetError(response);
        BaseResult resData = MapToBean.MapToBaseResult(RsaUtils.decryptStrings(JsonUtils.getInstance().jsonToBaseRsaBean(response).data));
        // The retry resends the identical encrypted body, including the timestamp taken before the
        // first send.
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.post(url, strEntity, getHeaders(true));
            resData = MapToBean.MapToBaseResult(RsaUtils.decryptStrings(JsonUtils.getInstance().jsonToBaseRsaBean(response).data));
        }
        return resData;
    }

    /**
     * Plain-JSON login used by checkToken when thyType is 1. The argument names differ from the
     * keys: phone is sent as openId and pwd as userId, so in checkToken the values from getPhone
     * and getPwd travel under those keys. There is no encryption and no apikey header. Unlike
     * login it stores nothing; checkToken stores the token itself.
     */
    public ResultBean<ResponseLoginBean> loginWx(String phone, String pwd, String deviceNo) {
        Map<String, Object> params = new HashMap<>();
        String url = "https://mobile.api-host.example/login/wx";
        params.put("openId", phone);
        params.put("userId", pwd);
        params.put("deviceNo", deviceNo);
        // Same platform rule as the other logins: an empty deviceNo means "web", anything else
        // "android".
        if (deviceNo.equals("")) {
            params.put("platform", "web");
        } else {
            params.put("platform", "android");
        }
        Gson gson = JsonUtils.getInstance().getGson();
        String strEntity = gson.toJson(params);
        String response = mOkHttpClient.post(url, strEntity, getHeaders());
        Log.d("httpClinet", "loginWx response received");
        throwNetError(response);
        // Parsed straight from the plain reply with jsonToLoginResponse; there is no decrypt step
        // on this path.
        return JsonUtils.getInstance().jsonToLoginResponse(response);
    }

    /**
     * Creates an account through a plain-JSON POST to the user path. Several arguments go under
     * other keys: code is sent as phone, token as requestCode, thy as thpType and thdToken as
     * thpUserId. deviceType is always 1. No token handling or 401 check is done here, so the
     * parsed reply is returned exactly as received.
     */
    public BaseResult register(String userName, String loginName, String password, String code, String token,
                               int thy, String openId, String thdToken,
                               String headImg, int sex, String address) {
        Map<String, Object> params = new HashMap<>();
        String url = "https://mobile.api-host.example/user";
        params.put("userName", userName);
        params.put("loginName", loginName);
        params.put("password", password);
        params.put("phone", code);
        params.put("requestCode", token);
        params.put("deviceType", 1);
        params.put("thpType", thy);
        params.put("openId", openId);
        params.put("thpUserId", thdToken);
        params.put("headImg", headImg);
        params.put("sex", sex);
        params.put("address", address);
        Gson gson = JsonUtils.getInstance().getGson();
        String strEntity = gson.toJson(params);

        String response = mOkHttpClient.post(url, strEntity, getHeaders());
        Log.d("httpClinet", "register :" + response);
        throwNetError(response);
        return JsonUtils.getInstance().jsonToBaseResultBean(response);
    }

    /**
     * Plain-JSON login used by checkToken when thyType is 2. phone is sent as authCode and pwd as
     * userId. It returns ResponseAliLoginBean rather than ResponseLoginBean and, like loginWx,
     * leaves storing the token to its caller.
     */
    public ResultBean<ResponseAliLoginBean> loginAli(String phone, String pwd, String deviceNo) {
        Map<String, Object> params = new HashMap<>();
        String url = "https://mobile.api-host.example/login/ali";
        params.put("authCode", phone);
        params.put("userId", pwd);
        params.put("deviceNo", deviceNo);
        if (deviceNo.equals("")) {
            params.put("platform", "web");
        } else {
            params.put("platform", "android");
        }
        Gson gson = JsonUtils.getInstance().getGson();
        String strEntity = gson.toJson(params);
        String response = mOkHttpClient.post(url, strEntity, getHeaders());
        Log.d("httpClinet", "loginAli response received");
        throwNetError(response);
        return JsonUtils.getInstance().jsonToAliLoginResponse(response);
    }

    /**
     * 用户忘记密码发送验证码
     *
     * @param phone
     * @return
     */
    public BaseResult sendResetCode(String phone) {
        // The phone number travels in the query string of a GET, so there is no request body; the
        // reply is plain JSON parsed into BaseResult.
        HashMap<String, Object> params = new HashMap<>();
        String url = "https://mobile.api-host.example/user/forget/msg?phoneNumber=" + phone;
        Gson gson = JsonUtils.getInstance().getGson();
        String strEntity = gson.toJson(params);
        String response = mOkHttpClient.get(url, getHeaders());
        Log.d("httpClinet", "sendResetCode :" + response);
        throwNetError(response);
        BaseResult resData = JsonUtils.getInstance().jsonToBaseResultBean(response);
        // On a 401 the GET is simply repeated once after re-login; if checkToken returns 0 or 2,
        // the first parsed result, 401 included, is what the caller receives.
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.get(url, getHeaders());
            resData = JsonUtils.getInstance().jsonToBaseResultBean(response);
        }
        return resData;
    }

    /**
     * 用户忘记密码重新设置
     *
     * @param code
     * @param phone
     * @param pwd
     * @return
     */
    public BaseResult resetCommit(String code, String phone, String pwd) {
        // Sets a new password using the reset code: requestCode, phoneNumber and password go in a
        // JSON PUT body. It needs no login, but a 401 reply still goes through checkToken, which
        // can open the login screen.
        Map<String, Object> params = new HashMap<>();
        String url = "https://mobile.api-host.example/user/forget";
        params.put("requestCode", code);
        params.put("phoneNumber", phone);
        params.put("password", pwd);
        Gson gson = JsonUtils.getInstance().getGson();
        String strEntity = gson.toJson(params);
        String response = mOkHttpClient.put(url, strEntity, getHeaders());
        Log.d("httpClinet", "resetCommit :" + response);
        throwNetError(response);
        BaseResult resData = JsonUtils.getInstance().jsonToBaseResultBean(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.put(url, strEntity, getHeaders());
            resData = JsonUtils.getInstance().jsonToBaseResultBean(response);
        }
        return resData;
    }

    /**
     * Sends a group id with a location: the id argument goes under the key code and lon under lng.
     * The reply is a StringResponse, whose statusCode and code are read as public fields rather
     * than through getters.
     */
    public StringResponse saveGroupId(String id, double lat, double lon, String groupId) {
        Map<String, Object> params = new HashMap<>();
        String url = "https://mobile.api-host.example/im/group";
        params.put("code", id);
        params.put("lat", lat);
        params.put("lng", lon);
        params.put("groupId", groupId);
        Gson gson = JsonUtils.getInstance().getGson();
        String strEntity = gson.toJson(params);

        String response = mOkHttpClient.post(url, strEntity, getHeaders());
        Log.d("httpClinet", "saveGroupId :" + response);
        throwNetError(response);
        StringResponse resData = JsonUtils.getInstance().jsonToBaseBean(response);
        if (checkToken(resData.statusCode, resData.code) == 1) {
            response = mOkHttpClient.post(url, strEntity, getHeaders());
            resData = JsonUtils.getInstance().jsonToBaseBean(response);
        }
        return resData;
    }

    /**
     * 获取用户个人信息接口
     *
     * @return
     */
    public UserInfo loadUser() {
        // Fetches the profile of whoever the current token belongs to. The three login methods
        // call it right after storing a new token; during a checkToken-driven login its own 401
        // check returns 2 because mReLogging is set, so no second login starts.
        String url = "https://mobile.api-host.example/user";
        HashMap<String, Object> params = new HashMap<>();
        Gson gson = JsonUtils.getInstance().getGson();
        String strEntity = gson.toJson(params);

        String response = mOkHttpClient.get(url, getHeaders());
        Log.d("httpClinet", "loadUser :" + response);
        throwNetError(response);
        UserInfo userInfo = JsonUtils.getInstance().jsonToUserInfo(response);
        // A resend is possible here only when this call did not come from inside a re-login,
        // because the guard makes checkToken return 2 in that case.
        if (checkToken(userInfo.statusCode, userInfo.code) == 1) {
            response = mOkHttpClient.get(url, getHeaders());
            userInfo = JsonUtils.getInstance().jsonToUserInfo(response);
        }
        return userInfo;
    }

    /**
     * Partial profile update over PUT. Empty strings, -1 for sex or age and 0 for addressCode mean
     * "leave unchanged" and keep that key out of the body; optType and thpType are always 0. For
     * example, updateUser("newName", "", -1, "", "", 0, 30) sends only userName, age, optType and
     * thpType. The string arguments must be non-null, since equals is called on each.
     */
    public BaseResult updateUser(String userName, String address, int sex, String headImg,
                                 String birthday, long addressCode, int age) {
        Map<String, Object> params = new HashMap<>();
        String url = "https://mobile.api-host.example/user";
        if (!headImg.equals("")) {
            params.put("headImg", headImg);
        }
        if (!userName.equals("")) {
            params.put("userName", userName);
        }
        if (addressCode != 0) {
            // The addressCode argument is sent under the key districtCode.
            params.put("districtCode", addressCode);
        }
        if (!birthday.equals("")) {
            params.put("birthday", birthday);
        }
        if (!address.equals("")) {
            params.put("address", address);
        }
        if (sex != -1) {
            params.put("sex", sex);
        }
        if (age != -1) {
            params.put("age", age);
        }
        // Both flags are sent on every update, whichever optional fields made it into the map.
        params.put("optType", 0);
        params.put("thpType", 0);
        Gson gson = JsonUtils.getInstance().getGson();
        String strEntity = gson.toJson(params);

        String response = mOkHttpClient.put(url, strEntity, getHeaders());
        Log.d("httpClinet", "updateUser :" + response);
        throwNetError(response);
        BaseResult resData = JsonUtils.getInstance().jsonToBaseResultBean(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.put(url, strEntity, getHeaders());
            resData = JsonUtils.getInstance().jsonToBaseResultBean(response);
        }
        return resData;
    }

    /**
     * Changes the password by sending the old and new values together as plain JSON in a PUT; a
     * 401 retry resends the same body with fresh headers.
     */
    public StringResponse updatePwd(String oldPwd, String newPwd) {
        Map<String, Object> params = new HashMap<>();
        String url = "https://mobile.api-host.example/user/password";
        params.put("oldPassword", oldPwd);
        params.put("password", newPwd);
        Gson gson = JsonUtils.getInstance().getGson();
        String strEntity = gson.toJson(params);

        String response = mOkHttpClient.put(url, strEntity, getHeaders());
        Log.d("httpClinet", "updatePwd :" + response);
        throwNetError(response);
        StringResponse resData = JsonUtils.getInstance().jsonToBaseBean(response);
        if (checkToken(resData.statusCode, resData.code) == 1) {
            response = mOkHttpClient.put(url, strEntity, getHeaders());
            resData = JsonUtils.getInstance().jsonToBaseBean(response);
        }
        return resData;
    }

    /**
     * Binds a new phone number, confirmed by the requestCode passed in, through a plain-JSON PUT.
     */
    public StringResponse updatePhone(String phone, String code) {
        Map<String, Object> params = new HashMap<>();
        String url = "https://mobile.api-host.example/user/phoneNumber";
        params.put("phoneNumber", phone);
        params.put("requestCode", code);
        Gson gson = JsonUtils.getInstance().getGson();
        String strEntity = gson.toJson(params);

        String response = mOkHttpClient.put(url, strEntity, getHeaders());
        Log.d("httpClinet", "updatePhone :" + response);
        throwNetError(response);
        StringResponse resData = JsonUtils.getInstance().jsonToBaseBean(response);
        if (checkToken(resData.statusCode, resData.code) == 1) {
            response = mOkHttpClient.put(url, strEntity, getHeaders());
            resData = JsonUtils.getInstance().jsonToBaseBean(response);
        }
        return resData;
    }

    /**
     * Unlike sendResetCode, which joins the query by hand, this builds the query string with
     * OkHttpUtils.getUrl from the params map. The URL is rebuilt the same way for the retry.
     */
    public StringResponse updatePhoneCode(String phone) {
        Map<String, Object> params = new HashMap<>();
        String url = "https://mobile.api-host.example/user/phoneNumber/msg";
        params.put("phoneNumber", phone);

        String response = mOkHttpClient.get(mOkHttpClient.getUrl(url, params), getHeaders());
        Log.d("httpClinet", "updatePhoneCode :" + response);
        throwNetError(response);
        StringResponse resData = JsonUtils.getInstance().jsonToBaseBean(response);
        if (checkToken(resData.statusCode, resData.code) == 1) {
            response = mOkHttpClient.get(mOkHttpClient.getUrl(url, params), getHeaders());
            resData = JsonUtils.getInstance().jsonToBaseBean(response);
        }
        return resData;
    }

    /**
     * Goods detail by goodsId and activityId, posted as JSON. loadGoodsDetail2 posts the same body
     * to a different path and parses into the same GoodsInfo type, so callers choose the endpoint
     * by choosing the method.
     */
    public GoodsInfo loadGoodsDetail(String goodsId, String activityId) {
        String url = "https://mobile.api-host.example/goods/shop/goodsDetail";
        Map<String, Object> params = new HashMap<>();
        params.put("goodsId", goodsId);
        params.put("activityId", activityId);
        Gson gson = JsonUtils.getInstance().getGson();
        String strEntity = gson.toJson(params);

        String response = mOkHttpClient.post(url, strEntity, getHeaders());
        Log.d("httpClinet", "loadGoodsDetail :" + response);
        throwNetError(response);
        GoodsInfo goodsInfo = JsonUtils.getInstance().jsonToGoodsInfo(response);
        // GoodsInfo exposes statusCode and code as fields; either one at 401 starts the re-login.
        if (checkToken(goodsInfo.statusCode, goodsInfo.code) == 1) {
            response = mOkHttpClient.post(url, strEntity, getHeaders());
            goodsInfo = JsonUtils.getInstance().jsonToGoodsInfo(response);
        }
        return goodsInfo;
    }

    /**
     * Same body and parser as loadGoodsDetail, sent to a different path.
     */
    public GoodsInfo loadGoodsDetail2(String goodsId, String activityId) {
        String url = "https://mobile.api-host.example/goods/kupao/goodsDetail";
        Map<String, Object> params = new HashMap<>();
        params.put("goodsId", goodsId);
        params.put("activityId", activityId);
        Gson gson = JsonUtils.getInstance().getGson();
        String strEntity = gson.toJson(params);

        String response = mOkHttpClient.post(url, strEntity, getHeaders());
        Log.d("httpClinet", "loadGoodsDetail :" + response);
        throwNetError(response);
        GoodsInfo goodsInfo = JsonUtils.getInstance().jsonToGoodsInfo(response);
        if (checkToken(goodsInfo.statusCode, goodsInfo.code) == 1) {
            response = mOkHttpClient.post(url, strEntity, getHeaders());
            goodsInfo = JsonUtils.getInstance().jsonToGoodsInfo(response);
        }
        return goodsInfo;
    }

    /**
     * 添加购物车接口
     *
     * @param publishId
     * @param detailId
     * @param shareId
     * @param type
     * @return
     */
    public BaseHttpResult addShopCar(String publishId, String detailId, String shareId, int type) {
        // The type argument is the quantity: it is sent as qty, and detailId goes under its own
        // key.
        String url = "https://mobile.api-host.example/order/shoppingCar/item";
        Map<String, Object> params = new HashMap<>();
        params.put("publishId", publishId);
        params.put("detailId", detailId);
        params.put("qty", type);
        // marketingId is only added for a non-null, non-empty shareId, so in that case the key is
        // absent from the body rather than sent as an empty value.
        if (shareId != null && shareId.length() > 0) {
            params.put("marketingId", shareId);
        }
        Gson gson = JsonUtils.getInstance().getGson();
        String strEntity = gson.toJson(params);

        String response = mOkHttpClient.post(url, strEntity, getHeaders());
        Log.d("httpClinet", "addShopCar :" + response);
        throwNetError(response);
        BaseHttpResult goodsInfo = JsonUtils.getInstance().jsonToBaseHttpBean(response);
        // All three checkToken outcomes are handled here. 1 triggers one resend; 2 writes 401 into
        // the code, so a 401 that arrived only in statusCode also shows through getCode.
        Boolean bl=false;
        switch (checkToken(goodsInfo.getStatusCode(), goodsInfo.getCode())){
            case 0:
                bl=false;
                break;
            case 1:
                bl=true;
                break;
            case 2:
                bl=false;
                goodsInfo.setCode(401);
                break;
        }
        if (bl) {
            response = mOkHttpClient.post(url, strEntity, getHeaders());
            goodsInfo = JsonUtils.getInstance().jsonToBaseHttpBean(response);
        }
        return goodsInfo;
    }

    /**
     * 立即付款接口
     *
     * @param publishId
     * @param detailId
     * @param id
     * @param type
     * @return
     */
    public ResultBean<ReponseCreateOrderBean> goodsBuy(String publishId, String detailId, String id, int type) {
        // Buys without going through the cart: detailId is sent as publishDetailId and type as
        // qty, and the reply uses the same order bean as createOrder.
        String url = "https://mobile.api-host.example/order/buyNow";
        Map<String, Object> params = new HashMap<>();
        params.put("publishId", publishId);
        params.put("publishDetailId", detailId);
        params.put("qty", type);
        // Same rule as addShopCar: marketingId is only sent for a non-empty id.
        if (id != null && id.length() > 0) {
            params.put("marketingId", id);
        }

        Gson gson = JsonUtils.getInstance().getGson();
        String strEntity = gson.toJson(params);

        String response = mOkHttpClient.post(url, strEntity, getHeaders());
        Log.d("httpClinet", "goodsBuy :" + response);
        throwNetError(response);
        ResultBean<ReponseCreateOrderBean> goodsInfo = JsonUtils.getInstance().jsonToOrderCreateBean(response);
        Boolean bl=false;
        switch (checkToken(goodsInfo.statusCode, goodsInfo.getCode())){
            case 0:
                bl=false;
                break;
            case 1:
                bl=true;
                break;
            // Besides setting code 401, the message is replaced with a fixed login-expired text so
            // the screen can show it as is.
            case 2:
                bl=false;
                goodsInfo.setCode(401);
                goodsInfo.setMessage("登陆过期");
                break;
        }
        if (bl) {
            response = mOkHttpClient.post(url, strEntity, getHeaders());
            goodsInfo = JsonUtils.getInstance().jsonToOrderCreateBean(response);
        }
        return goodsInfo;
    }

    /**
     * 查询购物车接口
     *
     * @return
     */
    public ResultBean<ArrayList<GoodsShopCarBean>> queryShopCar() {
        // GET of the whole cart with no parameters; the data is parsed into a list of
        // GoodsShopCarBean.
        String url = "https://mobile.api-host.example/order/shoppingCar";

        String response = mOkHttpClient.get(url, getHeaders());
        Log.d("httpClinet", "queryShopCar :" + response);
        throwNetError(response);
        ResultBean<ArrayList<GoodsShopCarBean>> userInfo = JsonUtils.getInstance().jsonToShopCarInfo(response);
        if (checkToken(userInfo.statusCode, userInfo.getCode()) == 1) {
            response = mOkHttpClient.get(url, getHeaders());
            userInfo = JsonUtils.getInstance().jsonToShopCarInfo(response);
        }
        return userInfo;
    }

    /**
     * 更新购物车数量接口
     *
     * @param id
     * @param number
     * @return
     */
    public StringResponse updateShopCarNumber(String id, String number) {
        // Both the item id and the new quantity are in the URL, as a path segment and a qty query
        // value, so the PUT uses the overload that sends no body.
        String url = "https://mobile.api-host.example/order/shoppingCar/item/" + id + "?qty=" + number;
        String response = mOkHttpClient.put(url, getHeaders());
        Log.d("httpClinet", "updateShopCarNumber :" + response);
        throwNetError(response);
        StringResponse resData = JsonUtils.getInstance().jsonToBaseBean(response);
        if (checkToken(resData.statusCode, resData.code) == 1) {
            response = mOkHttpClient.put(url, getHeaders());
            resData = JsonUtils.getInstance().jsonToBaseBean(response);
        }
        return resData;
    }

    /**
     * 删除购物车接口
     *
     * @param id
     * @return
     */
    public StringResponse deleteShopCar(String id) {
        // Removes one cart item, with its id as the last path segment; a 401 retry repeats the
        // same DELETE.
        String url = "https://mobile.api-host.example/order/shoppingCar/item/" + id;
        String response = mOkHttpClient.delete(url, getHeaders());
        Log.d("httpClinet", "deleteShopCar :" + response);
        throwNetError(response);
        StringResponse resData = JsonUtils.getInstance().jsonToBaseBean(response);
        if (checkToken(resData.statusCode, resData.code) == 1) {
            response = mOkHttpClient.delete(url, getHeaders());
            resData = JsonUtils.getInstance().jsonToBaseBean(response);
        }
        return resData;
    }

    /**
     * 获取所有地址接口
     *
     * @return
     */
    public ResultBean<ArrayList<ResponseAddressBean>> getAllAddress() {
        // Posts an empty string as the body. It writes no debug log, unlike the methods around it.
        String url = "https://mobile.api-host.example/security/address";
        String response = mOkHttpClient.post(url, "", getHeaders());
        throwNetError(response);
        ResultBean<ArrayList<ResponseAddressBean>> resData = JsonUtils.getInstance().jsonToAddressArray(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.post(url, "", getHeaders());
            resData = JsonUtils.getInstance().jsonToAddressArray(response);
        }
        return resData;
    }

    /**
     * 创建订单接口
     *
     * @param arr
     * @return
     */
    public ResultBean<ReponseCreateOrderBean> createOrder(ArrayList<String> arr) {
        // Turns cart item ids into an order: the list is set as carItems on
        // RequestCreateOrderBean, and Gson serialises the bean to give the body its shape.
        String url = "https://mobile.api-host.example/order";
        RequestCreateOrderBean bean = new RequestCreateOrderBean();
        bean.setCarItems(arr);
        Gson gson = JsonUtils.getInstance().getGson();
        String strEntity = gson.toJson(bean);

        String response = mOkHttpClient.post(url, strEntity, getHeaders());
        // Here throwNetError runs before the log call, so an empty reply is never logged.
        throwNetError(response);
        Log.d("httpClinet", "createOrder :" + response);
        ResultBean<ReponseCreateOrderBean> resData = JsonUtils.getInstance().jsonToOrderCreateBean(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.post(url, strEntity, getHeaders());
            resData = JsonUtils.getInstance().jsonToOrderCreateBean(response);
        }
        return resData;
    }

    /**
     * 取消订单接口
     *
     * @param orderId
     * @return
     */
    public BaseResult cancelOrder(String orderId) {
        // Cancels by order id in the DELETE path; there is no body.
        String url = "https://mobile.api-host.example/order/cancel/" + orderId;
        String response = mOkHttpClient.delete(url, getHeaders());
        Log.d("httpClinet", "cancelOrder :" + response);
        throwNetError(response);
        BaseResult resData = JsonUtils.getInstance().jsonToBaseResultBean(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.delete(url, getHeaders());
            resData = JsonUtils.getInstance().jsonToBaseResultBean(response);
        }
        return resData;
    }

    /**
     * 用户确认收货接口
     *
     * @param orderId
     * @param orderSubId
     * @return
     */
    public BaseResult orderConfirm(String orderId, String orderSubId) {
        // Confirms receipt for one sub-order: the order id is sent as id and orderSubId as
        // subOrderId.
        String url = "https://mobile.api-host.example/order/confirm";
        Map<String, Object> params = new HashMap<>();
        params.put("id", orderId);
        params.put("subOrderId", orderSubId);
        Gson gson = JsonUtils.getInstance().getGson();
        String strEntity = gson.toJson(params);

        String response = mOkHttpClient.post(url, strEntity, getHeaders());
        Log.d("httpClinet", "addCollection :" + response);
        throwNetError(response);
        BaseResult resData = JsonUtils.getInstance().jsonToBaseResultBean(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.post(url, strEntity, getHeaders());
            resData = JsonUtils.getInstance().jsonToBaseResultBean(response);
        }
        return resData;
    }

    /**
     * 获取订单详情
     *
     * @param orderId
     * @return
     */
    public ResultBean<ReponseCreateOrderBean> orderDetail(String orderId) {
        // GET by order id in the path, parsed into the same ReponseCreateOrderBean type that
        // createOrder and goodsBuy return.
        String url = "https://mobile.api-host.example/order/" + orderId;
        String response = mOkHttpClient.get(url, getHeaders());
        Log.d("httpClinet", "orderDetail :" + response);
        throwNetError(response);
        ResultBean<ReponseCreateOrderBean> resData = JsonUtils.getInstance().jsonToOrderCreateBean(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.get(url, getHeaders());
            resData = JsonUtils.getInstance().jsonToOrderCreateBean(response);
        }
        return resData;
    }

    /**
     * 生成微信订单
     *
     * @param prePayType
     * @param ip
     * @param orderId
     * @param addressId
     * @param pyType
     * @param referralCode
     * @return
     */
    public ResultBean<ResponseWxPayBean> createWxOrder(int prePayType, String ip, String orderId, String addressId,
                                                       String pyType, RequestPayInfoBean referralCode) {
        // Prepay request. The bean gathers client IP, order id, pay info, address id and the
        // pyType argument, which is stored as buyerComment. getStringJsonMap then turns the bean
        // into a map so that a timestamp can be added and the whole set encrypted.
        RequestCreateBean requestBean = new RequestCreateBean();
        requestBean.setClientIp(ip);
        requestBean.setOrderId(orderId);
        requestBean.setPayInfo(referralCode);
        requestBean.setAddressId(addressId);
        requestBean.setBuyerComment(pyType);

        // Raw Map from the bean; it has to accept new keys, since timestamp is put into it before
        // encryption.
        Map params = requestBean.getStringJsonMap();
        params.put("timestamp", RsaUtils.getTimesTamp());
        String strEntity = getRequestOpensslString(params);
        // The path depends on prePayType through Const.getPrePayString and is appended to the
        // host; the retry builds the same URL again.
        String response = mOkHttpClient.post("https://mobile.api-host.example" + Const.getPrePayString(prePayType),
                strEntity, getHeaders(true));
        Log.d("httpClinet", "createWxOrder :" + response);
        throwNetError(response);
        ResultBean<ResponseWxPayBean> resData = MapToBean.MapToResponseWxPayBean(RsaUtils.decryptStrings(JsonUtils.getInstance().jsonToBaseRsaBean(response).data));
        // The retry resends the first encrypted body, timestamp included, with headers read again.
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.post("https://mobile.api-host.example" + Const.getPrePayString(prePayType),
                    strEntity, getHeaders(true));
            resData = MapToBean.MapToResponseWxPayBean(RsaUtils.decryptStrings(JsonUtils.getInstance().jsonToBaseRsaBean(response).data));
        }
        return resData;
    }

    /**
     * Same request as createWxOrder, built and encrypted the same way; only the decrypted reply is
     * mapped to StringResponse, whose code field is read directly.
     */
    public StringResponse createAliOrder(int prePayType, String ip, String orderId, String addressId,
                                         String pyType, RequestPayInfoBean referralCode) {
        RequestCreateBean requestBean = new RequestCreateBean();
        requestBean.setClientIp(ip);
        requestBean.setOrderId(orderId);
        requestBean.setPayInfo(referralCode);
        requestBean.setAddressId(addressId);
        requestBean.setBuyerComment(pyType);

        Map params = requestBean.getStringJsonMap();
        params.put("timestamp", RsaUtils.getTimesTamp());
        String strEntity = getRequestOpensslString(params);
        String response = mOkHttpClient.post("https://mobile.api-host.example" + Const.getPrePayString(prePayType),
                strEntity, getHeaders(true));
        Log.d("httpClinet", "createWxOrder :" + response);
        throwNetError(response);
        StringResponse resData = MapToBean.MapToStringResponse(RsaUtils.decryptStrings(JsonUtils.getInstance().jsonToBaseRsaBean(response).data));
        if (checkToken(resData.statusCode, resData.code) == 1) {
            response = mOkHttpClient.post("https://mobile.api-host.example" + Const.getPrePayString(prePayType),
                    strEntity, getHeaders(true));
            resData = MapToBean.MapToStringResponse(RsaUtils.decryptStrings(JsonUtils.getInstance().jsonToBaseRsaBean(response).data));
        }
        return resData;
    }

    /**
     * Same request once more, with the decrypted reply mapped to BaseResult for callers that only
     * need the outcome code.
     */
    public BaseResult createRedpacketOrder(int prePayType, String ip, String orderId, String addressId,
                                           String pyType, RequestPayInfoBean referralCode) {
        RequestCreateBean requestBean = new RequestCreateBean();
        requestBean.setClientIp(ip);
        requestBean.setOrderId(orderId);
        requestBean.setPayInfo(referralCode);
        requestBean.setAddressId(addressId);
        requestBean.setBuyerComment(pyType);

        Map params = requestBean.getStringJsonMap();
        params.put("timestamp", RsaUtils.getTimesTamp());
        String strEntity = getRequestOpensslString(params);
        String response = mOkHttpClient.post("https://mobile.api-host.example" + Const.getPrePayString(prePayType),
                strEntity, getHeaders(true));
        Log.d("httpClinet", "createWxOrder :" + response);
        throwNetError(response);
        BaseResult resData = MapToBean.MapToBaseResult(RsaUtils.decryptStrings(JsonUtils.getInstance().jsonToBaseRsaBean(response).data));
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.post("https://mobile.api-host.example" + Const.getPrePayString(prePayType),
                    strEntity, getHeaders(true));
            resData = MapToBean.MapToBaseResult(RsaUtils.decryptStrings(JsonUtils.getInstance().jsonToBaseRsaBean(response).data));
        }
        return resData;
    }

    /**
     * 生成第三方微信订单
     *
     * @return
     */
    public ResultBean<ResponseWxPayBean> createThirdWxOrder(RequestThirdBean bean) {
        // RequestThirdBean supplies its own string map, to which the timestamp is added. Its phone
        // field also selects the path through Const.getThdPayString, so one bean value decides
        // both the payload and the endpoint.
        Map params = bean.getStringJsonMap();
        params.put("timestamp", RsaUtils.getTimesTamp());
        String strEntity = getRequestOpensslString(params);
        String response = mOkHttpClient.post("https://mobile.api-host.example" + Const.getThdPayString(bean.phone),
                strEntity, getHeaders(true));
        Log.d("httpClinet", "createWxOrder :" + response);
        throwNetError(response);
        ResultBean<ResponseWxPayBean> resData = MapToBean.MapToResponseWxPayBean(RsaUtils.decryptStrings(JsonUtils.getInstance().jsonToBaseRsaBean(response).data));
        // The path is recomputed from bean.phone for the resend; the body is the first encrypted
        // one.
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.post("https://mobile.api-host.example" + Const.getThdPayString(bean.phone),
                    strEntity, getHeaders(true));
            resData = MapToBean.MapToResponseWxPayBean(RsaUtils.decryptStrings(JsonUtils.getInstance().jsonToBaseRsaBean(response).data));
        }
        return resData;
    }

    /**
     * Plain-JSON variant of createThirdWxOrder: the whole bean is serialised by Gson and sent
     * without encryption or the apikey header to the same path chosen from its phone field.
     */
    public StringResponse createThirdAliOrder(RequestThirdBean requestThirdBean) {
        Gson gson = JsonUtils.getInstance().getGson();
        String strEntity = gson.toJson(requestThirdBean);

        String response = mOkHttpClient.post("https://mobile.api-host.example" + Const.getThdPayString(requestThirdBean.phone), strEntity, getHeaders());
        Log.d("httpClinet", "createWxOrder :" + response);
        throwNetError(response);
        StringResponse resData = JsonUtils.getInstance().jsonToBaseBean(response);
        if (checkToken(resData.statusCode, resData.code) == 1) {
            response = mOkHttpClient.post("https://mobile.api-host.example" + Const.getThdPayString(requestThirdBean.phone), strEntity, getHeaders());
            resData = JsonUtils.getInstance().jsonToBaseBean(response);
        }
        return resData;
    }

    /**
     * Identical request to createThirdAliOrder; only the parsing into BaseResult differs.
     */
    public BaseResult createThirdRedpacketOrder(RequestThirdBean requestThirdBean) {
        Gson gson = JsonUtils.getInstance().getGson();
        String strEntity = gson.toJson(requestThirdBean);

        String response = mOkHttpClient.post("https://mobile.api-host.example" + Const.getThdPayString(requestThirdBean.phone), strEntity, getHeaders());
        Log.d("httpClinet", "createWxOrder :" + response);
        throwNetError(response);
        BaseResult resData = JsonUtils.getInstance().jsonToBaseResultBean(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.post("https://mobile.api-host.example" + Const.getThdPayString(requestThirdBean.phone), strEntity, getHeaders());
            resData = JsonUtils.getInstance().jsonToBaseResultBean(response);
        }
        return resData;
    }

    /**
     * 生成微信订单
     *
     * @return
     */
    public ResultBean<ResponseWxPayBean> createPayThirdWxOrder(RequestThirdPayBean requestCreateBean) {
        // Pays an existing order through the fixed pay path. The encrypted body is
        // RequestThirdPayBean's map plus a timestamp, and the decrypted reply becomes
        // ResponseWxPayBean.
        Map params = requestCreateBean.getStringJsonMap();
        params.put("timestamp", RsaUtils.getTimesTamp());
        String strEntity = getRequestOpensslString(params);
        String response = mOkHttpClient.post("https://mobile.api-host.example/order/pay", strEntity, getHeaders(true));
        Log.d("httpClinet", "createPayThirdWxOrder :" + response);
        throwNetError(response);
        ResultBean<ResponseWxPayBean> resData = MapToBean.MapToResponseWxPayBean(RsaUtils.decryptStrings(JsonUtils.getInstance().jsonToBaseRsaBean(response).data));
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.post("https://mobile.api-host.example/order/pay", strEntity, getHeaders(true));
            resData = MapToBean.MapToResponseWxPayBean(RsaUtils.decryptStrings(JsonUtils.getInstance().jsonToBaseRsaBean(response).data));
        }
        return resData;
    }

    /**
     * Plain-JSON counterpart of createPayThirdWxOrder: Gson serialises the RequestThirdPayBean and
     * it goes to the same pay path without the apikey header.
     */
    public StringResponse createPayThirdAliOrder(RequestThirdPayBean requestCreateBean) {
        Gson gson = JsonUtils.getInstance().getGson();
        String strEntity = gson.toJson(requestCreateBean);
        String response = mOkHttpClient.post("https://mobile.api-host.example/order/pay", strEntity, getHeaders());
        Log.d("httpClinet", "createPayThirdAliOrder :" + response);
        throwNetError(response);
        StringResponse resData = JsonUtils.getInstance().jsonToBaseBean(response);
        if (checkToken(resData.statusCode, resData.code) == 1) {
            response = mOkHttpClient.post("https://mobile.api-host.example/order/pay", strEntity, getHeaders());
            resData = JsonUtils.getInstance().jsonToBaseBean(response);
        }
        return resData;
    }

    /**
     * Same body and path as createPayThirdAliOrder, parsed into BaseResult.
     */
    public BaseResult createPayThirdRedpacketOrder(RequestThirdPayBean requestCreateBean) {
        Gson gson = JsonUtils.getInstance().getGson();
        String strEntity = gson.toJson(requestCreateBean);

        String response = mOkHttpClient.post("https://mobile.api-host.example/order/pay", strEntity, getHeaders());
        Log.d("httpClinet", "createPayThirdRedpacketOrder :" + response);
        throwNetError(response);
        BaseResult resData = JsonUtils.getInstance().jsonToBaseResultBean(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.post("https://mobile.api-host.example/order/pay", strEntity, getHeaders());
            resData = JsonUtils.getInstance().jsonToBaseResultBean(response);
        }
        return resData;
    }

    /**
     * Adds an item to the collection list: the id argument is sent as publishId in a JSON POST.
     */
    public StringResponse addCollection(String id, String shopId) {
        String url = "https://mobile.api-host.example/order/collection/item";
        Map<String, Object> params = new HashMap<>();
        params.put("publishId", id);
        Gson gson = JsonUtils.getInstance().getGson();
        String strEntity = gson.toJson(params);

        String response = mOkHttpClient.post(url, strEntity, getHeaders());
        Log.d("httpClinet", "addCollection :" + response);
        throwNetError(response);
        StringResponse resData = JsonUtils.getInstance().jsonToBaseBean(response);
        // A switch over all three outcomes: 0 keeps the reply, 1 resends once, and 2 writes 401
        // into the public code field so callers that check code alone see the expired session.
        switch (checkToken(resData.statusCode, resData.code)) {
            case 0:
                break;
            case 1:
                response = mOkHttpClient.post(url, strEntity, getHeaders());
                resData = JsonUtils.getInstance().jsonToBaseBean(response);
                break;
            case 2:
                resData.code = 401;
                break;
        }

        return resData;
    }

    /**
     * 查询物流信息接口
     *
     * @param expressNumber
     * @param expressCompanyCode
     * @param userPhone
     * @return
     */
    public ResultBean<ExpressLogisticsListBean> getExpressLogistics(String expressNumber, String expressCompanyCode, String userPhone) {
        // All three lookup values, the express number, the company code and the user phone, go in
        // the JSON body exactly as passed.
        String url = "https://mobile.api-host.example/order/expressLogistics/getExpressLogistics";
        Map<String, Object> params = new HashMap<>();
        params.put("expressNumber", expressNumber);
        params.put("expressCompanyCode", expressCompanyCode);
        params.put("userPhone", userPhone);
        Gson gson = JsonUtils.getInstance().getGson();
        String strEntity = gson.toJson(params);

        String response = mOkHttpClient.post(url, strEntity, getHeaders());
        Log.d("httpClinet", "getExpressLogistics :" + response);
        throwNetError(response);
        ResultBean<ExpressLogisticsListBean> resData = JsonUtils.getInstance().jsonToExpressLogisticsListBean(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.post(url, strEntity, getHeaders());
            resData = JsonUtils.getInstance().jsonToExpressLogisticsListBean(response);
        }
        return resData;
    }

    /**
     * GET with no arguments whose data field is parsed as a plain string.
     */
    public ResultBean<String> getFirstRedEnv() {
        String url = "https://mobile.api-host.example/getFirstRedEnv";

        String response = mOkHttpClient.get(url, getHeaders());
        Log.d("httpClinet", "getFirstRedEnv :" + response);
        throwNetError(response);
        ResultBean<String> resData = JsonUtils.getInstance().jsonToBaseString(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.get(url, getHeaders());
            resData = JsonUtils.getInstance().jsonToBaseString(response);
        }
        return resData;
    }

    /**
     * Account details with the id in the path. It uses the same three-way outcome handling as
     * addCollection, through setCode instead of a field.
     */
    public ResultBean<ResponseAccountBean> userCardDetail(String id) {
        String url = "https://mobile.api-host.example/account/" + id;
        String response = mOkHttpClient.get(url, getHeaders());
        Log.d("httpClinet", "userCardDetail :" + response);
        throwNetError(response);
        ResultBean<ResponseAccountBean> resData = JsonUtils.getInstance().jsonToAccountBean(response);
        switch (checkToken(resData.statusCode, resData.getCode())){
            case 0:
                break;
            case 1:
                response = mOkHttpClient.get(url, getHeaders());
                resData = JsonUtils.getInstance().jsonToAccountBean(response);
                break;
            case 2:
                resData.setCode(401);
                break;
        }
        return resData;
    }

    /**
     * Recharge request over the encrypted channel. Only client IP and pay info are set on the
     * bean, so the map carries whatever the bean's other fields hold by default, plus the
     * timestamp.
     */
    public ResultBean<ResponseWxPayBean> preRechargeWx(String ip, RequestPayInfoBean requestPayInfoBean) {
        RequestCreateBean requestBean = new RequestCreateBean();
        requestBean.setClientIp(ip);
        requestBean.setPayInfo(requestPayInfoBean);
        Map params = requestBean.getStringJsonMap();
        params.put("timestamp", RsaUtils.getTimesTamp());
        String strEntity = getRequestOpensslString(params);

        String response = mOkHttpClient.post("https://mobile.api-host.example/account/redEnvelope/preRecharge",
                strEntity, getHeaders(true));
        Log.d("httpClinet", "preRecharge :" + response);
        throwNetError(response);
        ResultBean<ResponseWxPayBean> resData = MapToBean.MapToResponseWxPayBean(RsaUtils.decryptStrings(JsonUtils.getInstance().jsonToBaseRsaBean(response).data));
        // Outcome 2 sets 401 on the decrypted bean, so a 401 present only in statusCode also shows
        // through getCode.
        switch (checkToken(resData.statusCode, resData.getCode())){
            case 0:
                break;
            case 1:
                response = mOkHttpClient.post("https://mobile.api-host.example/account/redEnvelope/preRecharge", strEntity, getHeaders(true));
                resData = MapToBean.MapToResponseWxPayBean(RsaUtils.decryptStrings(JsonUtils.getInstance().jsonToBaseRsaBean(response).data));
                break;
            case 2:
                resData.setCode(401);
                break;
        }

        return resData;
    }

    /**
     * Same recharge path as preRechargeWx but sent as plain Gson JSON without the apikey header;
     * the body is the bean itself, not its string map, and no timestamp is added.
     */
    public StringResponse preRechargeAli(String ip, RequestPayInfoBean requestPayInfoBean) {
        RequestCreateBean requestBean = new RequestCreateBean();
        requestBean.setClientIp(ip);
        requestBean.setPayInfo(requestPayInfoBean);
        Gson gson = JsonUtils.getInstance().getGson();
        String strEntity = gson.toJson(requestBean);

        String response = mOkHttpClient.post("https://mobile.api-host.example/account/redEnvelope/preRecharge",
                strEntity, getHeaders());
        Log.d("httpClinet", "preRecharge :" + response);
        throwNetError(response);
        StringResponse resData = JsonUtils.getInstance().jsonToBaseBean(response);
        switch (checkToken(resData.statusCode, resData.code)){
            case 0:
                break;
            case 1:
                response = mOkHttpClient.post("https://mobile.api-host.example/account/redEnvelope/preRecharge", strEntity, getHeaders());
                resData = JsonUtils.getInstance().jsonToBaseBean(response);
                break;
            case 2:
                resData.code = 401;
                break;
        }

        return resData;
    }

    /**
     * 删除收藏
     *
     * @param itemId
     * @return
     */
    public StringResponse deleteCollection(String itemId) {
        // itemId is the last segment of the DELETE path; there is no body.
        String url = "https://mobile.api-host.example/order/collection/item/" + itemId;
        String response = mOkHttpClient.delete(url, getHeaders());
        Log.d("httpClinet", "deleteCollection :" + response);
        throwNetError(response);
        StringResponse resData = JsonUtils.getInstance().jsonToBaseBean(response);
        switch (checkToken(resData.statusCode, resData.code)){
            case 0:
                break;
            case 1:
                response = mOkHttpClient.delete(url, getHeaders());
                resData = JsonUtils.getInstance().jsonToBaseBean(response);
                break;
            case 2:
                resData.code = 401;
                break;
        }

        return resData;
    }

    /**
     * Creates a shared red packet: count goes as number (a string here), sum as totalMoney (a
     * float) and msg as comment, all encrypted together with a timestamp.
     */
    public ResultBean<RedPacketShareBean> redPacketShare(String count, float sum, String msg) {
        String url = "https://mobile.api-host.example/account/sharing";
        Map<String, Object> params = new HashMap<>();
        params.put("number", count);
        params.put("totalMoney", sum);
        params.put("comment", msg);
        params.put("timestamp", RsaUtils.getTimesTamp());
        String strEntity = getRequestOpensslString(params);

        String response = mOkHttpClient.post(url, strEntity, getHeaders(true));
        Log.d("httpClinet", "redPacketShare :" + response);
        throwNetError(response);
        ResultBean<RedPacketShareBean> resData = MapToBean.MapToRedPacketShareBean(RsaUtils.decryptStrings(JsonUtils.getInstance().jsonToBaseRsaBean(response).data));
        // Unlike redPacketGet below, the retry resends the first encrypted body, so it carries the
        // first timestamp.
        switch (checkToken(resData.statusCode, resData.getCode())){
            case 0:
                break;
            case 1:
                response = mOkHttpClient.post(url, strEntity, getHeaders(true));
                resData = MapToBean.MapToRedPacketShareBean(RsaUtils.decryptStrings(JsonUtils.getInstance().jsonToBaseRsaBean(response).data));
                break;
            case 2:
                resData.setCode(401);
                break;
        }

        return resData;
    }

    /**
     * Encrypted fetch for one red packet id.
     */
    public ResultBean<ArrayList<RedPacketGetBean>> redPacketGet(String id) {
        String url = "https://mobile.api-host.example/account/envelope";
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("timestamp", RsaUtils.getTimesTamp());
        String strEntity = getRequestOpensslString(params);

        String response = mOkHttpClient.post(url, strEntity, getHeaders(true));
        Log.d("httpClinet", "redPacketGet :" + response);
        throwNetError(response);
        ResultBean<ArrayList<RedPacketGetBean>> resData = MapToBean.MapToRedPacketGetBean(RsaUtils.decryptStrings(JsonUtils.getInstance().jsonToBaseRsaBean(response).data));
        // Unlike most encrypted retries, the payload is rebuilt: params is cleared and refilled,
        // so the resent request carries a new timestamp and a fresh encryption instead of the
        // first body.
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            params.clear();
            params.put("id", id);
            params.put("timestamp", RsaUtils.getTimesTamp());
            strEntity = getRequestOpensslString(params);
            response = mOkHttpClient.post(url, strEntity, getHeaders(true));
            resData = MapToBean.MapToRedPacketGetBean(RsaUtils.decryptStrings(JsonUtils.getInstance().jsonToBaseRsaBean(response).data));
        }
        return resData;
    }

    /**
     * Two-id overload that goes to a second host with plain JSON and no apikey header. userId is
     * sent as redEnvId and shareId as activityId, and the reply is parsed into the same list type
     * as the one-id version.
     */
    public ResultBean<ArrayList<RedPacketGetBean>> redPacketGet(String shareId, String userId) {
        String url = "https://agent.api-host.example/account/public/envelope/getEnvelope";
        Map<String, Object> params = new HashMap<>();
        params.put("redEnvId", userId);
        params.put("activityId", shareId);
        Gson gson = JsonUtils.getInstance().getGson();
        String strEntity = gson.toJson(params);

        String response = mOkHttpClient.post(url, strEntity, getHeaders());
        Log.d("httpClinet", "afterSaleDetail :" + response);
        throwNetError(response);
        ResultBean<ArrayList<RedPacketGetBean>> resData = JsonUtils.getInstance().jsonToRedPacketGet(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.post(url, strEntity, getHeaders());
            resData = JsonUtils.getInstance().jsonToRedPacketGet(response);
        }
        return resData;
    }

    /**
     * 用户积分接口
     *
     * @return
     */
    public ResultBean<UserCreditBean> userAccountCredit() {
        // GET of the user's credit balance; queryAccount reads a different path into
        // UserInfoCreditBean.
        String url = "https://mobile.api-host.example/account/user/credit";
        String response = mOkHttpClient.get(url, getHeaders());
        Log.d("httpClinet", "userAccountCredit :" + response);
        throwNetError(response);
        ResultBean<UserCreditBean> resData = JsonUtils.getInstance().jsonToUserCreditBean(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.get(url, getHeaders());
            resData = JsonUtils.getInstance().jsonToUserCreditBean(response);
        }
        return resData;
    }

    /**
     * 申请售后
     *
     * @param id
     * @param content
     * @param childId
     * @param phone
     * @return
     */
    public BaseResult onExceptionApply(String id, String content,
                                              String childId, String phone) {
        // Files an after-sale request: id becomes orderNo, content becomes reason, childId becomes
        // subOrderId and phone becomes userPhone.
        String url = "https://mobile.api-host.example/order/exception/apply";
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", id);
        params.put("reason", content);
        params.put("subOrderId", childId);
        params.put("userPhone", phone);
        Gson gson = JsonUtils.getInstance().getGson();
        String strEntity = gson.toJson(params);

        String response = mOkHttpClient.post(url, strEntity, getHeaders());
        Log.d("httpClinet", "onExceptionApply :" + response);
        throwNetError(response);
        BaseResult resData = JsonUtils.getInstance().jsonToBaseResultBean(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.post(url, strEntity, getHeaders());
            resData = JsonUtils.getInstance().jsonToBaseResultBean(response);
        }
        return resData;
    }

    /**
     * After-sale record by id in the path, parsed into AfterSaleDetailBean.
     */
    public ResultBean<AfterSaleDetailBean> afterSaleDetail(String id) {
        String url = "https://mobile.api-host.example/order/exception/" + id;
        String response = mOkHttpClient.get(url, getHeaders());
        Log.d("httpClinet", "afterSaleDetail :" + response);
        throwNetError(response);
        ResultBean<AfterSaleDetailBean> resData = JsonUtils.getInstance().jsonToAfterSaleDetailBean(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.get(url, getHeaders());
            resData = JsonUtils.getInstance().jsonToAfterSaleDetailBean(response);
        }
        return resData;
    }

    /**
     * Looks up users by login name: the phoneNum argument is sent as loginName, and the reply is
     * parsed into AddFriendBean.
     */
    public ResultBean<AddFriendBean> loadUserList(String phoneNum) {
        String url = "https://mobile.api-host.example/userList";
        Map<String, Object> params = new HashMap<>();
        params.put("loginName", phoneNum);
        Gson gson = JsonUtils.getInstance().getGson();
        String strEntity = gson.toJson(params);

        String response = mOkHttpClient.post(url, strEntity, getHeaders());
        Log.d("httpClinet", "loadUserList :" + response);
        throwNetError(response);
        ResultBean<AddFriendBean> resData = JsonUtils.getInstance().jsonToAddFriendBean(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.post(url, strEntity, getHeaders());
            resData = JsonUtils.getInstance().jsonToAddFriendBean(response);
        }
        return resData;
    }

    /**
     * GET of per-user counters, parsed into MsgNumberBean; it takes no arguments.
     */
    public ResultBean<MsgNumberBean> getUserInifoNumber() {
        String url = "https://mobile.api-host.example/order/user/info";
        String response = mOkHttpClient.get(url, getHeaders());
        Log.d("httpClinet", "afterSaleDetail :" + response);
        throwNetError(response);
        ResultBean<MsgNumberBean> resData = JsonUtils.getInstance().jsonToMsgNumberBean(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.get(url, getHeaders());
            resData = JsonUtils.getInstance().jsonToMsgNumberBean(response);
        }
        return resData;
    }

    /**
     * Encrypted open action for one red packet id, with a timestamp in the payload.
     */
    public ResultBean<OpenRedPacketBean> openRedPacketInfo(String id) {
        String url = "https://mobile.api-host.example/account/envelope/click";
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("timestamp", RsaUtils.getTimesTamp());
        String strEntity = getRequestOpensslString(params);

        String response = mOkHttpClient.post(url, strEntity, getHeaders(true));
        Log.d("httpClinet", "afterSaleDetail :" + response);
        throwNetError(response);
        ResultBean<OpenRedPacketBean> resData = MapToBean.MapToOpenRedPacketBean(RsaUtils.decryptStrings(JsonUtils.getInstance().jsonToBaseRsaBean(response).data));
        // As in redPacketGet, the retry re-encrypts with a new timestamp instead of resending the
        // first body.
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            params.clear();
            params.put("id", id);
            params.put("timestamp", RsaUtils.getTimesTamp());
            strEntity = getRequestOpensslString(params);
            response = mOkHttpClient.post(url, strEntity, getHeaders(true));
            resData = MapToBean.MapToOpenRedPacketBean(RsaUtils.decryptStrings(JsonUtils.getInstance().jsonToBaseRsaBean(response).data));
        }
        return resData;
    }

    /**
     * Gives credits to another user: count goes as costCredits and userId as donorUserId, in an
     * encrypted body with a timestamp.
     */
    public ResultBean<SendIntegralBean> sendGiftIntegral(int count, String userId) {
        String url = "https://mobile.api-host.example/account/user/giftUserCredits";
        Map<String, Object> params = new HashMap<>();
        params.put("costCredits", count);
        params.put("donorUserId", userId);
        params.put("timestamp", RsaUtils.getTimesTamp());
        String strEntity = getRequestOpensslString(params);

        String response = mOkHttpClient.post(url, strEntity, getHeaders(true));
        Log.d("httpClinet", "sendGiftIntegral :" + response);
        throwNetError(response);
        ResultBean<SendIntegralBean> resData = MapToBean.MapToSendIntegralBean(RsaUtils.decryptStrings(JsonUtils.getInstance().jsonToBaseRsaBean(response).data));
        // The retry resends the first encrypted body unchanged, timestamp included.
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.post(url, strEntity, getHeaders(true));
            resData = MapToBean.MapToSendIntegralBean(RsaUtils.decryptStrings(JsonUtils.getInstance().jsonToBaseRsaBean(response).data));
        }
        return resData;
    }

    /**
     * Creates an express order. Besides publishId and qty it sends addBaby as copies, note as
     * shareComment, shopId as publishDetailId, address as addressId and isPushFriend as isPrivate.
     */
    public ResultBean<ExpressOrderBean> orderExpress(String id, int count, int addBaby, String note,
                                                     String shopId, String address, boolean isPushFriend) {
        String url = "https://mobile.api-host.example/order/express";
        Map<String, Object> params = new HashMap<>();
        params.put("publishId", id);
        params.put("qty", count);
        params.put("copies", addBaby);
        params.put("shareComment", note);
        params.put("publishDetailId", shopId);
        params.put("addressId", address);
        params.put("isPrivate", isPushFriend);
        Gson gson = JsonUtils.getInstance().getGson();
        String strEntity = gson.toJson(params);

        String response = mOkHttpClient.post(url, strEntity, getHeaders());
        Log.d("httpClinet", "sendGiftIntegral :" + response);
        throwNetError(response);
        ResultBean<ExpressOrderBean> resData = JsonUtils.getInstance().jsonToExpressOrderBean(response);
        // Outcome 2 turns the code into 401 so the caller can route to login even when only
        // statusCode carried it.
        switch (checkToken(resData.statusCode, resData.getCode())){
            case 0:
                break;
            case 1:
                response = mOkHttpClient.post(url, strEntity, getHeaders());
                resData = JsonUtils.getInstance().jsonToExpressOrderBean(response);
                break;
            case 2:
                resData.setCode(401);
                break;
        }

        return resData;
    }

    /**
     * Express order detail by id in the path.
     */
    public ResultBean<ExpressOrderDetailBean> orderExpressDetail(String id) {
        String url = "https://mobile.api-host.example/order/express/" + id;
        String response = mOkHttpClient.get(url, getHeaders());
        Log.d("httpClinet", "orderExpressDetail :" + response);
        throwNetError(response);
        ResultBean<ExpressOrderDetailBean> resData = JsonUtils.getInstance().jsonToExpressOrderDetailBean(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.get(url, getHeaders());
            resData = JsonUtils.getInstance().jsonToExpressOrderDetailBean(response);
        }
        return resData;
    }

    /**
     * 加载用户全部心愿单
     *
     * @param pageSize
     * @param pageNo
     * @param status
     * @param type
     * @return
     */
    public ResultBean<ExpressOrderListBean> loadWishList(int pageSize, int pageNo, int status, int type) {
        // Builds a paged request: page and pageSize sit at the top and a nested WishOrderState
        // carries orderType and status as the content object. For example, loadWishList(10, 1, 2,
        // 0) asks for page 1 of 10 entries with status 2 and orderType 0.
        String url = "https://mobile.api-host.example/order/list";
        WishListRequestBean bean = new WishListRequestBean();
        bean.setPageSize(pageSize);
        bean.setPage(pageNo);
        WishListRequestBean.WishOrderState wishOrderState = new WishListRequestBean.WishOrderState();
        wishOrderState.setOrderType(type);
        wishOrderState.setStatus(status);
        bean.setContent(wishOrderState);

        Gson gson = JsonUtils.getInstance().getGson();
        String strEntity = gson.toJson(bean);

        String response = mOkHttpClient.post(url, strEntity, getHeaders());
        Log.d("httpClinet", "loadWishList :" + response);
        throwNetError(response);
        ResultBean<ExpressOrderListBean> resData = JsonUtils.getInstance().jsonToExpressOrderDetailListBean(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.post(url, strEntity, getHeaders());
            resData = JsonUtils.getInstance().jsonToExpressOrderDetailListBean(response);
        }
        return resData;
    }

    /**
     * GET of the caller's list, parsed into HoneyDetailBean items; the URL carries no query
     * parameters.
     */
    public ResultBean<ArrayList<HoneyDetailBean>> loadMyHoneyList(int pageNo, int pageSize) {
        String url = "https://mobile.api-host.example/order/express/myHoney";
        String response = mOkHttpClient.get(url, getHeaders());
        Log.d("httpClinet", "loadMyHoneyList :" + response);
        throwNetError(response);
        ResultBean<ArrayList<HoneyDetailBean>> resData = JsonUtils.getInstance().jsonToMyHoneyList(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.get(url, getHeaders());
            resData = JsonUtils.getInstance().jsonToMyHoneyList(response);
        }
        return resData;
    }

    /**
     * Marks an express order complete by orderNo over the encrypted channel, with a timestamp in
     * the payload.
     */
    public BaseResult orderExpressSuccess(String id) {
        String url = "https://mobile.api-host.example/order/express/complete";
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", id);
        params.put("timestamp", RsaUtils.getTimesTamp());
        String strEntity = getRequestOpensslString(params);

        String response = mOkHttpClient.post(url, strEntity, getHeaders(true));
        Log.d("httpClinet", "orderExpressSuccess :" + response);
        throwNetError(response);
        BaseResult resData = MapToBean.MapToBaseResult(RsaUtils.decryptStrings(JsonUtils.getInstance().jsonToBaseRsaBean(response).data));
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.post(url, strEntity, getHeaders(true));
            resData = MapToBean.MapToBaseResult(RsaUtils.decryptStrings(JsonUtils.getInstance().jsonToBaseRsaBean(response).data));
        }
        return resData;
    }

    /**
     * GET of the default address, parsed into AddressSelectBean.
     */
    public ResultBean<AddressSelectBean> getAddressDefault() {
        String url = "https://mobile.api-host.example/security/address/default";
        String response = mOkHttpClient.get(url, getHeaders());
        Log.d("httpClinet", "getAddressDefault :" + response);
        throwNetError(response);
        ResultBean<AddressSelectBean> resData = JsonUtils.getInstance().jsonToAddressSelectBean(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.get(url, getHeaders());
            resData = JsonUtils.getInstance().jsonToAddressSelectBean(response);
        }
        return resData;
    }

    /**
     * Conditional search. checkSex of -1 selects RequestQueryCondBean2, whose content is filled
     * without a sex value; any other value uses RequestQueryCondBean with content.sex set. In
     * both, condStr fills searchAge, cityCode districtCode and areaCode timeGap. For example,
     * checkSex 1 gives a content object with searchAge, districtCode, timeGap and sex 1.
     */
    public ResultBean<QueryCondBean> queryCondList(int pageNo, int pageSize, String condStr, int checkSex, String cityCode, String areaCode) {
        String url = "https://mobile.api-host.example/order/queryCond";
        String strEntity;
        Gson gson = JsonUtils.getInstance().getGson();
        if (checkSex == -1){
            RequestQueryCondBean2 bean = new RequestQueryCondBean2();
            bean.page = pageNo;
            bean.pageSize = pageSize;
            RequestQueryCondBean2.CondContent content = new RequestQueryCondBean2.CondContent();
            content.searchAge = condStr;
            content.districtCode = cityCode;
            content.timeGap = areaCode;
            bean.content = content;
            strEntity = gson.toJson(bean);
        }else{
            RequestQueryCondBean bean = new RequestQueryCondBean();
            bean.page = pageNo;
            bean.pageSize = pageSize;
            RequestQueryCondBean.CondContent content = new RequestQueryCondBean.CondContent();
            content.searchAge = condStr;
            content.districtCode = cityCode;
            content.timeGap = areaCode;
            content.sex = checkSex;
            bean.content = content;
            strEntity = gson.toJson(bean);
        }

        // The body is logged before sending, so the chosen bean shape can be checked in the log.
        Log.d("httpClinet", "strEntity :" + strEntity);


        String response = mOkHttpClient.post(url, strEntity, getHeaders());
        Log.d("httpClinet", "queryCondList :" + response);
        throwNetError(response);
        ResultBean<QueryCondBean> resData = JsonUtils.getInstance().jsonToQueryCondBean(response);
        // The resend reuses the same serialised body, so the bean choice made above holds for it
        // too.
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.post(url, strEntity, getHeaders());
            resData = JsonUtils.getInstance().jsonToQueryCondBean(response);
        }
        return resData;
    }

    /**
     * 获取全部心愿列表
     *
     * @param pageNo
     * @param pageSize
     * @return
     */
    public ResultBean<PopularOrderBean> getPopularOrders(int pageNo, int pageSize) {
        // A plain page and pageSize map is the whole body.
        String url = "https://mobile.api-host.example/order/getPopularOrders";
        Map<String, Object> params = new HashMap<>();
        params.put("page", pageNo);
        params.put("pageSize", pageSize);
        Gson gson = JsonUtils.getInstance().getGson();
        String strEntity = gson.toJson(params);

        String response = mOkHttpClient.post(url, strEntity, getHeaders());
        Log.d("httpClinet", "getPopularOrders :" + response);
        throwNetError(response);
        ResultBean<PopularOrderBean> resData = JsonUtils.getInstance().jsonToPopularOrderBean(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.post(url, strEntity, getHeaders());
            resData = JsonUtils.getInstance().jsonToPopularOrderBean(response);
        }
        return resData;
    }

    /**
     * A like is a POST with orderNo in the body; expressUnLike removes it with a DELETE carrying
     * orderNo in the path.
     */
    public BaseResult expressLike(String orderNo) {
        String url = "https://mobile.api-host.example/order/express/like";
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        Gson gson = JsonUtils.getInstance().getGson();
        String strEntity = gson.toJson(params);

        String response = mOkHttpClient.post(url, strEntity, getHeaders());
        Log.d("httpClinet", "expressLike :" + response);
        throwNetError(response);
        BaseResult resData = JsonUtils.getInstance().jsonToBaseResultBean(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.post(url, strEntity, getHeaders());
            resData = JsonUtils.getInstance().jsonToBaseResultBean(response);
        }
        return resData;
    }

    /**
     * orderNo is the last path segment of the DELETE; there is no body.
     */
    public BaseResult expressUnLike(String orderNo) {
        String url = "https://mobile.api-host.example/order/express/unlike/" + orderNo;
        String response = mOkHttpClient.delete(url, getHeaders());
        Log.d("httpClinet", "expressUnLike :" + response);
        throwNetError(response);
        BaseResult resData = JsonUtils.getInstance().jsonToBaseResultBean(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.delete(url, getHeaders());
            resData = JsonUtils.getInstance().jsonToBaseResultBean(response);
        }
        return resData;
    }

    /**
     * Paged comments for one order: orderNo sits in the nested content object, and page and
     * pageSize at the top.
     */
    public ResultBean<ExpressCommentBean> getExpressCommentList(int pageNo, int pageSize, String orderNo) {
        String url = "https://mobile.api-host.example/order/express/criticism/pageList";

        RequestExpressCommentBean bean = new RequestExpressCommentBean();
        bean.page = pageNo;
        bean.pageSize = pageSize;
        RequestExpressCommentBean.CondContent condContent = new RequestExpressCommentBean.CondContent();
        condContent.orderNo = orderNo;
        bean.content = condContent;
        Gson gson = JsonUtils.getInstance().getGson();
        String strEntity = gson.toJson(bean);
        String response = mOkHttpClient.post(url, strEntity, getHeaders());
        Log.d("httpClinet", "getPopularOrders :" + response);
        throwNetError(response);
        ResultBean<ExpressCommentBean> resData = JsonUtils.getInstance().jsonToExpressComment(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.post(url, strEntity, getHeaders());
            resData = JsonUtils.getInstance().jsonToExpressComment(response);
        }
        return resData;
    }

    /**
     * Posts a comment on an order: the content argument is sent under the key message.
     */
    public BaseResult expressCommentCommit(String orderNo, String content) {
        String url = "https://mobile.api-host.example/order/express/criticism";
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        params.put("message", content);
        Gson gson = JsonUtils.getInstance().getGson();
        String strEntity = gson.toJson(params);

        String response = mOkHttpClient.post(url, strEntity, getHeaders());
        Log.d("httpClinet", "expressCommentCommit :" + response);
        throwNetError(response);
        BaseResult resData = JsonUtils.getInstance().jsonToBaseResultBean(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.post(url, strEntity, getHeaders());
            resData = JsonUtils.getInstance().jsonToBaseResultBean(response);
        }
        return resData;
    }

    /**
     * 获取我的红包记录分页
     *
     * @param page
     * @param pageSize
     * @return
     */
    public ResultBean<RedPacketDetailBean> getMyRedEnvRecordPage(int page, int pageSize) {
        // Same page and pageSize body shape as getPopularOrders, parsed into RedPacketDetailBean.
        String url = "https://mobile.api-host.example/account/public/getMyRedEnvRecordPage";
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pageSize", pageSize);
        Gson gson = JsonUtils.getInstance().getGson();
        String strEntity = gson.toJson(params);

        String response = mOkHttpClient.post(url, strEntity, getHeaders());
        Log.d("httpClinet", "getMyRedEnvRecordPage :" + response);
        throwNetError(response);
        ResultBean<RedPacketDetailBean> resData = JsonUtils.getInstance().jsonToRedPacketDetailBean(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.post(url, strEntity, getHeaders());
            resData = JsonUtils.getInstance().jsonToRedPacketDetailBean(response);
        }
        return resData;
    }

    /**
     * 获取红包活动红包列表分页
     *
     * @param page
     * @param pageSize
     * @return
     */
    public ResultBean<MarketRedBean> getMyRedEnvelopPage(int page, int pageSize) {
        // Same page body again, to a different path, parsed into MarketRedBean.
        String url = "https://mobile.api-host.example/account/public/getMyRedEnvelopPage";
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pageSize", pageSize);
        Gson gson = JsonUtils.getInstance().getGson();
        String strEntity = gson.toJson(params);

        String response = mOkHttpClient.post(url, strEntity, getHeaders());
        Log.d("httpClinet", "getSystemUserMessagePageBean :" + response);
        throwNetError(response);
        ResultBean<MarketRedBean> resData = JsonUtils.getInstance().jsonToMarketRedBean(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.post(url, strEntity, getHeaders());
            resData = JsonUtils.getInstance().jsonToMarketRedBean(response);
        }
        return resData;
    }

    /**
     * 用户消息分页
     *
     * @param page
     * @param pageSize
     * @return
     */
    public ResultBean<SystemUserMessagePageBean> getSystemUserMessagePageBean(int page, int pageSize) {
        // Same page body, to a user path, parsed into SystemUserMessagePageBean.
        String url = "https://mobile.api-host.example/user/getSystemUserMessagePage";
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pageSize", pageSize);
        Gson gson = JsonUtils.getInstance().getGson();
        String strEntity = gson.toJson(params);

        String response = mOkHttpClient.post(url, strEntity, getHeaders());
        Log.d("httpClinet", "getSystemUserMessagePageBean :" + response);
        throwNetError(response);
        ResultBean<SystemUserMessagePageBean> resData = JsonUtils.getInstance().jsonToSystemUserMessagePageBean(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.post(url, strEntity, getHeaders());
            resData = JsonUtils.getInstance().jsonToSystemUserMessagePageBean(response);
        }
        return resData;
    }

    /**
     * 获取用户参与的系统活动接口(活动入口，)
     *
     * @return
     */
    public ResultBean<ResponseActivityUserBean> getActivityUserByUserId(String shareId) {
        // Goes to the second host with shareId in the path. Outcome 2 rewrites the code to 401, as
        // in userCardDetail.
        String url = "https://agent.api-host.example/marketing/themeActivity/getActivityUserByUserId/" + shareId;
        String response = mOkHttpClient.get(url, getHeaders());
        Log.d("httpClinet", "getActivityUserByUserId :" + response);
        throwNetError(response);
        ResultBean<ResponseActivityUserBean> resData = JsonUtils.getInstance().jsonToResponseActivityUserBean(response);
        switch (checkToken(resData.statusCode, resData.getCode())){
            case 0:
                break;
            case 1:
                response = mOkHttpClient.get(url, getHeaders());
                resData = JsonUtils.getInstance().jsonToResponseActivityUserBean(response);
                break;
            case 2:
                resData.setCode(401);
                break;
        }
        return resData;
    }

    /**
     * 用户参与活动
     *
     * @param shareId
     * @return
     */
    public BaseResult joinActivity(String shareId) {
        // Joins on the second host with only activityId; joinActivityBase posts to the same path
        // on the main host and adds a second value.
        String url = "https://agent.api-host.example/marketing/themeActivity/joinActivity";
        Map<String, Object> params = new HashMap<>();
        params.put("activityId", shareId);
        Gson gson = JsonUtils.getInstance().getGson();
        String strEntity = gson.toJson(params);

        String response = mOkHttpClient.post(url, strEntity, getHeaders());
        Log.d("httpClinet", "joinActivity :" + response);
        throwNetError(response);
        BaseResult resData = JsonUtils.getInstance().jsonToBaseResultBean(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.post(url, strEntity, getHeaders());
            resData = JsonUtils.getInstance().jsonToBaseResultBean(response);
        }
        return resData;
    }

    /**
     * Main-host join: shareId is sent as activityId and receiveId under the key password.
     */
    public BaseResult joinActivityBase(String shareId, String receiveId) {
        String url = "https://mobile.api-host.example/marketing/themeActivity/joinActivity";
        Map<String, Object> params = new HashMap<>();
        params.put("activityId", shareId);
        params.put("password", receiveId);
        Gson gson = JsonUtils.getInstance().getGson();
        String strEntity = gson.toJson(params);

        String response = mOkHttpClient.post(url, strEntity, getHeaders());
        Log.d("httpClinet", "joinActivity :" + response);
        throwNetError(response);
        BaseResult resData = JsonUtils.getInstance().jsonToBaseResultBean(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.post(url, strEntity, getHeaders());
            resData = JsonUtils.getInstance().jsonToBaseResultBean(response);
        }
        return resData;
    }

    /**
     * 删除心愿接口
     *
     * @param pubId
     * @return
     */
    public BaseResult cancelWish(String pubId) {
        // Cancels a wish with pubId as the last segment of the DELETE path.
        String url = "https://mobile.api-host.example/order/express/cancel/" + pubId;
        String response = mOkHttpClient.delete(url, getHeaders());
        Log.d("httpClinet", "cancelWish :" + response);
        throwNetError(response);
        BaseResult resData = JsonUtils.getInstance().jsonToBaseResultBean(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.delete(url, getHeaders());
            resData = JsonUtils.getInstance().jsonToBaseResultBean(response);
        }
        return resData;
    }

    /**
     * Paged announcements. The filter goes under condition rather than content, with isNow taken
     * from isCheck.
     */
    public ResultBean<PushAnnouncementPageBean> getPushAnnouncementPage(int pageNo, int pageSize, boolean isCheck) {
        String url = "https://mobile.api-host.example/marketing/xg/getPushAnnouncementPage";
        RequestPushAnnouncementBean bean = new RequestPushAnnouncementBean();
        bean.page = pageNo;
        bean.pageSize = pageSize;
        RequestPushAnnouncementBean.CondContent condContent = new RequestPushAnnouncementBean.CondContent();
        condContent.isNow = isCheck;
        bean.condition = condContent;
        Gson gson = JsonUtils.getInstance().getGson();
        String strEntity = gson.toJson(bean);
        String response = mOkHttpClient.post(url, strEntity, getHeaders());
        Log.d("httpClinet", "getPushAnnouncementPage :" + response);
        throwNetError(response);
        ResultBean<PushAnnouncementPageBean> resData = JsonUtils.getInstance().jsonToPushAnnouncementPageBean(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.post(url, strEntity, getHeaders());
            resData = JsonUtils.getInstance().jsonToPushAnnouncementPageBean(response);
        }
        return resData;
    }

    /**
     * Paged feed. A userId of -1 leaves bean.condition unassigned, so no user filter is put in;
     * any other userId sets both userId and userType on the condition.
     */
    public ResultBean<PyqResponse> getFriendsContentPage(int pageNo, int pageSize, long userId, int userType) {
        String url = "https://mobile.api-host.example/user/friendscircle/getFriendsContentPage";
        RequestPyqUserCondBean bean = new RequestPyqUserCondBean();
        bean.page = pageNo;
        bean.pageSize = pageSize;
        RequestPyqUserCondBean.CondDition condDition = new RequestPyqUserCondBean.CondDition();
        if (userId != -1) {
            condDition.userId = userId;
            condDition.userType = userType;
            bean.condition = condDition;
        }
        Gson gson = JsonUtils.getInstance().getGson();
        String strEntity = gson.toJson(bean);
        String response = mOkHttpClient.post(url, strEntity, getHeaders());
        Log.d("httpClinet", "getSystemUserMessagePageBean :" + response);
        throwNetError(response);
        ResultBean<PyqResponse> resData = JsonUtils.getInstance().jsonToPyqResponse(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.post(url, strEntity, getHeaders());
            resData = JsonUtils.getInstance().jsonToPyqResponse(response);
        }
        return resData;
    }

    /**
     * Posts a feed entry: imgPath goes as imgUrls in one string, lng and lat as longitude and
     * latitude, address as position, and the at-user list is serialised as atUsers.
     */
    public BaseResult createFriendsContent(String content, String imgPath, double lng, double lat,
                                           String address, ArrayList<AtUserBean> resultList) {
        String url = "https://mobile.api-host.example/user/friendscircle/createFriendsContent";
        RequestCreatePyqBean bean = new RequestCreatePyqBean();
        bean.content = content;
        bean.imgUrls = imgPath;
        bean.longitude = lng;
        bean.latitude = lat;
        bean.position = address;
        bean.atUsers = resultList;
        Gson gson = JsonUtils.getInstance().getGson();
        String strEntity = gson.toJson(bean);
        String response = mOkHttpClient.post(url, strEntity, getHeaders());
        Log.d("httpClinet", "createFriendsContent :" + response);
        throwNetError(response);
        BaseResult resData = JsonUtils.getInstance().jsonToBaseResultBean(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.post(url, strEntity, getHeaders());
            resData = JsonUtils.getInstance().jsonToBaseResultBean(response);
        }
        return resData;
    }

    /**
     * Adds a like to one feed entry, identified by friendsContentId in the JSON body.
     */
    public BaseResult createFriendsLike(String friendContentId) {
        String url = "https://mobile.api-host.example/user/friendscircle/createFriendsLike";
        Map<String, Object> params = new HashMap<>();
        params.put("friendsContentId", friendContentId);
        Gson gson = JsonUtils.getInstance().getGson();
        String strEntity = gson.toJson(params);
        String response = mOkHttpClient.post(url, strEntity, getHeaders());
        Log.d("httpClinet", "createFriendsLike :" + response);
        throwNetError(response);
        BaseResult resData = JsonUtils.getInstance().jsonToBaseResultBean(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.post(url, strEntity, getHeaders());
            resData = JsonUtils.getInstance().jsonToBaseResultBean(response);
        }
        return resData;
    }

    /**
     * Posts a comment; toUserId and toUserType are passed as strings next to the entry id and
     * text.
     */
    public StringResponse createFriendsComment(String friendContentId, String content,
                                               String toUserId, String toUserType) {
        String url = "https://mobile.api-host.example/user/friendscircle/createFriendsComment";
        Map<String, Object> params = new HashMap<>();
        params.put("friendsContentId", friendContentId);
        params.put("content", content);
        params.put("toUserId", toUserId);
        params.put("toUserType", toUserType);
        Gson gson = JsonUtils.getInstance().getGson();
        String strEntity = gson.toJson(params);
        String response = mOkHttpClient.post(url, strEntity, getHeaders());
        Log.d("httpClinet", "createFriendsComment :" + response);
        throwNetError(response);
        StringResponse resData = JsonUtils.getInstance().jsonToBaseBean(response);
        if (checkToken(resData.statusCode, resData.code) == 1) {
            response = mOkHttpClient.post(url, strEntity, getHeaders());
            resData = JsonUtils.getInstance().jsonToBaseBean(response);
        }
        return resData;
    }

    /**
     * Removes a like with a DELETE that carries a JSON body, through the three-argument delete
     * overload, unlike the path-only deletes that follow.
     */
    public BaseResult deleteFriendsLike(String friendContentId) {
        String url = "https://mobile.api-host.example/user/friendscircle/deleteFriendsLike";
        Map<String, Object> params = new HashMap<>();
        params.put("friendsContentId", friendContentId);
        Gson gson = JsonUtils.getInstance().getGson();
        String strEntity = gson.toJson(params);
        String response = mOkHttpClient.delete(url, strEntity, getHeaders());
        Log.d("httpClinet", "deleteFriendsLike :" + response);
        throwNetError(response);
        BaseResult resData = JsonUtils.getInstance().jsonToBaseResultBean(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.delete(url, strEntity, getHeaders());
            resData = JsonUtils.getInstance().jsonToBaseResultBean(response);
        }
        return resData;
    }

    /**
     * The comment id is appended after a slash; the same URL is rebuilt for the retry.
     */
    public BaseResult deleteFriendsComment(String commentId) {
        String url = "https://mobile.api-host.example/user/friendscircle/deleteFriendsComment";
        String response = mOkHttpClient.delete(url + "/" + commentId, getHeaders());
        Log.d("httpClinet", "deleteFriendsComment :" + response);
        throwNetError(response);
        BaseResult resData = JsonUtils.getInstance().jsonToBaseResultBean(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.delete(url + "/" + commentId, getHeaders());
            resData = JsonUtils.getInstance().jsonToBaseResultBean(response);
        }
        return resData;
    }

    /**
     * Deletes a whole feed entry, with contentId appended after a slash.
     */
    public BaseResult deleteFriendsContent(String contentId) {
        String url = "https://mobile.api-host.example/user/friendscircle/deleteFriendsContent";
        String response = mOkHttpClient.delete(url + "/" + contentId, getHeaders());
        Log.d("httpClinet", "deleteFriendsContent :" + response);
        throwNetError(response);
        BaseResult resData = JsonUtils.getInstance().jsonToBaseResultBean(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.delete(url + "/" + contentId, getHeaders());
            resData = JsonUtils.getInstance().jsonToBaseResultBean(response);
        }
        return resData;
    }

    /**
     * Unlike getFriendsContentPage, the condition is always set here, so userId and userType
     * always go out in the body.
     */
    public ResultBean<PyqPersonalUserBean> getFriendsInfo(int pageNo, int pageSize, long userId, int userType) {
        String url = "https://mobile.api-host.example/user/friendscircle/getFriendsInfo";
        RequestPyqUserCondBean bean = new RequestPyqUserCondBean();
        bean.page = pageNo;
        bean.pageSize = pageSize;
        RequestPyqUserCondBean.CondDition condDition = new RequestPyqUserCondBean.CondDition();
        condDition.userId = userId;
        condDition.userType = userType;
        bean.condition = condDition;
        Gson gson = JsonUtils.getInstance().getGson();
        String strEntity = gson.toJson(bean);
        String response = mOkHttpClient.post(url, strEntity, getHeaders());
        Log.d("httpClinet", "getFriendsInfo :" + response);
        throwNetError(response);
        ResultBean<PyqPersonalUserBean> resData = JsonUtils.getInstance().jsonToPyqPersonalUserBean(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.post(url, strEntity, getHeaders());
            resData = JsonUtils.getInstance().jsonToPyqPersonalUserBean(response);
        }
        return resData;
    }

    /**
     * Same body shape as getFriendsInfo, sent to a different path and parsed into
     * PyqImageListBean.
     */
    public ResultBean<PyqImageListBean> getFriendsImagePageByYearMonth(int pageNo, int pageSize, long userId, int userType) {
        String url = "https://mobile.api-host.example/user/friendscircle/getFriendsImagePageByYearMonth";
        RequestPyqUserCondBean bean = new RequestPyqUserCondBean();
        bean.page = pageNo;
        bean.pageSize = pageSize;
        RequestPyqUserCondBean.CondDition condDition = new RequestPyqUserCondBean.CondDition();
        condDition.userId = userId;
        condDition.userType = userType;
        bean.condition = condDition;
        Gson gson = JsonUtils.getInstance().getGson();
        String strEntity = gson.toJson(bean);
        String response = mOkHttpClient.post(url, strEntity, getHeaders());
        Log.d("httpClinet", "getFriendsImagePageByYearMonth :" + response);
        throwNetError(response);
        ResultBean<PyqImageListBean> resData = JsonUtils.getInstance().jsonToPyqImageListBean(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.post(url, strEntity, getHeaders());
            resData = JsonUtils.getInstance().jsonToPyqImageListBean(response);
        }
        return resData;
    }


    /**
     * 获取所有积分赛程的分类
     *
     * @return
     */
    public ResultBean<ArrayList<RunIntegralBean>> getGameRaceType() {
        // GET of the race categories, parsed into a list of RunIntegralBean.
        String url = "https://mobile.api-host.example/marketing/gameRace/getGameRaceType";
        String response = mOkHttpClient.get(url, getHeaders());
        Log.d("httpClinet", "getGameRaceType :" + response);
        throwNetError(response);
        ResultBean<ArrayList<RunIntegralBean>> resData = JsonUtils.getInstance().jsonToRunIntegralBean(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.get(url, getHeaders());
            resData = JsonUtils.getInstance().jsonToRunIntegralBean(response);
        }
        return resData;
    }

    /**
     * Paged activities; the type argument is sent as orderBy.
     */
    public ResultBean<RunGiftListBean> getRunRaceActivityPage(int pageNo, int pageSize, int type) {
        String url = "https://mobile.api-host.example/marketing/themeActivity/getGameRaceActivityPage";
        Map<String, Object> params = new HashMap<>();
        params.put("page", pageNo);
        params.put("pageSize", pageSize);
        params.put("orderBy", type);
        Gson gson = JsonUtils.getInstance().getGson();
        String strEntity = gson.toJson(params);
        String response = mOkHttpClient.post(url, strEntity, getHeaders());
        Log.d("httpClinet", "getRunRaceActivityPage :" + response);
        throwNetError(response);
        ResultBean<RunGiftListBean> resData = JsonUtils.getInstance().jsonToRunGiftListBean(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.post(url, strEntity, getHeaders());
            resData = JsonUtils.getInstance().jsonToRunGiftListBean(response);
        }
        return resData;
    }

    /**
     * 用户个人钱包
     *
     * @return
     */
    public ResultBean<UserInfoCreditBean> queryAccount() {
        // GET of the wallet summary, parsed into UserInfoCreditBean.
        String url = "https://mobile.api-host.example/account/public/queryAccount";
        String response = mOkHttpClient.get(url, getHeaders());
        Log.d("httpClinet", "userAccountCredit :" + response);
        throwNetError(response);
        ResultBean<UserInfoCreditBean> resData = JsonUtils.getInstance().jsonToUserInfoCreditBean(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.get(url, getHeaders());
            resData = JsonUtils.getInstance().jsonToUserInfoCreditBean(response);
        }
        return resData;
    }

    /**
     * 获取用户赛程列表接口
     *
     * @param pageNo
     * @param pageSize
     * @param type
     * @param role
     * @return
     */
    public ResultBean<RunRacePageListBean> getRacePage(int pageNo, int pageSize, String type, String role) {
        // type fills condition.isWinning and role fills condition.isLease, both as strings, with
        // page and pageSize at the top.
        String url = "https://mobile.api-host.example/marketing/gameRace/getGameRacePage";
        RequestGameRaceCondBean bean = new RequestGameRaceCondBean();
        bean.page = pageNo;
        bean.pageSize = pageSize;
        RequestGameRaceCondBean.CondDition condDition = new RequestGameRaceCondBean.CondDition();
        condDition.isWinning = type;
        condDition.isLease = role;
        bean.condition = condDition;
        Gson gson = JsonUtils.getInstance().getGson();
        String strEntity = gson.toJson(bean);
        String response = mOkHttpClient.post(url, strEntity, getHeaders());
        Log.d("httpClinet", "getRacePage :" + response);
        throwNetError(response);
        ResultBean<RunRacePageListBean> resData = JsonUtils.getInstance().jsonToRunRacePageListBean(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.post(url, strEntity, getHeaders());
            resData = JsonUtils.getInstance().jsonToRunRacePageListBean(response);
        }
        return resData;
    }

    /**
     * 参加游戏接口
     *
     * @param type
     * @param role
     * @return
     */
    public BaseResult joinGameRace(int type, int role) {
        // Joins a race with type and role as plain integers in the JSON body.
        String url = "https://mobile.api-host.example/marketing/gameRace/joinGame";
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("role", role);
        Gson gson = JsonUtils.getInstance().getGson();
        String strEntity = gson.toJson(params);
        String response = mOkHttpClient.post(url, strEntity, getHeaders());
        Log.d("httpClinet", "joinGameRace :" + response);
        throwNetError(response);
        BaseResult resData = JsonUtils.getInstance().jsonToBaseResultBean(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.post(url, strEntity, getHeaders());
            resData = JsonUtils.getInstance().jsonToBaseResultBean(response);
        }
        return resData;
    }


    /**
     * 分享赛程接口
     *
     * @param id
     * @return
     */
    public BaseResult gameRaceShare(String id) {
        // GET with id appended to the path. Its overload below shares the name but posts an
        // encrypted prize claim to another path.
        String url = "https://mobile.api-host.example/marketing/gameRace/gameRaceShare";
        String response = mOkHttpClient.get(url + "/" + id, getHeaders());
        Log.d("httpClinet", "gameRaceShare :" + response);
        throwNetError(response);
        BaseResult resData = JsonUtils.getInstance().jsonToBaseResultBean(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.get(url + "/" + id, getHeaders());
            resData = JsonUtils.getInstance().jsonToBaseResultBean(response);
        }
        return resData;
    }

    /**
     * 领取奖品接口
     *
     * @param id
     * @param address
     * @return
     */
    public BaseResult gameRaceShare(String id, String address) {
        // Encrypted claim carrying id, receiveAddrId and a timestamp; the retry resends the same
        // encrypted body.
        String url = "https://mobile.api-host.example/marketing/gameRace/receivePrize";
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("receiveAddrId", address);
        params.put("timestamp", RsaUtils.getTimesTamp());
        String strEntity = getRequestOpensslString(params);
        String response = mOkHttpClient.post(url, strEntity, getHeaders(true));
        Log.d("httpClinet", "gameRaceShare :" + response);
        throwNetError(response);
        BaseResult resData = MapToBean.MapToBaseResult(RsaUtils.decryptStrings(JsonUtils.getInstance().jsonToBaseRsaBean(response).data));
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.post(url, strEntity, getHeaders(true));
            resData = MapToBean.MapToBaseResult(RsaUtils.decryptStrings(JsonUtils.getInstance().jsonToBaseRsaBean(response).data));
        }
        return resData;
    }

    /**
     * Prize info by id appended after a slash, parsed into PrizeInfoBean.
     */
    public ResultBean<PrizeInfoBean> getPrizeInfo(String id) {
        String url = "https://mobile.api-host.example/marketing/themeActivity/getPrizeInfo";
        String response = mOkHttpClient.get(url + "/" + id, getHeaders());
        Log.d("httpClinet", "getPrizeInfo :" + response);
        throwNetError(response);
        ResultBean<PrizeInfoBean> resData = JsonUtils.getInstance().jsonToPrizeInfoBean(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.get(url + "/" + id, getHeaders());
            resData = JsonUtils.getInstance().jsonToPrizeInfoBean(response);
        }
        return resData;
    }

    /**
     * 游戏赛程明细
     *
     * @param id
     * @param type
     * @return
     */
    public ResultBean<RunGameRcoListBean> getGameRaceVo(int id, long type) {
        // The int id and the long type argument are sent as id and userId.
        String url = "https://mobile.api-host.example/marketing/gameRace/getGameRaceVo";
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("userId", type);
        Gson gson = JsonUtils.getInstance().getGson();
        String strEntity = gson.toJson(params);
        String response = mOkHttpClient.post(url, strEntity, getHeaders());
        Log.d("httpClinet", "getGameRaceVo :" + response);
        throwNetError(response);
        ResultBean<RunGameRcoListBean> resData = JsonUtils.getInstance().jsonToRunGameRcoListBean(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.post(url, strEntity, getHeaders());
            resData = JsonUtils.getInstance().jsonToRunGameRcoListBean(response);
        }
        return resData;
    }

    /**
     * 获取等待开始的活动
     *
     * @param type
     * @return
     */
    public ResultBean<RunWaitListBean> waitingToStart(int type) {
        // Posts only type and parses the reply into RunWaitListBean.
        String url = "https://mobile.api-host.example/marketing/themeActivity/activity/waitingToStart";
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        Gson gson = JsonUtils.getInstance().getGson();
        String strEntity = gson.toJson(params);
        String response = mOkHttpClient.post(url, strEntity, getHeaders());
        Log.d("httpClinet", "waitingToStart :" + response);
        throwNetError(response);
        ResultBean<RunWaitListBean> resData = JsonUtils.getInstance().jsonToRunWaitListBean(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.post(url, strEntity, getHeaders());
            resData = JsonUtils.getInstance().jsonToRunWaitListBean(response);
        }
        return resData;
    }

    /**
     * 获取获奖者公告
     *
     * @return
     */
    public ResultBean<ArrayList<RunGongGaoBean>> getAwardAnnouncement() {
        // GET of the announcement list; getIntegralAwardAnnouncement uses the same parser on a
        // different path.
        String url = "https://mobile.api-host.example/marketing/themeActivity/activity/getAwardAnnouncement";
        String response = mOkHttpClient.get(url, getHeaders());
        Log.d("httpClinet", "getAwardAnnouncement :" + response);
        throwNetError(response);
        ResultBean<ArrayList<RunGongGaoBean>> resData = JsonUtils.getInstance().jsonToRunGonggaoBean(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.get(url, getHeaders());
            resData = JsonUtils.getInstance().jsonToRunGonggaoBean(response);
        }
        return resData;
    }

    /**
     * Same parser as getAwardAnnouncement, reading from the race path.
     */
    public ResultBean<ArrayList<RunGongGaoBean>> getIntegralAwardAnnouncement() {
        String url = "https://mobile.api-host.example/marketing/gameRace/getAwardAnnouncement";
        String response = mOkHttpClient.get(url, getHeaders());
        Log.d("httpClinet", "getAwardAnnouncement :" + response);
        throwNetError(response);
        ResultBean<ArrayList<RunGongGaoBean>> resData = JsonUtils.getInstance().jsonToRunGonggaoBean(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.get(url, getHeaders());
            resData = JsonUtils.getInstance().jsonToRunGonggaoBean(response);
        }
        return resData;
    }

    /**
     * Posts an empty JSON object, whereas getAllAddress posts an empty string.
     */
    public ResultBean<ArrayList<AddressBean>> getAddressList() {
        String url = "https://mobile.api-host.example/security/address/list";
        HashMap<String, Object> params = new HashMap<>();
        Gson gson = JsonUtils.getInstance().getGson();
        String strEntity = gson.toJson(params);
        String response = mOkHttpClient.post(url, strEntity, getHeaders());
        Log.d("httpClinet", "getAddressList :" + response);
        throwNetError(response);
        ResultBean<ArrayList<AddressBean>> resData = JsonUtils.getInstance().jsonToAddressBean(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.post(url, strEntity, getHeaders());
            resData = JsonUtils.getInstance().jsonToAddressBean(response);
        }
        return resData;
    }

    /**
     * 首页轮播图
     *
     * @param uId
     * @param nowLon
     * @param nowLat
     * @param sProvice
     * @param sCity
     * @param sRegion
     * @return
     */
    public ResultBean<MainAdvBean> getAppActivity(long uId, String nowLon,
                                                  String nowLat, String sProvice, String sCity, String sRegion) {
        // Coordinates and region names are sent as strings and the user id as a long; the reply is
        // parsed into MainAdvBean.
        String url = "https://mobile.api-host.example/marketing/appActivity/getAppActivity";
        Map<String, Object> params = new HashMap<>();
        params.put("userId", uId);
        params.put("longitude", nowLon);
        params.put("latitude", nowLat);
        params.put("province", sProvice);
        params.put("city", sCity);
        params.put("area", sRegion);
        Gson gson = JsonUtils.getInstance().getGson();
        String strEntity = gson.toJson(params);
        String response = mOkHttpClient.post(url, strEntity, getHeaders());
        Log.d("httpClinet", "getAppActivity :" + response);
        throwNetError(response);
        ResultBean<MainAdvBean> resData = JsonUtils.getInstance().jsonToMainAdvBean(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.post(url, strEntity, getHeaders());
            resData = JsonUtils.getInstance().jsonToMainAdvBean(response);
        }
        return resData;
    }

    /**
     * Same RequestGameRaceCondBean shape as getRacePage, sent to a different path and parsed into
     * a list of DrawWithBean.
     */
    public ResultBean<ArrayList<DrawWithBean>> getWithDrawList(int pageNo, int pageSize, String type, String role) {
        String url = "https://mobile.api-host.example/marketing/gameRace/getWithDrawDetail";
        RequestGameRaceCondBean bean = new RequestGameRaceCondBean();
        bean.page = pageNo;
        bean.pageSize = pageSize;
        RequestGameRaceCondBean.CondDition condDition = new RequestGameRaceCondBean.CondDition();
        condDition.isWinning = type;
        condDition.isLease = role;
        bean.condition = condDition;
        Gson gson = JsonUtils.getInstance().getGson();
        String strEntity = gson.toJson(bean);
        String response = mOkHttpClient.post(url, strEntity, getHeaders());
        Log.d("httpClinet", "getRacePage :" + response);
        throwNetError(response);
        ResultBean<ArrayList<DrawWithBean>> resData = JsonUtils.getInstance().jsonToDrawWithBeanList(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.post(url, strEntity, getHeaders());
            resData = JsonUtils.getInstance().jsonToDrawWithBeanList(response);
        }
        return resData;
    }

    /**
     * 各赛程的数量
     *
     * @param role
     * @return
     */
    public ResultBean<RaceCountBean> getRaceCount(String role) {
        // role is sent as isLease, the only key in the body.
        String url = "https://mobile.api-host.example/marketing/gameRace/getRaceCount";
        Map<String, Object> params = new HashMap<>();
        params.put("isLease", role);
        Gson gson = JsonUtils.getInstance().getGson();
        String strEntity = gson.toJson(params);
        String response = mOkHttpClient.post(url, strEntity, getHeaders());
        Log.d("httpClinet", "getAppActivity :" + response);
        throwNetError(response);
        ResultBean<RaceCountBean> resData = JsonUtils.getInstance().jsonToRaceCountBean(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.post(url, strEntity, getHeaders());
            resData = JsonUtils.getInstance().jsonToRaceCountBean(response);
        }
        return resData;
    }

    /**
     * GET with no arguments, parsed into FirstPageBean.
     */
    public ResultBean<FirstPageBean> getFirstPage() {
        String url = "https://mobile.api-host.example/getFirstPage";
        String response = mOkHttpClient.get(url, getHeaders());
        Log.d("httpClinet", "getFirstPage :" + response);
        throwNetError(response);
        ResultBean<FirstPageBean> resData = JsonUtils.getInstance().jsonToFirstPageBean(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.get(url, getHeaders());
            resData = JsonUtils.getInstance().jsonToFirstPageBean(response);
        }
        return resData;
    }

    /**
     * The only method that catches exceptions. It skips throwNetError, returns null when parsing
     * yields null, and turns any exception from the request or parsing into a printed stack trace
     * and a null result, so callers handle null instead of an ApiException.
     */
    public ResultBean<AppVersionBean> getAppVersion() {
        try {
            String url = "https://mobile.api-host.example/marketing/appActivity/getAppVersion";
            String response = mOkHttpClient.get(url, getHeaders());
            Log.d("httpClinet", "getAppVersion :" + response);
            ResultBean<AppVersionBean> resData = JsonUtils.getInstance().jsonToAppVersionBean(response);
            // Checked before statusCode is read; without it a null bean would throw and land in
            // the catch, which returns null as well.
            if (resData == null) {
                return null;
            }
            if (checkToken(resData.statusCode, resData.getCode()) == 1) {
                response = mOkHttpClient.get(url, getHeaders());
                resData = JsonUtils.getInstance().jsonToAppVersionBean(response);
            }
            return resData;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 生成分享的图片
     *
     * @param bean
     * @return
     */
    public ResultBean<ArrayList<String>> shareImg(ShareImgRequestBean bean) {
        // Copies the fields of ShareImgRequestBean into a map by hand so that a timestamp can join
        // them before encryption; the reply is a list of strings.
        String url = "https://mobile.api-host.example/user/shareImg";
        Map<String, Object> params = new HashMap<>();
        params.put("type", bean.type);
        params.put("goodsImg", bean.goodsImg);
        params.put("goodsName", bean.goodsName);
        params.put("headImg", bean.headImg);
        params.put("userName", bean.userName);
        params.put("sellingPrice", bean.sellingPrice);
        params.put("originalPrice", bean.originalPrice);
        params.put("qrUrl", bean.qrUrl);
        params.put("joinPeoples", bean.joinPeoples);
        params.put("timestamp", RsaUtils.getTimesTamp());
        String strEntity = getRequestOpensslString(params);
        String response = mOkHttpClient.post(url, strEntity, getHeaders(true));
        Log.d("httpClinet", "shareImg :" + response);
        throwNetError(response);
        ResultBean<ArrayList<String>> resData = MapToBean.MapToArrayStr(RsaUtils.decryptStrings(JsonUtils.getInstance().jsonToBaseRsaBean(response).data));
        // Outcome 2 writes 401 into the code so the caller can tell an expired session from other
        // failures.
        switch (checkToken(resData.statusCode, resData.getCode())){
            case 0:
                break;
            case 1:
                response = mOkHttpClient.post(url, strEntity, getHeaders(true));
                resData = MapToBean.MapToArrayStr(RsaUtils.decryptStrings(JsonUtils.getInstance().jsonToBaseRsaBean(response).data));
                break;
            case 2:
                resData.setCode(401);
                break;
        }
        return resData;
    }

    /**
     * Posts an empty JSON object and parses the reply into ShopBookListBean.
     */
    public ResultBean<ShopBookListBean> getMyShopBookingList() {
        String url = "https://mobile.api-host.example/shop/booking/getMyShopBookingList";
        HashMap<String, Object> params = new HashMap<>();
        Gson gson = JsonUtils.getInstance().getGson();
        String strEntity = gson.toJson(params);
        String response = mOkHttpClient.post(url, strEntity, getHeaders());
        Log.d("httpClinet", "getGameRaceVo :" + response);
        throwNetError(response);
        ResultBean<ShopBookListBean> resData = JsonUtils.getInstance().jsonToShopBookListBean(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.post(url, strEntity, getHeaders());
            resData = JsonUtils.getInstance().jsonToShopBookListBean(response);
        }

        return resData;
    }

    /**
     * 获取预约状态
     *
     * @param shopId
     * @return
     */
    public ResultBean<ShopBookStatusBean> getShopAgentUserId(int shopId) {
        // The shopId argument is sent as agentUserId.
        String url = "https://mobile.api-host.example/shop/booking/im/getShopVoByAgentUserId";
        Map<String, Object> params = new HashMap<>();
        params.put("agentUserId", shopId);
        Gson gson = JsonUtils.getInstance().getGson();
        String strEntity = gson.toJson(params);
        String response = mOkHttpClient.post(url, strEntity, getHeaders());
        Log.d("httpClinet", "getGameRaceVo :" + response);
        throwNetError(response);
        ResultBean<ShopBookStatusBean> resData = JsonUtils.getInstance().jsonToShopBookStatusBean(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.post(url, strEntity, getHeaders());
            resData = JsonUtils.getInstance().jsonToShopBookStatusBean(response);
        }

        return resData;
    }

    /**
     * Sends id, status and cancelReason together in one JSON POST.
     */
    public BaseResult shopUpdateStatus(int id, int status, String str) {
        String url = "https://mobile.api-host.example/shop/booking/updateStatus";
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("status", status);
        params.put("cancelReason", str);
        Gson gson = JsonUtils.getInstance().getGson();
        String strEntity = gson.toJson(params);
        String response = mOkHttpClient.post(url, strEntity, getHeaders());
        Log.d("httpClinet", "getGameRaceVo :" + response);
        throwNetError(response);
        BaseResult resData = JsonUtils.getInstance().jsonToBaseResultBean(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.post(url, strEntity, getHeaders());
            resData = JsonUtils.getInstance().jsonToBaseResultBean(response);
        }
        return resData;
    }

    /**
     * Adds a shop to the collection with a JSON POST of shopId.
     */
    public BaseResult collectionCreate(int shopId) {
        String url = "https://mobile.api-host.example/shop/collection/create";
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        Gson gson = JsonUtils.getInstance().getGson();
        String strEntity = gson.toJson(params);

        String response = mOkHttpClient.post(url, strEntity, getHeaders());
        Log.d("httpClinet", "getGameRaceVo :" + response);
        throwNetError(response);
        BaseResult resData = JsonUtils.getInstance().jsonToBaseResultBean(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.post(url, strEntity, getHeaders());
            resData = JsonUtils.getInstance().jsonToBaseResultBean(response);
        }
        return resData;
    }

    /**
     * Removal also uses POST with shopId in the body, not DELETE.
     */
    public BaseResult collectionDelete(int shopId) {
        String url = "https://mobile.api-host.example/shop/collection/delete";
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        Gson gson = JsonUtils.getInstance().getGson();
        String strEntity = gson.toJson(params);
        String response = mOkHttpClient.post(url, strEntity, getHeaders());
        Log.d("httpClinet", "getGameRaceVo :" + response);
        throwNetError(response);
        BaseResult resData = JsonUtils.getInstance().jsonToBaseResultBean(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.post(url, strEntity, getHeaders());
            resData = JsonUtils.getInstance().jsonToBaseResultBean(response);
        }
        return resData;
    }

    /**
     * Encrypted fetch of the queue settings, called by loginForClinet. No checkToken step runs
     * here, so a 401 reply is returned as it arrived, with no re-login and no resend.
     */
    public ResultBean<MqConfigBean> getRabbitMqConfig(String userId,String type) {
        String url = "https://mobile.api-host.example/user/mq/config";
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("userType", type);
        params.put("timestamp", RsaUtils.getTimesTamp());
        String strEntity = getRequestOpensslString(params);
        String response = mOkHttpClient.post(url, strEntity, getHeaders(true));
        Log.d("httpClinet", "gameRaceShare :" + response);
        throwNetError(response);
        ResultBean<MqConfigBean> resData = MapToBean.MapToMqConfigBean(RsaUtils.decryptStrings(JsonUtils.getInstance().jsonToBaseRsaBean(response).data));

        return resData;
    }

    /**
     * Plain-JSON variant of shareImg: the whole ShopShareImgBean is serialised by Gson and sent
     * without encryption or the apikey header.
     */
    public ResultBean<ArrayList<String>> shareImgShop(ShopShareImgBean urlRequestBean) {
        String url = "https://mobile.api-host.example/user/shareImgShop";
        Gson gson = JsonUtils.getInstance().getGson();
        String strEntity = gson.toJson(urlRequestBean);
        String response = mOkHttpClient.post(url, strEntity, getHeaders());
        Log.d("httpClinet", "shareImgShop :" + response);
        throwNetError(response);
        ResultBean<ArrayList<String>> resData = JsonUtils.getInstance().jsonToShareImg(response);
        if (checkToken(resData.statusCode, resData.getCode()) == 1) {
            response = mOkHttpClient.post(url, strEntity, getHeaders());
            resData = JsonUtils.getInstance().jsonToShareImg(response);
        }
        return resData;
    }

    /**
     * 处理 401：重新登录成功返回 1，需要重新登录返回 2，否则返回 0
     */
    private int checkToken(int status, int code) {
        // Either source counts as 401: the body code or the statusCode field. Otherwise the replay
        // credentials are chosen by thyType: 0 uses login with phone and password, 1 loginWx, 2
        // loginAli. For example, thyType 1 with loginWx returning code 0 stores the new token,
        // keeps thyType 1 and returns 1, and the caller resends.
        if (code == 401 || status == 401) {
            // Inside a re-login started on this thread, so give up at once; the login screen is
            // not opened from here.
            if (Boolean.TRUE.equals(mReLogging.get())) {
                return 2;
            }
            // With no stored token there is no session to restore, so 2 is returned and the login
            // screen is not opened here either.
            if (StringUtils.isEmpty(UserManager.getInstance().getToken())){
                return 2;
            }
            // Any thyType other than 0, 1 or 2 skips every branch and falls through to the login
            // screen.
            if (UserManager.getInstance().getThyType()==0){
                ResultBean<ResponseLoginBean> loginBeanResultBean;
                // Set before login and cleared in finally, so an exception out of login cannot
                // leave this thread returning 2 for every later 401.
                mReLogging.set(true);
                try {
                    loginBeanResultBean = login(UserManager.getInstance().getPhone(), UserManager.getInstance().getPwd(), GetDeviceId.getUniqueId());
                } finally {
                    mReLogging.set(false);
                }
                // login has already stored the token on success; this stores it again and pins
                // thyType to 0.
                if (loginBeanResultBean.getCode() == 0) {
                    UserManager.getInstance().setToken(loginBeanResultBean.getData().getToken());
                    UserManager.getInstance().setThyType(0);
                    return 1;
                }
            }else if (UserManager.getInstance().getThyType()==1){
                // loginWx runs without the mReLogging guard; it calls nothing that runs
                // checkToken, so no nested check starts from it.
                ResultBean<ResponseLoginBean> loginBeanResultBean = loginWx(UserManager.getInstance().getPhone(), UserManager.getInstance().getPwd(), GetDeviceId.getUniqueId());
                if (loginBeanResultBean.getCode() == 0) {
                    UserManager.getInstance().setToken(loginBeanResultBean.getData().getToken());
                    UserManager.getInstance().setThyType(1);
                    return 1;
                }
            }else if (UserManager.getInstance().getThyType()==2){
                // The Ali login returns its own bean type, but the token is read through
                // getData().getToken() the same way.
                ResultBean<ResponseAliLoginBean> loginBeanResultBean = loginAli(UserManager.getInstance().getPhone(), UserManager.getInstance().getPwd(), GetDeviceId.getUniqueId());
                if (loginBeanResultBean.getCode() == 0) {
                    UserManager.getInstance().setToken(loginBeanResultBean.getData().getToken());
                    UserManager.getInstance().setThyType(2);
                    return 1;
                }
            }
            // 无法自动重新登录(短信/微信授权登录,或重新登录失败): 打开登录页
            gotoLogin();
            return 2;
        }
        // No 401 in either field, so the caller keeps the reply it has.
        return 0;
    }


    /**
     * Starts the login activity from the application context. FLAG_ACTIVITY_NEW_TASK is needed
     * because Android refuses to start an activity from a non-activity context without it.
     */
    private void gotoLogin() {
        Intent intent = new Intent(MyApplication.getInstance(), LoginForActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.getInstance().startActivity(intent);
    }

    /**
     * Builds the encrypted request body: RsaUtils.encrypyStrings turns the map into a list of
     * strings, which becomes BaseRsaBean.data, and Gson serialises the bean. The wire form is
     * therefore a JSON object whose data field is that list; replies are read back with
     * jsonToBaseRsaBean and RsaUtils.decryptStrings.
     */
    private String getRequestOpensslString(Map params) {
        ArrayList<String> arr = RsaUtils.encrypyStrings(params);
        BaseRsaBean bean = new BaseRsaBean();
        bean.data = arr;
        Gson gson = JsonUtils.getInstance().getGson();
        return gson.toJson(bean);
    }


    /**
     * Turns an empty reply, as judged by StringUtils.isEmpty, into ApiException with code "10003"
     * and a message asking the user to check the network. The exception is unchecked, so it leaves
     * every calling method without a bean being returned.
     */
    private void throwNetError(String res) {
        if (StringUtils.isEmpty(res)) {
            throw new ApiException("10003", "请求数据超时,请检查网络是否正常");
        }
    }
}

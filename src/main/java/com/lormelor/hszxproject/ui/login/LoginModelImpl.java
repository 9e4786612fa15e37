/*
 * Supplies the login presenter's network calls as RxJava Observables, each making a blocking
 * HttpClient or OkHttpUtils request inside subscribe on the io scheduler. A reply with code 0 is
 * emitted; other codes are thrown as ApiException, which Observable.create delivers to subscribers
 * as onError, though loginAli also emits code 10015. The password, WeChat-openId and Alipay logins
 * first end any logged-in NIM session and wait two seconds before emitting. Nothing runs until
 * subscription, and emissions stay on the io thread unless the caller switches threads.
 */
package com.lormelor.hszxproject.ui.login;

import android.os.SystemClock;

import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.data.remote.api.OkHttpUtils;
import com.lormelor.hszxproject.data.remote.bean.response.FirstPageBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResponseAliLoginBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResponseLoginBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.lormelor.hszxproject.ui.main.wode.UserInfo;
import com.lormelor.hszxproject.utils.JsonUtil;
import com.mg.mvp.network.ApiException;
import com.netease.nim.demo.config.preference.Preferences;
import com.netease.nim.demo.login.LogoutHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class LoginModelImpl implements LoginContract.LoginDialogModel {


    @Override
    public Observable<ResponseLoginBean> login(final String loginName, final String passWord, final String deviceNo) {
        return Observable.create(new ObservableOnSubscribe<ResponseLoginBean>() {
            @Override
            public void subscribe(ObservableEmitter<ResponseLoginBean> e) throws Exception {

                // Emits only the data part of the reply, so subscribers never see the code.
                ResultBean<ResponseLoginBean> result = HttpClient.getInstance().login(loginName, passWord, deviceNo);

                if (result.getCode() == 0) {

                    try {
                        StatusCode status = NIMClient.getStatus();
                        // If NIM still reports LOGINED, the cache and token are cleared and both
                        // logouts run, then the io worker sleeps 2000 ms before emitting. Any
                        // exception in this block is printed, and the login result is still
                        // emitted.
                        if (status == StatusCode.LOGINED) {

                            UserManager.getInstance().clearcache();
                            Preferences.saveUserToken("");
                            LogoutHelper.logout();
                            NIMClient.getService(AuthService.class).logout();
                            SystemClock.sleep(2000);

                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                    e.onNext(result.getData());

                } else {
                    // Throwing inside subscribe makes Observable.create deliver the error through
                    // onError, so the onComplete below is skipped.
                    throw new ApiException(result.getCode() + "", result.getMessage());
                }

                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());

    }

    @Override
    public Observable<ResultBean<ResponseLoginBean>> loginWx(final String openId, final String userId, final String deviceNo) {
        return Observable.create(new ObservableOnSubscribe<ResultBean<ResponseLoginBean>>() {
            @Override
            public void subscribe(ObservableEmitter<ResultBean<ResponseLoginBean>> e) throws Exception {

                // Emits the whole ResultBean rather than its data; a non-zero code is thrown as
                // ApiException.
                ResultBean<ResponseLoginBean> result = HttpClient.getInstance().loginWx(openId, userId, deviceNo);

                if (result.getCode() == 0) {

                    try {
                        StatusCode status = NIMClient.getStatus();
                        if (status == StatusCode.LOGINED) {

                            UserManager.getInstance().clearcache();
                            Preferences.saveUserToken("");
                            LogoutHelper.logout();
                            NIMClient.getService(AuthService.class).logout();
                            SystemClock.sleep(2000);

                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }


                    e.onNext(result);

                } else {
                    throw new ApiException(result.getCode() + "", result.getMessage());
                }

                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResultBean<ResponseAliLoginBean>> loginAli(final String authCode, final String userId, final String deviceNo) {
        return Observable.create(new ObservableOnSubscribe<ResultBean<ResponseAliLoginBean>>() {
            @Override
            public void subscribe(ObservableEmitter<ResultBean<ResponseAliLoginBean>> e) throws Exception {
                // Uses the same NIM logout step for code 0. Code 10015 is emitted without that
                // step, and every other code is thrown.
                ResultBean<ResponseAliLoginBean> result = HttpClient.getInstance().loginAli(authCode, userId, deviceNo);

                if (result.getCode() == 0) {

                    try {
                        StatusCode status = NIMClient.getStatus();
                        if (status == StatusCode.LOGINED) {
                            UserManager.getInstance().clearcache();
                            Preferences.saveUserToken("");
                            LogoutHelper.logout();
                            NIMClient.getService(AuthService.class).logout();
                            SystemClock.sleep(2000);

                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    e.onNext(result);

                } else if (result.getCode() == 10015) {
                    // 未注册: the view opens registration (registType 2) from this reply
                    e.onNext(result);
                } else {
                    throw new ApiException(result.getCode() + "", result.getMessage());
                }

                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<String> loginAliSingStr() {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // Fetches the sign parameters as JSON and flattens them into key=value pairs
                // joined by '&'.
                String result = OkHttpUtils.getInstance().get("https://mobile.store.example/login/ali/signStr");
                HashMap<String, Object> map = JsonUtil.parseJsonToMap(result);
                StringBuilder sb = new StringBuilder();
                // Keys follow HashMap iteration order, not the order in the JSON. append(Object)
                // writes a null value as the text null.
                for (String key : map.keySet()) {
                    sb.append(key).append("=").append(map.get(key)).append("&");
                }
                // Drops the trailing '&': for example, {a:1, b:2} builds a=1&b=2& and emits
                // a=1&b=2.
                e.onNext(sb.delete(sb.length() - 1, sb.length()).toString());
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<FirstPageBean> getFirstPage() {
        return Observable.create(new ObservableOnSubscribe<FirstPageBean>() {
            @Override
            public void subscribe(ObservableEmitter<FirstPageBean> e) throws Exception {
                // Applies the same 0-or-ApiException rule, with no NIM session handling.
                ResultBean<FirstPageBean> result = HttpClient.getInstance().getFirstPage();
                if (result.getCode() == 0) {
                    e.onNext(result.getData());
                } else {
                    throw new ApiException(result.getCode() + "", result.getMessage());
                }

                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<UserInfo> loadUser() {
        return Observable.create(new ObservableOnSubscribe<UserInfo>() {
            @Override
            public void subscribe(ObservableEmitter<UserInfo> e) throws Exception {
                // No code check here: whatever loadUser returns is emitted as is.
                UserInfo info = HttpClient.getInstance().loadUser();
                e.onNext(info);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseLoginBean> thdWxLogin(String code, String deviceNo) {

        return Observable.create(new ObservableOnSubscribe<ResponseLoginBean>() {
            @Override
            public void subscribe(ObservableEmitter<ResponseLoginBean> e) throws Exception {

                // Exchanges the WeChat code for a login; unlike the other login calls, it does not
                // log out an existing NIM session first.
                ResultBean<ResponseLoginBean> result = HttpClient.getInstance().thdWxlogin(code, deviceNo);

                if (result.getCode() == 0) {
                    e.onNext(result.getData());
                } else {
                    throw new ApiException(result.getCode() + "", result.getMessage());
                }

                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());

    }
}

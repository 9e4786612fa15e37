package com.lormelor.hszxproject.ui.login.register;

import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.mg.mvp.network.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

/**
 * Wraps the blocking HttpClient calls in observables that run on the io scheduler. A nonzero code
 * goes to onError as an ApiException.
 */
public class RegisterModelImpl implements RegisterContract.RegisterModel {
    @Override
    public Observable<BaseResult> sendCode(final String phone) {
        return Observable.create(new ObservableOnSubscribe<BaseResult>() {
            @Override
            public void subscribe(ObservableEmitter<BaseResult> e) throws Exception {
                // The API has no registration-only SMS call; the quick-login code is the one sent
                // to a phone that has no account yet.
                BaseResult bean = HttpClient.getInstance().sendQuickLoginCode(phone);
                if (bean.getCode() != 0) {
                    throw new ApiException(bean.getCode() + "", bean.getMessage());
                }
                e.onNext(bean);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResult> register(final String userName, final String loginName, final String pwd,
                                           final String phone, final String smsCode, final int registType,
                                           final String openId, final String thirdUserId, final String headImg,
                                           final int sex, final String address) {
        return Observable.create(new ObservableOnSubscribe<BaseResult>() {
            @Override
            public void subscribe(ObservableEmitter<BaseResult> e) throws Exception {
                // HttpClient.register names its phone and code parameters "code" and "token"; it
                // sends them as phone and requestCode.
                BaseResult bean = HttpClient.getInstance().register(userName, loginName, pwd, phone, smsCode,
                        registType, openId, thirdUserId, headImg, sex, address);
                if (bean.getCode() != 0) {
                    throw new ApiException(bean.getCode() + "", bean.getMessage());
                }
                e.onNext(bean);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }
}

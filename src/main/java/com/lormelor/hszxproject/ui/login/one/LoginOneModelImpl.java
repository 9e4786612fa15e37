/*
 * Wraps the two network calls behind the login screen as Observables. Each subscribe makes a
 * blocking HttpClient request on an io scheduler thread. A nonzero result code becomes an
 * ApiException; otherwise the Observable emits one value and completes. Nothing runs until
 * something subscribes, and every subscription repeats the request.
 */
package com.lormelor.hszxproject.ui.login.one;

import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.ResponseLoginBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.mg.mvp.network.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class LoginOneModelImpl implements LoginOneContract.LoginOneDialogModel{
    @Override
    public Observable<ResponseLoginBean> quickogin(String loginName, String messCode, String deviceNo) {
        return Observable.create(new ObservableOnSubscribe<ResponseLoginBean>() {
            @Override
            public void subscribe(ObservableEmitter<ResponseLoginBean> emitter) throws Exception {
                // This call blocks, which is why subscribeOn(Schedulers.io()) is applied below
                // instead of running it on the subscriber's thread.
                ResultBean bean = HttpClient.getInstance().quickogin(loginName, messCode, deviceNo);
                if (bean.getCode() != 0) {
                    // Throwing inside subscribe makes RxJava deliver the exception to onError. The
                    // code travels as a string, so for example code 1001 becomes "1001".
                    throw new ApiException(bean.getCode() + "", bean.getMessage());
                }
                ((ObservableEmitter) emitter).onNext(bean.getData());
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResult> sendCode(String phoneNumber) {
        return Observable.create(new ObservableOnSubscribe<BaseResult>() {
            @Override
            public void subscribe(ObservableEmitter<BaseResult> emitter) throws Exception {
                BaseResult bean = HttpClient.getInstance().sendQuickLoginCode(phoneNumber);
                if (bean.getCode() != 0) {
                    throw new ApiException(bean.getCode() + "", bean.getMessage());
                }
                emitter.onNext(bean);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }
}

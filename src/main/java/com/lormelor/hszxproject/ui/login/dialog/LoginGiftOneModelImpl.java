/*
 * Builds the claim request as an Observable that, on subscription, calls HttpClient.getFirstRedEnv
 * on the io scheduler and emits the response data once before completing. A response code other
 * than 0 becomes an error instead of a value.
 */
package com.lormelor.hszxproject.ui.login.dialog;

import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.mg.mvp.network.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class LoginGiftOneModelImpl implements LoginGiftOneContract.LoginGiftOneModel {
    @Override
    @SuppressWarnings("unchecked")
    public Observable<String> getFirstRedEnv() {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                ResultBean<String> resultBean = HttpClient.getInstance().getFirstRedEnv();
                // For example, code 2 throws ApiException("2", message). Observable.create routes
                // the thrown exception to onError, so onNext and onComplete are skipped.
                if(resultBean.getCode() != 0) throw new ApiException(resultBean.getCode()+"",resultBean.getMessage());
                e.onNext(resultBean.getData());
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }
}

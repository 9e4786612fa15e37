package com.lormelor.hszxproject.ui.login.reset;

import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

/**
 * Wraps two blocking HttpClient calls as Observables that run on the io scheduler when subscribed.
 * Each emits a single BaseResult and then completes.
 */
public class ResetModelImpl implements ResetContract.ResetModel {
    @Override
    public Observable<BaseResult> sendCode(String phone) {
        return Observable.create(new ObservableOnSubscribe<BaseResult>() {
            @Override
            public void subscribe(ObservableEmitter<BaseResult> e) throws Exception {
                // Runs only when subscribed; with RxJava's create, an exception thrown here
                // reaches the observer's onError instead of onNext.
                e.onNext(HttpClient.getInstance().sendResetCode(phone));
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResult> resetPwd(String phone, String vrCode, String pwd) {
        return Observable.create(new ObservableOnSubscribe<BaseResult>() {
            @Override
            public void subscribe(ObservableEmitter<BaseResult> e) throws Exception {
                // The argument order differs from this method's parameters: the code goes first,
                // then the phone, then the password.
                e.onNext(HttpClient.getInstance().resetCommit(vrCode, phone,pwd));
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }
}

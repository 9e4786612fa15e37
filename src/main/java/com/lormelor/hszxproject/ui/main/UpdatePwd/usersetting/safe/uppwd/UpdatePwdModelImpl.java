/*
 * Wraps the blocking password-change request on HttpClient in an RxJava Observable that, once
 * subscribed, runs it on the IO scheduler and emits its single response before completing.
 */
package com.lormelor.hszxproject.ui.main.UpdatePwd.usersetting.safe.uppwd;

import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.ui.main.hudong.mdm.StringResponse;
import com.lormelor.hszxproject.ui.main.wode.usersetting.safe.uppwd.UpdatePwdContract;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

public class UpdatePwdModelImpl implements UpdatePwdContract.UpdatePwdModel {
    @Override
    public Observable<StringResponse> updatePwd(final String oldPassword, final String password) {
        return Observable.create(new ObservableOnSubscribe<StringResponse>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<StringResponse> emitter) throws Exception {
                // The request runs only when something subscribes, not when updatePwd is called;
                // if it throws, Observable.create passes the exception to the subscriber's
                // onError.
                emitter.onNext(HttpClient.getInstance().updatePwd(oldPassword, password));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

}

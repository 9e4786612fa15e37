/*
 * Turns a blocking HttpClient account request into an Observable that runs on RxJava's io
 * scheduler. Each subscription makes a new request, and it emits the account data once and then
 * completes, or signals an error.
 */
package com.lormelor.hszxproject.ui.main.run.wode;

import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.lormelor.hszxproject.data.remote.bean.response.UserInfoCreditBean;
import com.mg.mvp.network.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class RunDrawWodeModelImpl implements RunDrawWodeContract.RunDrawWodeModel {

    @Override
    public Observable<UserInfoCreditBean> queryAccount() {
        return Observable.create(new ObservableOnSubscribe<UserInfoCreditBean>() {
            @Override
            public void subscribe(ObservableEmitter<UserInfoCreditBean> emitter) throws Exception {
                // This call blocks, and it runs on an io thread because of subscribeOn below.
                ResultBean<UserInfoCreditBean> responeBody = HttpClient.getInstance().queryAccount();
                // A code other than 0 becomes an ApiException carrying the code as text and the
                // server message. Observable.create passes an exception thrown here to the
                // observer's onError, so no data is emitted.
                if (responeBody.getCode() != 0) {
                    throw new ApiException(responeBody.getCode() + "", responeBody.getMessage());
                }
                emitter.onNext(responeBody.getData());
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }
}

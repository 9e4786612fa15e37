/*
 * Wraps a blocking HttpClient request in an Observable that runs on the io scheduler. A response
 * with code 0 emits its data once and then completes. Any other code is thrown as an ApiException,
 * which reaches the subscriber as onError.
 */
package com.lormelor.hszxproject.ui.main.pyq.personal;

import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.lormelor.hszxproject.data.remote.bean.response.pyq.PyqPersonalUserBean;
import com.mg.mvp.network.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class PersonnalModelImpl implements PersonnalContract.PersonnalModel {

    @Override
    public Observable<PyqPersonalUserBean> getFriendsInfo(final int pageNum, final int pageSize, final long userId, final int userType) {
        // Observable.create sends no request until subscribe, and each subscription makes a new
        // request.
        return Observable.create(new ObservableOnSubscribe<PyqPersonalUserBean>() {
            @Override
            public void subscribe(ObservableEmitter<PyqPersonalUserBean> emitter) throws Exception {
                ResultBean<PyqPersonalUserBean> resultBean = HttpClient.getInstance().getFriendsInfo(pageNum, pageSize, userId, userType);
                // Code 0 means success; code 5, for example, becomes ApiException("5", message).
                if (resultBean.getCode() != 0) {
                    throw new ApiException(resultBean.getCode() + "", resultBean.getMessage());
                }
                emitter.onNext(resultBean.getData());
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }
}

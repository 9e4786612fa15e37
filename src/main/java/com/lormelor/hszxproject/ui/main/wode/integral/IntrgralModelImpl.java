/*
 * Turns the two blocking points calls into Observables that run on the IO scheduler when
 * subscribed. Both treat any reply code other than zero as an ApiException error. The credit query
 * passes its data through as is. The gift call substitutes an empty bean for missing data, so the
 * screen still gets its success callback.
 */
package com.lormelor.hszxproject.ui.main.wode.integral;

import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.lormelor.hszxproject.data.remote.bean.response.SendIntegralBean;
import com.lormelor.hszxproject.data.remote.bean.response.UserCreditBean;
import com.mg.mvp.network.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class IntrgralModelImpl implements IntrgralContract.IntrgralModel {
    @Override
    public Observable<UserCreditBean> userAccountCredit() {
        return Observable.create(new ObservableOnSubscribe<UserCreditBean>() {
            @Override
            public void subscribe(ObservableEmitter<UserCreditBean> e) throws Exception {
                // Runs on an IO thread because subscribeOn below moves the subscription there.
                ResultBean<UserCreditBean> resultBean = HttpClient.getInstance().userAccountCredit();
                if (resultBean.getCode() != 0) {
                    // The code is turned into text for ApiException; for example code 3 becomes
                    // "3".
                    throw new ApiException(resultBean.getCode() + "", resultBean.getMessage());
                }
                e.onNext(resultBean.getData());
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<SendIntegralBean> sendGiftIntegral(final int count, final String userId) {
        return Observable.create(new ObservableOnSubscribe<SendIntegralBean>() {
            @Override
            public void subscribe(ObservableEmitter<SendIntegralBean> e) throws Exception {
                ResultBean<SendIntegralBean> resultBean = HttpClient.getInstance().sendGiftIntegral(count, userId);
                // The code check comes first, so a failed gift never reaches the empty-bean
                // fallback below.
                if (resultBean.getCode() != 0) {
                    throw new ApiException(resultBean.getCode() + "", resultBean.getMessage());
                }
                // Only the code matters to the screen; a reply without data still counts as sent.
                e.onNext(resultBean.getData() == null ? new SendIntegralBean() : resultBean.getData());
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }
}

/*
 * Wraps blocking HttpClient calls into RxJava observables for the prize screen. Each observable
 * runs its call on the io scheduler when subscribed, throws an ApiException carrying the code and
 * message when the result code is not 0, and otherwise emits the payload once and completes.
 * Observable.create turns the thrown exception into onError for the subscriber.
 */
package com.lormelor.hszxproject.ui.main.run.wode.prize;

import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.data.remote.bean.response.AddressBean;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.PrizeInfoBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.mg.mvp.network.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class RecvPrizelImpl implements RecvPrizeContract.RecvPrizeModel {
    @Override
    public Observable<ArrayList<AddressBean>> getAddressList() {
        // Nothing is requested until something subscribes; every subscription makes a new request.
        return Observable.create(new ObservableOnSubscribe<ArrayList<AddressBean>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<AddressBean>> e) throws Exception {
                // A blocking call, which the subscribeOn below moves onto an io thread.
                ResultBean<ArrayList<AddressBean>> bean = HttpClient.getInstance().getAddressList();
                if (bean.getCode() != 0) {
                    // The numeric code is turned into a string to fit the ApiException
                    // constructor.
                    throw new ApiException(bean.getCode() + "", bean.getMessage());
                }
                // Emits only the data part of the result, not the wrapper.
                e.onNext(bean.getData());
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResult> gameRaceShare(String id, String receiveAddrId) {
        return Observable.create(new ObservableOnSubscribe<BaseResult>() {
            @Override
            public void subscribe(ObservableEmitter<BaseResult> observableEmitter) throws Exception {
                // Unlike the other two calls, the whole BaseResult is emitted, not an inner data
                // object.
                BaseResult baseResult = HttpClient.getInstance().gameRaceShare(id,receiveAddrId);
                if (baseResult.getCode() != 0) {
                    throw new ApiException(baseResult.getCode() + "", baseResult.getMessage());
                }
                observableEmitter.onNext(baseResult);
                observableEmitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<PrizeInfoBean> getPrizeInfo(String id) {
        return Observable.create(new ObservableOnSubscribe<PrizeInfoBean>() {
            @Override
            public void subscribe(ObservableEmitter<PrizeInfoBean> e) throws Exception {
                // The id passed in is the activity id that the activity sends for a prize that was
                // already received.
                ResultBean<PrizeInfoBean> prizeInfoBeanResultBean = HttpClient.getInstance().getPrizeInfo(id);
                if (prizeInfoBeanResultBean.getCode() != 0) {
                    // Any non-zero code ends the stream with this exception and no value is
                    // emitted.
                    throw new ApiException(prizeInfoBeanResultBean.getCode() + "", prizeInfoBeanResultBean.getMessage());
                }
                e.onNext(prizeInfoBeanResultBean.getData());
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }
}

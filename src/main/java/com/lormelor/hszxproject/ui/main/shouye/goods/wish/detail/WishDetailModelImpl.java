/*
 * Performs the wish detail screen's three network calls by wrapping blocking HttpClient requests
 * in Observables that run on the io scheduler. Each Observable is cold: the request is sent once
 * per subscriber when it is subscribed, not when the method returns. A response code other than 0
 * becomes an ApiException, which reaches the subscriber as an error instead of a value.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.wish.detail;

import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.ExpressOrderDetailBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.mg.mvp.network.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class WishDetailModelImpl implements WishDetailContract.WishDetailModel {
    @Override
    public Observable<ExpressOrderDetailBean> orderExpressDetail(final String id) {
        return Observable.create(new ObservableOnSubscribe<ExpressOrderDetailBean>() {
            @Override
            public void subscribe(ObservableEmitter<ExpressOrderDetailBean> emitter) throws Exception {
                // This runs on an io thread because of subscribeOn below. An exception thrown by
                // the HTTP call itself also reaches onError, since Observable.create routes
                // exceptions from subscribe there.
                ResultBean<ExpressOrderDetailBean> result = HttpClient.getInstance().orderExpressDetail(id);
                // Only code 0 counts as success. For example, code 1001 becomes
                // ApiException("1001", message) and nothing is emitted.
                if (result.getCode() != 0) {
                    throw new ApiException(result.getCode()+"",result.getMessage());
                }
                emitter.onNext(result.getData());
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResult> orderExpressSuccess(final String orderNo) {
        return Observable.create(new ObservableOnSubscribe<BaseResult>() {
            @Override
            public void subscribe(ObservableEmitter<BaseResult> emitter) throws Exception {
                BaseResult baseResult = HttpClient.getInstance().orderExpressSuccess(orderNo);
                if (baseResult.getCode() != 0) {
                    throw new ApiException(baseResult.getCode()+"",baseResult.getMessage());
                }
                // Emits the whole BaseResult rather than a data field, so callers get the server's
                // code and message on success too.
                emitter.onNext(baseResult);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResult> cancelWish(final String wishId) {
        return Observable.create(new ObservableOnSubscribe<BaseResult>() {
            @Override
            public void subscribe(ObservableEmitter<BaseResult> emitter) throws Exception {
                BaseResult baseResult = HttpClient.getInstance().cancelWish(wishId);
                if (baseResult.getCode() != 0) {
                    throw new ApiException(baseResult.getCode()+"",baseResult.getMessage());
                }
                emitter.onNext(baseResult);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }
}

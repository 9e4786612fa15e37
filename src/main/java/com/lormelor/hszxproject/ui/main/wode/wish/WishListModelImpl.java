/*
 * Wraps two blocking HttpClient calls, one for loading a page of wishes and one for confirming an
 * order, as Observables that run on the io scheduler. Observable.create is lazy, so nothing is
 * sent until subscription, and each subscription sends a new request. Code 0 emits one value and
 * completes; any other code throws ApiException carrying the code as a string and the server
 * message, and Observable.create delivers that as onError.
 */
package com.lormelor.hszxproject.ui.main.wode.wish;

import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.ExpressOrderListBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.mg.mvp.network.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

public class WishListModelImpl implements WishListContract.WishListModel {


    @Override
    public Observable<ExpressOrderListBean> loadWishList(final int pageSize, final int page, final int status, final int orderType) {
        Observable<ExpressOrderListBean> setObservable = Observable.create(new ObservableOnSubscribe<ExpressOrderListBean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<ExpressOrderListBean> emitter) throws Exception {
                // This blocking call runs on an io thread because of the subscribeOn below.
                ResultBean result = HttpClient.getInstance().loadWishList(pageSize, page,
                        status, orderType);
                if (result.getCode() == 0) {
                    ((ObservableEmitter) emitter).onNext(result.getData());
                    emitter.onComplete();
                } else {
                    // Throwing here ends the stream with onError instead of onNext, so the
                    // subscriber's error path gets the code and message.
                    throw new ApiException(result.getCode() + "", result.getMessage());
                }

            }

        });
        return setObservable.subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResult> orderExpressSuccess(final String orderNo) {
        Observable<BaseResult> setObservable = Observable.create(new ObservableOnSubscribe<BaseResult>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<BaseResult> emitter) throws Exception {
                // The whole result is emitted, so the view still receives the code and message.
                BaseResult result = HttpClient.getInstance().orderExpressSuccess(orderNo);
                if (result.getCode() == 0) {
                    emitter.onNext(result);
                    emitter.onComplete();
                } else {
                    throw new ApiException(result.getCode() + "", result.getMessage());
                }

            }

        });
        return setObservable.subscribeOn(Schedulers.io());
    }


}

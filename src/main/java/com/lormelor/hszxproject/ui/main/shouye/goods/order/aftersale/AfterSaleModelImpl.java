/*
 * Turns the after-sale HttpClient call into an observable that performs the request on an io
 * thread when it is subscribed, then either emits the BaseResult once and completes, or fails with
 * ApiException for a non-zero code.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.order.aftersale;

import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.mg.mvp.network.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class AfterSaleModelImpl implements AfterSaleContract.AfterSaleModel {
    @Override
    public Observable<BaseResult> applyOrder(final String orderNo, final String reason, final String subOrderId, final String phone) {
        // Nothing is sent until subscription, and each subscription sends the request again.
        return Observable.create(new ObservableOnSubscribe<BaseResult>() {
            @Override
            public void subscribe(ObservableEmitter<BaseResult> e) throws Exception {
                BaseResult result = HttpClient.getInstance().onExceptionApply(orderNo, reason, subOrderId, phone);
                // A nonzero code goes to onError, so the view's showError gets it (401 opens login).
                if (result.getCode() != 0) {
                    throw new ApiException(result.getCode() + "", result.getMessage());
                }
                // Reached only for code 0, so onNext never sees a failed reply.
                e.onNext(result);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }
}

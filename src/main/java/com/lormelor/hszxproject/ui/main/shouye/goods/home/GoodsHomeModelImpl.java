/*
 * Each method wraps one blocking HttpClient request in Observable.create with
 * subscribeOn(Schedulers.io()), so the request runs on an IO thread only when a subscriber
 * arrives, and runs again for each new subscription. A response with a nonzero code becomes an
 * ApiException carrying the code as text and the server message. RxJava routes that exception,
 * like anything else thrown inside subscribe, to the subscriber's onError. A zero code emits one
 * item and completes. No observeOn is set here, so results arrive on the IO thread unless the
 * caller switches threads.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.home;

import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.data.remote.bean.BaseHttpResult;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.ReponseCreateOrderBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.lormelor.hszxproject.ui.main.hudong.mdm.StringResponse;
import com.mg.mvp.network.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class GoodsHomeModelImpl implements GoodsHomeContract.GoodsHomeModel {


    @Override
    public Observable<BaseHttpResult> addShopCar(final String publishId, final String publishDetailId, final String marketingId, final int buyNum) {
        return Observable.create(new ObservableOnSubscribe<BaseHttpResult>() {
            @Override
            public void subscribe(ObservableEmitter<BaseHttpResult> emitter) throws Exception {
                BaseHttpResult result = HttpClient.getInstance().addShopCar(publishId, publishDetailId, marketingId, buyNum);
                // Example: code 0 emits result and completes. Code 3 throws ApiException("3",
                // message), so onNext is never called and the subscriber only sees onError.
                if (result.getCode() != 0) {
                    throw new ApiException(result.getCode() + "", result.getMessage());
                }
                emitter.onNext(result);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ReponseCreateOrderBean> goodsBuy(final String publishId, final String publishDetailId, final String marketingId, final int buyNum) {
        return Observable.create(new ObservableOnSubscribe<ReponseCreateOrderBean>() {
            @Override
            public void subscribe(ObservableEmitter<ReponseCreateOrderBean> emitter) throws Exception {
                // Unlike the others, this request yields a ResultBean, and only its data part is
                // emitted, through a raw emitter cast.
                ResultBean result = HttpClient.getInstance().goodsBuy(publishId, publishDetailId, marketingId, buyNum);
                if (result.getCode() != 0) {
                    throw new ApiException(result.getCode() + "", result.getMessage());
                }
                ((ObservableEmitter) emitter).onNext(result.getData());
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<StringResponse> addCollection(final String type, final String target) {
        return Observable.create(new ObservableOnSubscribe<StringResponse>() {
            @Override
            public void subscribe(ObservableEmitter<StringResponse> emitter) throws Exception {
                // StringResponse exposes code and message as fields rather than through getters.
                StringResponse result = HttpClient.getInstance().addCollection(type, target);
                if (result.code != 0) {
                    throw new ApiException(result.code + "", result.message);
                }
                emitter.onNext(result);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<StringResponse> deleteCollection(final String id) {
        return Observable.create(new ObservableOnSubscribe<StringResponse>() {
            @Override
            public void subscribe(ObservableEmitter<StringResponse> emitter) throws Exception {
                StringResponse result = HttpClient.getInstance().deleteCollection(id);
                if (result.code != 0) {
                    throw new ApiException(result.code + "", result.message);
                }
                emitter.onNext(result);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }


    @Override
    public Observable<BaseResult> joinActivity(final String activityId, final String password) {
        return Observable.create(new ObservableOnSubscribe<BaseResult>() {
            @Override
            public void subscribe(ObservableEmitter<BaseResult> emitter) throws Exception {
                // The HttpClient method used here is joinActivityBase, whose BaseResult is emitted
                // as it is.
                BaseResult result = HttpClient.getInstance().joinActivityBase(activityId, password);
                if (result.getCode() != 0) {
                    throw new ApiException(result.getCode() + "", result.getMessage());
                }
                emitter.onNext(result);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }
}

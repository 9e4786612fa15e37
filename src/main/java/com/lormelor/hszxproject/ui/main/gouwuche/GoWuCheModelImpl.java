/*
 * Each method builds an observable that sends nothing until it is subscribed; it then runs its
 * HttpClient call on an io thread, and the reply's code decides whether one value plus completion
 * or an error follows. loadShopCar passes on the whole ResultBean, createOrder only its data, and
 * the two edit calls the StringResponse itself.
 */
package com.lormelor.hszxproject.ui.main.gouwuche;

import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.data.remote.bean.response.GoodsShopCarBean;
import com.lormelor.hszxproject.data.remote.bean.response.ReponseCreateOrderBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.lormelor.hszxproject.ui.main.hudong.mdm.StringResponse;
import com.mg.mvp.network.ApiException;

import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

/**
 * Wraps the blocking cart calls of HttpClient in observables that run on the io scheduler. A
 * non-zero code becomes an ApiException carrying the code as text.
 */
public class GoWuCheModelImpl implements GoWuCheContract.GoWuCheModel {

    @Override
    public Observable<ResultBean<ArrayList<GoodsShopCarBean>>> loadShopCar() {
        // Observable.create defers the request to subscription time, and each new subscription
        // repeats the network call.
        return Observable.create(new ObservableOnSubscribe<ResultBean<ArrayList<GoodsShopCarBean>>>() {
            @Override
            public void subscribe(ObservableEmitter<ResultBean<ArrayList<GoodsShopCarBean>>> e) throws Exception {
                ResultBean<ArrayList<GoodsShopCarBean>> newData = HttpClient.getInstance().queryShopCar();
                // Only code 0 counts as success; for example, a reply with code 401 becomes
                // ApiException("401", message) and goes to the observer's onError instead of
                // onNext.
                if (newData.getCode() == 0) {
                    // The whole ResultBean is emitted; the view reads the rows out of it.
                    e.onNext(newData);
                    e.onComplete();
                } else {
                    // Throwing inside subscribe makes Observable.create pass the exception to
                    // onError, so no explicit e.onError call is needed.
                    throw new ApiException(newData.getCode() + "", newData.getMessage());
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<StringResponse> updateShopCarNumber(final String id, final String qty) {
        return Observable.create(new ObservableOnSubscribe<StringResponse>() {
            @Override
            public void subscribe(ObservableEmitter<StringResponse> e) throws Exception {
                // id names the cart row and qty its new quantity, both as text; this reply type
                // carries its code and message as public fields rather than getters.
                StringResponse newData = HttpClient.getInstance().updateShopCarNumber(id, qty);
                if (newData.code == 0) {
                    e.onNext(newData);
                    e.onComplete();
                } else {
                    throw new ApiException(newData.code + "", newData.message);
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<StringResponse> deleteShopCarNumber(final String ids) {
        return Observable.create(new ObservableOnSubscribe<StringResponse>() {
            @Override
            public void subscribe(ObservableEmitter<StringResponse> e) throws Exception {
                // ids is a comma-separated list of cart item ids, sent as one path segment.
                StringResponse newData = HttpClient.getInstance().deleteShopCar(ids);
                // The same success rule applies to deletion: anything but 0 becomes an error
                // carrying the server's message.
                if (newData.code == 0) {
                    e.onNext(newData);
                    e.onComplete();
                } else {
                    throw new ApiException(newData.code + "", newData.message);
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ReponseCreateOrderBean> createOrder(final ArrayList<String> ids) {
        return Observable.create(new ObservableOnSubscribe<ReponseCreateOrderBean>() {
            @Override
            public void subscribe(ObservableEmitter<ReponseCreateOrderBean> e) throws Exception {
                // The reply arrives wrapped in a ResultBean, but only its payload is emitted, so
                // the view gets the order bean without the code or message.
                ResultBean<ReponseCreateOrderBean> newData = HttpClient.getInstance().createOrder(ids);
                if (newData.getCode() == 0) {
                    e.onNext(newData.getData());
                    e.onComplete();
                } else {
                    throw new ApiException(newData.getCode() + "", newData.getMessage());
                }
            }
        }).subscribeOn(Schedulers.io());
    }
}

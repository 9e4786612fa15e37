/*
 * Wraps three blocking HttpClient calls in lazy Observables that run on the RxJava IO scheduler: a
 * shop agent lookup by user id, and creating or deleting a collection by shop id. Each one checks
 * the response code. A zero code emits once and then completes. Any other code becomes an
 * ApiException error that carries the code as text and the server message.
 */
package com.netease.nim.demo.main.fragment.messageext;

import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.lormelor.hszxproject.data.remote.bean.response.shop.ShopBookStatusBean;
import com.mg.mvp.network.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class MessageModelImpl implements MessageContract.MessageModel {

    @Override
    public Observable<ShopBookStatusBean> getShopAgentUserId(int userId) {
        return Observable.create(new ObservableOnSubscribe<ShopBookStatusBean>() {

            @Override
            public void subscribe(ObservableEmitter<ShopBookStatusBean> emitter) throws Exception {
                // Runs on an IO thread only once the Observable is subscribed, and each new
                // subscription sends the request again.
                ResultBean<ShopBookStatusBean> result = HttpClient.getInstance().getShopAgentUserId(userId);
                if (result.getCode() != 0) {
                    // Observable.create sends an exception thrown inside subscribe to onError, so
                    // a code such as 401 reaches the observer as the string "401" and no data is
                    // emitted.
                    throw new ApiException(result.getCode()+"",result.getMessage());
                }
                // Only the payload is passed on, not the ResultBean wrapper, unlike the two
                // collection calls, which emit the whole BaseResult.
                emitter.onNext(result.getData());
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResult> collectionCreate(int shopId) {
        return Observable.create(new ObservableOnSubscribe<BaseResult>() {

            @Override
            public void subscribe(ObservableEmitter<BaseResult> emitter) throws Exception {
                BaseResult result = HttpClient.getInstance().collectionCreate(shopId);
                // The same zero-code rule applies to every call; a failed create never reaches
                // onNext.
                if (result.getCode() != 0) {
                    throw new ApiException(result.getCode()+"",result.getMessage());
                }
                emitter.onNext(result);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResult> collectionDelete(int shopId) {
        return Observable.create(new ObservableOnSubscribe<BaseResult>() {

            @Override
            public void subscribe(ObservableEmitter<BaseResult> emitter) throws Exception {
                BaseResult result = HttpClient.getInstance().collectionDelete(shopId);
                if (result.getCode() != 0) {
                    throw new ApiException(result.getCode()+"",result.getMessage());
                }
                emitter.onNext(result);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }
}

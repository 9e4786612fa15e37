/*
 * Runs the two network calls of the gift goods screen as RxJava Observables on the io scheduler.
 * On subscription, each call makes a blocking HttpClient request. It emits the reply only if the
 * code is 0; otherwise it throws an ApiException carrying the code and message, which
 * Observable.create delivers as onError.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods;

import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.mg.mvp.network.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class GiftGoodsModelImpl implements GiftGoodsContract.GiftGoodsModel {
    @Override
    public Observable<GoodsInfo> loadOtherGoods(String goodsId,String activityId) {
        return Observable.create(new ObservableOnSubscribe<GoodsInfo>() {
            @Override
            public void subscribe(ObservableEmitter<GoodsInfo> e) throws Exception {
                // The request runs once per subscription, since nothing caches the result.
                GoodsInfo bean = HttpClient.getInstance().loadGoodsDetail2(goodsId,activityId);
                if (bean.code == 0) {
                    e.onNext(bean);
                } else {
                    // Throwing skips onComplete. The ApiException gets the numeric code as a
                    // string, so code 5 becomes "5".
                    throw new ApiException(bean.code + "", bean.message);
                }
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());//子线程执行网络操作
    }

    @Override
    public Observable<BaseResult> joinActivity(String activityId, String passwordStr) {
        return Observable.create(new ObservableOnSubscribe<BaseResult>() {
            @Override
            public void subscribe(ObservableEmitter<BaseResult> e) throws Exception {
                // The password string is sent as given, and the activity passes an empty one when
                // no password is needed.
                BaseResult bean = HttpClient.getInstance().joinActivityBase(activityId,passwordStr);
                if (bean.getCode() == 0) {
                    e.onNext(bean);
                } else {
                    throw new ApiException(bean.getCode() + "", bean.getMessage());
                }
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());//子线程执行网络操作
    }

}

/*
 * Wraps four blocking HttpClient calls as cold Observables that run on the io scheduler when
 * subscribed. Each checks the response code. Zero emits one value and completes; any other code
 * throws an ApiException carrying the code as a string and the server message, which
 * Observable.create turns into onError. The query and popular calls emit the payload from getData,
 * while like and unlike emit the whole BaseResult.
 */
package com.lormelor.hszxproject.ui.main.shouye.express;

import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.PopularOrderBean;
import com.lormelor.hszxproject.data.remote.bean.response.QueryCondBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.mg.mvp.network.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class ExpressListModelImpl implements ExpressListContract.ExpressListModel {

    @Override
    public Observable<QueryCondBean> queryCondList(final int page, final int pageSize, final String age, final int sex, final String dis,final String caltime) {
        // Nothing is requested until a subscriber arrives, and each subscription repeats the
        // network call.
        return Observable.create(new ObservableOnSubscribe<QueryCondBean>() {
            @Override
            public void subscribe(ObservableEmitter<QueryCondBean> e) throws Exception {
                ResultBean result = HttpClient.getInstance().queryCondList(page, pageSize, age, sex,dis, caltime);
                if (result.getCode() != 0){
                    // For example, code 3 becomes error code "3" with the response's message; the
                    // thrown exception reaches the subscriber as onError rather than escaping.
                    throw new ApiException(result.getCode()+"", result.getMessage());
                }else {
                    ((ObservableEmitter) e).onNext(result.getData());
                    e.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<PopularOrderBean> getPopularOrders(final int page, final int pageSize) {
        return Observable.create(new ObservableOnSubscribe<PopularOrderBean>() {
            @Override
            public void subscribe(ObservableEmitter<PopularOrderBean> e) throws Exception {
                ResultBean result = HttpClient.getInstance().getPopularOrders(page, pageSize);
                if (result.getCode() != 0){
                    throw new ApiException(result.getCode()+"", result.getMessage());
                }else {
                    ((ObservableEmitter) e).onNext(result.getData());
                    e.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResult> expressLike(final String orderNo) {
        return Observable.create(new ObservableOnSubscribe<BaseResult>() {
            @Override
            public void subscribe(ObservableEmitter<BaseResult> e) throws Exception {
                BaseResult result = HttpClient.getInstance().expressLike(orderNo);
                if (result.getCode() != 0){
                    throw new ApiException(result.getCode()+"", result.getMessage());
                }else {
                    // Emits the full result, not a data payload, so the view can read the code and
                    // message of a successful like.
                    e.onNext(result);
                    e.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResult> expressUnLike(final String orderNo) {
        return Observable.create(new ObservableOnSubscribe<BaseResult>() {
            @Override
            public void subscribe(ObservableEmitter<BaseResult> e) throws Exception {
                BaseResult result = HttpClient.getInstance().expressUnLike(orderNo);
                if (result.getCode() != 0){
                    throw new ApiException(result.getCode()+"", result.getMessage());
                }else {
                    e.onNext(result);
                    e.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io());
    }
}

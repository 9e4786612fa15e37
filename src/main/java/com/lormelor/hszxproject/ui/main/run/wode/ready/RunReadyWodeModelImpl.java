/*
 * Wraps four blocking HttpClient calls as cold RxJava Observables for the ready-run presenter.
 * Each Observable does nothing until subscribed. It then makes its request on the io scheduler,
 * turns any non-zero response code into an ApiException, and otherwise emits one value and
 * completes. The paged activity list and the waiting list emit only the data payload, while
 * joining and sharing emit the whole BaseResult.
 */
package com.lormelor.hszxproject.ui.main.run.wode.ready;

import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunGiftListBean;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunWaitListBean;
import com.mg.mvp.network.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class RunReadyWodeModelImpl implements RunReadyWodeContract.RunReadyWodeModel{

    @Override
    public Observable<RunGiftListBean> getRunRaceActivityPage(int page, int pageSize, int orderBy) {
        return Observable.create(new ObservableOnSubscribe<RunGiftListBean>() {
            @Override
            public void subscribe(ObservableEmitter<RunGiftListBean> e) throws Exception {
                ResultBean<RunGiftListBean> combeanResultBean = HttpClient.getInstance().getRunRaceActivityPage(page,pageSize,orderBy);
                // Zero is the only success code. For example, a code of 401 becomes an
                // ApiException with code "401" and the server message, which Observable.create
                // delivers to onError instead of onNext.
                if(combeanResultBean.getCode() != 0){
                    throw new ApiException(combeanResultBean.getCode()+"",combeanResultBean.getMessage());
                }
                // RxJava 2 emitters reject null, so a success response with no data reaches the
                // subscriber as a NullPointerException error rather than as an empty value.
                e.onNext(combeanResultBean.getData());
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResult> joinActivity(String activityId, String password) {
        return Observable.create(new ObservableOnSubscribe<BaseResult>() {
            @Override
            public void subscribe(ObservableEmitter<BaseResult> e) throws Exception {
                BaseResult combeanResultBean = HttpClient.getInstance().joinActivityBase(activityId,password);
                if(combeanResultBean.getCode() != 0){
                    throw new ApiException(combeanResultBean.getCode()+"",combeanResultBean.getMessage());
                }
                // Emits the whole BaseResult, so the subscriber sees the success code and message
                // rather than a payload.
                e.onNext(combeanResultBean);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<RunWaitListBean> waitingToStart(int type) {
        return Observable.create(new ObservableOnSubscribe<RunWaitListBean>() {
            @Override
            public void subscribe(ObservableEmitter<RunWaitListBean> e) throws Exception {
                ResultBean<RunWaitListBean> combeanResultBean = HttpClient.getInstance().waitingToStart(type);
                if(combeanResultBean.getCode() != 0){
                    throw new ApiException(combeanResultBean.getCode()+"",combeanResultBean.getMessage());
                }
                e.onNext(combeanResultBean.getData());
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResult> gameRaceShare(String id) {
        return Observable.create(new ObservableOnSubscribe<BaseResult>() {
            @Override
            public void subscribe(ObservableEmitter<BaseResult> e) throws Exception {
                BaseResult combeanResultBean = HttpClient.getInstance().gameRaceShare(id);
                if(combeanResultBean.getCode() != 0){
                    throw new ApiException(combeanResultBean.getCode()+"",combeanResultBean.getMessage());
                }
                e.onNext(combeanResultBean);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }
}

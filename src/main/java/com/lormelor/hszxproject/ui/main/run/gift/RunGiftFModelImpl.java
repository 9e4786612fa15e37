/*
 * Wraps blocking HttpClient requests for the run gift screen in RxJava Observables that run on the
 * io scheduler. Each method sends one request when subscribed and treats a response code of 0 as
 * success. Any other code makes it throw an ApiException carrying the code as a string and the
 * server message, and Observable.create routes that throw to onError. On success the payload is
 * emitted once and the stream completes, so a subscriber sees either one onNext followed by
 * onComplete, or a single onError.
 */
package com.lormelor.hszxproject.ui.main.run.gift;

import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.RaceCountBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.lormelor.hszxproject.data.remote.bean.response.UserInfoCreditBean;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunGiftListBean;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunGongGaoBean;
import com.mg.mvp.network.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Model half of RunGiftFContract; it keeps no fields, so the presenter's single instance can serve
 * overlapping requests.
 */
public class RunGiftFModelImpl implements RunGiftFContract.RunGiftFModel {

    @Override
    public Observable<RunGiftListBean> getRunRaceActivityPage(final int page, final int pageSize, final int orderBy) {
        // Nothing is sent until subscription, and subscribeOn(Schedulers.io()) then moves this
        // blocking call off the subscriber's thread.
        return Observable.create(new ObservableOnSubscribe<RunGiftListBean>() {
            @Override
            public void subscribe(ObservableEmitter<RunGiftListBean> e) throws Exception {
                ResultBean result = HttpClient.getInstance().getRunRaceActivityPage(page, pageSize, orderBy);

                // A non-zero code, for example 1, becomes ApiException("1", message) and skips the
                // emissions below.
                if (result.getCode() != 0) {
                    throw new ApiException(result.getCode()+"", result.getMessage());
                }
                // getData() is cast without a check, so HttpClient must have filled it with a
                // RunGiftListBean; any other type ends as a ClassCastException delivered through
                // onError.
                RunGiftListBean list = (RunGiftListBean) result.getData();
                e.onNext(list);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResult> joinActivity(final int position, final String gitfId, final String password) {
        return Observable.create(new ObservableOnSubscribe<BaseResult>() {
            @Override
            public void subscribe(ObservableEmitter<BaseResult> e) throws Exception {
                // joinActivityBase returns a BaseResult rather than a ResultBean, so the whole
                // result object is emitted instead of an unpacked payload.
                BaseResult result = HttpClient.getInstance().joinActivityBase(gitfId, password);
                if (result.getCode() != 0) {
                    throw new ApiException(result.getCode()+"", result.getMessage());
                }
                e.onNext(result);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ArrayList<RunGongGaoBean>> getAwardAnnouncement() {
        return Observable.create(new ObservableOnSubscribe<ArrayList<RunGongGaoBean>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<RunGongGaoBean>> e) throws Exception {
                ResultBean result = HttpClient.getInstance().getAwardAnnouncement();

                if (result.getCode() != 0) {
                    throw new ApiException(result.getCode()+"", result.getMessage());
                }
                // The unchecked generic cast does not check the elements; a list holding another
                // type fails only when an element is later read as RunGongGaoBean.
                ArrayList<RunGongGaoBean> list = (ArrayList<RunGongGaoBean>) result.getData();
                e.onNext(list);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<UserInfoCreditBean> queryAccount() {
        return Observable.create(new ObservableOnSubscribe<UserInfoCreditBean>() {
            @Override
            public void subscribe(ObservableEmitter<UserInfoCreditBean> e) throws Exception {
                ResultBean result = HttpClient.getInstance().queryAccount();
                if(result.getCode() != 0){
                    throw new ApiException(result.getCode()+"", result.getMessage());
                }

                // The payload type depends on HttpClient.queryAccount having placed a
                // UserInfoCreditBean in the result.
                UserInfoCreditBean bean = (UserInfoCreditBean) result.getData();
                e.onNext(bean);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<RaceCountBean> getRaceCount(final String is_lease) {
        return Observable.create(new ObservableOnSubscribe<RaceCountBean>() {
            @Override
            public void subscribe(ObservableEmitter<RaceCountBean> e) throws Exception {
                // is_lease is passed through unchanged as a string and is not checked at this
                // layer.
                ResultBean result = HttpClient.getInstance().getRaceCount(is_lease);
                if (result.getCode() != 0) {
                    throw new ApiException(result.getCode()+"", result.getMessage());
                }
                RaceCountBean bean = (RaceCountBean) result.getData();
                e.onNext(bean);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }
}

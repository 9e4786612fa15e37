/*
 * Supplies the data for the running-points screen as RxJava Observables, one per remote query.
 * Every method works the same way. When subscribed, it makes a blocking HttpClient call on the io
 * scheduler. A non-zero response code becomes an ApiException, and otherwise the method emits one
 * value and completes. Nothing runs until a subscriber attaches, no state is shared between calls,
 * and callers choose the thread they observe on.
 */
package com.lormelor.hszxproject.ui.main.run.wode.integral;

import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.lormelor.hszxproject.data.remote.bean.response.UserInfoCreditBean;
import com.lormelor.hszxproject.data.remote.bean.response.run.DrawWithBean;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunRacePageListBean;
import com.mg.mvp.network.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class RunIntegralWodeModelImpl implements RunIntegralWodeContract.RunIntegralWodeModel {
    @Override
    public Observable<RunRacePageListBean> getRacePage(final int page, final int pageSize, final String isWinning, final String isLease) {
        return Observable.create(new ObservableOnSubscribe<RunRacePageListBean>() {
            @Override
            public void subscribe(ObservableEmitter<RunRacePageListBean> subscriber) throws Exception {
                // The HttpClient call blocks, so the subscribeOn(Schedulers.io()) at the end keeps
                // it off the caller's thread.
                ResultBean<RunRacePageListBean> resultBean = HttpClient.getInstance().getRacePage(page, pageSize, isWinning, isLease);

                // Only the code is checked: zero means success, and any other value, including
                // negative ones, is treated as failure.
                if (resultBean.getCode() != 0) {
                    // Observable.create catches an exception thrown in subscribe and delivers it
                    // as onError, so no onNext follows. The numeric code is passed as text, e.g. a
                    // code of 3 becomes "3".
                    throw new ApiException(resultBean.getCode() + "", resultBean.getMessage());
                }

                // The inner payload is emitted as returned, and onComplete follows at once, so
                // each subscription yields at most one item.
                subscriber.onNext(resultBean.getData());
                subscriber.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResult> gameRaceShare(final String id) {
        return Observable.create(new ObservableOnSubscribe<BaseResult>() {
            @Override
            public void subscribe(ObservableEmitter<BaseResult> subscriber) throws Exception {
                // Unlike the other three methods, this one emits the whole BaseResult rather than
                // an unwrapped data field.
                BaseResult baseResult = HttpClient.getInstance().gameRaceShare(id);

                if (baseResult.getCode() != 0) {
                    throw new ApiException(baseResult.getCode() + "", baseResult.getMessage());
                }

                subscriber.onNext(baseResult);
                subscriber.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<UserInfoCreditBean> queryAccount() {
        return Observable.create(new ObservableOnSubscribe<UserInfoCreditBean>() {
            @Override
            public void subscribe(ObservableEmitter<UserInfoCreditBean> subscriber) throws Exception {
                ResultBean<UserInfoCreditBean> resultBean = HttpClient.getInstance().queryAccount();

                if (resultBean.getCode() != 0) {
                    throw new ApiException(resultBean.getCode() + "", resultBean.getMessage());
                }

                subscriber.onNext(resultBean.getData());
                subscriber.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ArrayList<DrawWithBean>> getWithDrawList(final int page, final int pageSize, final String isWinning, final String isLease) {
        return Observable.create(new ObservableOnSubscribe<ArrayList<DrawWithBean>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<DrawWithBean>> subscriber) throws Exception {
                // page, pageSize and the two string flags are passed through to HttpClient
                // unchanged.
                ResultBean<ArrayList<DrawWithBean>> resultBean = HttpClient.getInstance().getWithDrawList(page, pageSize, isWinning, isLease);

                if (resultBean.getCode() != 0) {
                    throw new ApiException(resultBean.getCode() + "", resultBean.getMessage());
                }

                subscriber.onNext(resultBean.getData());
                subscriber.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }
}

/*
 * Fetches one page of a user's images from HttpClient as an Observable that emits the data once
 * and completes, or fails with an ApiException.
 */
package com.lormelor.hszxproject.ui.main.pyq.detail;

import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.lormelor.hszxproject.data.remote.bean.response.pyq.PyqImageListBean;
import com.mg.mvp.network.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class PyqDetailModelImpl implements PyqDetailContract.PyqDetailModel {
    @Override
    public Observable<PyqImageListBean> getFriendsImagePageByYearMonth(final int pageNum, final int pageSize, final long userId, final int userType) {
        // The request runs only when something subscribes, and subscribeOn moves it onto an io
        // scheduler thread.
        return Observable.create(new ObservableOnSubscribe<PyqImageListBean>() {
            @Override
            public void subscribe(ObservableEmitter<PyqImageListBean> e) throws Exception {
                ResultBean<PyqImageListBean> resultBean= HttpClient.getInstance()
                        .getFriendsImagePageByYearMonth(pageNum, pageSize, userId, userType);
                // Any code other than 0 counts as failure. For example, code 500 with message m
                // becomes ApiException("500", m) and reaches the subscriber's error path.
                if(resultBean.getCode()!=0){
                    throw new ApiException(""+resultBean.getCode(),resultBean.getMessage());
                }
                // Exactly one item is emitted, followed by completion.
                e.onNext(resultBean.getData());
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }
}

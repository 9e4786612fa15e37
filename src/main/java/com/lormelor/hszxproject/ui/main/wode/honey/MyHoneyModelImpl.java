/*
 * Wraps the blocking HTTP call for one page of confessions in an Observable that runs on the IO
 * scheduler when subscribed. A nonzero reply code becomes an ApiException, which the Observable
 * delivers as an error; otherwise one list is emitted, followed by completion.
 */
package com.lormelor.hszxproject.ui.main.wode.honey;

import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.data.remote.bean.response.HoneyDetailBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.mg.mvp.network.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class MyHoneyModelImpl implements MyHoneyContract.MyHoneyModel {
    @Override
    public Observable<ArrayList<HoneyDetailBean>> loadMyHoney(final int pageSize, final int pageIndex) {
        // Nothing is requested until subscription, and each subscriber triggers its own request.
        return Observable.create(new ObservableOnSubscribe<ArrayList<HoneyDetailBean>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<HoneyDetailBean>> e) throws Exception {
                // loadMyHoneyList takes the page first, then the page size.
                ResultBean<ArrayList<HoneyDetailBean>> resultBean = HttpClient.getInstance().loadMyHoneyList(pageIndex, pageSize);
                // Zero is the only success code; for example code 5 becomes ApiException("5",
                // message) and no list is emitted.
                if (resultBean.getCode() != 0) {
                    throw new ApiException(resultBean.getCode() + "", resultBean.getMessage());
                }
                // A reply without data is an empty page.
                e.onNext(resultBean.getData() == null ? new ArrayList<HoneyDetailBean>() : resultBean.getData());
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }
}

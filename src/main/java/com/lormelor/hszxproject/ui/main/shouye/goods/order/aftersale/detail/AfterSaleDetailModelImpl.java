/*
 * Fetches one after-sale record by id as an Observable. The blocking HttpClient call runs only
 * when something subscribes, and it runs on the io scheduler. A reply whose code is not 0 becomes
 * an error instead of an item.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.order.aftersale.detail;

import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.data.remote.bean.response.AfterSaleDetailBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.mg.mvp.network.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class AfterSaleDetailModelImpl implements AfterSaleDetailContract.AfterSaleDetailModel {
    @Override
    public Observable<AfterSaleDetailBean> afterSaleDetail(final String id) {
        return Observable.create(new ObservableOnSubscribe<AfterSaleDetailBean>() {
            @Override
            public void subscribe(ObservableEmitter<AfterSaleDetailBean> e) throws Exception {
                ResultBean<AfterSaleDetailBean> resultBean = HttpClient.getInstance().afterSaleDetail(id);
                if (resultBean.getCode() != 0) {
                    // Throwing inside create() makes RxJava deliver the exception downstream as
                    // onError. For example, a code of 1001 is passed on as the string "1001"
                    // together with the server's message.
                    throw new ApiException(resultBean.getCode() + "", resultBean.getMessage());
                }
                e.onNext(resultBean.getData());
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }
}

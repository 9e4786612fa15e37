/*
 * Wraps the blocking tracking call in an Observable that runs on the IO scheduler and turns a
 * non-zero result code into an error.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.order.wuliu;

import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.data.remote.bean.response.ExpressLogisticsListBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.mg.mvp.network.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class WuLiuModelImpl  implements WuLiuContract.WuLiuModel {
    @Override
    public Observable<ExpressLogisticsListBean> getExpressLogistics(String expressNumber, String expressCompanyCode,String buyerPhone) {
        // The HTTP call runs on each subscription, not once when this method is called.
        return Observable.create(new ObservableOnSubscribe<ExpressLogisticsListBean>() {

            @Override
            public void subscribe(ObservableEmitter<ExpressLogisticsListBean> e) throws Exception {
                ResultBean<ExpressLogisticsListBean> listResultBean = HttpClient.getInstance().getExpressLogistics(expressNumber,expressCompanyCode,buyerPhone);
                // Code 0 means success. Any other code becomes an ApiException carrying the code
                // as a string, e.g. 500 becomes "500", along with the server message, and it
                // reaches the subscriber's error path.
                if (listResultBean.getCode() != 0) {
                    throw new ApiException("" + listResultBean.getCode(), listResultBean.getMessage());
                }
                // On success exactly one value is emitted, then the stream completes.
                e.onNext(listResultBean.getData());
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }


}

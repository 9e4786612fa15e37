/*
 * Fetches one page of the user's red envelopes as an Observable. When subscribed, it makes the
 * blocking HTTP call on the io scheduler, and a reply code other than 0 fails it with
 * ApiException.
 */
package com.lormelor.hszxproject.ui.main.wode.redpacket.red;

import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.data.remote.bean.response.MarketRedBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.mg.mvp.network.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class MarketRedModelImpl implements MarketRedContract.MarketRedModel {
    @Override
    public Observable<MarketRedBean> getMyRedEnvelopPage(final int page, final int pageSize) {
        return Observable.create(new ObservableOnSubscribe<MarketRedBean>() {
            @Override
            public void subscribe(ObservableEmitter<MarketRedBean> e) throws Exception {
                // Runs on an io thread, and each subscription makes a fresh request.
                ResultBean<MarketRedBean> resultBean = HttpClient.getInstance().getMyRedEnvelopPage(page, pageSize);
                if (resultBean.getCode() != 0) {
                    // Code 0 is success. Any other code, thrown inside subscribe, ends the stream
                    // through onError with the code as text and the server message.
                    throw new ApiException(resultBean.getCode() + "", resultBean.getMessage());
                }
                // A reply without data is an empty page.
                e.onNext(resultBean.getData() == null ? new MarketRedBean() : resultBean.getData());
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }
}

/*
 * Turns two blocking HttpClient calls, placing a wish express order and fetching the default
 * address, into single-item Observables that run on the RxJava io scheduler. Each call checks the
 * ResultBean code: zero emits the data and then completes, and any other code throws an
 * ApiException carrying the code as a string and the server message.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.wish;

import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.data.remote.bean.response.AddressSelectBean;
import com.lormelor.hszxproject.data.remote.bean.response.ExpressOrderBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.mg.mvp.network.ApiException;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class OpenWishModelImpl implements OpenWishContract.OpenWishModel {

    @Override
    public Observable<ExpressOrderBean> orderExpress(final String publishId,
                final int qty, final int copies, final String shareComment,
                final String publishDetailId, final String addressId, final boolean isPrivate) {
        // Observable.create routes the thrown ApiException to onError, so subscribers see server
        // failures as errors rather than items; the network call runs only when the Observable is
        // subscribed.
        return Observable.<ExpressOrderBean>create(emitter -> {
            ResultBean<ExpressOrderBean> ret = HttpClient.getInstance().orderExpress(publishId,
                    qty,copies,shareComment,publishDetailId,addressId,isPrivate);
            if (ret.getCode() != 0) {
                throw new ApiException(ret.getCode() + "", ret.getMessage());
            }
            emitter.onNext(ret.getData());
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<AddressSelectBean> getAddressDefault() {
        return Observable.<AddressSelectBean>create(emitter -> {
            ResultBean<AddressSelectBean> ret = HttpClient.getInstance().getAddressDefault();
            if (ret.getCode() != 0) {
                throw new ApiException(ret.getCode() + "", ret.getMessage());
            }
            emitter.onNext(ret.getData());
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }
}

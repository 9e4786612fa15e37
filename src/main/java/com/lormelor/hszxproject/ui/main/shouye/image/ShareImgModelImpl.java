/*
 * Model that turns two blocking HttpClient share-image calls into cold Observables subscribed on
 * the IO scheduler. Each subscription makes one request and treats any code other than 0 as
 * failure by throwing ApiException. Otherwise it emits the response data as a list of image URLs
 * and completes.
 */
package com.lormelor.hszxproject.ui.main.shouye.image;

import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.data.remote.bean.request.ShareImgRequestBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.lormelor.hszxproject.data.remote.bean.response.shop.ShopShareImgBean;
import com.mg.mvp.network.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class ShareImgModelImpl implements ShareImgContract.ShareImgModel {


    @Override
    public Observable<ArrayList<String>> shareImg(ShareImgRequestBean shareImgRequestBean) {
        return Observable.create(new ObservableOnSubscribe<ArrayList<String>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<String>> e) throws Exception {
                // Nothing runs until subscribe, and subscribeOn(Schedulers.io()) moves this
                // blocking call off the main thread.
                ResultBean resultBean = HttpClient.getInstance().shareImg(shareImgRequestBean);
                if (resultBean.getCode() != 0) {
                    // Throwing inside subscribe lets Observable.create deliver the ApiException to
                    // the observer's onError, with the code turned into a string; for example,
                    // code 1 becomes "1".
                    throw new ApiException(resultBean.getCode() + "", resultBean.getMessage());
                }
                ((ObservableEmitter) e).onNext(resultBean.getData());
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ArrayList<String>> shareImgShop(ShopShareImgBean shopShareImgBean) {
        // Same flow as shareImg, but using the shop request bean and HttpClient.shareImgShop.
        return Observable.create(new ObservableOnSubscribe<ArrayList<String>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<String>> e) throws Exception {
                ResultBean resultBean = HttpClient.getInstance().shareImgShop(shopShareImgBean);
                if (resultBean.getCode() != 0) {
                    throw new ApiException(resultBean.getCode() + "", resultBean.getMessage());
                }
                ((ObservableEmitter) e).onNext(resultBean.getData());
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }
}

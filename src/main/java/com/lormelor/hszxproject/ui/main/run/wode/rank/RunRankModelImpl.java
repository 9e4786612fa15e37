/*
 * Wraps two blocking HttpClient calls in Observables whose work runs on the io scheduler when
 * subscribed, once per subscription. Each result is checked by its code: 0 emits the result and
 * completes, while any other code throws ApiException, which reaches the subscriber as onError.
 */
package com.lormelor.hszxproject.ui.main.run.wode.rank;

import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunGameRcoListBean;
import com.mg.mvp.network.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class RunRankModelImpl implements RunRankContract.RunRankModel {
    @Override
    public Observable<RunGameRcoListBean> getGameRaceVo(final int id, final long userId) {

        return Observable.create(new ObservableOnSubscribe<RunGameRcoListBean>() {
            @Override
            public void subscribe(ObservableEmitter<RunGameRcoListBean> e) throws Exception {
                // Blocking network call made inside subscribe, so it runs on the io thread chosen
                // below.
                ResultBean<RunGameRcoListBean> bean = HttpClient.getInstance().getGameRaceVo(id, userId);
                if (bean.getCode() != 0){
                    // Throwing inside subscribe turns into onError for the subscriber; code 5, for
                    // example, becomes an ApiException with code "5" and the server message.
                    throw new ApiException(bean.getCode()+"", bean.getMessage());
                }
                // Emits only the data payload, not the wrapper with code and message.
                e.onNext(bean.getData());
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());

    }

    @Override
    public Observable<BaseResult> gameRaceShare(final String id) {

        return Observable.create(new ObservableOnSubscribe<BaseResult>() {
            @Override
            public void subscribe(ObservableEmitter<BaseResult> e) throws Exception {
                // Same code check as above, but the whole result object is emitted because the
                // caller receives a BaseResult.
                BaseResult baseResult = HttpClient.getInstance().gameRaceShare(id);
                if (baseResult.getCode() != 0){
                    throw new ApiException(baseResult.getCode()+"", baseResult.getMessage());
                }
                e.onNext(baseResult);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());

    }
}

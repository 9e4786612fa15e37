/*
 * Turns two blocking HttpClient calls into Observables that run on the io scheduler. Each one
 * emits once and completes when the response code is 0, and otherwise fails with an ApiException
 * that carries the code as a string and the response message.
 */
package com.lormelor.hszxproject.ui.main.run.wode.gift;

import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunRacePageListBean;
import com.mg.mvp.network.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class RunGiftWodeModelImpl implements RunGiftWodeContract.RunGiftWodeModel {
    @Override
    public Observable<RunRacePageListBean> getRacePage(final int pageNum, final int pageSize, final String isWinning, final String isLease) {
        // The request runs only when something subscribes, and it runs again for each new
        // subscription, not at the time getRacePage is called.
        return Observable.create(new ObservableOnSubscribe<RunRacePageListBean>() {
            @Override
            public void subscribe(ObservableEmitter<RunRacePageListBean> e) throws Exception {
                ResultBean resultBean = HttpClient.getInstance().getRacePage(pageNum, pageSize, isWinning, isLease);
                // Only a code of 0 counts as success; a code of 5, for example, becomes
                // ApiException("5", message) and reaches the subscriber's error path.
                if (resultBean.getCode() != 0) {
                    throw new ApiException(resultBean.getCode() + "", resultBean.getMessage());
                }
                ((ObservableEmitter) e).onNext(resultBean.getData());
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResult> gameRaceShare(final String gameId, final String recvAddrId) {
        return Observable.create(new ObservableOnSubscribe<BaseResult>() {
            @Override
            public void subscribe(ObservableEmitter<BaseResult> e) throws Exception {
                // The call blocks, and it is moved off the caller's thread by subscribeOn below.
                BaseResult baseResult = HttpClient.getInstance().gameRaceShare(gameId, recvAddrId);
                if (baseResult.getCode() != 0) {
                    throw new ApiException(baseResult.getCode() + "", baseResult.getMessage());
                }
                // The whole BaseResult is emitted, not a data field inside it.
                e.onNext(baseResult);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }
}

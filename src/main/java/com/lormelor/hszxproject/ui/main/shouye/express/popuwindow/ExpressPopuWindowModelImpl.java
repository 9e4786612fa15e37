/*
 * Wraps the blocking HttpClient calls for listing and posting comments in Observables that run on
 * the RxJava IO scheduler. Each subscription makes one request. A result code of 0 emits the
 * payload and then completes. Any other code throws an ApiException that carries the code as text
 * and the server message, which Observable.create delivers to the subscriber as onError. Neither
 * method starts any work until something subscribes.
 */
package com.lormelor.hszxproject.ui.main.shouye.express.popuwindow;

import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.ExpressCommentBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.mg.mvp.network.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class ExpressPopuWindowModelImpl implements ExpressPopuWindowContract.ExpressListModel {
    @Override
    public Observable<ExpressCommentBean> getExpressCommentList(int pageIndex, int pageSize, String orderNo) {
        // Nothing is requested until subscription, and each new subscription sends a new request.
        return Observable.create(new ObservableOnSubscribe<ExpressCommentBean>() {
            @Override
            public void subscribe(ObservableEmitter<ExpressCommentBean> emitter) throws Exception {
                ResultBean<ExpressCommentBean> listSearchBlackResultResultBean = HttpClient.getInstance().getExpressCommentList(pageIndex, pageSize, orderNo);
                if (listSearchBlackResultResultBean.getCode() == 0) {
                    emitter.onNext(listSearchBlackResultResultBean.getData());
                    emitter.onComplete();
                } else {
                    // A throw inside subscribe reaches the observer as onError, so a failed code
                    // never emits data.
                    throw new ApiException("" + listSearchBlackResultResultBean.getCode(), listSearchBlackResultResultBean.getMessage());
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResult> expressCommentCommit(String orderNo, String message) {
        return Observable.create(new ObservableOnSubscribe<BaseResult>() {
            @Override
            public void subscribe(ObservableEmitter<BaseResult> emitter) throws Exception {
                BaseResult baseResult = HttpClient.getInstance().expressCommentCommit(orderNo, message);
                if (baseResult.getCode() == 0) {
                    emitter.onNext(baseResult);
                    emitter.onComplete();
                } else {
                    // For example, a result code of 5 becomes the code string "5" together with
                    // the server's message.
                    throw new ApiException("" + baseResult.getCode(), baseResult.getMessage());
                }
            }
        }).subscribeOn(Schedulers.io());
    }
}

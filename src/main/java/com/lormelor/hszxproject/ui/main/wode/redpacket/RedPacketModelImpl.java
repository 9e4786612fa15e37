/*
 * Fetches the user's account through HttpClient inside an Observable. The blocking request runs
 * only when something subscribes, and then on the io scheduler rather than the caller's thread.
 */
package com.lormelor.hszxproject.ui.main.wode.redpacket;

import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.data.remote.bean.response.ResponseAccountBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.mg.mvp.network.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class RedPacketModelImpl implements RedPacketContract.RedPacketModel {

    @Override
    public Observable<ResponseAccountBean> userCardDetail(final String userId) {
        return Observable.create(new ObservableOnSubscribe<ResponseAccountBean>() {
            @Override
            public void subscribe(ObservableEmitter<ResponseAccountBean> emitter) throws Exception {
                ResultBean<ResponseAccountBean> resultBean = HttpClient.getInstance().userCardDetail(userId);
                // A code of 0 means success, so the data is emitted and the stream completes. Any
                // other code is thrown as an ApiException carrying the code as a String and the
                // server message, and Observable.create turns that exception into onError. A null
                // data value would also make onNext signal an error.
                if (resultBean.getCode() == 0) {
                    emitter.onNext(resultBean.getData());
                    emitter.onComplete();
                } else {
                    throw new ApiException(resultBean.getCode() + "", resultBean.getMessage());
                }
            }
        }).subscribeOn(Schedulers.io());
    }
}

/*
 * Wraps each red-packet HTTP call in a cold Observable that performs the blocking request on an
 * RxJava IO thread when subscribed. A non-zero result code becomes an ApiException error;
 * otherwise the payload is emitted once and the stream completes. Callers choose the observing
 * thread themselves.
 */
package com.lormelor.hszxproject.ui.main.wode.redpacket.fx;

import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.data.remote.bean.response.RedPacketGetBean;
import com.lormelor.hszxproject.data.remote.bean.response.RedPacketShareBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.mg.mvp.network.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class RedPacketFXModelImpl implements RedPacketFXContract.RedPacketModel{
    @Override
    public Observable<RedPacketShareBean> redPacketShare(String number, float totalMoney, String comment) {
        return Observable.create(new ObservableOnSubscribe<RedPacketShareBean>() {
            @Override
            public void subscribe(ObservableEmitter<RedPacketShareBean> e) throws Exception {
                // This runs synchronously inside subscribe, and subscribeOn(Schedulers.io()) moves
                // it off the caller's thread. Nothing is sent until something subscribes, and each
                // new subscription repeats the request.
                ResultBean<RedPacketShareBean> resultBean = HttpClient.getInstance().redPacketShare(number,totalMoney,comment);
                // Code 0 is the only success. For example, code 5 with message m becomes
                // ApiException("5", m), and the exception thrown from subscribe reaches the
                // subscriber as onError.
                if (resultBean.getCode() != 0){
                    throw new ApiException(resultBean.getCode()+"",resultBean.getMessage());
                }
                // RxJava 2's emitter refuses null, so a missing data payload arrives as a
                // NullPointerException error rather than as an empty emission.
                e.onNext(resultBean.getData());
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ArrayList<RedPacketGetBean>> redPacketGet(String envId) {
        return Observable.create(new ObservableOnSubscribe<ArrayList<RedPacketGetBean>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<RedPacketGetBean>> e) throws Exception {
                ResultBean<ArrayList<RedPacketGetBean>> resultBean = HttpClient.getInstance().redPacketGet(envId);
                if (resultBean.getCode() != 0){
                    throw new ApiException(resultBean.getCode()+"",resultBean.getMessage());
                }
                e.onNext(resultBean.getData());
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ArrayList<RedPacketGetBean>> redAgentPacketGet(String envId, String activityId) {
        return Observable.create(new ObservableOnSubscribe<ArrayList<RedPacketGetBean>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<RedPacketGetBean>> e) throws Exception {
                // Calls the two-argument redPacketGet overload with activityId first and envId
                // second, the reverse of this method's parameter order.
                ResultBean<ArrayList<RedPacketGetBean>> resultBean = HttpClient.getInstance().redPacketGet(activityId,envId);
                if (resultBean.getCode() != 0){
                    throw new ApiException(resultBean.getCode()+"",resultBean.getMessage());
                }
                e.onNext(resultBean.getData());
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }
}

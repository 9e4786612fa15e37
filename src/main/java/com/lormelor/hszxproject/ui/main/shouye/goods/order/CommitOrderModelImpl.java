/*
 * Performs the order screen's server calls. Each method wraps one blocking HttpClient request in
 * Observable.create and moves it to the io scheduler, so the network call runs off the subscribing
 * thread and only when something subscribes; each new subscription repeats the request. Every
 * method applies the same rule to the response. A code of 0 emits one item and completes, and any
 * other code throws an ApiException carrying that code as a string plus the server message, which
 * Observable.create delivers as onError.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.order;

import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.data.remote.bean.request.RequestPayInfoBean;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.ReponseCreateOrderBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResponseWxPayBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.lormelor.hszxproject.ui.main.hudong.mdm.StringResponse;
import com.mg.mvp.network.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class CommitOrderModelImpl implements CommitOrderContract.CommitOrderModel {

    @Override
    public Observable<ResponseWxPayBean> createWxOrder(final int type, final String clientIp, final String orderId, final String addressId, final String buyerComment, final RequestPayInfoBean payInfoBean) {
        // Only the payload from getData() is emitted here, unlike loadOrderDetail, which passes
        // the whole ResultBean on.
        return Observable.create(new ObservableOnSubscribe<ResponseWxPayBean>() {
            @Override
            public void subscribe(ObservableEmitter<ResponseWxPayBean> e) throws Exception {
                ResultBean<ResponseWxPayBean> newData = HttpClient.getInstance().createWxOrder(type, clientIp, orderId, addressId, buyerComment, payInfoBean);
                // For example, a response with code 0 emits its data and completes, while code
                // 1001 with message m ends the stream with ApiException("1001", m) and emits
                // nothing.
                if (newData.getCode() == 0) {
                    e.onNext(newData.getData());
                    e.onComplete();
                } else {
                    // Throwing inside subscribe is how errors reach the subscriber, because
                    // Observable.create catches the exception and calls onError. An exception
                    // thrown by the HttpClient call itself takes the same path.
                    throw new ApiException(newData.getCode() + "", newData.getMessage());
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<StringResponse> createAliOrder(final int type, final String clientIp, final String orderId, final String addressId, final String buyerComment, final RequestPayInfoBean payInfoBean) {
        return Observable.create(new ObservableOnSubscribe<StringResponse>() {
            @Override
            public void subscribe(ObservableEmitter<StringResponse> e) throws Exception {
                // StringResponse exposes code and message as fields rather than getters, and is
                // emitted whole.
                StringResponse newData = HttpClient.getInstance().createAliOrder(type, clientIp, orderId, addressId, buyerComment, payInfoBean);
                if (newData.code == 0) {
                    e.onNext(newData);
                    e.onComplete();
                } else {
                    throw new ApiException(newData.code + "", newData.message);
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResult> createRedPacketOrder(final int type, final String clientIp, final String orderId, final String addressId, final String buyerComment, final RequestPayInfoBean payInfoBean) {
        return Observable.create(new ObservableOnSubscribe<BaseResult>() {
            @Override
            public void subscribe(ObservableEmitter<BaseResult> e) throws Exception {
                // Emits the BaseResult itself, so the subscriber sees the code and message of a
                // success too.
                BaseResult result = HttpClient.getInstance().createRedpacketOrder(type, clientIp, orderId, addressId, buyerComment, payInfoBean);
                if (result.getCode() == 0) {
                    e.onNext(result);
                    e.onComplete();
                } else {
                    throw new ApiException(result.getCode() + "", result.getMessage());
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResultBean<ReponseCreateOrderBean>> loadOrderDetail(final String id) {
        return Observable.create(new ObservableOnSubscribe<ResultBean<ReponseCreateOrderBean>>() {
            @Override
            public void subscribe(ObservableEmitter<ResultBean<ReponseCreateOrderBean>> e) throws Exception {
                // Emits the full ResultBean, leaving the subscriber to unwrap getData() itself.
                ResultBean<ReponseCreateOrderBean> newData = HttpClient.getInstance().orderDetail(id);
                if (newData.getCode() == 0) {
                    e.onNext(newData);
                    e.onComplete();
                } else {
                    throw new ApiException(newData.getCode() + "", newData.getMessage());
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResult> cancelOrder(final String orderId) {
        return Observable.create(new ObservableOnSubscribe<BaseResult>() {
            @Override
            public void subscribe(ObservableEmitter<BaseResult> e) throws Exception {
                // orderId is passed through unchecked, so an empty or null id is left to
                // HttpClient and the server.
                BaseResult newData = HttpClient.getInstance().cancelOrder(orderId);
                if (newData.getCode() == 0) {
                    e.onNext(newData);
                    e.onComplete();
                } else {
                    throw new ApiException(newData.getCode() + "", newData.getMessage());
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResult> orderConfirm(final String id, final String subOrderId) {
        return Observable.create(new ObservableOnSubscribe<BaseResult>() {
            @Override
            public void subscribe(ObservableEmitter<BaseResult> e) throws Exception {
                // Passes the order id and the sub-order id to HttpClient in that order.
                BaseResult newData = HttpClient.getInstance().orderConfirm(id, subOrderId);
                if (newData.getCode() == 0) {
                    e.onNext(newData);
                    e.onComplete();
                } else {
                    throw new ApiException(newData.getCode() + "", newData.getMessage());
                }
            }
        }).subscribeOn(Schedulers.io());
    }
}

/*
 * Wraps six blocking HttpClient calls in RxJava Observables that run on the io scheduler. Each
 * subscribe makes its request. When the response code is nonzero, it throws an ApiException
 * carrying that code as a string and the server message; otherwise it emits one value and
 * completes. Observable.create turns the thrown exception into onError, so a failed order emits no
 * value. Since nothing runs until subscription, each subscriber triggers its own request.
 */
package com.lormelor.hszxproject.ui.web.thirdpay;

import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.data.remote.bean.request.RequestThirdBean;
import com.lormelor.hszxproject.data.remote.bean.request.RequestThirdPayBean;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.ResponseWxPayBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.lormelor.hszxproject.ui.main.hudong.mdm.StringResponse;
import com.mg.mvp.network.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class ThirdPayOrderModelImpl implements ThirdPayOrderContract.ThirdPayOrderModel {
    @Override
    public Observable<ResponseWxPayBean> createThirdWxOrder(RequestThirdBean requestBean) {
        // subscribeOn(Schedulers.io()) moves the blocking HttpClient call off the subscribing
        // thread; the thread results are observed on is left to the caller.
        return Observable.create(new ObservableOnSubscribe<ResponseWxPayBean>() {
            @Override
            public void subscribe(ObservableEmitter<ResponseWxPayBean> emitter) throws Exception {
                // Only the data part of the ResultBean is emitted, so subscribers receive the bare
                // WeChat pay parameters.
                ResultBean<ResponseWxPayBean> resultBean = HttpClient.getInstance().createThirdWxOrder(requestBean);
                // Zero is the only success code; on any other code the throw skips both onNext and
                // onComplete.
                if (resultBean.getCode() != 0) {
                    throw new ApiException(resultBean.getCode() + "", resultBean.getMessage());
                } else
                    emitter.onNext(resultBean.getData());
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<StringResponse> createThirdAliOrder(RequestThirdBean requestBean) {
        return Observable.create(new ObservableOnSubscribe<StringResponse>() {
            @Override
            public void subscribe(ObservableEmitter<StringResponse> emitter) throws Exception {
                // Unlike the WeChat calls, the whole StringResponse is emitted, and the view reads
                // the order string from it with getData.
                StringResponse stringResponse = HttpClient.getInstance().createThirdAliOrder(requestBean);
                if (stringResponse.code != 0) {
                    throw new ApiException(stringResponse.code + "", stringResponse.message);
                } else
                    emitter.onNext(stringResponse);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResult> createThirdRedpacketOrder(RequestThirdBean requestBean) {
        return Observable.create(new ObservableOnSubscribe<BaseResult>() {
            @Override
            public void subscribe(ObservableEmitter<BaseResult> emitter) throws Exception {
                // The full BaseResult is emitted, and it only gets this far when its code is 0.
                BaseResult stringResponse = HttpClient.getInstance().createThirdRedpacketOrder(requestBean);
                if (stringResponse.getCode() != 0) {
                    throw new ApiException(stringResponse.getCode() + "", stringResponse.getMessage());
                } else
                    emitter.onNext(stringResponse);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseWxPayBean> createThirdPayWxOrder(RequestThirdPayBean requestBean) {
        return Observable.create(new ObservableOnSubscribe<ResponseWxPayBean>() {
            @Override
            public void subscribe(ObservableEmitter<ResponseWxPayBean> emitter) throws Exception {
                // Same pattern as createThirdWxOrder, against the HttpClient method that takes a
                // RequestThirdPayBean.
                ResultBean<ResponseWxPayBean> resultBean = HttpClient.getInstance().createPayThirdWxOrder(requestBean);
                if (resultBean.getCode() != 0) {
                    throw new ApiException(resultBean.getCode() + "", resultBean.getMessage());
                } else
                    emitter.onNext(resultBean.getData());
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<StringResponse> createThirdPayAliOrder(RequestThirdPayBean requestBean) {
        return Observable.create(new ObservableOnSubscribe<StringResponse>() {
            @Override
            public void subscribe(ObservableEmitter<StringResponse> emitter) throws Exception {
                // Same pattern as createThirdAliOrder, for a RequestThirdPayBean; the whole
                // StringResponse is emitted on success.
                StringResponse stringResponse = HttpClient.getInstance().createPayThirdAliOrder(requestBean);
                if (stringResponse.code != 0) {
                    throw new ApiException(stringResponse.code + "", stringResponse.message);
                } else
                    emitter.onNext(stringResponse);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResult> createThirdPayRedpacketOrder(RequestThirdPayBean requestBean) {
        return Observable.create(new ObservableOnSubscribe<BaseResult>() {
            @Override
            public void subscribe(ObservableEmitter<BaseResult> emitter) throws Exception {
                // Same pattern as createThirdRedpacketOrder, for a RequestThirdPayBean.
                BaseResult stringResponse = HttpClient.getInstance().createPayThirdRedpacketOrder(requestBean);
                if (stringResponse.getCode() != 0) {
                    throw new ApiException(stringResponse.getCode() + "", stringResponse.getMessage());
                } else
                    emitter.onNext(stringResponse);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }
}

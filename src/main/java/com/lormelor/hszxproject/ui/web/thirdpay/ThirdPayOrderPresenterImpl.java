/*
 * Presenter that sends third-party payment and red-packet settlement requests through its model
 * and reports the outcome to the attached view. Each of the six request methods reads the view
 * once, shows a loading message, subscribes to the model's observable on the Android main thread
 * and adds the subscription to the shared composite disposable. Success data goes to a view result
 * callback and errors go to showError. The loading message is hidden by either the error callback
 * or the completion callback. Alipay responses are routed by the request's payType, so a payType
 * of 0 is reported as a red-packet order.
 */
package com.lormelor.hszxproject.ui.web.thirdpay;

import com.lormelor.hszxproject.data.remote.bean.request.RequestThirdBean;
import com.lormelor.hszxproject.data.remote.bean.request.RequestThirdPayBean;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.ResponseWxPayBean;
import com.lormelor.hszxproject.ui.main.hudong.mdm.StringResponse;
import com.mg.mvp.baserx.RxObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class ThirdPayOrderPresenterImpl extends ThirdPayOrderContract.ThirdPayOrderPresenter {
    /**
     * Creates its own model and pairs it with the view through onAttach, so mModel and getView are
     * set before any request method can run.
     */
    public ThirdPayOrderPresenterImpl(ThirdPayOrderContract.ThirdPayOrderView view) {
        mModel = new ThirdPayOrderModelImpl();
        onAttach(mModel, view);
    }

    //创建微信第三方订单
    @Override
    public void createThirdWxOrder(RequestThirdBean requestThirdBean) {
        // The view is read once into a local; every callback below uses this captured reference
        // and never calls getView again.
        ThirdPayOrderContract.ThirdPayOrderView mView = getView();
        // Without an attached view, nothing is shown and no request is made.
        if (mView == null) return;
        mView.showLoading("正在加载...");
        // observeOn moves the callbacks to the main thread so they may touch the view; which
        // thread performs the request itself is left to the model's observable.
        mModel.createThirdWxOrder(requestThirdBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<ResponseWxPayBean>() {
                    // An error ends the stream without onComplete, so the loading message must be
                    // hidden here as well.
                    @Override
                    protected void _onError(String code, String msg) {
                        mView.showError(code, msg);
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeping the subscription in the presenter's shared composite lets it be
                        // disposed together with the others.
                        mCompositeDisposable.add(d);
                    }


                    @Override
                    public void onNext(ResponseWxPayBean responseWxPayBean) {
                        // Loading is not hidden here; that waits for onComplete.
                        mView.createThirdWxOrderResult(responseWxPayBean);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    //创建支付宝订单
    @Override
    public void createThirdAliOrder(RequestThirdBean requestThirdBean) {
        ThirdPayOrderContract.ThirdPayOrderView mView = getView();
        if (mView == null) return;
        mView.showLoading("正在加载...");
        // Alipay order creation answers with a StringResponse rather than a pay bean.
        mModel.createThirdAliOrder(requestThirdBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<StringResponse>() {
                    @Override
                    protected void _onError(String code, String msg) {
                        mView.showError(code, msg);
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }


                    @Override
                    public void onNext(StringResponse stringResponse) {
                        // payType is read when the response arrives, from the request captured by
                        // this callback. A value of 0 reports the response as a red-packet order;
                        // any other value, such as 1, reports it as an Alipay order.
                        if (requestThirdBean.payInfo.payType == 0) {
                            mView.redPacketOrderResult(stringResponse);
                        } else {
                            mView.createThirdAliOrderResult(stringResponse);
                        }

                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    //红包结算
    @Override
    public void createThirdRedpacketOrder(RequestThirdBean requestThirdBean) {
        ThirdPayOrderContract.ThirdPayOrderView mView = getView();
        if (mView == null) return;
        mView.showLoading("正在加载...");
        // Settlement returns only a BaseResult, which is passed unchanged to the view.
        mModel.createThirdRedpacketOrder(requestThirdBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<BaseResult>() {
                    @Override
                    protected void _onError(String code, String msg) {
                        mView.showError(code, msg);
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }


                    @Override
                    public void onNext(BaseResult result) {
                        mView.createThirdRedpacketOrderResult(result);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    //创建微信第三方订单
    @Override
    public void createThirdPayWxOrder(RequestThirdPayBean requestThirdBean) {
        ThirdPayOrderContract.ThirdPayOrderView mView = getView();
        if (mView == null) return;
        mView.showLoading("正在加载...");
        // Same flow as createThirdWxOrder, but with a RequestThirdPayBean and the model's pay
        // variant. The result uses the same view callback, so the view receives both kinds of Wx
        // order through one method.
        mModel.createThirdPayWxOrder(requestThirdBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<ResponseWxPayBean>() {
                    @Override
                    protected void _onError(String code, String msg) {
                        mView.showError(code, msg);
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }


                    @Override
                    public void onNext(ResponseWxPayBean responseWxPayBean) {
                        mView.createThirdWxOrderResult(responseWxPayBean);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    //创建支付宝订单
    @Override
    public void createThirdPayAliOrder(RequestThirdPayBean requestThirdBean) {
        ThirdPayOrderContract.ThirdPayOrderView mView = getView();
        if (mView == null) return;
        mView.showLoading("正在加载...");
        // The pay-variant Alipay request goes through the same StringResponse handling as
        // createThirdAliOrder.
        mModel.createThirdPayAliOrder(requestThirdBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<StringResponse>() {
                    @Override
                    protected void _onError(String code, String msg) {
                        mView.showError(code, msg);
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }


                    @Override
                    public void onNext(StringResponse stringResponse) {
                        // Same routing as in createThirdAliOrder: payType 0 goes to
                        // redPacketOrderResult, and anything else goes to
                        // createThirdAliOrderResult.
                        if (requestThirdBean.payInfo.payType == 0) {
                            mView.redPacketOrderResult(stringResponse);
                        } else {
                            mView.createThirdAliOrderResult(stringResponse);
                        }

                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    //第三发支付-红包结算
    @Override
    public void createThirdPayRedpacketOrder(RequestThirdPayBean requestThirdBean) {
        ThirdPayOrderContract.ThirdPayOrderView mView = getView();
        if (mView == null) return;
        mView.showLoading("正在加载...");
        // Shares createThirdRedpacketOrderResult with createThirdRedpacketOrder, so the view
        // handles both settlement paths in one callback.
        mModel.createThirdPayRedpacketOrder(requestThirdBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<BaseResult>() {
                    @Override
                    protected void _onError(String code, String msg) {
                        mView.showError(code, msg);
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }


                    @Override
                    public void onNext(BaseResult result) {
                        mView.createThirdRedpacketOrderResult(result);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }


}

/*
 * Drives the order screen's requests. Each public method reads the current view, shows a loading
 * indicator, subscribes to the matching model Observable observed on the main thread, and turns
 * its single result into one view callback. Success ends in onComplete and failure in _onError,
 * and both call hideLoading, so the indicator closes either way. Every subscription's Disposable
 * goes into mCompositeDisposable, held by BasePresenter, and each observer captures the view read
 * when its request began.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.order;

import com.lormelor.hszxproject.data.remote.bean.request.RequestPayInfoBean;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.ReponseCreateOrderBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResponseWxPayBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.lormelor.hszxproject.ui.main.hudong.mdm.StringResponse;
import com.mg.mvp.baserx.RxObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class CommitOrderPresenterImpl extends CommitOrderContract.CommitOrderPresenter {

    /**
     * Creates its own model rather than receiving one, then passes the model and the view to
     * onAttach in BasePresenter.
     */
    public CommitOrderPresenterImpl(CommitOrderContract.CommitOrderView view) {
        mModel = new CommitOrderModelImpl();
        onAttach(mModel, view);
    }

    @Override
    public void createWxOrder(final int type, final String clientIp, final String orderId, final String addressId, final String buyerComment, final RequestPayInfoBean payInfoBean) {
        final CommitOrderContract.CommitOrderView mView = getView();
        // With no view attached the call does nothing: no loading is shown and no request is made.
        if (mView == null) return;
        mView.showLoading("正在加载...");

        // observeOn(mainThread) lets the callbacks below touch the view, while the request itself
        // still runs on the io scheduler chosen in the model.
        mModel.createWxOrder(type, clientIp, orderId, addressId, buyerComment, payInfoBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<ResponseWxPayBean>() {
                    // hideLoading has to be called here as well, because onComplete never follows
                    // an error.
                    @Override
                    protected void _onError(String code, String message) {
                        mView.showError(code, message);
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the Disposable in the presenter's container is what ties
                        // this request's lifetime to the presenter.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResponseWxPayBean responseWxPayBean) {
                        // Loading stays visible until onComplete, which the model sends right
                        // after this single item.
                        mView.createWxOrderResult(responseWxPayBean);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void createAliOrder(final int type, final String clientIp, final String orderId, final String addressId, final String buyerComment, final RequestPayInfoBean payInfoBean) {
        final CommitOrderContract.CommitOrderView mView = getView();
        if (mView == null) return;
        mView.showLoading("正在加载...");

        mModel.createAliOrder(type, clientIp, orderId, addressId, buyerComment, payInfoBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<StringResponse>() {
                    @Override
                    protected void _onError(String code, String message) {
                        mView.showError(code, message);
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(StringResponse stringResponse) {
                        // payInfoBean must not be null, since it is read here after the response
                        // arrives. Pay type 0 sends the response to redPacketOrderResult, and any
                        // other value, for example 1, sends it to createAliOrderResult; both
                        // receive the same StringResponse.
                        if (payInfoBean.getPayType() == 0) {
                            mView.redPacketOrderResult(stringResponse);
                        } else {
                            mView.createAliOrderResult(stringResponse);
                        }
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void loadOrderDetail(String id) {
        final CommitOrderContract.CommitOrderView mView = getView();
        if (mView == null) return;
        mView.showLoading("正在加载...");

        mModel.loadOrderDetail(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<ResultBean<ReponseCreateOrderBean>>() {
                    @Override
                    protected void _onError(String code, String message) {
                        mView.showError(code, message);
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultBean<ReponseCreateOrderBean> result) {
                        // The view receives the whole ResultBean and unwraps the order detail
                        // itself.
                        mView.loadOrderDetailResult(result);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void cancelOrder(String orderId) {
        final CommitOrderContract.CommitOrderView mView = getView();
        if (mView == null) return;
        mView.showLoading("正在加载...");

        mModel.cancelOrder(orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<BaseResult>() {
                    @Override
                    protected void _onError(String code, String message) {
                        mView.showError(code, message);
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        // The model emits only for code 0, so cancelOrderResult is reached only
                        // after a successful cancellation; any other code goes to _onError.
                        mView.cancelOrderResult(result);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void orderConfirm(String id, String subOrderId) {
        final CommitOrderContract.CommitOrderView mView = getView();
        if (mView == null) return;
        mView.showLoading("正在加载...");

        mModel.orderConfirm(id, subOrderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<BaseResult>() {
                    @Override
                    protected void _onError(String code, String message) {
                        mView.showError(code, message);
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        // As with cancellation, orderConfirmResult runs only for a code-0
                        // response.
                        mView.orderConfirmResult(result);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void createRedPacketOrder(final int type, final String clientIp, final String orderId, final String addressId, final String buyerComment, final RequestPayInfoBean payInfoBean) {
        final CommitOrderContract.CommitOrderView mView = getView();
        if (mView == null) return;
        mView.showLoading("正在加载...");

        mModel.createRedPacketOrder(type, clientIp, orderId, addressId, buyerComment, payInfoBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<BaseResult>() {
                    @Override
                    protected void _onError(String code, String message) {
                        mView.showError(code, message);
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        mView.createRedPacketOrderResult(result);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }
}

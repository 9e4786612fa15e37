/*
 * Runs the recharge screen's two order requests, one per payment channel, with the same steps. It
 * skips the request when no view is attached, shows a loading message, and subscribes to the model
 * on the main thread. It then forwards the order or the error to the view and hides the loader.
 * Each subscription is added to the presenter's shared composite disposable.
 */
package com.lormelor.hszxproject.ui.main.wode.redpacket.cz;

import com.lormelor.hszxproject.data.remote.bean.request.RequestPayInfoBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResponseWxPayBean;
import com.lormelor.hszxproject.ui.main.hudong.mdm.StringResponse;
import com.mg.mvp.baserx.RxObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class RedPacketCZPresenterImpl extends RedPacketCZContract.RedPacketPresenter {
    public RedPacketCZPresenterImpl(RedPacketCZContract.RedPacketView view) {
        // Set before onAttach, which takes the model and the view together.
        mModel = new RedPacketCZModelImpl();
        onAttach(mModel, view);
    }

    /**
     * 微信充值下单
     */
    @Override
    public void createWxOrder(String ip, RequestPayInfoBean bean) {
        final RedPacketCZContract.RedPacketView mView = getView();
        if (mView == null) {
            // With no view attached, no order is placed.
            return;
        }
        mView.showLoading("正在加载...");
        mModel.createWxOrder(ip, bean).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<ResponseWxPayBean>() {
                    @Override
                    protected void _onError(String code, String message) {
                        // onComplete is not called after an error, so the loader must be hidden
                        // here.
                        mView.showError(code, message);
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added to the shared set the moment the request starts.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResponseWxPayBean responseWxPayBean) {
                        // Delivered before onComplete, so the view has the order while the loader
                        // is still showing.
                        mView.createWxOrderResult(responseWxPayBean);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    /**
     * 支付宝充值下单
     */
    @Override
    public void createAliOrder(String ip, RequestPayInfoBean bean) {
        final RedPacketCZContract.RedPacketView mView = getView();
        if (mView == null) {
            // Same guard as the WeChat path: without a view, no Alipay order is created.
            return;
        }
        mView.showLoading("正在加载...");
        mModel.createAliOrder(ip, bean).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<StringResponse>() {
                    @Override
                    protected void _onError(String code, String message) {
                        mView.showError(code, message);
                        // Hidden after the error is shown, as on the WeChat path.
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(StringResponse stringResponse) {
                        mView.createAliOrderResult(stringResponse);
                    }

                    @Override
                    public void onComplete() {
                        // Runs after the single onNext and ends the Alipay request.
                        mView.hideLoading();
                    }
                });
    }
}

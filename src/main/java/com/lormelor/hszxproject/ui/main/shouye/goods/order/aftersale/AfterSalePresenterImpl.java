/*
 * Submits an after-sale application and reports the outcome to the view. applyOrder shows a
 * loading message and subscribes to the model's request, with callbacks moved to the Android main
 * thread. It then passes the reply or the error to the view and hides the loading message in both
 * cases.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.order.aftersale;

import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.mg.mvp.baserx.RxObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class AfterSalePresenterImpl extends AfterSaleContract.AfterSalePresenter {
    public AfterSalePresenterImpl(AfterSaleContract.AfterSaleView view) {
        mModel = new AfterSaleModelImpl();
        onAttach(mModel, view);
    }

    /**
     * 提交售后申请
     */
    @Override
    public void applyOrder(String orderNo, String reason, String subOrderId, String phone) {
        // Read once into a final local, so every callback below uses the view that was present at
        // call time. With no view attached, no request is made.
        final AfterSaleContract.AfterSaleView mView = getView();
        if (mView == null) {
            return;
        }
        mView.showLoading("正在提交...");
        mModel.applyOrder(orderNo, reason, subOrderId, phone).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<BaseResult>() {
                    @Override
                    protected void _onError(String code, String message) {
                        mView.showError(code, message);
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept in the presenter's composite so this request can be disposed of
                        // together with its other subscriptions.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        mView.applyOrderResult(baseResult);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }
}

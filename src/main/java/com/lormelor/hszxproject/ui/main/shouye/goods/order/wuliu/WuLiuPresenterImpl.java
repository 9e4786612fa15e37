/*
 * Drives the tracking request. It builds the model and attaches it with the view, shows a loading
 * dialog, and subscribes to the model's Observable on the main thread. The result, any error and
 * completion are forwarded to the view.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.order.wuliu;

import com.lormelor.hszxproject.data.remote.bean.response.ExpressLogisticsListBean;
import com.mg.mvp.baserx.RxObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class WuLiuPresenterImpl extends WuLiuContract.WuLiuPresenter {
    public WuLiuPresenterImpl(WuLiuContract.WuLiuView view) {
        mModel = new WuLiuModelImpl();
        onAttach(mModel, view);
    }

    @Override
    public void getExpressLogistics(String expressNumber, String expressCompanyCode, String buyerPhone) {
        final WuLiuContract.WuLiuView mView = getView();
        // With no attached view there is nothing to update, so the request is not started.
        if (mView == null) {
            return;
        }

        mView.showLoading("正在加载...");
        mModel.getExpressLogistics(expressNumber,expressCompanyCode,buyerPhone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<ExpressLogisticsListBean>() {
                    @Override
                    protected void _onError(String code, String errorMsg) {
                        mView.showError(code, errorMsg);
                        // Both the error path and completion hide the dialog, so it closes on
                        // either outcome; onNext alone does not close it.
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The subscription joins the presenter's composite disposable, so it can
                        // be disposed together with the others held there.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ExpressLogisticsListBean goodsInfo) {
                        mView.getExpressLogisticsResult(goodsInfo);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }
}

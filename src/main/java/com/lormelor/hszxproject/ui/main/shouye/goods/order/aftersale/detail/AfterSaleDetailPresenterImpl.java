/*
 * Loads the detail of one after-sale request and shows it. The constructor attaches a new
 * AfterSaleDetailModelImpl and the view. afterSaleDetail shows a loading message and subscribes to
 * the model, which works on the io scheduler, with callbacks on the main thread. It hides the
 * loading message after either the result or an error.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.order.aftersale.detail;

import com.lormelor.hszxproject.data.remote.bean.response.AfterSaleDetailBean;
import com.mg.mvp.baserx.RxObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class AfterSaleDetailPresenterImpl extends AfterSaleDetailContract.AfterSaleDetailPresenter {
    public AfterSaleDetailPresenterImpl(AfterSaleDetailContract.AfterSaleView view) {
        mModel = new AfterSaleDetailModelImpl();
        onAttach(mModel, view);
    }

    /**
     * 售后详情
     */
    @Override
    public void afterSaleDetail(String id) {
        // Captured once as a final local for the callbacks. If no view is attached, the load is
        // skipped entirely.
        final AfterSaleDetailContract.AfterSaleView mView = getView();
        if (mView == null) {
            return;
        }
        mView.showLoading("正在加载...");
        mModel.afterSaleDetail(id).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<AfterSaleDetailBean>() {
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
                    public void onNext(AfterSaleDetailBean afterSaleDetailBean) {
                        // onNext arrives before onComplete, so the data is already handed to the
                        // view when hideLoading runs.
                        mView.afterSaleDetailResult(afterSaleDetailBean);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }
}

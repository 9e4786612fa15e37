/*
 * Connects the view and the model. Each request first checks that a view is attached, then calls
 * showLoading and subscribes to the model's Observable on the main thread. The outcome goes to the
 * view's result or showError callback, and the subscription is added to mCompositeDisposable,
 * which comes from BasePresenter.
 */
package com.lormelor.hszxproject.ui.main.wode.wish;

import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.ExpressOrderListBean;
import com.mg.mvp.baserx.RxObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class WishListPresenterImpl extends WishListContract.WishListPresenter {

    /**
     * onAttach registers the model and view with the base presenter; getView then returns that
     * view, or null when none is attached.
     */
    public WishListPresenterImpl(WishListContract.WishListView loginView) {
        mModel = new WishListModelImpl();
        onAttach(mModel, loginView);
    }


    @Override
    public void loadWishList(int pageSize, int pageIndex, int status, int orderType) {
        // The view is looked up once; with no view attached, no request is made.
        final WishListContract.WishListView mView = getView();
        if (null == mView) {
            return;
        }
        mView.showLoading("正在加载...");
        // observeOn moves the callbacks to the main thread, so the view can update its widgets
        // directly.
        mModel.loadWishList(pageSize, pageIndex, status, orderType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<ExpressOrderListBean>() {
                    @Override
                    public void onNext(ExpressOrderListBean result) {
                        mView.loadWishListResult(result);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        // showError runs before hideLoading, so the activity rolls back its page
                        // number before any loading state changes.
                        mView.showError(code, message);
                        mView.hideLoading();
                    }
                });
    }


    @Override
    public void orderExpressSuccess(String orderNo) {
        final WishListContract.WishListView mView = getView();
        if (null == mView) {
            return;
        }
        mView.showLoading("正在加载...");
        // Same flow as loading a page: a success emits once and then completes, which hides
        // loading.
        mModel.orderExpressSuccess(orderNo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<BaseResult>() {
                    @Override
                    public void onNext(BaseResult result) {
                        mView.orderExpressSuccessResult(result);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        mView.showError(code, message);
                        mView.hideLoading();
                    }
                });

    }
}

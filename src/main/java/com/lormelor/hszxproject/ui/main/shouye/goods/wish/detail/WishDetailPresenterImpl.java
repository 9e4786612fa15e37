/*
 * Drives the wish detail screen's three requests, all with the same flow: take the current view,
 * show a loading message, observe the model's Observable on the Android main thread, and hand the
 * result or error back to the view. Each subscription is added to the inherited
 * mCompositeDisposable, so disposing that container cancels requests still in flight. The
 * constructor creates the model and attaches it with the view through onAttach, so request methods
 * can use mModel and getView right away.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.wish.detail;

import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.ExpressOrderDetailBean;
import com.mg.mvp.baserx.RxObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class WishDetailPresenterImpl extends WishDetailContract.WishDetailPresenter {
    public WishDetailPresenterImpl(WishDetailContract.WishDetailView view) {
        this.mModel = new WishDetailModelImpl();
        onAttach(mModel,view);
    }

    @Override
    public void orderExpressDetail(String id) {
        // The view is read once and captured, so the callbacks below talk to the view that was
        // present at call time. With no view attached the method returns without sending anything.
        final WishDetailContract.WishDetailView mView = getView();
        if (mView == null) {
            return;
        }
        mView.showLoading("正在加载...");
        // observeOn moves the callbacks to the main thread, while the request itself stays on the
        // io thread the model chose.
        mModel.orderExpressDetail(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<ExpressOrderDetailBean>() {
                    @Override
                    protected void _onError(String code, String message) {
                        // RxObserver delivers errors as a code and message string. Loading is
                        // hidden here because onComplete never follows an error.
                        mView.showError(code, message);
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ExpressOrderDetailBean bean) {
                        mView.orderExpressDetailResult(bean);
                    }

                    @Override
                    public void onComplete() {
                        // Loading is hidden only after onNext has delivered the result, because
                        // the model emits one value and then completes.
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void orderExpressSuccess(String orderNo) {
        final WishDetailContract.WishDetailView mView = getView();
        if (mView == null) {
            return;
        }
        mView.showLoading("正在加载...");
        mModel.orderExpressSuccess(orderNo)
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
                    public void onNext(BaseResult baseResult) {
                        mView.orderExpressSuccessResult(baseResult);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void cancelWish(String wishId) {
        final WishDetailContract.WishDetailView mView = getView();
        if (mView == null) {
            return;
        }
        mView.showLoading("正在加载...");
        mModel.cancelWish(wishId)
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
                    public void onNext(BaseResult baseResult) {
                        // The result here always carries code 0, since the model turns any other
                        // code into an error before emitting.
                        mView.cancelWishResult(baseResult);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }
}

/*
 * Connects the wish view to OpenWishModelImpl. Each request method checks that the view is still
 * attached, shows a loading dialog, subscribes to the model's Observable on the main thread and
 * passes the result or the error back to the view. Subscriptions are collected in the inherited
 * mCompositeDisposable so they can be disposed together with the rest of this presenter's work.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.wish;

import com.lormelor.hszxproject.data.remote.bean.response.AddressSelectBean;
import com.lormelor.hszxproject.data.remote.bean.response.ExpressOrderBean;
import com.mg.mvp.baserx.RxObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class OpenWishPresenterImpl extends OpenWishContract.OpenWishPresenter {
    /**
     * The model is created before onAttach so that the model and the view are handed to the base
     * presenter in one call.
     */
    public OpenWishPresenterImpl(OpenWishContract.OpenWishView view) {
        mModel = new OpenWishModelImpl();
        onAttach(mModel, view);
    }

    @Override
    public void orderExpress(String publishId, int qty, int copies,
                      String shareComment, String publishDetailId, String addressId, boolean isPrivate) {
        // The view is read once and captured by the observer; if it is null, no request is sent
        // and no loading dialog appears.
        OpenWishContract.OpenWishView mView = getView();
        if (mView == null) {
            return;
        }
        mView.showLoading("正在加载...");
        mModel.orderExpress(publishId, qty, copies, shareComment, publishDetailId, addressId, isPrivate)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<ExpressOrderBean>() {
                    // Errors hide the dialog here because onComplete is never reached after an
                    // error; on success it is hidden in onComplete after the result is delivered.
                    @Override
                    protected void _onError(String errorCode, String errorMessage) {
                        mView.showError(errorCode, errorMessage);
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ExpressOrderBean bean) {
                        mView.orderExpressResult(bean);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void getAddressDefault() {
        OpenWishContract.OpenWishView mView = getView();
        if (mView == null) {
            return;
        }
        mView.showLoading("正在加载...");
        // Same flow as orderExpress, delivering the address to getAddressDefaultResult.
        mModel.getAddressDefault()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<AddressSelectBean>() {
                    @Override
                    protected void _onError(String errorCode, String errorMessage) {
                        mView.showError(errorCode, errorMessage);
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(AddressSelectBean bean) {
                        mView.getAddressDefaultResult(bean);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }
}

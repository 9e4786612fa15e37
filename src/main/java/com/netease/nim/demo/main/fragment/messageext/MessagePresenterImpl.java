/*
 * Implements the presenter by creating its own MessageModelImpl and binding it to the view. Each
 * public method follows the same order: read the view once, stop if there is none, show loading,
 * then subscribe to the model's Observable on the Android main thread. Each subscription is added
 * to mCompositeDisposable, and each result goes to the matching view callback. The loading
 * indicator is hidden on completion or on error.
 */
package com.netease.nim.demo.main.fragment.messageext;

import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.shop.ShopBookStatusBean;
import com.mg.mvp.baserx.RxObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class MessagePresenterImpl extends MessageContract.MessagePresenter {

    public MessagePresenterImpl(MessageContract.MessageView view) {
        // The model is set before onAttach, which receives it together with the view.
        mModel = new MessageModelImpl();
        onAttach(mModel, view);
    }

    @Override
    public void getShopAgentUserId(int userId) {
        final MessageContract.MessageView mView = getView();
        // With no attached view the request is skipped, so nothing is loaded or shown.
        if (mView == null) return;
        mView.showLoading("正在加载...");
        // observeOn moves the callbacks onto the main thread after the model's IO work, so the
        // view is touched only on the UI thread.
        mModel.getShopAgentUserId(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<ShopBookStatusBean>() {
                    @Override
                    protected void _onError(String code, String message) {
                        // Called through RxObserver when the stream fails, including the
                        // ApiException the model raises for a nonzero code. Loading is hidden here
                        // because onComplete never follows an error.
                        mView.showError(code, message);
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adds the request to the shared CompositeDisposable that every request in
                        // this class uses.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ShopBookStatusBean data) {
                        mView.getShopAgentUserIdResult(data);
                    }

                    @Override
                    public void onComplete() {
                        // Runs after the single onNext, so the view gets the result before loading
                        // is hidden.
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void collectionCreate(int shopId) {
        final MessageContract.MessageView mView = getView();
        if (mView == null) return;
        mView.showLoading("正在加载...");
        mModel.collectionCreate(shopId)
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
                    public void onNext(BaseResult data) {
                        // Uses the view reference captured before subscribing; getView is not
                        // called again.
                        mView.collectionCreateResult(data);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void collectionDelete(int shopId) {
        final MessageContract.MessageView mView = getView();
        if (mView == null) return;
        mView.showLoading("正在加载...");
        mModel.collectionDelete(shopId)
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
                    public void onNext(BaseResult data) {
                        // Passes the whole BaseResult, whose code the model has already checked is
                        // zero.
                        mView.collectionDeleteResult(data);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }
}

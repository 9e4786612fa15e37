/*
 * Connects the prize screen to its model. Each public method gets the view, returns at once if
 * there is none, shows a loading dialog and subscribes to the matching model observable on the
 * main thread. onNext forwards the data to the view callback, while onComplete and _onError close
 * the loading dialog, the latter after showing the error. Every subscription is added to the
 * composite disposable inherited from BasePresenter.
 */
package com.lormelor.hszxproject.ui.main.run.wode.prize;

import com.lormelor.hszxproject.data.remote.bean.response.AddressBean;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.PrizeInfoBean;
import com.mg.mvp.baserx.RxObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class RecvPrizePresenterImpl extends RecvPrizeContract.RecvPrizePresenter {

    public RecvPrizePresenterImpl(RecvPrizeContract.RecvPrizeView mView) {
        // The model is created here and handed to onAttach with the view, which makes mModel and
        // getView available to the methods below.
        mModel = new RecvPrizelImpl();
        onAttach(mModel, mView);
    }

    @Override
    public void getAddressList() {
        // The view is captured once; the callbacks use this reference, not a fresh getView call.
        RecvPrizeContract.RecvPrizeView mView = getView();
        // With no attached view no request is made and no loading dialog appears.
        if (mView == null) return;
        mView.showLoading("正在加载...");
        // The model subscribes on the io scheduler, so results are moved to the main thread before
        // touching views.
        mModel.getAddressList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<ArrayList<AddressBean>>() {

                    @Override
                    protected void _onError(String code, String message) {
                        // The error is shown first and the loading dialog is closed after.
                        mView.showError(code, message);
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adds the subscription to the presenter's composite disposable so it can
                        // be disposed together with the others.
                        RecvPrizePresenterImpl.this.mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ArrayList<AddressBean> responseBean) {
                        mView.getAddressListResult(responseBean);
                    }

                    @Override
                    public void onComplete() {
                        // Closes the loading dialog only after the list has been delivered.
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void gameRaceShare(String id, String ProductId) {
        RecvPrizeContract.RecvPrizeView mView = getView();
        // Same guard as getAddressList: no view, no claim request.
        if (mView == null) return;
        mView.showLoading("正在加载...");
        // Sends the race id and address id; a non-zero result code arrives as _onError rather than
        // onNext.
        mModel.gameRaceShare(id,ProductId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<BaseResult>() {

                    @Override
                    protected void _onError(String code, String message) {
                        mView.showError(code, message);
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        RecvPrizePresenterImpl.this.mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseResult responseBean) {
                        // Only successful results reach this point, since the model turns non-zero
                        // codes into errors.
                        mView.gameRaceShareResult(responseBean);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void getPrizeInfo(String id) {
        RecvPrizeContract.RecvPrizeView mView = getView();
        if (mView == null) return;
        // The dialog opened here stays open until onComplete or _onError.
        mView.showLoading("正在加载...");
        mModel.getPrizeInfo(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<PrizeInfoBean>() {

                    @Override
                    protected void _onError(String code, String message) {
                        mView.showError(code, message);
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        RecvPrizePresenterImpl.this.mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(PrizeInfoBean responseBean) {
                        // Passes the prize info to the view, which fills the saved address from
                        // it.
                        mView.getPrizeInfo(responseBean);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }
}

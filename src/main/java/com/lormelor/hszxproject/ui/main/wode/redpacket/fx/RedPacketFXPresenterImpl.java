/*
 * Drives the red-packet screen. Each operation checks that a view is attached, shows a loading
 * message, and subscribes to the matching model Observable on the Android main thread. It then
 * forwards the payload or the error to the view. Every subscription's Disposable goes into the
 * presenter's shared mCompositeDisposable, and the loading indicator is hidden on completion or on
 * error.
 */
package com.lormelor.hszxproject.ui.main.wode.redpacket.fx;

import com.lormelor.hszxproject.data.remote.bean.response.RedPacketGetBean;
import com.lormelor.hszxproject.data.remote.bean.response.RedPacketShareBean;
import com.mg.mvp.baserx.RxObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class RedPacketFXPresenterImpl extends RedPacketFXContract.RedPacketPresenter{
    public RedPacketFXPresenterImpl(RedPacketFXContract.RedPacketView view) {
        // The model must exist before onAttach, which receives it together with the view.
        mModel = new RedPacketFXModelImpl();
        onAttach(mModel,view);
    }

    @Override
    public void redPacketShare(String number, float totalMoney, String comment) {
        // The view is read once and captured, so every callback of this request talks to that same
        // instance. With no view attached, the call returns before any request is made.
        final RedPacketFXContract.RedPacketView mView = getView();
        if (mView == null){
            return;
        }
        mView.showLoading("正在加载...");
        // observeOn moves the callbacks to the main thread so they can touch views. The request
        // itself already runs on the IO thread the model chose.
        mModel.redPacketShare(number,totalMoney,comment).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<RedPacketShareBean>() {
                    @Override
                    protected void _onError(String code, String message) {
                        mView.showError(code,message);
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the Disposable lets the presenter cancel this pending
                        // request through its composite.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(RedPacketShareBean o) {
                        mView.redPacketShareResult(o);
                    }

                    @Override
                    public void onComplete() {
                        // On success, onNext runs once before onComplete, so the result is shown
                        // before loading is hidden.
                        mView.hideLoading();
                    }
                });
    }


    @Override
    public void redPacketGet(String envId) {
        // Same flow as redPacketShare, but the list of grabbed packets goes to redPacketGetResult.
        final RedPacketFXContract.RedPacketView mView = getView();
        if (mView == null){
            return;
        }
        mView.showLoading("正在加载...");
        mModel.redPacketGet(envId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<ArrayList<RedPacketGetBean>>() {
                    @Override
                    protected void _onError(String code, String message) {
                        mView.showError(code,message);
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ArrayList<RedPacketGetBean> o) {
                        mView.redPacketGetResult(o);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void redAgentPacketGet(String envId, String activityId) {
        final RedPacketFXContract.RedPacketView mView = getView();
        if (mView == null){
            return;
        }
        mView.showLoading("正在加载...");
        // envId and activityId are passed in this order, and the model reorders them for the HTTP
        // call. The resulting list goes to redAgentPacketGetResult.
        mModel.redAgentPacketGet(envId,activityId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<ArrayList<RedPacketGetBean>>() {
                    @Override
                    protected void _onError(String code, String message) {
                        mView.showError(code,message);
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ArrayList<RedPacketGetBean> o) {
                        mView.redAgentPacketGetResult(o);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }
}

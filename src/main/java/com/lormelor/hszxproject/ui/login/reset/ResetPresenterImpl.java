/*
 * Drives the reset screen's two requests. Each method shows a loading message, observes the
 * model's Observable on the main thread, and adds the subscription to mCompositeDisposable. A
 * result code of 0 calls the view's success callback; any other code calls showError. Loading is
 * hidden in onComplete after a result, or in _onError after a failure.
 */
package com.lormelor.hszxproject.ui.login.reset;

import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.mg.mvp.baserx.RxObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class ResetPresenterImpl extends ResetContract.ResetPresenter {
    public ResetPresenterImpl(ResetContract.ResetView view) {
        // The model is assigned before onAttach so the base class receives a non-null model.
        mModel = new ResetModelImpl();
        super.onAttach(mModel, view);
    }

    /**
     * 发送验证码
     */
    @Override
    public void sendCode(String phone) {
        ResetContract.ResetView mView = getView();
        // With no view attached the call does nothing: no loading is shown and no request is made.
        if (mView == null) return;
        mView.showLoading("正在加载...");
        mModel.sendCode(phone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<BaseResult>() {
                    @Override
                    protected void _onError(String errorCode, String err) {
                        // onComplete never follows an error, so loading must be hidden here too.
                        mView.showError(errorCode, err);
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the disposable to the shared composite lets the presenter dispose
                        // this request together with its others.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseResult baseResp) {
                        // A nonzero code, for example 1, becomes showError("1", message); loading
                        // is still hidden in onComplete.
                        if (baseResp.getCode() == 0) {
                            mView.onSendCodeResult();
                        } else {
                            mView.showError("" + baseResp.getCode(), baseResp.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    /**
     *  重置密码
     */
    @Override
    public void resetPwd(String phone, String vrCode, String pwd) {
        // The view is captured once here, and the callbacks below use that reference.
        ResetContract.ResetView mView = getView();
        // As in sendCode, a detached view means no loading and no request.
        if (mView == null) return;
        mView.showLoading("正在加载...");
        mModel.resetPwd(phone, vrCode,pwd)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<BaseResult>() {
                    @Override
                    protected void _onError(String errorCode, String err) {
                        mView.showError(errorCode, err);
                        // Needed because onComplete does not run after an error.
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseResult baseResp) {
                        // Only code 0 calls onResetPwd, which closes the screen; any other code
                        // keeps it open and shows the server message.
                        if (baseResp.getCode() == 0) {
                            mView.onResetPwd();
                        } else {
                            mView.showError("" + baseResp.getCode(), baseResp.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }
}

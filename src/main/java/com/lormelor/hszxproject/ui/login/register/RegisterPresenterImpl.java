/*
 * Runs the register screen's two requests. Each request shows a loading message, subscribes on the
 * main thread to the model's io-thread observable, and ends by hiding the loading message whether
 * it succeeds or fails.
 */
package com.lormelor.hszxproject.ui.login.register;

import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.mg.mvp.baserx.RxObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class RegisterPresenterImpl extends RegisterContract.RegisterPresenter {
    /**
     * The model is made here and attached together with the view, so getView works from the first
     * call.
     */
    public RegisterPresenterImpl(RegisterContract.RegisterDialogView view) {
        mModel = new RegisterModelImpl();
        super.onAttach(mModel, view);
    }

    /**
     * 发送验证码
     */
    @Override
    public void sendCode(String phone) {
        final RegisterContract.RegisterDialogView mView = getView();
        // With no attached view, the request is never sent.
        if (mView == null) return;
        mView.showLoading("正在加载...");
        mModel.sendCode(phone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<BaseResult>() {
                    @Override
                    protected void _onError(String code, String message) {
                        // After an error, onComplete isn't called, so the loading message must be
                        // hidden here too.
                        mView.showError(code, message);
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is kept with the presenter's other subscriptions so
                        // they can be disposed together.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        // Only reached for code 0, because the model turns any other code into an
                        // error.
                        mView.onSendCode();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    /**
     * 注册
     */
    @Override
    public void register(String userName, String loginName, String pwd, String phone, String smsCode,
                         int registType, String openId, String thirdUserId, String headImg, int sex, String address) {
        final RegisterContract.RegisterDialogView mView = getView();
        if (mView == null) return;
        mView.showLoading("正在注册...");
        mModel.register(userName, loginName, pwd, phone, smsCode, registType, openId, thirdUserId, headImg, sex, address)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<BaseResult>() {
                    @Override
                    protected void _onError(String code, String message) {
                        // Same order as in sendCode: the error is shown first, then the loading
                        // message goes away.
                        mView.showError(code, message);
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        // A success reaches the view before onComplete hides the loading message.
                        mView.onRegister();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }
}

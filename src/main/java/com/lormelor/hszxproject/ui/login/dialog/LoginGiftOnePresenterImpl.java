/*
 * Runs the claim request for the gift dialog. It shows loading on the attached view, observes the
 * model's Observable on the main thread, and forwards the emitted string to getFirstRedEnvResult
 * or the error to showError. The subscription goes into mCompositeDisposable, and loading is
 * hidden on either error or completion.
 */
package com.lormelor.hszxproject.ui.login.dialog;

import com.mg.mvp.baserx.RxObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class LoginGiftOnePresenterImpl extends LoginGiftOneContract.LoginGiftOnePresenter {

    public LoginGiftOnePresenterImpl(LoginGiftOneContract.LoginGiftOneView view) {
        mModel = new LoginGiftOneModelImpl();
        onAttach(mModel, view);
    }

    @Override
    public void getFirstRedEnv() {
        // With no attached view, the method returns before showing loading or subscribing.
        final LoginGiftOneContract.LoginGiftOneView mView = getView();
        if (mView == null) return;
        mView.showLoading("正在加载...");
        mModel.getFirstRedEnv().observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<String>() {
            @Override
            protected void _onError(String code, String error) {
                mView.showError(code, error);
                mView.hideLoading();
            }
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable.add(d);
            }
            @Override
            public void onNext(String  data) {
                mView.getFirstRedEnvResult(data);
            }
            // onComplete follows onNext, so hideLoading runs after the view has already handled
            // the result.
            @Override
            public void onComplete() {
                mView.hideLoading();
            }
        });
    }
}

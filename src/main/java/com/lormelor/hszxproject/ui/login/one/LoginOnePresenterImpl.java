/*
 * Runs the quick-login requests for a LoginOneDialogView. Each method shows a loading dialog,
 * subscribes to the model's Observable with results observed on the Android main thread, and hides
 * the dialog on completion or error. Every subscription is added to the base class's
 * mCompositeDisposable. A successful login is written to UserManager and LocalUserInfo before the
 * view is told.
 */
package com.lormelor.hszxproject.ui.login.one;

import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.ResponseLoginBean;
import com.lormelor.hszxproject.data.sql.LocalUserInfo;
import com.mg.mvp.baserx.RxObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class LoginOnePresenterImpl extends LoginOneContract.LoginOneDialogPresenter {

    /**
     * Creates its own LoginOneModelImpl and passes it, together with the view, to the base class's
     * onAttach.
     */
    public LoginOnePresenterImpl(LoginOneContract.LoginOneDialogView view){
        mModel = new LoginOneModelImpl();
        onAttach(mModel, view);
    }
    @Override
    public void quickogin(String loginName, String messCode, String deviceNo) {
        LoginOneContract.LoginOneDialogView mView = getView();
        // With no attached view the request is skipped entirely, so no loading dialog is opened.
        if (mView == null)  return;
        mView.showLoading("正在加载...");

        // The callbacks use the view captured above, and observeOn moves them to the main thread
        // so they can touch the UI.
        mModel.quickogin(loginName, messCode, deviceNo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<ResponseLoginBean>() {
                    @Override
                    protected void _onError(String code, String message) {
                        // An error arrives here instead of onComplete, so hiding the dialog has to
                        // be repeated in this branch.
                        mView.showError(code, message);
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResponseLoginBean bean) {
                        UserManager.getInstance().setUserId(bean.getUserId());
                        UserManager.getInstance().setUserType(bean.getUserType());
                        UserManager.getInstance().setToken(bean.getToken());
                        // The session is marked with thyType 3. The entered code is stored as the
                        // password, both here and in the local user record written with first
                        // argument 0.
                        UserManager.getInstance().setThyType(3);
                        UserManager.getInstance().setPhone(loginName);
                        UserManager.getInstance().setPwd(messCode);
                        UserManager.isFirstLogin = bean.firstLogin;
                        LocalUserInfo.updateLocalUserInfo(0, bean.getUserId(), bean.getToken(), bean.getUserType(), loginName, messCode);
                        mView.quickogin(bean);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });

    }

    @Override
    public void sendCode(String phoneNumber) {
        LoginOneContract.LoginOneDialogView mView = getView();
        if (mView == null)  return;
        mView.showLoading("正在加载...");

        mModel.sendCode(phoneNumber)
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
                        // The view starts its countdown only on success. An error leaves the
                        // countdown unstarted, so another code can be requested at once.
                        mView.onSendCode();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }
}

/*
 * Drives the login screen's server calls. Each method checks for an attached view, shows a loading
 * dialog, subscribes to the matching LoginModelImpl observable on the Android main thread, and
 * forwards the result or error to a LoginDialogView callback. The four login paths (login,
 * loginWx, loginAli, thdWxLogin) also write the returned user id, type and token into the
 * UserManager singleton and into LocalUserInfo. Each path tags the session with its own number,
 * passed both to setThyType and as the first argument of updateLocalUserInfo. Every subscription
 * is added to mCompositeDisposable, and loading is closed in both _onError and onComplete.
 */
package com.lormelor.hszxproject.ui.login;

import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.bean.response.FirstPageBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResponseAliLoginBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResponseLoginBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.lormelor.hszxproject.data.sql.LocalUserInfo;
import com.lormelor.hszxproject.ui.main.wode.UserInfo;
import com.mg.mvp.baserx.RxObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class LoginPresenterImpl extends LoginContract.LoginDialogPresenter {

    /**
     * Creates its own LoginModelImpl and hands model and view to onAttach, so mModel and getView()
     * are usable once construction returns.
     */
    public LoginPresenterImpl(LoginContract.LoginDialogView view) {
        mModel = new LoginModelImpl();
        onAttach(mModel, view);
    }

    /**
     * Password login. The view is read once into a final local so every callback uses that same
     * reference; with no attached view the method returns without showing loading or sending a
     * request.
     */
    @Override
    public void login(final String loginName, final String password, String code) {
        final LoginContract.LoginDialogView mView = getView();
        if (mView == null) return;
        mView.showLoading("正在加载...");
        mModel.login(loginName, password, code).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<ResponseLoginBean>() {
            // The error path closes the loading dialog itself, because onComplete is not reached
            // once the stream fails.
            @Override
            protected void _onError(String code, String error) {
                mView.showError(code, error);
                mView.hideLoading();
            }

            // Registers the subscription with the presenter's mCompositeDisposable alongside its
            // other requests.
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable.add(d);
            }

            // Saves the session before notifying the view, so loginResult can already read the
            // user id, type and token from UserManager. No result code is checked here, so every
            // emitted bean is stored. Tag 0 marks this path, and the typed loginName and password
            // are kept as phone and pwd.
            @Override
            public void onNext(ResponseLoginBean bean) {
                //保存用户
                UserManager.getInstance().setUserId(bean.getUserId());
                UserManager.getInstance().setUserType(bean.getUserType());
                UserManager.getInstance().setToken(bean.getToken());
                UserManager.getInstance().setThyType(0);
                UserManager.getInstance().setPhone(loginName);
                UserManager.getInstance().setPwd(password);
                // Only this path and thdWxLogin copy firstLogin into the static
                // UserManager.isFirstLogin flag, which the gift dialog later resets to false.
                UserManager.isFirstLogin = bean.firstLogin;
                // The persisted record mirrors the UserManager values under the same tag 0, so
                // both stores describe the same session.
                LocalUserInfo.updateLocalUserInfo(
                        0,
                        bean.getUserId(),
                        bean.getToken(),
                        bean.getUserType(),
                        loginName,
                        password
                );
                mView.loginResult(bean);
            }

            // Loading is hidden only on completion or error, not in onNext, so it stays up while
            // loginResult runs.
            @Override
            public void onComplete() {
                mView.hideLoading();

            }
        });
    }

    /**
     * Login with openId and code. The result arrives wrapped in ResultBean, so success is decided
     * by its code field.
     */
    @Override
    public void loginWx(final String openId,final String code,String appType){
        final LoginContract.LoginDialogView mView = getView();
        if (mView == null) return;
        mView.showLoading("正在加载...");
        mModel.loginWx(openId,code,appType).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<ResultBean<ResponseLoginBean>>() {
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
            public void onNext(ResultBean<ResponseLoginBean> bean) {
                // Only code 0 stores the session, under tag 1, with openId and code kept as phone
                // and pwd. Any other code skips storage; for example, code 3 leaves UserManager
                // unchanged.
                if (bean.getCode() == 0) {
                    UserManager.getInstance().setToken(bean.getData().getToken());
                    UserManager.getInstance().setUserId(bean.getData().getUserId());
                    UserManager.getInstance().setUserType(bean.getData().getUserType());
                    UserManager.getInstance().setPhone(openId);
                    UserManager.getInstance().setPwd(code);
                    UserManager.getInstance().setThyType(1);
                    LocalUserInfo.updateLocalUserInfo(
                            1,
                            bean.getData().getUserId(),
                            bean.getData().getToken(),
                            bean.getData().getUserType(),
                            openId,
                            code);
                }
                // Called for every emitted bean whatever its code, so loginWxResult must check
                // getCode itself before treating the bean as a success.
                mView.loginWxResult(bean);
            }
            @Override
            public void onComplete() {
                mView.hideLoading();
            }
        });

    }

    /**
     * Login with authId and code under tag 2. The response carries the user id and type as
     * strings.
     */
    @Override
    public void loginAli(final String authId, final String code, String appType){
        final LoginContract.LoginDialogView mView = getView();
        if (mView == null) return;
        mView.showLoading("正在加载...");
        mModel.loginAli(authId,code,appType).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<ResultBean<ResponseAliLoginBean>>() {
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
            public void onNext(ResultBean<ResponseAliLoginBean> bean) {
                // On code 0 the string id and type are converted with Integer.parseInt before
                // storage, so "1024" becomes 1024. A non-numeric string throws
                // NumberFormatException inside onNext.
                if (bean.getCode() == 0) {
                    UserManager.getInstance().setToken(bean.getData().getToken());
                    UserManager.getInstance().setUserId(Integer.parseInt(bean.getData().getUserId()));
                    UserManager.getInstance().setUserType(Integer.parseInt(bean.getData().getUserType()));
                    UserManager.getInstance().setPhone(authId);
                    UserManager.getInstance().setPwd(code);
                    UserManager.getInstance().setThyType(2);
                    LocalUserInfo.updateLocalUserInfo(
                            2,
                            Integer.parseInt(bean.getData().getUserId()),
                            bean.getData().getToken(),
                            Integer.parseInt(bean.getData().getUserType()),
                            authId,
                            code);
                }
                // As with loginWxResult, loginAliResult receives the bean for every code, not just
                // 0.
                mView.loginAliResult(bean);
            }
            @Override
            public void onComplete() {
                mView.hideLoading();
            }
        });
    }

    /**
     * Fetches a string from the model and passes it unchanged to loginAliSingStrResult; nothing is
     * stored.
     */
    @Override
    public void loginAliSingStr(){
        final LoginContract.LoginDialogView mView = getView();
        if (mView == null) return;
        mView.showLoading("正在加载...");
        mModel.loginAliSingStr().observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<String>() {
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
            public void onNext(String info) {
                mView.loginAliSingStrResult(info);
            }
            @Override
            public void onComplete() {
                mView.hideLoading();
            }
        });
    }

    /**
     * Loads a FirstPageBean and hands it to getFirstPageResult, with the same loading and error
     * handling as the other requests.
     */
    @Override
    public void getFirstPage() {
        final LoginContract.LoginDialogView mView = getView();
        if (mView == null) return;
        mView.showLoading("正在加载...");
        mModel.getFirstPage().observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<FirstPageBean>() {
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
            public void onNext(FirstPageBean bean) {
                mView.getFirstPageResult(bean);
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }
        });
    }

    /**
     * Loads UserInfo for loadUserResult; like getFirstPage, it writes nothing to UserManager.
     */
    @Override
    public void loadUser() {
        final LoginContract.LoginDialogView mView = getView();
        if (mView == null) return;
        mView.showLoading("正在加载...");
        mModel.loadUser().observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<UserInfo>() {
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
            public void onNext(UserInfo info) {
                mView.loadUserResult(info);
            }
            @Override
            public void onComplete() {
                mView.hideLoading();
            }
        });
    }

    /**
     * Login using only code and appType. The error callback names its parameter errorCode, so
     * inside it code still refers to the request argument.
     */
    @Override
    public void thdWxLogin(final String code,final String appType){
        final LoginContract.LoginDialogView mView = getView();
        if (mView == null) return;
        mView.showLoading("正在加载...");
        mModel.thdWxLogin(code, appType).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<ResponseLoginBean>() {
            @Override
            protected void _onError(String errorCode, String error) {
                mView.showError(errorCode, error);
                mView.hideLoading();
            }

            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable.add(d);
            }

            // Stores the session under tag 4, with code and appType saved as phone and pwd, and
            // copies firstLogin like the password path. No result code is checked.
            @Override
            public void onNext(ResponseLoginBean bean) {
                //保存用户
                UserManager.getInstance().setUserId(bean.getUserId());
                UserManager.getInstance().setUserType(bean.getUserType());
                UserManager.getInstance().setToken(bean.getToken());
                UserManager.getInstance().setThyType(4);
                UserManager.getInstance().setPhone(code);
                UserManager.getInstance().setPwd(appType);
                UserManager.isFirstLogin = bean.firstLogin;
                LocalUserInfo.updateLocalUserInfo(
                        4,
                        bean.getUserId(),
                        bean.getToken(),
                        bean.getUserType(),
                        code,
                        appType
                );
                mView.thdWxLoginResult(bean);
            }

            // Closes loading once the single login result has been delivered.
            @Override
            public void onComplete() {
                mView.hideLoading();

            }
        });
    }


}

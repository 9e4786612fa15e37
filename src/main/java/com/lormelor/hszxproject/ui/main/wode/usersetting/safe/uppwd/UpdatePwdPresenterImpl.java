/*
 * Sends the password change through the model and turns the reply into view calls: loading first,
 * then updatePwdResult or showError, then loading closed. On success the new password is also
 * stored in UserManager when getThyType() is 0.
 */
package com.lormelor.hszxproject.ui.main.wode.usersetting.safe.uppwd;

import com.lormelor.hszxproject.ui.main.UpdatePwd.usersetting.safe.uppwd.UpdatePwdModelImpl;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.ui.main.hudong.mdm.StringResponse;
import com.mg.mvp.baserx.RxObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class UpdatePwdPresenterImpl extends UpdatePwdContract.UpdatePwdPresenter {
    public UpdatePwdPresenterImpl(UpdatePwdContract.UpdatePwdView view) {
        mModel = new UpdatePwdModelImpl();
        onAttach(mModel, view);
    }

    /**
     * 修改密码
     */
    @Override
    public void updatePwd(String oldPassword, String password) {
        final UpdatePwdContract.UpdatePwdView mView = getView();
        // With no view attached the request is not sent at all.
        if (mView == null) {
            return;
        }
        mView.showLoading("正在提交...");
        // Callbacks are moved to the main thread because they touch views.
        mModel.updatePwd(oldPassword, password).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<StringResponse>() {
                    @Override
                    protected void _onError(String code, String message) {
                        // After an error onComplete does not run, so the loading indicator is
                        // closed here as well.
                        mView.showError(code, message);
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept in the presenter's composite so the request can be disposed
                        // together with its other subscriptions.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(StringResponse response) {
                        // The model passes the reply on unchecked, so the code is checked here.
                        if (response.code == 0) {
                            // the stored password is what a silent re-login sends
                            if (UserManager.getInstance().getThyType() == 0) {
                                UserManager.getInstance().setPwd(password);
                            }
                            mView.updatePwdResult();
                        } else {
                            // The numeric code is passed as text, e.g. 3 becomes "3"; the loading
                            // indicator closes later in onComplete.
                            mView.showError(response.code + "", response.message);
                        }
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }
}

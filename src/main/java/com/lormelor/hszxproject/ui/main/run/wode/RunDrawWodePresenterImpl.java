/*
 * Runs one account query for the run account screen. It shows a loading message, subscribes to the
 * model, and takes the results on the Android main thread. It passes the account to the view, then
 * hides loading on completion or after reporting an error. Each subscription is collected in the
 * inherited mCompositeDisposable.
 */
package com.lormelor.hszxproject.ui.main.run.wode;

import com.lormelor.hszxproject.data.remote.bean.response.UserInfoCreditBean;
import com.mg.mvp.baserx.RxObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class RunDrawWodePresenterImpl extends RunDrawWodeContract.RunDrawWodePresenter {

    public RunDrawWodePresenterImpl(RunDrawWodeContract.RunDrawWodeView mView) {
        // The model must exist before onAttach, which receives both the model and the view.
        mModel = new RunDrawWodeModelImpl();
        this.onAttach(mModel, mView);
    }

    @Override
    public void queryAccount() {
        RunDrawWodeContract.RunDrawWodeView mView = getView();
        // With no view attached, nothing is requested and no loading message appears.
        if (mView == null) {
            return;
        }

        mView.showLoading("正在加载...");

        // observeOn moves every callback to the main thread, because they all touch views.
        mModel.queryAccount().observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<UserInfoCreditBean>() {
            @Override
            protected void _onError(String errorCode, String errorMsg) {
                // After an error onComplete is not called, so loading must also be hidden here.
                mView.showError(errorCode, errorMsg);
                mView.hideLoading();
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Collecting the subscription lets the base presenter dispose of it along with any
                // others it holds.
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(UserInfoCreditBean userInfoCredit) {
                // The view gets the account before onComplete hides the loading message.
                mView.queryAccountResult(userInfoCredit);
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }
        });
    }


}

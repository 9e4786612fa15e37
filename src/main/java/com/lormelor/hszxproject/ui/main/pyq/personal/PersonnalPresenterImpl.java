/*
 * Drives the profile request: it creates the model, attaches the model and view, and on
 * getFriendsInfo shows the loading dialog and subscribes on the main thread. Data goes to
 * getFriendsInfoResult, and the dialog is hidden on completion or error. Each subscription is
 * added to mCompositeDisposable.
 */
package com.lormelor.hszxproject.ui.main.pyq.personal;

import com.lormelor.hszxproject.data.remote.bean.response.pyq.PyqPersonalUserBean;
import com.mg.mvp.baserx.RxObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class PersonnalPresenterImpl extends PersonnalContract.PersonnalPresenter {

    public PersonnalPresenterImpl(PersonnalContract.PersonnalView loginView) {
        mModel = new PersonnalModelImpl();
        onAttach(mModel, loginView);
    }

    @Override
    public void getFriendsInfo(final int pageNum, final int pageSize, final long userId, final int userType) {
        // Captured once for the whole request; with no attached view, neither the request nor the
        // dialog starts.
        final PersonnalContract.PersonnalView mView = getView();
        if (mView == null) {
            return;
        }
        mView.showLoading("正在加载...");
        mModel.getFriendsInfo(pageNum, pageSize, userId, userType).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<PyqPersonalUserBean>() {
            @Override
            protected void _onError(String id, String msg) {
                // showError already closes the dialog, so hideLoading here is a second close.
                mView.showError(id, msg);
                mView.hideLoading();
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Kept in the presenter's mCompositeDisposable rather than dropped.
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(PyqPersonalUserBean data) {
                mView.getFriendsInfoResult(data);
            }

            @Override
            public void onComplete() {
                // Runs after onNext, so the dialog closes only once the views are filled.
                mView.hideLoading();
            }
        });
    }
}

package com.lormelor.hszxproject.ui.main.shouye.theme.info;

import com.lormelor.hszxproject.data.remote.bean.response.ResponseActivityUserBean;
import com.mg.mvp.baserx.RxObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Loads the activity user for the attached view, shows loading while the request runs, and passes
 * the result or error to the view on the main thread.
 */
public class ScanToRedInfoPresenterImpl extends ScanToRedInfoContract.ScanToRedInfoPresenter {
    public ScanToRedInfoPresenterImpl(ScanToRedInfoContract.ScanToRedInfoView view) {
        mModel = new ScanToRedInfoModelImpl();
        onAttach(mModel, view);
    }


    @Override
    public void getActivityUserByUserId(String userId) {
        final ScanToRedInfoContract.ScanToRedInfoView mView = getView();
        // If no view is attached, the method returns without making a request.
        if (mView == null) {
            return;
        }
        mView.showLoading("正在加载...");
        // The model works on io, and observeOn brings the callbacks to the main thread so they can
        // touch the view.
        mModel.getActivityUserByUserId(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<ResponseActivityUserBean>() {
                    @Override
                    protected void _onError(String errorCode, String message) {
                               // Loading is hidden here because onComplete never follows an error.
                               mView.showError(errorCode,message);
                                mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is kept so the presenter can dispose of it along with
                        // the others.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResponseActivityUserBean responseActivityUserBean) {
                         mView.getActivityUserByUserIdResult(responseActivityUserBean);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }
}

/*
 * Drives both requests for ScanToRedActivity. Each shows a loading dialog, observes the model's
 * Observable on the main thread, forwards the value to the view, and hides the dialog on
 * completion or error. Each subscription's Disposable is added to mCompositeDisposable alongside
 * the presenter's other subscriptions.
 */
package com.lormelor.hszxproject.ui.main.shouye.theme;

import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.ResponseActivityUserBean;
import com.mg.mvp.baserx.RxObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class ScanToRedPresenterImpl extends ScanToRedContract.ScanToRedPresenter {

    /**
     * Creates its own model and attaches it with the view through onAttach; the activity calls
     * this from initPresenter.
     */
    public ScanToRedPresenterImpl(ScanToRedContract.ScanToRedView mView){
        mModel = new ScanToRedModelImpl();
        onAttach(mModel,mView);
    }

    @Override
    public void joinActivity(String activityId) {
        // Read once per call. With no attached view the method returns before showing loading or
        // making any request.
        final  ScanToRedContract.ScanToRedView mView = getView();
        if(null == mView){
            return;
        }
        mView.showLoading("正在加载...");

        // Results are delivered on the main thread because the view callbacks update widgets.
        mModel.joinActivity(activityId).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<BaseResult>() {
            @Override
            protected void _onError(String errorMsg, String code) {
                // The error path hides loading itself because onComplete does not run after an
                // error.
                mView.showError(errorMsg,code);
                mView.hideLoading();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                mCompositeDisposable.add(disposable);
            }
            @Override
            public void onNext(BaseResult response) {
                mView.joinActivityResult(response);
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }
        });
    }

    @Override
    public void getActivityUserByUserId(String id) {
        // Same flow as joinActivity; on success the view stores the info and opens the info
        // dialog.
        final  ScanToRedContract.ScanToRedView mView = getView();
        if(null == mView){
            return;
        }
        mView.showLoading("正在加载...");

        mModel.getActivityUserByUserId(id).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<ResponseActivityUserBean>() {
            @Override
            protected void _onError(String errorMsg, String code) {
                mView.showError(errorMsg,code);
                mView.hideLoading();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                mCompositeDisposable.add(disposable);
            }
            @Override
            public void onNext(ResponseActivityUserBean response) {
                mView.getActivityUserByUserIdResult(response);
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }
        });
    }
}

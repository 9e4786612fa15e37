/*
 * Drives the ready-run view through four server calls that all follow one pattern. A call first
 * reads the attached view and returns silently if there is none. Otherwise it shows a loading
 * message, subscribes to the matching model Observable with results observed on the Android main
 * thread, and hands the single emitted value to the view's matching result method. Loading is
 * hidden on completion or after the error is shown, so a request that finishes either way ends
 * with one hideLoading call. All subscriptions go into the shared mCompositeDisposable.
 */
package com.lormelor.hszxproject.ui.main.run.wode.ready;

import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunGiftListBean;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunWaitListBean;
import com.mg.mvp.baserx.RxObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class RunReadyWodePresenterImpl extends RunReadyWodeContract.RunReadyWodePresenter {

    /**
     * The presenter builds its own RunReadyWodeModelImpl and passes it, with the view, to
     * onAttach, so mModel is set before any request method can run.
     */
    public RunReadyWodePresenterImpl(RunReadyWodeContract.RunReadyWodeView mView) {
        this.mModel = new RunReadyWodeModelImpl();
        onAttach(mModel, mView);
    }

    @Override
    public void getRunRaceActivityPage(int page, int pageSize, int type) {
        // The view is captured once per call, and the callbacks below use this reference rather
        // than asking for the view again.
        final RunReadyWodeContract.RunReadyWodeView mView = getView();
        if(mView == null){ return; }
        mView.showLoading("正在加载...");
        // The type argument reaches the model as its orderBy value; observeOn makes every callback
        // below run on the main thread, where the view may be touched.
        mModel.getRunRaceActivityPage(page,pageSize,type).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<RunGiftListBean>() {

            @Override
            protected void _onError(String code, String message) {
                // Errors arrive from RxObserver as a code and a message. Loading is hidden here
                // because onComplete never follows an error.
                mView.showError(code, message);
                mView.hideLoading();
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Storing the Disposable in the shared container lets this subscription be
                // cancelled together with the presenter's other requests.
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(RunGiftListBean combeanResultBean) {
                mView.getRunRaceActivityPageResult(combeanResultBean);
            }

            @Override
            public void onComplete() {
                // Runs after onNext, so the result is delivered while the loading indicator is
                // still visible.
                mView.hideLoading();
            }
        });
    }

    @Override
    public void joinActivity(String activityId, String password) {
        final RunReadyWodeContract.RunReadyWodeView mView = getView();
        if(mView == null){ return; }
        mView.showLoading("正在加载...");
        mModel.joinActivity(activityId,password).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<BaseResult>() {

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
            public void onNext(BaseResult combeanResultBean) {
                mView.joinActivityResult(combeanResultBean);
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }
        });
    }

    @Override
    public void waitingToStart(int type) {
        final RunReadyWodeContract.RunReadyWodeView mView = getView();
        if(mView == null){ return; }
        mView.showLoading("正在加载...");
        mModel.waitingToStart(type).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<RunWaitListBean>() {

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
            public void onNext(RunWaitListBean combeanResultBean) {
                mView.waitingToStartResult(combeanResultBean);
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }
        });
    }

    @Override
    public void gameRaceShare(String id) {
        final RunReadyWodeContract.RunReadyWodeView mView = getView();
        if(mView == null){ return; }
        mView.showLoading("正在加载...");
        mModel.gameRaceShare(id).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<BaseResult>() {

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
            public void onNext(BaseResult combeanResultBean) {
                mView.gameRaceShareResult(combeanResultBean);
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }
        });
    }

}

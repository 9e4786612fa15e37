/*
 * Connects the running-points view to RunIntegralWodeModelImpl, one presenter method per model
 * query. Each method runs the same sequence. It reads the current view and stops if there is none,
 * shows a loading message, then subscribes to the model's Observable on the Android main thread. A
 * result goes to the matching view callback, an error goes to showError, and either completion or
 * error hides the loading indicator. Every subscription's Disposable is added to the shared
 * mCompositeDisposable.
 */
package com.lormelor.hszxproject.ui.main.run.wode.integral;

import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.UserInfoCreditBean;
import com.lormelor.hszxproject.data.remote.bean.response.run.DrawWithBean;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunRacePageListBean;
import com.mg.mvp.baserx.RxObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class RunIntegralWodePresenterImpl extends RunIntegralWodeContract.RunIntegralWodePresenter {

    /**
     * mModel is assigned first because it is passed into onAttach together with the view.
     */
    public RunIntegralWodePresenterImpl(RunIntegralWodeContract.RunIntegralWodeView mView) {
        mModel = new RunIntegralWodeModelImpl();
        onAttach(mModel, mView);
    }

    @Override
    public void getRacePage(final int page, final int pageSize, final String isWinning, final String isLease) {
        // The view is read once into a final local so the anonymous observer can use it. When no
        // view is attached, the request is skipped entirely and no loading message appears.
        final RunIntegralWodeContract.RunIntegralWodeView mView = getView();
        if (mView == null) return;

        mView.showLoading("正在加载...");

        // observeOn moves every callback below to the main thread, while the model already runs
        // the network call on the io scheduler.
        mModel.getRacePage(page, pageSize, isWinning, isLease).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<RunRacePageListBean>() {
            @Override
            protected void _onError(String code, String message) {
                // Loading is hidden here as well as in onComplete, because a stream that errors
                // never reaches onComplete.
                mView.showError(code, message);
                mView.hideLoading();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                // Registering the disposable with mCompositeDisposable lets the presenter cancel
                // this request while it is still running.
                mCompositeDisposable.add(disposable);
            }

            @Override
            public void onNext(RunRacePageListBean baseResult) {
                // The model emits exactly one item on success, so the view gets this callback
                // once, before onComplete hides loading.
                mView.getRacePageResult(baseResult);
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }
        });
    }

    @Override
    public void gameRaceShare(String id) {
        final RunIntegralWodeContract.RunIntegralWodeView mView = getView();
        if (mView == null) return;

        mView.showLoading("正在加载...");

        // Same flow as getRacePage, except the view receives the full BaseResult.
        mModel.gameRaceShare(id).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<BaseResult>() {
            @Override
            protected void _onError(String code, String message) {
                mView.showError(code, message);
                mView.hideLoading();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                mCompositeDisposable.add(disposable);
            }

            @Override
            public void onNext(BaseResult baseResult) {
                mView.gameRaceShareResult(baseResult);
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }
        });
    }

    @Override
    public void queryAccount() {
        final RunIntegralWodeContract.RunIntegralWodeView mView = getView();
        if (mView == null) return;

        mView.showLoading("正在加载...");

        // Same flow, delivering the account credit data to queryAccountResult.
        mModel.queryAccount().observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<UserInfoCreditBean>() {
            @Override
            protected void _onError(String code, String message) {
                mView.showError(code, message);
                mView.hideLoading();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                mCompositeDisposable.add(disposable);
            }

            @Override
            public void onNext(UserInfoCreditBean userInfoCreditBean) {
                mView.queryAccountResult(userInfoCreditBean);
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }
        });
    }

    @Override
    public void getWithDrawList(int page, int pageSize, String isWinning, String isLease) {
        final RunIntegralWodeContract.RunIntegralWodeView mView = getView();
        if (mView == null) return;

        mView.showLoading("正在加载...");

        // Same flow, and the list arrives at the view exactly as the model emitted it.
        mModel.getWithDrawList(page, pageSize, isWinning, isLease).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<ArrayList<DrawWithBean>>() {
            @Override
            protected void _onError(String code, String message) {
                mView.showError(code, message);
                mView.hideLoading();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                mCompositeDisposable.add(disposable);
            }

            @Override
            public void onNext(ArrayList<DrawWithBean> baseResult) {
                mView.getWithDrawListResult(baseResult);
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }
        });
    }
}

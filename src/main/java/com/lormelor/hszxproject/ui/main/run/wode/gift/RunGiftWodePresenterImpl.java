/*
 * Connects the view to the model for both requests using the same steps. Each call takes the
 * current view and returns early when there is none. It then shows loading and subscribes with
 * delivery on the Android main thread, adding the Disposable to the shared mCompositeDisposable.
 * onNext passes the result to the view's matching method, completion hides loading, and an error
 * calls showError first and then hideLoading.
 */
package com.lormelor.hszxproject.ui.main.run.wode.gift;

import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunRacePageListBean;
import com.mg.mvp.baserx.RxObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class RunGiftWodePresenterImpl  extends RunGiftWodeContract.RunGiftWodePresenter {
    public RunGiftWodePresenterImpl(RunGiftWodeContract.RunGiftWodeView mView) {
        // mModel is set before onAttach because onAttach receives it.
        this.mModel = new RunGiftWodeModelImpl();
        onAttach(mModel, mView);
    }

    @Override
    public void getRacePage(int pageNum, int pageSize, String isWinning, String isLease) {
        // The view is read once here, and the callbacks below keep using this reference.
        final RunGiftWodeContract.RunGiftWodeView mView = getView();
        if (mView == null) return;
        mView.showLoading("正在加载...");
        mModel.getRacePage(pageNum, pageSize, isWinning, isLease)
                .observeOn(AndroidSchedulers
                        .mainThread()).subscribe(new RxObserver<RunRacePageListBean>(){

            @Override
            protected void _onError(String errorCode, String errorMsg) {
                // showError comes before hideLoading, so the fragment rolls back its page index
                // before loading is hidden.
                mView.showError(errorCode, errorMsg);
                mView.hideLoading();
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Keeping the Disposable in the presenter's composite lets the base class manage
                // it together with the others.
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(RunRacePageListBean data) {
                // The page goes straight to the view, which decides how it is merged into the
                // list.
                mView.getRacePageResult(data);
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }
        });
    }

    @Override
    public void gameRaceShare(String gameId, String recvAddrId) {
        final RunGiftWodeContract.RunGiftWodeView mView = getView();
        if (mView == null) return;
        mView.showLoading("正在加载...");
        mModel.gameRaceShare(gameId, recvAddrId)
                .observeOn(AndroidSchedulers
                        .mainThread()).subscribe(new RxObserver<BaseResult>(){

            @Override
            protected void _onError(String errorCode, String errorMsg) {
                mView.showError(errorCode, errorMsg);
                mView.hideLoading();
            }

            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(BaseResult data) {
                // Not one of the shown fragment's requests calls this, and the fragment's handler
                // for it does nothing.
                mView.gameRaceShareResult(data);
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }
        });
    }

}

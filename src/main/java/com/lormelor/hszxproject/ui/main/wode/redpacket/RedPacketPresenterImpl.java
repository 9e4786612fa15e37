/*
 * Runs the account request for the red-packet view. It shows a loading dialog, subscribes to the
 * model's Observable with results delivered on the main thread, and passes the result, error or
 * completion back to the view.
 */
package com.lormelor.hszxproject.ui.main.wode.redpacket;

import com.lormelor.hszxproject.data.remote.bean.response.ResponseAccountBean;
import com.mg.mvp.baserx.RxObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class RedPacketPresenterImpl extends RedPacketContract.RedPacketPresenter {

    public RedPacketPresenterImpl(RedPacketContract.RedPacketView mView) {
        // mModel must be set before onAttach, which receives it together with the view.
        this.mModel = new RedPacketModelImpl();
        onAttach(mModel, mView);
    }


    @Override
    public void userCardDetail(String userId) {
        // The view is read once and captured, so the callbacks below use this same instance even
        // if the presenter is detached in the meantime.
        final RedPacketContract.RedPacketView mViews = getView();
        // With no attached view, nothing is requested and no loading dialog is shown.
        if (mViews == null) {
            return;
        }
        mViews.showLoading("正在加载...");
        mModel.userCardDetail(userId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<ResponseAccountBean>() {
                    @Override
                    protected void _onError(String errorCode, String message) {
                        mViews.showError(errorCode, message);
                        // The loading dialog is hidden on error as well as on completion, so it
                        // closes whatever the outcome.
                        mViews.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is added to mCompositeDisposable so it can be disposed
                        // together with the presenter's other subscriptions.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResponseAccountBean bean) {
                        mViews.userCardDetailResult(bean);
                    }

                    @Override
                    public void onComplete() {
                        mViews.hideLoading();
                    }
                });
    }
}

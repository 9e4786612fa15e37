/*
 * Drives the 收支明细 screen. Each page request shows the loading message and subscribes to the model
 * with results delivered on the main thread. It then sends the page, the error or the end of
 * loading back to the view attached in the constructor.
 */
package com.lormelor.hszxproject.ui.main.wode.redpacket.detail;

import com.lormelor.hszxproject.data.remote.bean.response.RedPacketDetailBean;
import com.mg.mvp.baserx.RxObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class RedPacketDetailPresenterImpl extends RedPacketDetailContract.RedPacketDetailPresenter {
    public RedPacketDetailPresenterImpl(RedPacketDetailContract.RedPacketDetailView view) {
        mModel = new RedPacketDetailModelImpl();
        // Attaching here lets getMyRedEnvRecordPage read the view back through getView.
        onAttach(mModel, view);
    }

    /**
     * 收支明细分页
     */
    @Override
    public void getMyRedEnvRecordPage(int page, int pageSize) {
        final RedPacketDetailContract.RedPacketDetailView mView = getView();
        if (mView == null) {
            // With no view attached there is nowhere to show the result, so no request is made.
            return;
        }
        mView.showLoading("正在加载...");
        mModel.getMyRedEnvRecordPage(page, pageSize).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<RedPacketDetailBean>() {
                    @Override
                    protected void _onError(String code, String message) {
                        // An error shows the message and also closes the loading indicator, since
                        // onComplete does not follow an error.
                        mView.showError(code, message);
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracked with the presenter's other subscriptions so it can be disposed
                        // with them.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(RedPacketDetailBean bean) {
                        mView.getMyRedEnvRecordPageResult(bean);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }
}

/*
 * Drives the 红包交易明细 screen. Each page request reads the attached view and subscribes to the model
 * with results on the main thread. It then sends the page, the error or the end of loading back to
 * that view.
 */
package com.lormelor.hszxproject.ui.main.wode.redpacket.red;

import com.lormelor.hszxproject.data.remote.bean.response.MarketRedBean;
import com.mg.mvp.baserx.RxObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class MarketRedPresenterImpl extends MarketRedContract.MarketRedPresenter {
    public MarketRedPresenterImpl(MarketRedContract.MarketRedView view) {
        mModel = new MarketRedModelImpl();
        // Attaches model and view so getMyRedEnvelopPage can read the view back with getView.
        onAttach(mModel, view);
    }

    /**
     * 红包交易明细分页
     */
    @Override
    public void getMyRedEnvelopPage(int page, int pageSize) {
        final MarketRedContract.MarketRedView mView = getView();
        if (mView == null) {
            // Nothing is requested once no view is attached.
            return;
        }
        mView.showLoading("正在加载...");
        mModel.getMyRedEnvelopPage(page, pageSize).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<MarketRedBean>() {
                    @Override
                    protected void _onError(String code, String message) {
                        // onComplete does not follow an error, so the loading state is ended here
                        // too.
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
                    public void onNext(MarketRedBean bean) {
                        mView.getMyRedEnvelopPageResult(bean);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }
}

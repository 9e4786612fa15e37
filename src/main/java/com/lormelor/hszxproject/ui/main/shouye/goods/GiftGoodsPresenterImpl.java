/*
 * Presenter for the gift goods screen: each request passes through the model and delivers its
 * result to the attached view on the Android main thread. loadOtherGoods and joinActivity work the
 * same way. Each one gets the view and stops if none is attached. It then shows a loading dialog,
 * subscribes, and puts the subscription into the shared mCompositeDisposable. It forwards the
 * emitted value to the matching view callback and hides the loading dialog on completion or on
 * error.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods;

import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.mg.mvp.baserx.RxObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class GiftGoodsPresenterImpl  extends GiftGoodsContract.GiftGoodsPresenter {

    /**
     * The model is created before onAttach so the base presenter receives both the model and the
     * view in one call.
     */
    public GiftGoodsPresenterImpl(GiftGoodsContract.GiftGoodsView mView) {
        mModel = new GiftGoodsModelImpl();
        onAttach(mModel,mView);
    }

    @Override
    public void loadOtherGoods(String goodsId,String activityId) {
        // The view is read once and kept in a final local so the anonymous observer can use it;
        // with no view attached, no request is made.
        final GiftGoodsContract.GiftGoodsView mView = getView();
        if (mView == null) return;
        mView.showLoading("正在加载...");
        // Only observeOn is set here, so the upstream thread is whatever the model's observable
        // uses; view callbacks run on the main thread.
        mModel.loadOtherGoods(goodsId,activityId).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<GoodsInfo>(){

            @Override
            protected void _onError(String errorCode, String errorMessage) {
                mView.showError(errorCode,errorMessage);
                mView.hideLoading();
            }

            @Override
            public void onSubscribe(Disposable d) {
                // The subscription goes into the presenter's shared container rather than being
                // kept by this observer.
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(GoodsInfo s) {
                mView.loadOtherGoodsResult(s);
            }

            @Override
            public void onComplete() {
                // The dialog is hidden on completion or error, not in onNext.
                mView.hideLoading();
            }
        });

    }

    @Override
    public void joinActivity(String id,String requestId) {
        final GiftGoodsContract.GiftGoodsView mView = getView();
        if (mView == null) return;
        mView.showLoading("正在加载...");
        mModel.joinActivity(id,requestId).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<BaseResult>(){

            @Override
            protected void _onError(String errorCode, String errorMessage) {
                mView.showError(errorCode,errorMessage);
                mView.hideLoading();
            }

            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(BaseResult s) {
                mView.joinActivityResult(s);
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }
        });
    }
}

/*
 * Forwards five goods-screen actions (add to cart, buy, add or remove a collection, join an
 * activity) to a model built in the constructor, and hands each reply back to the attached view.
 * Every method has the same shape: it reads the view, stops if there is none, shows the loading
 * text, calls the model, moves delivery to the Android main thread, and subscribes an RxObserver.
 * The presenter's state is the inherited mModel and mCompositeDisposable, and each subscription is
 * added to that composite. The loading indicator is hidden on completion or on error, and each
 * result reaches the view through its own result callback.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.home;

import com.lormelor.hszxproject.data.remote.bean.BaseHttpResult;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.ReponseCreateOrderBean;
import com.lormelor.hszxproject.ui.main.hudong.mdm.StringResponse;
import com.mg.mvp.baserx.RxObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class GoodsHomePresenterImpl extends GoodsHomeContract.GoodsHomePresenter {

    /**
     * mModel must be assigned before onAttach, because onAttach receives it together with the
     * view.
     */
    public GoodsHomePresenterImpl(GoodsHomeContract.GoodsHomeView mView) {
        this.mModel = new GoodsHomeModelImpl();
        onAttach(mModel, mView);
    }

    @Override
    public void addShopCar(String goodsId, String goodsSpecDetailId, String userId, int goodsCount) {
        // The view is read once into a final local that the anonymous observer uses later. If it
        // is null, no loading is shown and no request is sent.
        final GoodsHomeContract.GoodsHomeView mView = getView();
        if (mView == null) return;
        mView.showLoading("\u6b63\u5728\u52a0\u8f7d...");
        // observeOn puts every callback below on the main thread because they all touch the view.
        // The thread the request runs on is set by the model's observable, not here.
        mModel.addShopCar(goodsId, goodsSpecDetailId, userId, goodsCount)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<BaseHttpResult>() {
                    @Override
                    protected void _onError(String errorCode, String errorMsg) {
                        // The indicator is hidden here as well as in onComplete, because a stream
                        // that ends in error does not also complete.
                        mView.showError(errorCode, errorMsg);
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The disposable goes into the shared composite so this request can be
                        // disposed along with the presenter's other requests.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseHttpResult bean) {
                        // The reply is passed to the view unchanged. Loading stays visible until
                        // onComplete.
                        mView.addShopCarResult(bean);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void goodsBuy(String goodsId, String goodsSpecDetailId,String addressId, int goodsCount) {
        final GoodsHomeContract.GoodsHomeView mView = getView();
        if (mView == null) return;
        mView.showLoading("\u6b63\u5728\u52a0\u8f7d...");
        mModel.goodsBuy(goodsId, goodsSpecDetailId,addressId, goodsCount)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<ReponseCreateOrderBean>() {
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
                    public void onNext(ReponseCreateOrderBean bean) {
                        mView.goodsBuyResult(bean);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void addCollection(String goodsId, String userId) {
        final GoodsHomeContract.GoodsHomeView mView = getView();
        if (mView == null) return;
        mView.showLoading("\u6b63\u5728\u52a0\u8f7d...");
        mModel.addCollection(goodsId, userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<StringResponse>() {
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
                    public void onNext(StringResponse bean) {
                        mView.addCollectionResult(bean);

                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void deleteCollection(String collectionId) {
        final GoodsHomeContract.GoodsHomeView mView = getView();
        if (mView == null) return;
        mView.showLoading("\u6b63\u5728\u52a0\u8f7d...");
        mModel.deleteCollection(collectionId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<StringResponse>() {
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
                    public void onNext(StringResponse bean) {
                        mView.deleteCollectionResult(bean);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void joinActivity(String activityId, String userId) {
        final GoodsHomeContract.GoodsHomeView mView = getView();
        if (mView == null) return;
        mView.showLoading("\u6b63\u5728\u52a0\u8f7d...");
        mModel.joinActivity(activityId, userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<BaseResult>() {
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
                    public void onNext(BaseResult bean) {
                        mView.joinActivityResult(bean);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

}

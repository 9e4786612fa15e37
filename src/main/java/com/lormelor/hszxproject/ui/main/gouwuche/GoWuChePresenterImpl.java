/*
 * Drives the cart requests for one view: each public method reads the attached view, shows a
 * loading indicator, subscribes to the matching model observable with callbacks on the main
 * thread, and forwards the value to the view's result callback. Every subscription's Disposable
 * goes into the presenter's shared mCompositeDisposable. The loading indicator is hidden either on
 * completion or on error, and a method called while no view is attached returns without starting a
 * request.
 */
package com.lormelor.hszxproject.ui.main.gouwuche;

import com.lormelor.hszxproject.data.remote.bean.response.GoodsShopCarBean;
import com.lormelor.hszxproject.data.remote.bean.response.ReponseCreateOrderBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.lormelor.hszxproject.ui.main.hudong.mdm.StringResponse;
import com.mg.mvp.baserx.RxObserver;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class GoWuChePresenterImpl extends GoWuCheContract.GoWuChePresenter {
    /**
     * mModel is assigned before onAttach, so the same instance is both used by this class and
     * passed to the base class.
     */
    public GoWuChePresenterImpl(GoWuCheContract.GoWuCheView view) {
        mModel = new GoWuCheModelImpl();
        super.onAttach(mModel, view);
    }

    /**
     * 查询购物车
     */
    @Override
    public void loadShopCar() {
        // The view is captured once into a final local so the anonymous observer can use it; later
        // callbacks go to this captured reference.
        final GoWuCheContract.GoWuCheView mView = getView();
        // With no attached view the request is skipped entirely: no loading indicator and no
        // network call.
        if (mView == null) return;
        mView.showLoading("正在加载...");
        // The model already subscribes on io; observeOn moves the callbacks to the main thread so
        // they can touch the view.
        mModel.loadShopCar()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<ResultBean<ArrayList<GoodsShopCarBean>>>() {
                    @Override
                    protected void _onError(String code, String errorMsg) {
                        mView.showError(code, errorMsg);
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Collects the Disposable in the presenter's composite; since super is not
                        // called, RxObserver's own onSubscribe body does not run.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResultBean<ArrayList<GoodsShopCarBean>> data) {
                        // The model emits at most one value, so the view gets one result per call.
                        mView.loadShopCarResult(data);
                    }

                    @Override
                    public void onComplete() {
                        // Success path: the indicator is removed only after the result has been
                        // delivered.
                        mView.hideLoading();
                    }
                });
    }

    /**
     * 更新购物车数量
     */
    @Override
    public void updateShopCarNumber(String id, String qty) {
        final GoWuCheContract.GoWuCheView mView = getView();
        if (mView == null) return;
        mView.showLoading("正在加载...");
        // Calls are independent: two quick quantity changes start two requests, and their results
        // can arrive in either order.
        mModel.updateShopCarNumber(id, qty)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<StringResponse>() {
                    @Override
                    protected void _onError(String code, String errorMsg) {
                        mView.showError(code, errorMsg);
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(StringResponse data) {
                        // Reached only for a reply code of 0; failures go to _onError instead.
                        mView.updateShopCarNumberResult(data);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    /**
     * 删除购物车商品(ids 以逗号分隔)
     */
    @Override
    public void deleteShopCarNumber(String ids) {
        final GoWuCheContract.GoWuCheView mView = getView();
        if (mView == null) return;
        mView.showLoading("正在加载...");
        // ids is passed through unchanged as the comma-separated string.
        mModel.deleteShopCarNumber(ids)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<StringResponse>() {
                    @Override
                    protected void _onError(String code, String errorMsg) {
                        mView.showError(code, errorMsg);
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(StringResponse data) {
                        // The StringResponse is forwarded as is, so the view decides what to
                        // refresh after a deletion.
                        mView.deleteShopCarNumberResult(data);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    /**
     * 购物车结算,创建订单
     */
    @Override
    public void createOrder(ArrayList<String> ids) {
        final GoWuCheContract.GoWuCheView mView = getView();
        if (mView == null) return;
        mView.showLoading("正在加载...");
        // ids is the list of cart item ids to settle; the model sends it in one request.
        mModel.createOrder(ids)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<ReponseCreateOrderBean>() {
                    @Override
                    protected void _onError(String code, String errorMsg) {
                        mView.showError(code, errorMsg);
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ReponseCreateOrderBean data) {
                        // data is the order bean the model extracted from the reply, not the whole
                        // reply.
                        mView.createOrderResult(data);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }
}

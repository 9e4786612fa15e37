/*
 * Drives the express list screen by turning each view request into a model Observable, observing
 * it on the Android main thread and passing the outcome to the view. All four methods follow one
 * shape. Each fetches the attached view, shows a loading message, subscribes, and stores the
 * Disposable in the shared mCompositeDisposable. It then delivers the single emitted value to the
 * matching result callback and hides loading on completion or error. The model is created before
 * onAttach so the base presenter receives both collaborators.
 */
package com.lormelor.hszxproject.ui.main.shouye.express;

import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.PopularOrderBean;
import com.lormelor.hszxproject.data.remote.bean.response.QueryCondBean;
import com.mg.mvp.baserx.RxObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class ExpressListPresenterImpl extends ExpressListContract.ExpressListPresenter {

    /**
     * The model is built here rather than passed in, so every presenter instance owns its own
     * ExpressListModelImpl.
     */
    public ExpressListPresenterImpl(ExpressListContract.ExpressListView mView) {
        mModel = new ExpressListModelImpl();
        onAttach(mModel, mView);
    }

    @Override
    public void queryCondList(int page, int pageSize, String age, int sex, String dis,String caltime) {
        // The view is captured once as a final local; later callbacks use this reference even if
        // the view is detached in between.
        final ExpressListContract.ExpressListView mView = getView();
        // With no attached view the request is skipped entirely, so no loading indicator or
        // callback occurs.
        if (mView == null) return;
        // On success loading is hidden by onComplete, after the result callback, because the model
        // emits exactly one value and then completes.
        mView.showLoading("正在加载...");

        // 请求接口
        mModel.queryCondList(page, pageSize, age, sex, dis,caltime)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<QueryCondBean>() {
                    @Override
                    protected void _onError(String code, String error) {
                        // The error path hides loading itself because onComplete does not follow
                        // an error.
                        mView.showError(code, error);
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added to the composite shared by all four requests, which holds every
                        // open subscription.
                        mCompositeDisposable.add(d);
                    }

                    // Runs on the main thread because of observeOn, so the view can update widgets
                    // directly.
                    @Override
                    public void onNext(QueryCondBean queryCondBean) {
                        mView.queryCondListResult(queryCondBean);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void getPopularOrders(int page, int pageSize) {
        final ExpressListContract.ExpressListView mView = getView();
        if (mView == null) return;
        mView.showLoading("正在加载...");

        // 请求接口
        mModel.getPopularOrders(page, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<PopularOrderBean>() {
                    @Override
                    protected void _onError(String code, String error) {
                        mView.showError(code, error);
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(PopularOrderBean data) {
                        mView.getPopularOrdersResult(data);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void expressLike(String orderNo) {
        final ExpressListContract.ExpressListView mView = getView();
        if (mView == null) return;
        mView.showLoading("正在加载...");

        // 请求接口
        mModel.expressLike(orderNo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<BaseResult>() {
                    @Override
                    protected void _onError(String code, String error) {
                        mView.showError(code, error);
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseResult data) {
                        // Receives the whole BaseResult that the model emits on a zero code.
                        mView.expressLikeResult(data);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void expressUnLike(String orderNo) {
        final ExpressListContract.ExpressListView mView = getView();
        if (mView == null) return;
        mView.showLoading("正在加载...");

        // 请求接口
        mModel.expressUnLike(orderNo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<BaseResult>() {
                    @Override
                    protected void _onError(String code, String error) {
                        mView.showError(code, error);
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseResult data) {
                        // Mirrors expressLike; only the model call and the result callback differ.
                        mView.expressUnLikeResult(data);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }
}

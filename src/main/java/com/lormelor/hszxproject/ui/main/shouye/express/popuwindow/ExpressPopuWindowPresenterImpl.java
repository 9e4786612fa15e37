/*
 * Connects the comment popup to its model. Each request method reads the attached view and returns
 * quietly if there is none. Otherwise it calls showLoading, subscribes to the model's Observable
 * with results delivered on the Android main thread, and forwards data or errors to the view. On
 * success, hideLoading runs from onComplete; on error, it runs after showError. Every subscription
 * is added to the inherited mCompositeDisposable.
 */
package com.lormelor.hszxproject.ui.main.shouye.express.popuwindow;

import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.ExpressCommentBean;
import com.mg.mvp.baserx.RxObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class ExpressPopuWindowPresenterImpl extends ExpressPopuWindowContract.ExpressListPresenter {

    public ExpressPopuWindowPresenterImpl(ExpressPopuWindowContract.ExpressListView view) {
        this.mModel = new ExpressPopuWindowModelImpl();
        // Registers the model and view with BasePresenter; the request methods read the view back
        // through getView().
        onAttach(mModel, view);
    }

    @Override
    public void getExpressCommentList(int pageIndex, int pageSize, String orderNo) {
        // The view is captured once, and every callback of this request uses that reference.
        final ExpressPopuWindowContract.ExpressListView mView = getView();
        if (mView == null) {
            return;
        }
        mView.showLoading("正在加载...");
        // observeOn puts the view callbacks on the UI thread, where the popup's widgets may be
        // touched.
        mModel.getExpressCommentList(pageIndex, pageSize, orderNo).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<ExpressCommentBean>() {
                    @Override
                    protected void _onError(String code, String message) {
                        // The popup's showError stops the spinner and rolls back paging before
                        // hideLoading runs.
                        mView.showError(code, message);
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeps the subscription in the presenter's composite so it can be
                        // disposed together with the others.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ExpressCommentBean movieEntity) {
                        // The model emits one item and then completes, so the page result is
                        // followed by hideLoading.
                        mView.getExpressCommentListResult(movieEntity);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void expressCommentCommit(String orderNo, String message) {
        final ExpressPopuWindowContract.ExpressListView mView = getView();
        if (mView == null) {
            return;
        }
        mView.showLoading("正在加载...");
        // Same flow as the list request, but the result goes to expressCommentCommitResult.
        mModel.expressCommentCommit(orderNo, message).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<BaseResult>() {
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
                    public void onNext(BaseResult movieEntity) {
                        // Because the model turns any nonzero code into an error, only successful
                        // results arrive here.
                        mView.expressCommentCommitResult(movieEntity);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }
}

/*
 * Asks the model for one page of a user's images and hands the page to the view. The constructor
 * creates the model and attaches it with the view. Each request reads the view, shows loading,
 * moves callbacks onto the main thread, and keeps the subscription in the shared composite
 * disposable.
 */
package com.lormelor.hszxproject.ui.main.pyq.detail;

import com.lormelor.hszxproject.data.remote.bean.response.pyq.PyqImageListBean;
import com.mg.mvp.baserx.RxObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class PyqDetailPresenterImpl extends PyqDetailContract.PyqDetailPresenter {

    public PyqDetailPresenterImpl(PyqDetailContract.PyqDetailView mView){
        mModel=new PyqDetailModelImpl();
        super.onAttach(mModel,mView);
    }

    @Override
    public void getFriendsImagePageByYearMonth(int pageNum, int pageSize, long userId, int userType) {
        // A detached view yields null and the request is skipped.
        PyqDetailContract.PyqDetailView mView=getView();
        if(mView==null)
            return;

        mView.showLoading("正在加载...");
        // observeOn puts the callbacks below on the main thread, where the view may be touched.
        mModel.getFriendsImagePageByYearMonth(pageNum,pageSize,userId,userType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<PyqImageListBean>() {
                    @Override
                    protected void _onError(String code, String message) {
                        // onComplete does not follow an error, so loading must also be hidden
                        // here.
                        mView.showError(code,message);
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the subscription lets the base presenter dispose of it, together
                        // with any others, when the view goes away.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(PyqImageListBean pyqImageListBean) {
                        mView.getFriendsImagePageByYearMonthResult(pyqImageListBean);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }
}

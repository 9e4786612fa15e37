/*
 * Connects the confessions screen to its model. A load shows a loading message, fetches the page
 * off the main thread, and delivers the list or the error back on the main thread. Each
 * subscription is kept in the presenter's shared composite disposable.
 */
package com.lormelor.hszxproject.ui.main.wode.honey;

import com.lormelor.hszxproject.data.remote.bean.response.HoneyDetailBean;
import com.mg.mvp.baserx.RxObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class MyHoneyPresenterImpl extends MyHoneyContract.MyHoneyPresenter {
    public MyHoneyPresenterImpl(MyHoneyContract.MyHoneyView view) {
        // The model has to be set before onAttach, which receives it together with the view.
        mModel = new MyHoneyModelImpl();
        onAttach(mModel, view);
    }

    /**
     * 我的小蜜列表
     */
    @Override
    public void loadMyHoney(int pageSize, int pageIndex) {
        final MyHoneyContract.MyHoneyView mView = getView();
        // With no attached view there is nowhere to show the result, so no request is made.
        if (mView == null) {
            return;
        }
        mView.showLoading("正在加载...");
        // observeOn moves every callback below to the main thread, because each of them touches
        // the view.
        mModel.loadMyHoney(pageSize, pageIndex).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<ArrayList<HoneyDetailBean>>() {
                    @Override
                    protected void _onError(String code, String message) {
                        // An error ends the stream without onComplete, so the loader is hidden
                        // here as well.
                        mView.showError(code, message);
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ArrayList<HoneyDetailBean> honeyDetailBeans) {
                        mView.loadMyHoneyResult(honeyDetailBeans);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }
}

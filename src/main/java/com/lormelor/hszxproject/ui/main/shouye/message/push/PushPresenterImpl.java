/*
 * Connects a PushView to PushModelImpl. Each request shows the loading state and observes the
 * model's Observable on the main thread. The page goes to getSystemUserMessagePageBeanResult,
 * errors go to showError, and completion goes to hideLoading. Each subscription is added to
 * mCompositeDisposable, inherited from BasePresenter.
 */
package com.lormelor.hszxproject.ui.main.shouye.message.push;

import com.lormelor.hszxproject.data.remote.bean.response.SystemUserMessagePageBean;
import com.mg.mvp.baserx.RxObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class PushPresenterImpl extends PushContract.PushPresenter {

    public PushPresenterImpl(PushContract.PushView view) {
        // mModel is set before onAttach because onAttach receives its current value.
        mModel = new PushModelImpl();//得到Biz层的引用
        onAttach(mModel, view);
    }

    /**
     * 分页获取系统公告
     */
    @Override
    public void getSystemUserMessagePageBean(int pageIndex, int pageSize) {
        PushContract.PushView mView = getView();
        // With no view attached, the method returns before any loading state or network call
        // happens.
        if (mView == null) return;
        mView.showLoading("正在加载...");
        mModel.getSystemUserMessagePageBean(pageIndex, pageSize).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<SystemUserMessagePageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);//防止内存泄漏
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        // hideLoading is called here as well, because in RxJava onComplete does
                        // not follow onError.
                        mView.showError(code, message);
                        mView.hideLoading();
                    }

                    @Override
                    public void onNext(SystemUserMessagePageBean data) {
                        mView.getSystemUserMessagePageBeanResult(data);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

}

/*
 * Runs the points screen's two requests for its view: loading the user's points and history, and
 * giving points to a friend. Both follow the same path. They check that a view is attached, show a
 * loading message, and subscribe to the model's IO-thread Observable on the main thread. Then they
 * pass the result or the error to the view and hide the loader. Subscriptions go into the
 * presenter's shared composite disposable.
 */
package com.lormelor.hszxproject.ui.main.wode.integral;

import com.lormelor.hszxproject.data.remote.bean.response.SendIntegralBean;
import com.lormelor.hszxproject.data.remote.bean.response.UserCreditBean;
import com.mg.mvp.baserx.RxObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class IntrgralPresenterImpl extends IntrgralContract.IntrgralPresenter {
    public IntrgralPresenterImpl(IntrgralContract.IntrgralView view) {
        // The model is created before onAttach so the base presenter receives both together.
        mModel = new IntrgralModelImpl();
        onAttach(mModel, view);
    }

    /**
     * 用户积分及明细
     */
    @Override
    public void userAccountCredit() {
        final IntrgralContract.IntrgralView mView = getView();
        // With the view detached, the points are not requested at all.
        if (mView == null) {
            return;
        }
        mView.showLoading("正在加载...");
        mModel.userAccountCredit().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<UserCreditBean>() {
                    @Override
                    protected void _onError(String code, String message) {
                        mView.showError(code, message);
                        // Errors skip onComplete, so hiding the loader here keeps it from staying
                        // on screen.
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept with the presenter's other subscriptions from the moment the
                        // request starts.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(UserCreditBean userCreditBean) {
                        mView.userAccountCreditResult(userCreditBean);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    /**
     * 赠送积分
     */
    @Override
    public void sendGiftIntegral(int count, String userId) {
        final IntrgralContract.IntrgralView mView = getView();
        // Without an attached view, no gift is sent.
        if (mView == null) {
            return;
        }
        // A separate message tells the user that points are being given rather than loaded.
        mView.showLoading("正在赠送...");
        mModel.sendGiftIntegral(count, userId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<SendIntegralBean>() {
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
                    public void onNext(SendIntegralBean sendIntegralBean) {
                        // Reached only after a zero reply code, so the view can treat it as a
                        // successful gift even when the bean is empty.
                        mView.sendGiftIntegralResult(sendIntegralBean);
                    }

                    @Override
                    public void onComplete() {
                        // Runs after the single onNext and ends the gift request.
                        mView.hideLoading();
                    }
                });
    }
}

/*
 * Drives the run gift screen by turning each view request into a model call and routing the
 * outcome back to the view. Each public method asks the view to show a loading message and
 * subscribes to the matching RunGiftFModelImpl Observable, with results delivered on the Android
 * main thread. It then forwards the payload to a view callback. Errors go to showError followed by
 * hideLoading, and a normal finish hides loading in onComplete, so the indicator is cleared on
 * either path. Every subscription is added to mCompositeDisposable, inherited from
 * RunGiftFContract.RunGiftFPresenter, so outstanding requests can be cancelled together.
 */
package com.lormelor.hszxproject.ui.main.run.gift;

import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.RaceCountBean;
import com.lormelor.hszxproject.data.remote.bean.response.UserInfoCreditBean;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunGiftListBean;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunGongGaoBean;
import com.mg.mvp.baserx.RxObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class RunGiftFPresenterImpl extends RunGiftFContract.RunGiftFPresenter {

    /**
     * Builds its own model and then hands both model and view to onAttach; mModel must be assigned
     * first so onAttach receives the instance that the methods below use.
     */
    public RunGiftFPresenterImpl(RunGiftFContract.RunGiftFView mView) {
        mModel = new RunGiftFModelImpl();
        onAttach(mModel, mView);
    }

    @Override
    public void getRunRaceActivityPage(int page, int pageSize, int orderBy) {
        // The view is read once and captured as a final local, so the callbacks below use this
        // same reference even if getView() later returns something else.
        final RunGiftFContract.RunGiftFView mView = getView();
        // With no attached view, the request is never started, so no loading indicator is left
        // showing.
        if (mView == null) return;
        mView.showLoading("正在加载...");
        // observeOn moves delivery to the main thread, because the model works on an io thread and
        // the view methods touch the UI.
        mModel.getRunRaceActivityPage(page, pageSize, orderBy)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<RunGiftListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the Disposable here, before any result arrives, means
                        // disposing the composite also cancels a request still in flight and
                        // suppresses its callbacks.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    protected void _onError(String errorCode, String errorMessage) {
                        // Reached when the model signals an error, such as its ApiException for a
                        // non-zero code; loading is hidden here because onComplete is not called
                        // after an error.
                        mView.showError(errorCode, errorMessage);
                        mView.hideLoading();
                    }

                    @Override
                    public void onNext(RunGiftListBean list) {
                        mView.getRunRaceActivityPageResult(list);
                    }

                    @Override
                    public void onComplete() {
                        // Runs after the single onNext, so the view already has the data when
                        // loading is hidden.
                        mView.hideLoading();
                    }
                });
    }

    /**
     * position is kept final only so it can be handed back to joinActivityResult together with the
     * server result, giving the view the same position it passed in.
     */
    @Override
    public void joinActivity(final int position, String gitfId, String password) {
        final RunGiftFContract.RunGiftFView mView = getView();
        if (mView == null) return;
        mView.showLoading("正在加载...");
        mModel.joinActivity(position, gitfId, password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<BaseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    protected void _onError(String errorCode, String errorMessage) {
                        mView.showError(errorCode, errorMessage);
                        mView.hideLoading();
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        mView.joinActivityResult(position, result);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    /**
     * Same flow as getRunRaceActivityPage; the view receives the same list object that the model
     * emitted.
     */
    @Override
    public void getAwardAnnouncement() {
        final RunGiftFContract.RunGiftFView mView = getView();
        if (mView == null) return;
        mView.showLoading("正在加载...");
        mModel.getAwardAnnouncement()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<ArrayList<RunGongGaoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    protected void _onError(String errorCode, String errorMessage) {
                        mView.showError(errorCode, errorMessage);
                        mView.hideLoading();
                    }

                    @Override
                    public void onNext(ArrayList<RunGongGaoBean> list) {
                        mView.getAwardAnnouncementResult(list);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    /**
     * The account bean from the model is passed to queryAccountResult without further checks.
     */
    @Override
    public void queryAccount() {
        final RunGiftFContract.RunGiftFView mView = getView();
        if (mView == null) return;
        mView.showLoading("正在加载...");
        mModel.queryAccount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<UserInfoCreditBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    protected void _onError(String errorCode, String errorMessage) {
                        mView.showError(errorCode, errorMessage);
                        mView.hideLoading();
                    }

                    @Override
                    public void onNext(UserInfoCreditBean bean) {
                        mView.queryAccountResult(bean);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void getRaceCount(String is_lease) {
        final RunGiftFContract.RunGiftFView mView = getView();
        if (mView == null) return;
        // Each request shows the same loading text and hides it on its own finish, even if another
        // of these requests is still running.
        mView.showLoading("正在加载...");
        mModel.getRaceCount(is_lease)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<RaceCountBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    protected void _onError(String errorCode, String errorMessage) {
                        mView.showError(errorCode, errorMessage);
                        mView.hideLoading();
                    }

                    @Override
                    public void onNext(RaceCountBean bean) {
                        // The race count bean is forwarded as received; any interpretation of
                        // is_lease happens in HttpClient or the view.
                        mView.getRaceCountResult(bean);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }
}

/*
 * Fetches four kinds of integral-race data for one view: the race-type list, account credit, award
 * announcements and the user's race counts. Every request follows the same path. It checks that a
 * view is attached, shows loading, subscribes to the model's observable on the Android main
 * thread, then hands each result to the view's matching callback. Each subscription's Disposable
 * joins the shared mCompositeDisposable, and both error and completion end with hideLoading.
 */
package com.lormelor.hszxproject.ui.main.run.integral;

import com.lormelor.hszxproject.data.remote.bean.response.RaceCountBean;
import com.lormelor.hszxproject.data.remote.bean.response.UserInfoCreditBean;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunGongGaoBean;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunIntegralBean;
import com.mg.mvp.baserx.RxObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class RunIntegralPresenterImpl extends RunIntegralContract.RunIntegralPresenter {

    /**
     * The model is created before onAttach so it can be passed in together with the view; every
     * request method below goes through mModel.
     */
    public RunIntegralPresenterImpl(RunIntegralContract.RunIntegralView view) {
        mModel = new RunIntegralModelImpl();
        onAttach(mModel, view);
    }

    @Override
    public void getGameRaceType() {
        // The view is read once into a final local, so every callback below uses this same
        // reference; with no view attached, nothing is requested and no loading is shown.
        final RunIntegralContract.RunIntegralView mView = getView();
        if (null == mView) {
            return;
        }
        mView.showLoading("正在加载...");
        // observeOn moves onNext, error and completion onto the main thread because all of them
        // touch the view; the thread the request itself runs on is left to the model.
        mModel.getGameRaceType()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<ArrayList<RunIntegralBean>>() {
                    @Override
                    protected void _onError(String error_code, String error_msg) {
                        // Errors arrive as a code and message through RxObserver's _onError;
                        // onComplete does not follow an error, so loading must also be hidden
                        // here.
                        mView.showError(error_code,error_msg);
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Holding the Disposable in the shared composite lets this subscription be
                        // cancelled together with the others kept there.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ArrayList<RunIntegralBean> dataList) {
                        mView.getGameRaceTypeResult(dataList);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void queryAccount() {
        final RunIntegralContract.RunIntegralView mView = getView();
        if (null == mView) {
            return;
        }
        mView.showLoading("正在加载...");
        // Same flow as getGameRaceType, delivering one UserInfoCreditBean to queryAccountResult.
        mModel.queryAccount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<UserInfoCreditBean>() {
                    @Override
                    protected void _onError(String error_code, String error_msg) {
                        mView.showError(error_code,error_msg);
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(UserInfoCreditBean data) {
                        mView.queryAccountResult(data);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void getAwardAnnouncement() {
        final RunIntegralContract.RunIntegralView mView = getView();
        if (null == mView) {
            return;
        }
        mView.showLoading("正在加载...");
        // Same flow again; the announcement list goes to getAwardAnnouncementResult.
        mModel.getAwardAnnouncement()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<ArrayList<RunGongGaoBean>>() {
                    @Override
                    protected void _onError(String error_code, String error_msg) {
                        mView.showError(error_code,error_msg);
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ArrayList<RunGongGaoBean> dataList) {
                        mView.getAwardAnnouncementResult(dataList);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void getRaceCount(String showPrize) {
        final RunIntegralContract.RunIntegralView mView = getView();
        if (null == mView) {
            return;
        }
        mView.showLoading("正在加载...");
        // showPrize is handed to the model unchanged; the fragment in this document always sends
        // the string "false".
        mModel.getRaceCount(showPrize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<RaceCountBean>() {
                    @Override
                    protected void _onError(String error_code, String error_msg) {
                        mView.showError(error_code,error_msg);
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(RaceCountBean data) {
                        mView.getRaceCountResult(data);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }
}

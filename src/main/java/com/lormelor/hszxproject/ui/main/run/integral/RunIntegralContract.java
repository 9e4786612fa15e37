/*
 * Declares the contract for the points-race screen. The model exposes four requests as RxJava
 * observables. The view gets one result callback for each request, with the matching data type,
 * plus loading hooks. The presenter offers four matching entry points and binds one model to one
 * view through BasePresenter's two type parameters.
 */
package com.lormelor.hszxproject.ui.main.run.integral;

import com.lormelor.hszxproject.data.remote.bean.response.RaceCountBean;
import com.lormelor.hszxproject.data.remote.bean.response.UserInfoCreditBean;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunGongGaoBean;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunIntegralBean;
import com.mg.mvp.base.BaseModel;
import com.mg.mvp.base.BasePresenter;
import com.mg.mvp.base.BaseView;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface RunIntegralContract {

    interface RunIntegralView extends BaseView {

        void getGameRaceTypeResult(ArrayList<RunIntegralBean> list);

        void queryAccountResult(UserInfoCreditBean bean);

        void getAwardAnnouncementResult(ArrayList<RunGongGaoBean> list);

        void getRaceCountResult(RaceCountBean bean);

        void hideLoading();

        void showLoading(String msg);

    }

    interface RunIntegralModel extends BaseModel {

        Observable<ArrayList<RunIntegralBean>> getGameRaceType();

        Observable<UserInfoCreditBean> queryAccount();

        Observable<ArrayList<RunGongGaoBean>> getAwardAnnouncement();

        /**
         * isLease travels as a string, and the fragment passes "false" in every call.
         */
        Observable<RaceCountBean> getRaceCount(String isLease);
    }

    abstract class RunIntegralPresenter extends BasePresenter<RunIntegralModel, RunIntegralView> {

        public abstract void getGameRaceType();

        public abstract void queryAccount();

        public abstract void getAwardAnnouncement();

        public abstract void getRaceCount(String isLease);

    }

}

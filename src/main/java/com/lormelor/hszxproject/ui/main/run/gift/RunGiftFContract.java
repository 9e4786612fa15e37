/*
 * Declares the model, view and presenter contract for this screen. It covers joining an activity
 * with a password, reading award announcements, paging race activities, fetching a race count and
 * querying the user's account. Each of the five presenter methods has a model method of the same
 * name returning an Observable, and a view callback with the same name plus a Result suffix.
 */
package com.lormelor.hszxproject.ui.main.run.gift;

import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.RaceCountBean;
import com.lormelor.hszxproject.data.remote.bean.response.UserInfoCreditBean;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunGiftListBean;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunGongGaoBean;
import com.mg.mvp.base.BaseModel;
import com.mg.mvp.base.BasePresenter;
import com.mg.mvp.base.BaseView;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface RunGiftFContract {

    /**
     * Model层定义接口
     */
    interface RunGiftFModel extends BaseModel {
        /**
         * Takes the same position, activity id and password that OnGiftPwdListener delivers.
         */
        Observable<BaseResult> joinActivity(int position, String activityId, String password);
        Observable<ArrayList<RunGongGaoBean>> getAwardAnnouncement();
        Observable<RunGiftListBean> getRunRaceActivityPage(int page, int pageSize, int type);
        Observable<RaceCountBean> getRaceCount(String activityId);
        Observable<UserInfoCreditBean> queryAccount();
    }

    /**
     * View层定义接口
     */
    interface RunGiftFView extends BaseView {
        void showLoading(String text);

        void hideLoading();

        /**
         * Takes the position as well as the result, matching the position that joinActivity
         * accepts.
         */
        void joinActivityResult(int position, BaseResult result);

        void getAwardAnnouncementResult(ArrayList<RunGongGaoBean> list);

        void getRunRaceActivityPageResult(RunGiftListBean result);

        void getRaceCountResult(RaceCountBean result);

        void queryAccountResult(UserInfoCreditBean result);


    }

    /**
     * Presenter层定义接口
     */
    abstract class RunGiftFPresenter extends BasePresenter<RunGiftFModel,RunGiftFView> {
        /**
         * BasePresenter is parameterised with this contract's model and view types, and subclasses
         * supply the five operations.
         */
        public abstract void joinActivity(int position, String activityId, String password);
        public abstract void getAwardAnnouncement();
        public abstract void getRunRaceActivityPage(int page, int pageSize, int type);
        public abstract void getRaceCount(String activityId);
        public abstract void queryAccount();


    }

}

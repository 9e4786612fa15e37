/*
 * Declares the MVP contract behind the run integral screens: the view callbacks, the model calls
 * that return Observables, and the abstract presenter typed on both. Each presenter method has the
 * same name and arguments as a model method. Each has a view callback named after it with a Result
 * suffix, which takes the response type of that model call.
 */
package com.lormelor.hszxproject.ui.main.run.wode.integral;

import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.UserInfoCreditBean;
import com.lormelor.hszxproject.data.remote.bean.response.run.DrawWithBean;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunRacePageListBean;
import com.mg.mvp.base.BaseModel;
import com.mg.mvp.base.BasePresenter;
import com.mg.mvp.base.BaseView;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface RunIntegralWodeContract {
    /**
     * Implemented by both fragments; a fragment may leave a callback empty when it never issues
     * the matching request.
     */
    interface RunIntegralWodeView extends BaseView {

        void showLoading(String title);

        void hideLoading();

        void queryAccountResult(UserInfoCreditBean result);

        void getWithDrawListResult(ArrayList<DrawWithBean> result);

        void getRacePageResult(RunRacePageListBean result);

        void gameRaceShareResult(BaseResult result);

    }

    /**
     * Calls return Observables while the presenter's matching methods return void, so results
     * reach the view only through its callbacks.
     */
    interface RunIntegralWodeModel extends BaseModel {


        Observable<UserInfoCreditBean> queryAccount();

        Observable<ArrayList<DrawWithBean>> getWithDrawList(int page, int limit, String descending, String openId);

        Observable<RunRacePageListBean> getRacePage(int page, int limit, String descending, String openId);

        Observable<BaseResult> gameRaceShare(String id);

    }

    /**
     * gameRaceShare takes the race id as a String; the fragment builds it by appending an empty
     * string to item.id.
     */
    abstract class RunIntegralWodePresenter extends BasePresenter<RunIntegralWodeModel, RunIntegralWodeView> {
        public abstract void queryAccount();

        public abstract void getWithDrawList(int page, int limit, String descending, String openId);

        public abstract void getRacePage(int page, int limit, String descending, String openId);

        public abstract void gameRaceShare(String value);


    }
}

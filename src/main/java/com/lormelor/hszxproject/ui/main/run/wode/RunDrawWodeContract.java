/*
 * Defines the model, view and presenter contracts for the run account screen. The model returns
 * the account as an Observable, the view receives the result along with loading calls, and the
 * presenter exposes one queryAccount entry point.
 */
package com.lormelor.hszxproject.ui.main.run.wode;

import com.lormelor.hszxproject.data.remote.bean.response.UserInfoCreditBean;
import com.mg.mvp.base.BaseModel;
import com.mg.mvp.base.BasePresenter;
import com.mg.mvp.base.BaseView;

import io.reactivex.Observable;

public interface RunDrawWodeContract {
    interface RunDrawWodeModel extends BaseModel {
        Observable<UserInfoCreditBean> queryAccount();
    }

    interface RunDrawWodeView extends BaseView {
        void queryAccountResult(UserInfoCreditBean userInfoCreditBean);

        void showLoading(String title);

        void hideLoading();
    }

    abstract class RunDrawWodePresenter extends BasePresenter<RunDrawWodeModel, RunDrawWodeView> {
        public abstract void queryAccount();
    }

}

/*
 * Declares the screen's contract. The model returns RxJava Observables for joining an activity and
 * for fetching the user's activity info, and the view receives each result plus loading and error
 * callbacks. The abstract presenter ties one model to one view through BasePresenter.
 */
package com.lormelor.hszxproject.ui.main.shouye.theme;

import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.ResponseActivityUserBean;
import com.mg.mvp.base.BaseModel;
import com.mg.mvp.base.BasePresenter;
import com.mg.mvp.base.BaseView;

import io.reactivex.Observable;

public interface ScanToRedContract {

    interface ScanToRedModel extends BaseModel {
        Observable<BaseResult> joinActivity(String activityId);

        Observable<ResponseActivityUserBean> getActivityUserByUserId(String id);
    }

    interface ScanToRedView extends BaseView {
        void showLoading(String message);
        void hideLoading();
        void joinActivityResult(BaseResult response);
        void getActivityUserByUserIdResult(ResponseActivityUserBean responseActivityUserBean);
    }

    abstract class ScanToRedPresenter extends BasePresenter<ScanToRedContract.ScanToRedModel, ScanToRedContract.ScanToRedView> {
        public abstract void joinActivity(String activityId);
        public abstract void getActivityUserByUserId(String id);
    }
}

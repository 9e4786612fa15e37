/*
 * Declares the three roles for loading one activity user by id: the model returns an Observable of
 * the bean, the presenter joins a model to a view and starts the load, and the view shows or hides
 * loading and receives the result.
 */
package com.lormelor.hszxproject.ui.main.shouye.theme.info;

import com.lormelor.hszxproject.data.remote.bean.response.ResponseActivityUserBean;
import com.mg.mvp.base.BaseModel;
import com.mg.mvp.base.BasePresenter;
import com.mg.mvp.base.BaseView;

import io.reactivex.Observable;

public interface ScanToRedInfoContract {
    interface ScanToRedInfoView extends BaseView {
        void showLoading(String msg);
        void hideLoading();
        //下面这个方法是presenter层使用
        void getActivityUserByUserIdResult(ResponseActivityUserBean responseActivityUserBean);

    }

    interface ScanToRedInfoModel extends BaseModel {
        //这下面这个方法是presenter层的model层使用的方法
        Observable<ResponseActivityUserBean> getActivityUserByUserId(String userId);
    }

    /**
     * BasePresenter is typed with this model and view, and subclasses supply the load call.
     */
    abstract class ScanToRedInfoPresenter extends BasePresenter<ScanToRedInfoContract.ScanToRedInfoModel, ScanToRedInfoContract.ScanToRedInfoView> {
        //这下面这个方法是view层中presenter使用的方法
        public abstract void getActivityUserByUserId(String userId);
    }
}

/*
 * Defines the three roles of the quick-login screen. The view shows loading, errors and the two
 * results. The model turns a phone number and code into Observables of server replies. The
 * abstract presenter, typed on both, is what the view calls to start each request.
 */
package com.lormelor.hszxproject.ui.login.one;

import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.ResponseLoginBean;
import com.mg.mvp.base.BaseModel;
import com.mg.mvp.base.BasePresenter;
import com.mg.mvp.base.BaseView;

import io.reactivex.Observable;

public interface LoginOneContract {
    public interface LoginOneDialogView extends BaseView {
        void showLoading(String title);
        void hideLoading();
        void quickogin(ResponseLoginBean loginBean);
        void onSendCode();

    }

    public interface LoginOneDialogModel extends BaseModel {
        Observable<ResponseLoginBean> quickogin(String loginName, String messCode, String deviceNo);
        Observable<BaseResult> sendCode(String phoneNumber);
    }

    public abstract static class LoginOneDialogPresenter extends BasePresenter<LoginOneContract.LoginOneDialogModel, LoginOneDialogView>{
         public abstract void quickogin(String loginName, String messCode, String deviceNo);
         public abstract void sendCode(String phoneNumber);

    }
}

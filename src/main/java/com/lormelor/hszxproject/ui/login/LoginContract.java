/*
 * Declares the three sides of the login screen: the view callbacks, the model calls that return
 * RxJava Observables, and an abstract presenter typed on both through BasePresenter. Each
 * presenter method has a model method of the same name, and each model result type matches the
 * parameter of a view callback, such as loginAliSingStr's String and loginAliSingStrResult.
 */
package com.lormelor.hszxproject.ui.login;

import com.lormelor.hszxproject.data.remote.bean.response.FirstPageBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResponseAliLoginBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResponseLoginBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.lormelor.hszxproject.ui.main.wode.UserInfo;
import com.mg.mvp.base.BaseModel;
import com.mg.mvp.base.BasePresenter;
import com.mg.mvp.base.BaseView;

import io.reactivex.Observable;

public interface LoginContract {
    interface LoginDialogView extends BaseView{
        void loginResult(ResponseLoginBean t);
        /**
         * WeChat and Alipay results keep the ResultBean wrapper so the view can branch on its
         * code, whereas password login delivers the bare response.
         */
        void loginWxResult(ResultBean<ResponseLoginBean> t);
        void loginAliResult(ResultBean<ResponseAliLoginBean> t);
        void loginAliSingStrResult(String t);
        void thdWxLoginResult(ResponseLoginBean t);
        void loadUserResult(UserInfo bean);
        void getFirstPageResult(FirstPageBean bean);
        void showLoading(String title);
        void hideLoading();
    }

    interface LoginDialogModel extends BaseModel {
        Observable<ResponseLoginBean> login(String userName, String pwd, String deviceId);
        Observable<ResultBean<ResponseLoginBean>> loginWx(String openid, String unionid, String deviceId);
        Observable<ResultBean<ResponseAliLoginBean>> loginAli(String authCode, String userId, String deviceId);
        Observable<String> loginAliSingStr();
        /**
         * Unlike loginWx, this WeChat call takes no device id.
         */
        Observable<ResponseLoginBean> thdWxLogin(String openid,String unionid);
        Observable<UserInfo> loadUser();
        Observable<FirstPageBean> getFirstPage();
    }
    abstract class LoginDialogPresenter extends BasePresenter<LoginDialogModel, LoginDialogView> {
        public abstract void login(String mobile, String pwd, String deviceId);
        public abstract void loginWx(String openid, String unionid, String deviceId);
        public abstract void loginAli(String authCode, String userId, String deviceId);
        public abstract void loginAliSingStr();
        public abstract void thdWxLogin(String openid,String unionid);
        public abstract void loadUser();
        public abstract void getFirstPage();
    }
}

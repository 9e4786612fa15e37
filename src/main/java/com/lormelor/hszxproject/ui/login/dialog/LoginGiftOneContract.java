/*
 * Declares the MVP contract for the first-login gift dialog. The presenter's getFirstRedEnv
 * requests a string through the model's Observable and returns it via the view's
 * getFirstRedEnvResult, with loading shown and hidden around the call.
 */
package com.lormelor.hszxproject.ui.login.dialog;

import com.mg.mvp.base.BaseModel;
import com.mg.mvp.base.BasePresenter;
import com.mg.mvp.base.BaseView;

import io.reactivex.Observable;

public interface LoginGiftOneContract {

    abstract class LoginGiftOnePresenter extends BasePresenter<LoginGiftOneModel,LoginGiftOneView>{
        public abstract void getFirstRedEnv();
    }

    interface LoginGiftOneView extends BaseView{
        void showLoading(String content);
        void hideLoading();

        void getFirstRedEnvResult(String data);
    }

    interface LoginGiftOneModel extends BaseModel{
        Observable<String> getFirstRedEnv();
    }

}

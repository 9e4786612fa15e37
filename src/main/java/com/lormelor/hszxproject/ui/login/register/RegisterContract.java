/*
 * Ties the register screen together. The presenter calls the model's two requests and reports back
 * through the view's callbacks, bracketing each request with showLoading and hideLoading.
 */
package com.lormelor.hszxproject.ui.login.register;

import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.mg.mvp.base.BaseModel;
import com.mg.mvp.base.BasePresenter;
import com.mg.mvp.base.BaseView;

import io.reactivex.Observable;

/**
 * 注册: sends the SMS code and registers the account (plain, WeChat or Alipay). Failures reach the
 * view through showError.
 */
public interface RegisterContract {
    interface RegisterModel extends BaseModel {
        Observable<BaseResult> sendCode(String phone);

        /**
         * registType tells which of the three kinds of account is made; the open id, third-party
         * user id, head image, sex and address describe the outside account.
         */
        Observable<BaseResult> register(String userName, String loginName, String pwd, String phone, String smsCode,
                                        int registType, String openId, String thirdUserId, String headImg, int sex, String address);
    }

    interface RegisterDialogView extends BaseView {
        void showLoading(String message);

        void hideLoading();

        /**
         * onSendCode follows a sent code and onRegister follows a successful registration; errors
         * go to showError instead.
         */
        void onRegister();

        void onSendCode();
    }

    abstract class RegisterPresenter extends BasePresenter<RegisterModel, RegisterDialogView> {
        public abstract void sendCode(String phone);

        public abstract void register(String userName, String loginName, String pwd, String phone, String smsCode,
                                      int registType, String openId, String thirdUserId, String headImg, int sex, String address);
    }
}

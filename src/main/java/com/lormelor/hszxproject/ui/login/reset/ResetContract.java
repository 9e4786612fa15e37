/*
 * Declares the reset screen's model, view and presenter roles. The model returns Observables of
 * BaseResult for the code request and the reset. The view receives loading and result callbacks.
 * The presenter ties both together through BasePresenter's type parameters.
 */
package com.lormelor.hszxproject.ui.login.reset;

import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.mg.mvp.base.BaseModel;
import com.mg.mvp.base.BasePresenter;
import com.mg.mvp.base.BaseView;

import io.reactivex.Observable;

public interface ResetContract {
    interface ResetModel extends BaseModel {
        Observable<BaseResult> sendCode(String phone);

        Observable<BaseResult> resetPwd(String phone, String vrCode, String pwd);
    }

    interface ResetView extends BaseView {
        void showLoading(String msg);

        void hideLoading();

        void onSendCodeResult();

        void onResetPwd();
    }

    abstract class ResetPresenter extends BasePresenter<ResetModel, ResetView> {
        public abstract void sendCode(String phone);

        public abstract void resetPwd(String phone, String vrCode, String pwd);
    }
}

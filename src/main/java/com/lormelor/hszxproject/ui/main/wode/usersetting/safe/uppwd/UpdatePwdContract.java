/*
 * MVP contract for the password change: the model sends the old and new password and emits the
 * server reply, the presenter runs that call, and the view shows loading and the outcome.
 */
package com.lormelor.hszxproject.ui.main.wode.usersetting.safe.uppwd;

import com.lormelor.hszxproject.ui.main.hudong.mdm.StringResponse;
import com.mg.mvp.base.BaseModel;
import com.mg.mvp.base.BasePresenter;
import com.mg.mvp.base.BaseView;

import io.reactivex.Observable;

/**
 * 修改密码: changes the password, given the old one.
 */
public interface UpdatePwdContract {
    interface UpdatePwdModel extends BaseModel {
        Observable<StringResponse> updatePwd(String oldPassword, String password);
    }

    interface UpdatePwdView extends BaseView {
        void showLoading(String message);

        void hideLoading();

        /**
         * Called only on success; failures reach the view through showError, which comes from
         * BaseView.
         */
        void updatePwdResult();
    }

    abstract class UpdatePwdPresenter extends BasePresenter<UpdatePwdModel, UpdatePwdView> {
        public abstract void updatePwd(String oldPassword, String password);
    }
}

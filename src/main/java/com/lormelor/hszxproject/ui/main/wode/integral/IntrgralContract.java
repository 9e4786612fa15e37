/*
 * Declares the roles for the points screen. The model fetches the user's points and sends a gift
 * of points. The presenter runs each call and reports back, and the view gets a separate result
 * callback per call but shares one loading indicator.
 */
package com.lormelor.hszxproject.ui.main.wode.integral;

import com.lormelor.hszxproject.data.remote.bean.response.SendIntegralBean;
import com.lormelor.hszxproject.data.remote.bean.response.UserCreditBean;
import com.mg.mvp.base.BaseModel;
import com.mg.mvp.base.BasePresenter;
import com.mg.mvp.base.BaseView;

import io.reactivex.Observable;

/**
 * 积分: the user's points with their history, and giving points to a friend.
 */
public interface IntrgralContract {
    interface IntrgralModel extends BaseModel {
        Observable<UserCreditBean> userAccountCredit();

        /**
         * count is the number of points to give; userId names the friend who receives them.
         */
        Observable<SendIntegralBean> sendGiftIntegral(int count, String userId);
    }

    interface IntrgralView extends BaseView {
        void showLoading(String message);

        void hideLoading();

        void userAccountCreditResult(UserCreditBean userCreditBean);

        void sendGiftIntegralResult(SendIntegralBean sendIntegralBean);
    }

    abstract class IntrgralPresenter extends BasePresenter<IntrgralModel, IntrgralView> {
        public abstract void userAccountCredit();

        public abstract void sendGiftIntegral(int count, String userId);
    }
}

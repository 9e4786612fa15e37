/*
 * Declares the three roles of one model-view-presenter screen. The view receives results and
 * loading state. The model returns an RxJava Observable for each remote call. The presenter pairs
 * each model call with the view callback of matching name and parameters. A presenter request goes
 * to the model, and its outcome comes back through the matching Result method or through the
 * view's error display.
 */
package com.lormelor.hszxproject.ui.main.wode;

import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.MainAdvBean;
import com.lormelor.hszxproject.data.remote.bean.response.MsgNumberBean;
import com.lormelor.hszxproject.data.remote.bean.response.shop.ShopBookListBean;
import com.mg.mvp.base.BaseModel;
import com.mg.mvp.base.BasePresenter;
import com.mg.mvp.base.BaseView;

import io.reactivex.Observable;

public interface WodeContract {
    /**
     * Each result method receives the outcome of one presenter request. In the shown presenter,
     * showLoading and hideLoading bracket every request.
     */
    interface WodeView extends BaseView {
        void loadUserResult(UserInfo bean);

        void updateUserResult(BaseResult bean);

        void getUserMsgNumberResult(MsgNumberBean bean);

        void getAppActivityResult(MainAdvBean bean);

        void getMyShopBookingListResult(ShopBookListBean bean);

        /**
         * The id comes back with the result so the view can tell which entry the status change
         * applied to.
         */
        void shopUpdateStatusResult(int id, BaseResult bean);

        void showLoading(String message);

        void hideLoading();
    }

    interface WodeModel extends BaseModel {
        Observable<UserInfo> loadUser();

        /**
         * Empty strings, and -1 for sex or age, mark fields that the presenter leaves untouched in
         * the cached user after a successful update.
         */
        Observable<BaseResult> upDataUser(String userName, String address, int sex, String headImg, String birthday, long districtCode, int age);

        Observable<MsgNumberBean> getUserMsgNumber();

        Observable<MainAdvBean> getAppActivity(long userldType, String longitude, String latitude, String province, String city, String district);

        Observable<ShopBookListBean> getMyShopBookingList();

        Observable<BaseResult> shopUpdateStatus(int id, int status, String cancelReason);
    }

    abstract class WodePresenter extends BasePresenter<WodeModel, WodeView> {
        public abstract void loadUser();

        public abstract void upDataUser(String userName, String address, int sex, String headImg, String birthday, long districtCode, int age);

        public abstract void getUserMsgNumber();

        public abstract void getAppActivity(long userldType, String longitude, String latitude, String province, String city, String district);

        public abstract void getMyShopBookingList();

        public abstract void shopUpdateStatus(int id, int status, String cancelReason);
    }
}

/*
 * Defines the model, view and presenter roles for the tracking screen. The model returns an
 * Observable of the tracking result, the presenter starts the request, and the view receives the
 * result and shows or hides a loading indicator.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.order.wuliu;

import com.lormelor.hszxproject.data.remote.bean.response.ExpressLogisticsListBean;
import com.mg.mvp.base.BaseModel;
import com.mg.mvp.base.BasePresenter;
import com.mg.mvp.base.BaseView;

import io.reactivex.Observable;

public interface WuLiuContract {

    interface WuLiuModel extends BaseModel {
        Observable<ExpressLogisticsListBean> getExpressLogistics(String expressNumber, String expressCompanyCode, String buyerPhone);
    }

    interface WuLiuView extends BaseView {
        void getExpressLogisticsResult(ExpressLogisticsListBean expressLogisticsListBean);
        void showLoading(String message);

        void hideLoading();
    }

    abstract class WuLiuPresenter extends BasePresenter<WuLiuModel, WuLiuView> {
        public abstract void getExpressLogistics(String expressNumber, String expressCompanyCode, String buyerPhone);
    }

}

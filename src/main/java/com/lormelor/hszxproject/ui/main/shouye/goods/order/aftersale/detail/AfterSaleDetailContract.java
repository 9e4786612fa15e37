/*
 * Declares the model, view and presenter for the after-sale detail screen: the presenter asks the
 * model for one record by id and hands it to the view between showLoading and hideLoading.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.order.aftersale.detail;

import com.lormelor.hszxproject.data.remote.bean.response.AfterSaleDetailBean;
import com.mg.mvp.base.BaseModel;
import com.mg.mvp.base.BasePresenter;
import com.mg.mvp.base.BaseView;

import io.reactivex.Observable;

/**
 * 售后详情: loads one after-sale request by its id.
 */
public interface AfterSaleDetailContract {
    interface AfterSaleDetailModel extends BaseModel {
        /**
         * In AfterSaleDetailModelImpl this emits the record once and completes, or fails with an
         * error.
         */
        Observable<AfterSaleDetailBean> afterSaleDetail(String id);
    }

    interface AfterSaleView extends BaseView {
        void showLoading(String message);

        void hideLoading();

        void afterSaleDetailResult(AfterSaleDetailBean afterSaleDetailBean);
    }

    abstract class AfterSaleDetailPresenter extends BasePresenter<AfterSaleDetailModel, AfterSaleView> {
        public abstract void afterSaleDetail(String id);
    }
}

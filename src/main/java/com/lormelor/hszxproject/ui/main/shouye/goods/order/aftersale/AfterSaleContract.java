/*
 * The model returns the server's reply to an after-sale request as an observable; the presenter
 * issues it for the view, which shows a loading state meanwhile and receives the BaseResult
 * through applyOrderResult.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.order.aftersale;

import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.mg.mvp.base.BaseModel;
import com.mg.mvp.base.BasePresenter;
import com.mg.mvp.base.BaseView;

import io.reactivex.Observable;

/**
 * 申请售后: sends the after-sale request for one goods row of an order.
 */
public interface AfterSaleContract {
    interface AfterSaleModel extends BaseModel {
        /**
         * orderNo names the order and subOrderId the row inside it; reason and phone are passed
         * through as given.
         */
        Observable<BaseResult> applyOrder(String orderNo, String reason, String subOrderId, String phone);
    }

    interface AfterSaleView extends BaseView {
        void showLoading(String text);

        void hideLoading();

        /**
         * Called with the reply only when the request succeeded.
         */
        void applyOrderResult(BaseResult baseResult);
    }

    abstract class AfterSalePresenter extends BasePresenter<AfterSaleModel, AfterSaleView> {
        public abstract void applyOrder(String orderNo, String reason, String subOrderId, String phone);
    }
}

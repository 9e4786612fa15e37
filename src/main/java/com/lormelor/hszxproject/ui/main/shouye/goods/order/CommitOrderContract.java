/*
 * Declares the three roles of the order-commit screen. The model turns each server request into an
 * RxJava Observable, and the presenter takes the screen's calls and subscribes to those
 * Observables. The view receives one result callback per request, with showLoading and hideLoading
 * around it. BasePresenter is typed on both model and view, so an implementation gets both from
 * there.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.order;

import com.lormelor.hszxproject.data.remote.bean.request.RequestPayInfoBean;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.ReponseCreateOrderBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResponseWxPayBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.lormelor.hszxproject.ui.main.hudong.mdm.StringResponse;
import com.mg.mvp.base.BaseModel;
import com.mg.mvp.base.BasePresenter;
import com.mg.mvp.base.BaseView;

import io.reactivex.Observable;

public interface CommitOrderContract {

    interface CommitOrderView extends BaseView {
        /**
         * Each request is bracketed by showLoading before it starts and hideLoading after it
         * completes or fails.
         */
        void hideLoading();

        void showLoading(String title);

        void createWxOrderResult(ResponseWxPayBean responseWxPayBean);

        void createAliOrderResult(StringResponse stringResponse);

        void loadOrderDetailResult(ResultBean<ReponseCreateOrderBean> result);

        void cancelOrderResult(BaseResult result);

        void orderConfirmResult(BaseResult result);

        /**
         * Receives the createAliOrder response, not the createRedPacketOrder one, when the pay
         * info's pay type is 0; createRedPacketOrder reports through createRedPacketOrderResult
         * instead.
         */
        void redPacketOrderResult(StringResponse result);

        void createRedPacketOrderResult(BaseResult result);
    }

    interface CommitOrderModel extends BaseModel {
        /**
         * The three order-creation calls share one parameter list and differ only in the response
         * type they emit.
         */
        Observable<ResponseWxPayBean> createWxOrder(int type, String clientIp, String orderId, String addressId, String buyerComment, RequestPayInfoBean payInfoBean);

        Observable<StringResponse> createAliOrder(int type, String clientIp, String orderId, String addressId, String buyerComment, RequestPayInfoBean payInfoBean);
        Observable<BaseResult> createRedPacketOrder(int type, String clientIp, String orderId, String addressId, String buyerComment, RequestPayInfoBean payInfoBean);

        Observable<ResultBean<ReponseCreateOrderBean>> loadOrderDetail(String id);

        Observable<BaseResult> cancelOrder(String orderId);

        Observable<BaseResult> orderConfirm(String id, String subOrderId);
    }

    /**
     * All methods return void, and results reach the screen only through the CommitOrderView
     * callbacks.
     */
    abstract class CommitOrderPresenter extends BasePresenter<CommitOrderModel, CommitOrderView> {
        public abstract void createWxOrder(int type, String clientIp, String orderId, String addressId, String buyerComment, RequestPayInfoBean payInfoBean);

        public abstract void createAliOrder(int type, String clientIp, String orderId, String addressId, String buyerComment, RequestPayInfoBean payInfoBean);

        public abstract void loadOrderDetail(String id);

        public abstract void cancelOrder(String orderId);

        public abstract void orderConfirm(String id, String subOrderId);

        public abstract void createRedPacketOrder(int type, String clientIp, String orderId, String addressId, String buyerComment, RequestPayInfoBean payInfoBean);
    }
}

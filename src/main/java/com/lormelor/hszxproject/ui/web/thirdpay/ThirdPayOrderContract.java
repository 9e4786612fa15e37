/*
 * Defines the MVP contract for paying orders. The presenter starts one of six order calls, the
 * model returns each call as an RxJava Observable, and the view receives the parsed result. The
 * calls come as WeChat, Alipay and red-packet orders, with one set taking RequestThirdBean and the
 * other taking RequestThirdPayBean. The view callbacks are named by channel, so both request kinds
 * share them.
 */
package com.lormelor.hszxproject.ui.web.thirdpay;

import com.lormelor.hszxproject.data.remote.bean.request.RequestThirdBean;
import com.lormelor.hszxproject.data.remote.bean.request.RequestThirdPayBean;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.ResponseWxPayBean;
import com.lormelor.hszxproject.ui.main.hudong.mdm.StringResponse;
import com.mg.mvp.base.BaseModel;
import com.mg.mvp.base.BasePresenter;
import com.mg.mvp.base.BaseView;

import io.reactivex.Observable;

public interface ThirdPayOrderContract {
    abstract class ThirdPayOrderPresenter extends BasePresenter<ThirdPayOrderModel, ThirdPayOrderView> {
        public abstract void createThirdWxOrder(RequestThirdBean requestBean);

        public abstract void createThirdAliOrder(RequestThirdBean requestBean);

        public abstract void createThirdRedpacketOrder(RequestThirdBean requestBean);

        public abstract void createThirdPayWxOrder(RequestThirdPayBean requestBean);

        public abstract void createThirdPayAliOrder(RequestThirdPayBean requestBean);

        public abstract void createThirdPayRedpacketOrder(RequestThirdPayBean requestBean);
    }

    interface ThirdPayOrderView extends BaseView {
        /**
         * Both WeChat order calls deliver a ResponseWxPayBean here.
         */
        void createThirdWxOrderResult(ResponseWxPayBean tataData);

        void createThirdAliOrderResult(StringResponse tataData);

        void redPacketOrderResult(StringResponse tataData);

        void createThirdRedpacketOrderResult(BaseResult baseResult);

        void showLoading(String msg);

        void hideLoading();
    }

    /**
     * Each method returns an Observable of the server response for the presenter call of the same
     * name.
     */
    interface ThirdPayOrderModel extends BaseModel {
        Observable<ResponseWxPayBean> createThirdWxOrder(RequestThirdBean requestBean);

        Observable<StringResponse> createThirdAliOrder(RequestThirdBean requestBean);

        Observable<BaseResult> createThirdRedpacketOrder(RequestThirdBean requestBean);

        Observable<ResponseWxPayBean> createThirdPayWxOrder(RequestThirdPayBean requestBean);

        Observable<StringResponse> createThirdPayAliOrder(RequestThirdPayBean requestBean);

        Observable<BaseResult> createThirdPayRedpacketOrder(RequestThirdPayBean requestBean);
    }
}

/*
 * Declares the roles for recharging red envelope vouchers. The model places a recharge order
 * through WeChat Pay or Alipay from the same request bean and client IP, and the presenter passes
 * the reply to the view. The two payment paths have different reply types and separate view
 * callbacks but share one loading indicator.
 */
package com.lormelor.hszxproject.ui.main.wode.redpacket.cz;

import com.lormelor.hszxproject.data.remote.bean.request.RequestPayInfoBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResponseWxPayBean;
import com.lormelor.hszxproject.ui.main.hudong.mdm.StringResponse;
import com.mg.mvp.base.BaseModel;
import com.mg.mvp.base.BasePresenter;
import com.mg.mvp.base.BaseView;

import io.reactivex.Observable;

/**
 * 充值红包券: creates the recharge order, paid with WeChat or Alipay.
 */
public interface RedPacketCZContract {
    interface RedPacketModel extends BaseModel {
        /**
         * ip is sent with the order, alongside the payment details in bean.
         */
        Observable<ResponseWxPayBean> createWxOrder(String ip, RequestPayInfoBean bean);

        Observable<StringResponse> createAliOrder(String ip, RequestPayInfoBean bean);
    }

    interface RedPacketView extends BaseView {
        void showLoading(String msg);

        void hideLoading();

        void createWxOrderResult(ResponseWxPayBean bean);

        /**
         * The Alipay order string is the reply's data.
         */
        void createAliOrderResult(StringResponse stringResponse);
    }

    abstract class RedPacketPresenter extends BasePresenter<RedPacketModel, RedPacketView> {
        public abstract void createWxOrder(String ip, RequestPayInfoBean bean);

        public abstract void createAliOrder(String ip, RequestPayInfoBean bean);
    }
}

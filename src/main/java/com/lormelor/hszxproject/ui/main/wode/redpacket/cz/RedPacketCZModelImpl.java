/*
 * Wraps the two blocking recharge calls in Observables that run on the IO scheduler when
 * subscribed. The WeChat call returns a ResultBean whose data is emitted as the order. The Alipay
 * call returns a StringResponse that is emitted whole once its code is checked. In both, a code
 * other than zero is thrown as an ApiException and arrives as an error.
 */
package com.lormelor.hszxproject.ui.main.wode.redpacket.cz;

import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.data.remote.bean.request.RequestPayInfoBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResponseWxPayBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.lormelor.hszxproject.ui.main.hudong.mdm.StringResponse;
import com.mg.mvp.network.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class RedPacketCZModelImpl implements RedPacketCZContract.RedPacketModel {
    @Override
    public Observable<ResponseWxPayBean> createWxOrder(final String ip, final RequestPayInfoBean bean) {
        return Observable.create(new ObservableOnSubscribe<ResponseWxPayBean>() {
            @Override
            public void subscribe(ObservableEmitter<ResponseWxPayBean> e) throws Exception {
                // The WeChat order comes back wrapped in a ResultBean; only its data goes on to
                // the view.
                ResultBean<ResponseWxPayBean> resultBean = HttpClient.getInstance().preRechargeWx(ip, bean);
                if (resultBean.getCode() != 0) {
                    throw new ApiException(resultBean.getCode() + "", resultBean.getMessage());
                }
                e.onNext(resultBean.getData());
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<StringResponse> createAliOrder(final String ip, final RequestPayInfoBean bean) {
        return Observable.create(new ObservableOnSubscribe<StringResponse>() {
            @Override
            public void subscribe(ObservableEmitter<StringResponse> e) throws Exception {
                StringResponse response = HttpClient.getInstance().preRechargeAli(ip, bean);
                // StringResponse exposes code and message as fields rather than getters, but the
                // rule is the same: only zero passes.
                if (response.code != 0) {
                    throw new ApiException(response.code + "", response.message);
                }
                // The whole response is emitted rather than just its data, unlike the WeChat path.
                e.onNext(response);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }
}

/*
 * Fetches one page of system messages through a blocking HttpClient call, wrapped in an Observable
 * that runs on the io scheduler. A non-zero result code becomes an ApiException delivered as
 * onError. A zero code emits exactly one bean and then completes, and that bean is an empty one
 * when the server's data is null.
 */
package com.lormelor.hszxproject.ui.main.shouye.message.push;

import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.lormelor.hszxproject.data.remote.bean.response.SystemUserMessagePageBean;
import com.mg.mvp.network.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class PushModelImpl implements PushContract.PushModel {
    /**
     * 分页获取系统公告
     */
    @Override
    public Observable<SystemUserMessagePageBean> getSystemUserMessagePageBean(int pageIndex, int pageSize) {
        // The body runs only when something subscribes, so each subscription sends a new request.
        // Exceptions thrown inside it, including the network call's own, reach the subscriber as
        // onError.
        return Observable.create((ObservableOnSubscribe<SystemUserMessagePageBean>) subscriber -> {
            //调用服务器接口
            ResultBean<SystemUserMessagePageBean> resultBean = HttpClient.getInstance().getSystemUserMessagePageBean(pageIndex, pageSize);
            // Zero is the only success code; the numeric code is turned into a string for
            // ApiException.
            if (resultBean.getCode() != 0) {
                //抛出自定义错误，由订阅者的错误回调处理
                throw new ApiException("" + resultBean.getCode(), resultBean.getMessage());
            } else {
                //数据为空时返回空对象
                if (resultBean.getData() == null) {
                    subscriber.onNext(new SystemUserMessagePageBean());
                    subscriber.onComplete();
                } else {
                    subscriber.onNext(resultBean.getData());
                    subscriber.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io());
    }

}

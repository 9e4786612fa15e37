/*
 * Fetches one page of red-envelope records from the server as an Observable. When subscribed, it
 * makes the blocking HTTP call on the io scheduler, and it fails with ApiException when the reply
 * code is not 0.
 */
package com.lormelor.hszxproject.ui.main.wode.redpacket.detail;

import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.data.remote.bean.response.RedPacketDetailBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.mg.mvp.network.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class RedPacketDetailModelImpl implements RedPacketDetailContract.RedPacketDetailModel {
    @Override
    public Observable<RedPacketDetailBean> getMyRedEnvRecordPage(final int page, final int pageSize) {
        return Observable.create(new ObservableOnSubscribe<RedPacketDetailBean>() {
            @Override
            public void subscribe(ObservableEmitter<RedPacketDetailBean> e) throws Exception {
                // Runs on an io thread, and each subscription makes a fresh request.
                ResultBean<RedPacketDetailBean> resultBean = HttpClient.getInstance().getMyRedEnvRecordPage(page, pageSize);
                if (resultBean.getCode() != 0) {
                    // Code 0 is success. Because this is thrown inside subscribe, it ends the
                    // stream through onError with the reply code as text; for example, code 500
                    // becomes "500".
                    throw new ApiException(resultBean.getCode() + "", resultBean.getMessage());
                }
                // A reply without data is an empty page.
                e.onNext(resultBean.getData() == null ? new RedPacketDetailBean() : resultBean.getData());
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }
}

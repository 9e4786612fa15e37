package com.lormelor.hszxproject.ui.main.shouye.theme.info;

import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.data.remote.bean.response.ResponseActivityUserBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.mg.mvp.network.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

/**
 * Fetches the activity user for an id through HttpClient, wrapping the blocking call in an
 * Observable that runs on the io scheduler.
 */
public class ScanToRedInfoModelImpl implements ScanToRedInfoContract.ScanToRedInfoModel {


    @Override
    public Observable<ResponseActivityUserBean> getActivityUserByUserId(final String id) {
        return Observable.create(new ObservableOnSubscribe<ResponseActivityUserBean>() {
            @Override
            public void subscribe(ObservableEmitter<ResponseActivityUserBean> e) throws Exception {
                // This runs once for each subscription, so every subscriber sends its own request.
                ResultBean resultBean=HttpClient.getInstance().getActivityUserByUserId(id);
                // A code of 0 emits the data once and completes the stream. Any other code throws
                // an ApiException with the code as text and the server message, and
                // Observable.create delivers it to onError.
                if (resultBean.getCode()==0){
                    ((ObservableEmitter) e).onNext(resultBean.getData());
                    e.onComplete();
                }else {
                    throw new ApiException(resultBean.getCode()+"",resultBean.getMessage());
                }
            }
        }).subscribeOn(Schedulers.io());
    }
}

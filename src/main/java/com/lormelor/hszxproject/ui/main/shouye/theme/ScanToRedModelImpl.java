/*
 * Wraps the two blocking HttpClient calls in Observables that run on the IO scheduler. An accepted
 * code emits one value followed by completion. Any other code is thrown as an ApiException
 * carrying the code as a string and the server message, which reaches the subscriber's error path.
 */
package com.lormelor.hszxproject.ui.main.shouye.theme;

import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.ResponseActivityUserBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.mg.mvp.network.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class ScanToRedModelImpl implements ScanToRedContract.ScanToRedModel {

    @Override
    public Observable<BaseResult> joinActivity(final String activityId) {
        return Observable.create(new ObservableOnSubscribe<BaseResult>() {
            @Override
            public void subscribe(ObservableEmitter<BaseResult> e) throws Exception {
                BaseResult baseResult = HttpClient.getInstance().joinActivity(activityId);
                // Both 0 and 60002 count as joined; any other code becomes an error.
                if(baseResult.getCode() == 0 || baseResult.getCode() == 60002){
                    e.onNext(baseResult);
                    e.onComplete();
                }else {
                    throw  new ApiException(baseResult.getCode()+"",baseResult.getMessage());
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseActivityUserBean> getActivityUserByUserId(final String id) {
        return Observable.create(new ObservableOnSubscribe<ResponseActivityUserBean>() {
            @Override
            public void subscribe(ObservableEmitter<ResponseActivityUserBean> e) throws Exception {
                ResultBean resultBean = HttpClient.getInstance().getActivityUserByUserId(id);
                // Only code 0 succeeds here, unlike joinActivity.
                if(resultBean.getCode() == 0 ){
                    ((ObservableEmitter) e).onNext(resultBean.getData());
                    // The raw emitter cast passes getData's value through unchecked, and
                    // subscribers treat it as a ResponseActivityUserBean.
                    e.onComplete();
                }else {
                    throw  new ApiException(resultBean.getCode()+"",resultBean.getMessage());
                }
            }
        }).subscribeOn(Schedulers.io());
    }
}

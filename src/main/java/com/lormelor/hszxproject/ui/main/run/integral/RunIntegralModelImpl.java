/*
 * Serves the points-race screen's four requests, each wrapped in an Observable that makes the
 * blocking HttpClient call on subscription and runs on the io scheduler. A result code other than
 * 0 becomes an ApiException carrying the code as a string and the server message, which RxJava
 * delivers through onError. Otherwise the data is emitted once and the stream completes. Nothing
 * is sent before subscription, and every new subscription sends the request again.
 */
package com.lormelor.hszxproject.ui.main.run.integral;

import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.data.remote.bean.response.RaceCountBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.lormelor.hszxproject.data.remote.bean.response.UserInfoCreditBean;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunGongGaoBean;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunIntegralBean;
import com.mg.mvp.network.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class RunIntegralModelImpl implements RunIntegralContract.RunIntegralModel {

    @Override
    public Observable<ArrayList<RunIntegralBean>> getGameRaceType() {
        return Observable.create(new ObservableOnSubscribe<ArrayList<RunIntegralBean>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<RunIntegralBean>> e) throws Exception {
                ResultBean<ArrayList<RunIntegralBean>> result = HttpClient.getInstance().getGameRaceType();
                // 0 is the only code treated as success here, and the thrown exception ends the
                // stream through onError before onNext is reached.
                if (result.getCode() != 0)
                    throw new ApiException(result.getCode() + "", result.getMessage());
                // Emits exactly one item and then completes, so subscribers see a single result
                // for each request.
                e.onNext(result.getData());
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<UserInfoCreditBean> queryAccount() {
        return Observable.create(new ObservableOnSubscribe<UserInfoCreditBean>() {
            @Override
            public void subscribe(ObservableEmitter<UserInfoCreditBean> e) throws Exception {
                ResultBean<UserInfoCreditBean> result = HttpClient.getInstance().queryAccount();
                if (result.getCode() != 0)
                    throw new ApiException(result.getCode() + "", result.getMessage());
                e.onNext(result.getData());
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ArrayList<RunGongGaoBean>> getAwardAnnouncement() {
        return Observable.create(new ObservableOnSubscribe<ArrayList<RunGongGaoBean>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<RunGongGaoBean>> e) throws Exception {
                // This request uses the integral announcement call of HttpClient.
                ResultBean<ArrayList<RunGongGaoBean>> result = HttpClient.getInstance().getIntegralAwardAnnouncement();
                if (result.getCode() != 0)
                    throw new ApiException(result.getCode() + "", result.getMessage());
                e.onNext(result.getData());
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<RaceCountBean> getRaceCount(String isLease) {
        return Observable.create(new ObservableOnSubscribe<RaceCountBean>() {
            @Override
            public void subscribe(ObservableEmitter<RaceCountBean> e) throws Exception {
                // isLease is passed to HttpClient unchanged.
                ResultBean<RaceCountBean> result = HttpClient.getInstance().getRaceCount(isLease);
                if (result.getCode() != 0)
                    throw new ApiException(result.getCode() + "", result.getMessage());
                e.onNext(result.getData());
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

}

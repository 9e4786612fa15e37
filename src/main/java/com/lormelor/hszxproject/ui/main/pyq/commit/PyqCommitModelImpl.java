/*
 * Sends a new post to the server as an RxJava Observable. The HTTP call runs when the Observable
 * is subscribed, on the io scheduler. A result code of 0 is emitted and completes the stream. Any
 * other code becomes an ApiException carrying the code and message, delivered to the subscriber as
 * an error.
 */
package com.lormelor.hszxproject.ui.main.pyq.commit;

import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.pyq.AtUserBean;
import com.mg.mvp.network.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class PyqCommitModelImpl implements PyqCommitContract.PyqCommitModel {

    @Override
    public Observable<BaseResult> createFriendsContent(String content, String resourceIds, double longitude, double latitude, String location, ArrayList<AtUserBean> atUserBeans) {
        // Nothing is sent until something subscribes, and each subscription sends the request
        // again.
        return Observable.create(new ObservableOnSubscribe<BaseResult>() {
            @Override
            public void subscribe(ObservableEmitter<BaseResult> e) throws Exception {
                BaseResult baseResult = HttpClient.getInstance().createFriendsContent(content, resourceIds, longitude, latitude, location, atUserBeans);
                if (baseResult.getCode() == 0) {
                    e.onNext(baseResult);
                    e.onComplete();
                } else {
                    // Throwing inside subscribe makes Observable.create deliver the exception
                    // through onError, so callers see server rejections and network failures on
                    // the same error path.
                    throw new ApiException(baseResult.getCode() + "", baseResult.getMessage());
                }
            }
        }).subscribeOn(Schedulers.io());
    }
}

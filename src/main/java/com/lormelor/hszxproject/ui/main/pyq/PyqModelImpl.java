/*
 * Implements the feed model by wrapping each blocking HttpClient call in Observable.create and
 * subscribing it on the io scheduler. Every method follows the same rule: any nonzero response
 * code is a failure and is thrown as an ApiException carrying the code as a string and the server
 * message. Otherwise the method emits one value and completes. Nothing is sent until subscription,
 * and each subscription issues a new request. Paging emits the data payload of a ResultBean, while
 * the other methods emit the whole response object.
 */
package com.lormelor.hszxproject.ui.main.pyq;

import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.lormelor.hszxproject.data.remote.bean.response.pyq.PyqResponse;
import com.lormelor.hszxproject.ui.main.hudong.mdm.StringResponse;
import com.mg.mvp.network.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class PyqModelImpl implements PyqContract.PyqModel {
    @Override
    public Observable<PyqResponse> getFriendsContentPage(final int page, final int pageSize, final long userId, final int userType) {
        return Observable.create(new ObservableOnSubscribe<PyqResponse>() {

            @Override
            public void subscribe(ObservableEmitter<PyqResponse> e) throws Exception {
                ResultBean resultBean=HttpClient.getInstance().getFriendsContentPage(page,pageSize,userId,userType);
                if (resultBean.getCode()!=0){
                    // Throwing inside subscribe routes the exception to onError, so the subscriber
                    // sees neither onNext nor onComplete. For example, code 1001 with message "x"
                    // becomes ApiException("1001", "x").
                    throw new ApiException(resultBean.getCode()+"",resultBean.getMessage());
                }else{
                    ((ObservableEmitter) e).onNext(resultBean.getData());
                    e.onComplete();
                }

            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResult> createFriendsLike(final String friendsContentId) {
        return Observable.create(new ObservableOnSubscribe<BaseResult>() {
            @Override
            public void subscribe(ObservableEmitter<BaseResult> e) throws Exception {
                // Zero is the only success code here too; the whole BaseResult is emitted so the
                // view can read its fields.
                BaseResult resultBean=HttpClient.getInstance().createFriendsLike(friendsContentId) ;
                if (resultBean.getCode()!=0){
                    throw new ApiException(resultBean.getCode()+"",resultBean.getMessage());
                }else{
                    e.onNext(resultBean);
                    e.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<StringResponse> createFriendsComment(final String friendsContentId, final String content, final String toId, final String toType) {
        return Observable.create(new ObservableOnSubscribe<StringResponse>() {
            @Override
            public void subscribe(ObservableEmitter<StringResponse> e) throws Exception {
                StringResponse resultBean=HttpClient.getInstance().createFriendsComment(friendsContentId,content,toId,toType);
                // StringResponse exposes code and message as public fields rather than getters,
                // but the same zero-means-success rule applies.
                if (resultBean.code!=0){
                    throw new ApiException(resultBean.code+"",resultBean.message);
                }else{
                    e.onNext(resultBean);
                    e.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResult> deleteFriendsLike(final String fcId) {
        return Observable.create(new ObservableOnSubscribe<BaseResult>() {
            @Override
            public void subscribe(ObservableEmitter<BaseResult> e) throws Exception {
                // Same shape as createFriendsLike: a nonzero code becomes an ApiException, and a
                // zero code emits the response once.
                BaseResult resultBean=HttpClient.getInstance().deleteFriendsLike(fcId);
                if (resultBean.getCode()!=0){
                    throw new ApiException(resultBean.getCode()+"",resultBean.getMessage());
                }else{
                    e.onNext(resultBean);
                    e.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResult> deleteFriendsComment(final String fcId) {
        return Observable.create(new ObservableOnSubscribe<BaseResult>() {
            @Override
            public void subscribe(ObservableEmitter<BaseResult> e) throws Exception {
                // Identical handling for removing a comment; fcId is passed straight to
                // HttpClient.
                BaseResult resultBean=HttpClient.getInstance().deleteFriendsComment(fcId);
                if (resultBean.getCode()!=0){
                    throw new ApiException(resultBean.getCode()+"",resultBean.getMessage());
                }else{
                    e.onNext(resultBean);
                    e.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResult> deleteFriendsContent(final String fDontentId) {
        return Observable.create(new ObservableOnSubscribe<BaseResult>() {
            @Override
            public void subscribe(ObservableEmitter<BaseResult> e) throws Exception {
                // The last delete operation follows the same single-emission pattern, so a
                // subscriber receives at most one BaseResult.
                BaseResult resultBean=HttpClient.getInstance().deleteFriendsContent(fDontentId);
                if (resultBean.getCode()!=0){
                    throw new ApiException(resultBean.getCode()+"",resultBean.getMessage());
                }else{
                    e.onNext(resultBean);
                    e.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io());
    }
}

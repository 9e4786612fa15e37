/*
 * Wraps each blocking HttpClient call in an Observable that runs the call on the RxJava io
 * scheduler when it is subscribed, then emits one value and completes. Four of the six calls check
 * the response code. Code 0 emits the result, and any other code throws ApiException, which
 * Observable.create passes to the subscriber's onError. loadUser and upDataUser emit the raw
 * response without checking its code. Nothing runs until the presenter subscribes, and the
 * presenter moves delivery to the main thread.
 */
package com.lormelor.hszxproject.ui.main.wode;

import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.MainAdvBean;
import com.lormelor.hszxproject.data.remote.bean.response.MsgNumberBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.lormelor.hszxproject.data.remote.bean.response.shop.ShopBookListBean;
import com.mg.mvp.network.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class WodeModelImpl implements WodeContract.WodeModel {
    @Override
    public Observable<UserInfo> loadUser() {
        // The request runs lazily, once per subscription. subscribeOn keeps the blocking network
        // call off the subscribing thread.
        return Observable.create(new ObservableOnSubscribe<UserInfo>() {
            @Override
            public void subscribe(ObservableEmitter<UserInfo> e) throws Exception {
                UserInfo res = HttpClient.getInstance().loadUser();
                e.onNext(res);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResult> upDataUser(final String userName, final String address, final int sex, final String headImg, final String birthday, final long districtCode, final int age) {
        return Observable.create(new ObservableOnSubscribe<BaseResult>() {
            @Override
            public void subscribe(ObservableEmitter<BaseResult> e) throws Exception {
               // Emits the BaseResult whatever its code, so failures arrive through onNext and the
               // presenter has to inspect getCode itself.
               BaseResult res=HttpClient.getInstance().updateUser( userName, address, sex, headImg, birthday, districtCode, age);
                e.onNext(res);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<MsgNumberBean> getUserMsgNumber() {
        return Observable.create(new ObservableOnSubscribe<MsgNumberBean>()
        {
            @Override
            public void subscribe(ObservableEmitter<MsgNumberBean> e) throws Exception {
                ResultBean<MsgNumberBean> res=HttpClient.getInstance().getUserInifoNumber();
                // Code 0 is the only success value. On failure the numeric code becomes the string
                // code of ApiException; for example, a code of 401 gives "401" together with the
                // server message.
                if(res.getCode()==0){
                    // Only the data payload is emitted. In RxJava 2, a null payload would reach
                    // onError as a NullPointerException instead of reaching onNext.
                    e.onNext(res.getData());
                    e.onComplete();
                }else {
                    throw new ApiException(res.getCode() + "", res.getMessage());
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<MainAdvBean> getAppActivity(final long userldType, final String longitude, final String latitude, final String province, final String city, final String district) {
        return Observable.create(new ObservableOnSubscribe<MainAdvBean>() {
            @Override
            public void subscribe(ObservableEmitter<MainAdvBean> e) throws Exception {
                // The six query values pass to HttpClient unchanged; none of them is checked or
                // converted here.
                ResultBean<MainAdvBean> res=HttpClient.getInstance().getAppActivity(userldType,longitude,latitude,province,city,district);
                if(res.getCode()==0){
                    e.onNext(res.getData());
                    e.onComplete();
                }else {
                    throw new ApiException(res.getCode() + "", res.getMessage());
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ShopBookListBean> getMyShopBookingList() {
        return Observable.create(new ObservableOnSubscribe<ShopBookListBean>()
        {
            @Override
            public void subscribe(ObservableEmitter<ShopBookListBean> e) throws Exception {
                // Same unwrap-or-throw pattern as getUserMsgNumber, applied to the booking list.
                ResultBean<ShopBookListBean> res=HttpClient.getInstance().getMyShopBookingList();
                if(res.getCode()==0){
                    e.onNext(res.getData());
                    e.onComplete();
                }else {
                    throw new ApiException(res.getCode() + "", res.getMessage());
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResult> shopUpdateStatus(final int id, final int status, final String cancelReason) {
        return Observable.create(new ObservableOnSubscribe<BaseResult>()
        {
            @Override
            public void subscribe(ObservableEmitter<BaseResult> e) throws Exception {
                BaseResult res=HttpClient.getInstance().shopUpdateStatus(id,status,cancelReason);
                if(res.getCode()==0){
                    // Unlike upDataUser, the whole BaseResult is emitted only after its code is
                    // confirmed to be 0, so subscribers see only successful results here.
                    e.onNext(res);
                    e.onComplete();
                }else {
                    throw new ApiException(res.getCode() + "", res.getMessage());
                }
            }
        }).subscribeOn(Schedulers.io());
    }
}

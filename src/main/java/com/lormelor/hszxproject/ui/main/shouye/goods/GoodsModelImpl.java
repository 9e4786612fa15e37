/*
 * Implements the goods model by wrapping each blocking HTTP call in Observable.create with
 * subscribeOn(Schedulers.io()), so no request starts until something subscribes, and then it runs
 * on an IO thread. Each Observable emits one value and completes, and an exception thrown inside
 * subscribe reaches the subscriber's onError. loadOtherGoods and goodsBuy turn a non-zero response
 * code into an ApiException carrying the code and message, while loadGoods and addShopCar pass the
 * parsed response through without a code check.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods;

import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.data.remote.api.JsonUtils;
import com.lormelor.hszxproject.data.remote.api.OkHttpUtils;
import com.lormelor.hszxproject.data.remote.bean.BaseHttpResult;
import com.lormelor.hszxproject.data.remote.bean.response.ReponseCreateOrderBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.mg.mvp.network.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class GoodsModelImpl implements GoodsContract.GoodsModel {
  @Override
  public Observable<GoodsInfo> loadGoods(final String id) {
    return Observable.create(new ObservableOnSubscribe<GoodsInfo>() {
      @Override
      public void subscribe(ObservableEmitter<GoodsInfo> e) throws Exception {

        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", UserManager.getInstance().getToken());
        // The detail request carries the Authorization header from getHeaders, built from the
        // current user's token at subscribe time.
        String jsonReturn = OkHttpUtils.getInstance().get("https://mobile.store.example/goodsDetail/" + id, getHeaders());
        e.onNext(JsonUtils.getInstance().jsonToGoodsInfo(jsonReturn));
        e.onComplete();
      }
    }).subscribeOn(Schedulers.io());
  }

  /**
   * Built fresh on each call, so a token change between requests is picked up.
   */
  private Map<String, String> getHeaders() {
    Map<String, String> headers = new HashMap<>();
    headers.put("Authorization", UserManager.getInstance().getToken());
    return headers;
  }

  @Override
  public Observable<GoodsInfo> loadOtherGoods(final String goodsId, final String activityId) {
    return Observable.create(new ObservableOnSubscribe<GoodsInfo>() {
      @Override
      public void subscribe(ObservableEmitter<GoodsInfo> e) throws Exception {
        GoodsInfo info = HttpClient.getInstance().loadGoodsDetail(goodsId, activityId);
        // A code of 0 is success; anything else, for example 5, becomes ApiException("5", message)
        // and no value is emitted.
        if (info.code != 0) {
          throw new ApiException(String.valueOf(info.code), info.message);
        }
        e.onNext(info);
        e.onComplete();
      }
    }).subscribeOn(Schedulers.io());
  }

  @Override
  public Observable<BaseHttpResult> addShopCar(final String id, final String name, final String type, final int qty) {
    return Observable.create(new ObservableOnSubscribe<BaseHttpResult>() {
      @Override
      public void subscribe(ObservableEmitter<BaseHttpResult> e) throws Exception {
        e.onNext(HttpClient.getInstance().addShopCar(id, name, type, qty));
        e.onComplete();
      }
    }).subscribeOn(Schedulers.io());
  }

  @Override
  public Observable<ReponseCreateOrderBean> goodsBuy(final String id, final String name, final String type, final int qty) {
    return Observable.create(new ObservableOnSubscribe<ReponseCreateOrderBean>() {
      @Override
      public void subscribe(ObservableEmitter<ReponseCreateOrderBean> e) throws Exception {
        ResultBean<ReponseCreateOrderBean> data = HttpClient.getInstance().goodsBuy(id, name, type, qty);
        if (data.getCode() != 0) {
          throw new ApiException(String.valueOf(data.getCode()), data.getMessage());
        }
        // Only the data payload reaches the presenter; on success the wrapper's code and message
        // are dropped.
        e.onNext(data.getData());
        e.onComplete();
      }
    }).subscribeOn(Schedulers.io());
  }

}

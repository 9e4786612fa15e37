/*
 * Declares the goods screen's view, model and presenter contracts: the presenter calls a model
 * method that returns an Observable, then hands the emitted value to the matching view callback,
 * with showLoading and hideLoading around each request. Each of the four operations has one model
 * method, one presenter method and one view result callback.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods;

import com.lormelor.hszxproject.data.remote.bean.BaseHttpResult;
import com.lormelor.hszxproject.data.remote.bean.response.ReponseCreateOrderBean;
import com.mg.mvp.base.BaseModel;
import com.mg.mvp.base.BasePresenter;
import com.mg.mvp.base.BaseView;

import io.reactivex.Observable;

public interface GoodsContract {
  interface GoodsView extends BaseView {
    void loadGoodsResult(GoodsInfo info);

    void loadOtherGoodsResult(GoodsInfo info);

    void addShopCarResult(BaseHttpResult result);

    void goodsBuyResult(ReponseCreateOrderBean result);

    void showLoading(String msg);

    void hideLoading();
  }

  interface GoodsModel extends BaseModel {
    Observable<GoodsInfo> loadGoods(String id);

    Observable<GoodsInfo> loadOtherGoods(String id, String id2);

    /**
     * Both cart and buy calls take the same four arguments; the presenter passes them through in
     * order.
     */
    Observable<BaseHttpResult> addShopCar(String id, String name, String type, int qty);

    Observable<ReponseCreateOrderBean> goodsBuy(String id, String name, String type, int qty);
  }

  abstract class GoodsPresenter extends BasePresenter<GoodsModel, GoodsView> {
    public abstract void loadGoods(String id);

    public abstract void loadOtherGoods(String id, String id2);

    public abstract void addShopCar(String id, String name, String type, int qty);

    public abstract void goodsBuy(String id, String name, String type, int qty);
  }

}

/*
 * Declares what the cart screen needs from each side: the model returns one observable per server
 * call (load the cart, change a row's quantity, delete rows, create an order), the presenter
 * exposes a same-named method that starts each call, and the view receives each outcome through a
 * matching result callback. showLoading and hideLoading let the presenter mark a request as
 * running.
 */
package com.lormelor.hszxproject.ui.main.gouwuche;

import com.lormelor.hszxproject.data.remote.bean.response.GoodsShopCarBean;
import com.lormelor.hszxproject.data.remote.bean.response.ReponseCreateOrderBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.lormelor.hszxproject.ui.main.hudong.mdm.StringResponse;
import com.mg.mvp.base.BaseModel;
import com.mg.mvp.base.BasePresenter;
import com.mg.mvp.base.BaseView;

import java.util.ArrayList;

import io.reactivex.Observable;

/**
 * Groups the model, view and presenter types of the cart screen. Failures reach the view through
 * showError, inherited from BaseView.
 */
public interface GoWuCheContract {

    interface GoWuCheModel extends BaseModel {
        /**
         * The whole ResultBean is handed on, so the view reads the rows out of it.
         */
        Observable<ResultBean<ArrayList<GoodsShopCarBean>>> loadShopCar();

        /**
         * The quantity travels as a String, so callers format the number themselves.
         */
        Observable<StringResponse> updateShopCarNumber(String id, String qty);

        /**
         * ids holds one or more cart item ids joined by commas in a single string, unlike
         * createOrder, which takes a list.
         */
        Observable<StringResponse> deleteShopCarNumber(String ids);

        /**
         * Yields the order bean itself rather than the reply wrapper.
         */
        Observable<ReponseCreateOrderBean> createOrder(ArrayList<String> ids);
    }

    interface GoWuCheView extends BaseView {
        void loadShopCarResult(ResultBean<ArrayList<GoodsShopCarBean>> data);

        void updateShopCarNumberResult(StringResponse data);

        void deleteShopCarNumberResult(StringResponse data);

        void createOrderResult(ReponseCreateOrderBean data);

        void showLoading(String title);

        void hideLoading();
    }

    abstract class GoWuChePresenter extends BasePresenter<GoWuCheModel, GoWuCheView> {
        public abstract void loadShopCar();

        public abstract void updateShopCarNumber(String id, String qty);

        public abstract void deleteShopCarNumber(String ids);

        public abstract void createOrder(ArrayList<String> ids);
    }
}

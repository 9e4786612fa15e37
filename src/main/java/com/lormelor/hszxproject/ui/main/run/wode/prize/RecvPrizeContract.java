/*
 * Declares the MVP contract for the prize claim screen: the view callbacks, the model's network
 * observables and the abstract presenter that joins the two types through BasePresenter.
 */
package com.lormelor.hszxproject.ui.main.run.wode.prize;

import com.lormelor.hszxproject.data.remote.bean.response.AddressBean;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.PrizeInfoBean;
import com.mg.mvp.base.BaseModel;
import com.mg.mvp.base.BasePresenter;
import com.mg.mvp.base.BaseView;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface RecvPrizeContract {
    interface RecvPrizeView extends BaseView {
        /**
         * Called with the user's addresses, which may be null or empty.
         */
        void getAddressListResult(ArrayList<AddressBean> beans);
        /**
         * Receives the result of claiming the prize.
         */
        void gameRaceShareResult(BaseResult result);
        void getPrizeInfo(PrizeInfoBean prizeInfoBean);
        void showLoading(String title);

        void hideLoading();
    }

    interface RecvPrizeModel extends BaseModel {
        Observable<ArrayList<AddressBean>> getAddressList();
        /**
         * The second argument is the delivery address id; the model names it receiveAddrId.
         */
        Observable<BaseResult> gameRaceShare(String id,String ProductId);
        Observable<PrizeInfoBean> getPrizeInfo(String id);
    }

    /**
     * The generic parameters fix the model and view types that the base presenter stores.
     */
    abstract class RecvPrizePresenter extends BasePresenter<RecvPrizeModel, RecvPrizeView> {
        public abstract void getAddressList();
        public abstract void gameRaceShare(String id,String ProductId);
        public abstract void getPrizeInfo(String id);
    }
}

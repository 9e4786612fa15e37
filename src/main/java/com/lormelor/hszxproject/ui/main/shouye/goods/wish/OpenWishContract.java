/*
 * Declares the wish-order MVP contract. The model returns Observables for submitting the order and
 * for fetching the default address. The presenter takes the same arguments, and the view receives
 * each result through its matching callback, alongside loading show and hide hooks.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.wish;

import com.lormelor.hszxproject.data.remote.bean.response.AddressSelectBean;
import com.lormelor.hszxproject.data.remote.bean.response.ExpressOrderBean;
import com.mg.mvp.base.BaseModel;
import com.mg.mvp.base.BasePresenter;
import com.mg.mvp.base.BaseView;

import io.reactivex.Observable;

public interface OpenWishContract {
    interface  OpenWishModel extends BaseModel {
        /**
         * The activity passes an empty cgsdId when no spec was chosen, and passes invitePrivacy as
         * the inverse of its switch.
         */
        Observable<ExpressOrderBean> orderExpress(String productId, int productNum, int pCount,
                                                  String remark, String cgsdId, String addressId, boolean invitePrivacy);

        Observable<AddressSelectBean> getAddressDefault();
    }

    interface OpenWishView extends BaseView {
        void orderExpressResult(ExpressOrderBean expressOrderBean);

        void getAddressDefaultResult(AddressSelectBean addressSelectBean);

        void showLoading(String hint);

        void hideLoading();
    }

    /**
     * The concrete presenter binds this model type and view type through BasePresenter.
     */
    abstract class OpenWishPresenter extends BasePresenter<OpenWishModel, OpenWishView> {
        public abstract void orderExpress(String productId, int productNum, int pCount,
                                    String remark, String cgsdId, String addressId, boolean invitePrivacy);
        public abstract void getAddressDefault();
    }


}

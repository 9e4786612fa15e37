/*
 * Defines the three roles for the wish list screen. The model turns each request into an
 * Observable, the presenter subscribes and forwards results, and the view shows them. Both
 * requests, loading a page and confirming an order, follow this same path.
 */
package com.lormelor.hszxproject.ui.main.wode.wish;

import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.ExpressOrderListBean;
import com.mg.mvp.base.BaseModel;
import com.mg.mvp.base.BasePresenter;
import com.mg.mvp.base.BaseView;

import io.reactivex.Observable;

public interface WishListContract {
    interface WishListModel extends BaseModel {

        /**
         * pageIndex is 1-based, as the activity uses it; status and orderType are passed through
         * to the server call.
         */
        Observable<ExpressOrderListBean> loadWishList(int pageSize, int pageIndex, int status, int orderType);

        Observable<BaseResult> orderExpressSuccess(String orderNo);
    }

    interface WishListView extends BaseView {

        void showLoading(String msg);

        void hideLoading();

        void loadWishListResult(ExpressOrderListBean result);

        void orderExpressSuccessResult(BaseResult result);
    }

    abstract class WishListPresenter extends BasePresenter<WishListModel, WishListView> {

        public abstract void loadWishList(int pageSize, int pageIndex, int status, int orderType);

        public abstract void orderExpressSuccess(String orderNo);
    }
}

/*
 * Declares three roles for the wish detail screen. A model returns Observables for the
 * orderExpressDetail, orderExpressSuccess and cancelWish requests, a presenter starts each
 * request, and a view receives loading state and one result callback per request. The presenter
 * base is typed by the model and view interfaces, which ties the three together.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.wish.detail;

import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.ExpressOrderDetailBean;
import com.mg.mvp.base.BaseModel;
import com.mg.mvp.base.BasePresenter;
import com.mg.mvp.base.BaseView;

import io.reactivex.Observable;

public interface WishDetailContract {

    interface WishDetailModel extends BaseModel {

        Observable<ExpressOrderDetailBean> orderExpressDetail(String id);

        Observable<BaseResult> orderExpressSuccess(String orderNo);

        Observable<BaseResult> cancelWish(String wishId);

    }

    abstract class  WishDetailPresenter extends BasePresenter<WishDetailModel,WishDetailView>{
        public abstract void orderExpressDetail(String id);

        public abstract void orderExpressSuccess(String orderNo);

        public abstract void cancelWish(String wishId);

    }


    interface WishDetailView extends BaseView {
        void showLoading(String msg);
        void hideLoading();
        void orderExpressDetailResult(ExpressOrderDetailBean expressOrderDetailBean);
        void orderExpressSuccessResult(BaseResult baseResult);

        void cancelWishResult(BaseResult baseResult);

    }
}

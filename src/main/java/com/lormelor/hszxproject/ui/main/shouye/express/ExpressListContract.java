/*
 * Declares the three roles of the express list screen. The model returns Observables for the
 * condition query, the popular orders and like or unlike by order number. The presenter exposes
 * matching void calls. The view receives each outcome through its own result callback, along with
 * loading indicators.
 */
package com.lormelor.hszxproject.ui.main.shouye.express;

import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.PopularOrderBean;
import com.lormelor.hszxproject.data.remote.bean.response.QueryCondBean;
import com.mg.mvp.base.BaseModel;
import com.mg.mvp.base.BasePresenter;
import com.mg.mvp.base.BaseView;

import io.reactivex.Observable;

public interface ExpressListContract {
    interface ExpressListView extends BaseView {
        /**
         * The title is shown with the loading indicator; the presenter implementation passes one
         * fixed loading text for every request.
         */
        void showLoading(String title);
        void hideLoading();
        void queryCondListResult(QueryCondBean data);
        void getPopularOrdersResult(PopularOrderBean data);
        void expressLikeResult(BaseResult data);
        void expressUnLikeResult(BaseResult data);
    }

    interface ExpressListModel extends BaseModel {
        /**
         * The implementation forwards these parameters unchanged to the HTTP client.
         */
        Observable<QueryCondBean> queryCondList(int page, int pageSize, String age, int sex, String dis, String caltime);
        Observable<PopularOrderBean> getPopularOrders(int page, int pageSize);
        Observable<BaseResult> expressLike(String orderNo);
        Observable<BaseResult> expressUnLike(String orderNo);
    }

    abstract class ExpressListPresenter extends BasePresenter<ExpressListModel, ExpressListView> {
        public abstract void queryCondList(int page, int pageSize, String age, int sex, String dis, String caltime);
        public abstract void getPopularOrders(int page, int pageSize);
        public abstract void expressLike(String orderNo);
        public abstract void expressUnLike(String orderNo);
    }
}

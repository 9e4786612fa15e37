/*
 * Defines three roles for the goods home screen. The model's methods return RxJava Observables for
 * adding to the cart, buying, adding or deleting a collection entry and joining an activity. The
 * view has loading hooks and one result callback per request. The presenter is tied to both
 * through BasePresenter, and its abstract methods take the same arguments as the model's. Each
 * model response type matches the argument of the view callback with the same name.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.home;

import com.lormelor.hszxproject.data.remote.bean.BaseHttpResult;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.ReponseCreateOrderBean;
import com.lormelor.hszxproject.ui.main.hudong.mdm.StringResponse;
import com.mg.mvp.base.BaseModel;
import com.mg.mvp.base.BasePresenter;
import com.mg.mvp.base.BaseView;

import io.reactivex.Observable;

public interface GoodsHomeContract {

    interface GoodsHomeModel extends BaseModel {
        /**
         * Arguments are positional: GoodsHomeModelImpl names the first one publishId and the third
         * marketingId, and passes all four in this order to HttpClient.
         */
        Observable<BaseHttpResult> addShopCar(String accountId, String publishDetailId, String num, int buyNum);

        Observable<ReponseCreateOrderBean> goodsBuy(String accountId, String publishDetailId, String num, int buyNum);

        Observable<StringResponse> addCollection(String type, String target);

        Observable<StringResponse> deleteCollection(String id);

        Observable<BaseResult> joinActivity(String activityId, String password);

    }

    interface GoodsHomeView extends BaseView {
        void showLoading(String tip);

        void hideLoading();

        void addShopCarResult(BaseHttpResult result);

        void goodsBuyResult(ReponseCreateOrderBean result);

        void addCollectionResult(StringResponse result);

        void deleteCollectionResult(StringResponse result);

        void joinActivityResult(BaseResult result);

    }

    public abstract static class GoodsHomePresenter extends BasePresenter<GoodsHomeModel, GoodsHomeView> {
        public abstract void addShopCar(String accountId, String publishDetailId, String num, int buyNum);

        public abstract void goodsBuy(String accountId, String publishDetailId, String num, int buyNum);

        public abstract void addCollection(String type, String target);

        public abstract void deleteCollection(String id);

        public abstract void joinActivity(String activityId, String password);

    }
}

/*
 * Declares the view, model and presenter roles of the gift goods screen. The presenter's two calls
 * match the model's two network calls, and the view gets each result through a matching callback,
 * plus hooks to show and hide loading.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods;

import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.mg.mvp.base.BaseModel;
import com.mg.mvp.base.BasePresenter;
import com.mg.mvp.base.BaseView;

import io.reactivex.Observable;

public interface GiftGoodsContract {
    interface GiftGoodsView extends BaseView{
        void loadOtherGoodsResult(GoodsInfo loginbean);
        void joinActivityResult(BaseResult bean);
        public void showLoading(String msg);
        public void hideLoading();
    }
    interface GiftGoodsModel extends BaseModel{
        /**
         * Each model call returns an Observable of the server reply.
         */
        Observable<GoodsInfo> loadOtherGoods(String goodsId,String activityId);
        Observable<BaseResult> joinActivity(String activityId,String passwordStr);
    }
    abstract class GiftGoodsPresenter extends BasePresenter<GiftGoodsModel,GiftGoodsView>{
        public abstract void loadOtherGoods(String goodsId,String activityId);
        public abstract void joinActivity(String activityId,String passwordStr);
    }
}

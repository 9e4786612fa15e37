/*
 * Declares the MVP contract for this message screen. The view receives loading cues and the
 * results of a shop agent lookup and of creating or deleting a shop collection. The model returns
 * each request as an RxJava Observable. The presenter joins a model to a view through
 * BasePresenter and starts each request.
 */
package com.netease.nim.demo.main.fragment.messageext;

import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.shop.ShopBookStatusBean;
import com.mg.mvp.base.BaseModel;
import com.mg.mvp.base.BasePresenter;
import com.mg.mvp.base.BaseView;

import io.reactivex.Observable;

public interface MessageContract {

    interface MessageView extends BaseView {

        void showLoading(String msg);

        void hideLoading();

        /**
         * Called only on success; failures reach the view through showError, which BaseView
         * supplies.
         */
        void getShopAgentUserIdResult(ShopBookStatusBean data);

        void collectionCreateResult(BaseResult data);

        void collectionDeleteResult(BaseResult data);

    }

    interface MessageModel extends BaseModel {

        Observable<ShopBookStatusBean> getShopAgentUserId(int userId);

        Observable<BaseResult> collectionCreate(int shopId);

        Observable<BaseResult> collectionDelete(int shopId);

    }

    abstract class MessagePresenter extends BasePresenter<MessageContract.MessageModel,MessageContract.MessageView> {
        public abstract void getShopAgentUserId(int userId);
        public abstract void collectionCreate(int shopId);
        public abstract void collectionDelete(int shopId);

    }
}

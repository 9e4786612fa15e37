/*
 * Declares the view, model and presenter roles for loading share images. The model returns
 * Observables of image URL lists, the presenter subscribes and hands each list to the view, and
 * the view also shows and hides a loading indicator with a message.
 */
package com.lormelor.hszxproject.ui.main.shouye.image;

import com.lormelor.hszxproject.data.remote.bean.request.ShareImgRequestBean;
import com.lormelor.hszxproject.data.remote.bean.response.shop.ShopShareImgBean;
import com.mg.mvp.base.BaseModel;
import com.mg.mvp.base.BasePresenter;
import com.mg.mvp.base.BaseView;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * Describe  分享图片
 */

public interface ShareImgContract {
    interface ShareImgView extends BaseView {

        void shareImgResult(ArrayList<String> images);

        void shareImgShopResult(ArrayList<String> mImages);


        void showLoading(String title);

        void hideLoading();
    }

    interface ShareImgModel extends BaseModel {
        /**
         * Both model methods emit lists of image URLs, one for each of the two request bean types.
         */
        Observable<ArrayList<String>> shareImg(ShareImgRequestBean shareImgRequestBean);

        Observable<ArrayList<String>> shareImgShop(ShopShareImgBean shopShareImgBean);
    }

    /**
     * Presenters pair a ShareImgModel with a ShareImgView through BasePresenter.
     */
    abstract class ShareImgPresenter extends BasePresenter<ShareImgModel, ShareImgView> {

        public abstract void shareImg(ShareImgRequestBean shareImgRequestBean);

        public abstract void shareImgShop(ShopShareImgBean  shopShareImgBean);
    }


}

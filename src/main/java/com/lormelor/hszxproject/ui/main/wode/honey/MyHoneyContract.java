/*
 * Declares the model, view and presenter roles for one page of the user's confessions. The
 * presenter asks the model for a page and hands the list to the view, with showLoading and
 * hideLoading around the wait.
 */
package com.lormelor.hszxproject.ui.main.wode.honey;

import com.lormelor.hszxproject.data.remote.bean.response.HoneyDetailBean;
import com.mg.mvp.base.BaseModel;
import com.mg.mvp.base.BasePresenter;
import com.mg.mvp.base.BaseView;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * 我的小蜜: one page of the confessions the user made.
 */
public interface MyHoneyContract {
    interface MyHoneyModel extends BaseModel {
        /**
         * Takes the page size before the page number; the model swaps them for the HTTP call.
         */
        Observable<ArrayList<HoneyDetailBean>> loadMyHoney(int pageSize, int pageIndex);
    }

    interface MyHoneyView extends BaseView {
        void showLoading(String message);

        void hideLoading();

        /**
         * Receives the whole page at once, possibly an empty list but not null.
         */
        void loadMyHoneyResult(ArrayList<HoneyDetailBean> honeyDetailBeans);
    }

    abstract class MyHoneyPresenter extends BasePresenter<MyHoneyModel, MyHoneyView> {
        public abstract void loadMyHoney(int pageSize, int pageIndex);
    }
}

/*
 * Declares the screen's three roles: a presenter base class tied to the model and view types, a
 * model returning RxJava Observables for a paged race query and a share call, and a view that
 * receives each result along with show and hide loading callbacks.
 */
package com.lormelor.hszxproject.ui.main.run.wode.gift;

import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunRacePageListBean;
import com.mg.mvp.base.BaseModel;
import com.mg.mvp.base.BasePresenter;
import com.mg.mvp.base.BaseView;

import io.reactivex.Observable;

public interface RunGiftWodeContract {
    //presenter层
    public static abstract class RunGiftWodePresenter extends BasePresenter<RunGiftWodeContract.RunGiftWodeModel, RunGiftWodeContract.RunGiftWodeView> {
        /**
         * isWinning and isLease are passed as strings, so an empty string or "true" reaches the
         * model unchanged.
         */
        public abstract void getRacePage(int pageNum, int pageSize, String isWinning, String isLease);
        public abstract void gameRaceShare(String gameId, String recvAddrId);
    }

    //Model层次
    public interface RunGiftWodeModel extends BaseModel {
        Observable<RunRacePageListBean> getRacePage(int pageNum, int pageSize, String isWinning, String isLease);
        Observable<BaseResult> gameRaceShare(String gameId, String recvAddrId);
    }

    //View层
    public interface RunGiftWodeView extends BaseView {
        void getRacePageResult(RunRacePageListBean data);
        void gameRaceShareResult(BaseResult data);
        void hideLoading();
        void showLoading(String title);
    }
}

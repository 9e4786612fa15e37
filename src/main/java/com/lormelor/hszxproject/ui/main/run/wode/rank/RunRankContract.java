/*
 * MVP contract for the race ranking screen. The view receives the ranking result or a share result
 * and shows or hides loading, the presenter exposes the two requests, and the model returns each
 * request as an RxJava Observable for the presenter to subscribe to.
 */
package com.lormelor.hszxproject.ui.main.run.wode.rank;

import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunGameRcoListBean;
import com.mg.mvp.base.BaseModel;
import com.mg.mvp.base.BasePresenter;
import com.mg.mvp.base.BaseView;

import io.reactivex.Observable;

public interface RunRankContract {

    interface RunRankView extends BaseView {

        /**
         * 游戏排行
         */
        void getGameRaceVoResult(RunGameRcoListBean mBaseResult);

        void gameRaceShareResult(BaseResult mBaseResult);

        /**
         * 显示加载动画
         */
        void showLoading(String msg);

        /**
         * 隐藏加载动画
         */
        void hideLoading();

    }

    abstract class RunRankPresenter extends BasePresenter<RunRankModel, RunRankView> {
        /**
         * 游戏排行
         */
        public abstract void getGameRaceVo(int gameId, long userId);

        /**
         * Share request with a single string argument; its answer reaches the view through
         * gameRaceShareResult.
         */
        public abstract void gameRaceShare(String toMobile);
    }

    interface RunRankModel extends BaseModel {
        /**
         * 游戏排行
         */
        Observable<RunGameRcoListBean> getGameRaceVo(int gameId, long userId);

        Observable<BaseResult> gameRaceShare(String toMobile);
    }


}

/*
 * Defines the view, model and presenter contracts for the upcoming-activity screen: joining an
 * activity, loading what is about to start, paging the activity list and sharing a race. The model
 * returns each request as an Observable. The presenter, typed on this model and view through
 * BasePresenter, subscribes to it and passes the outcome to the matching view method whose name
 * ends in Result.
 */
package com.lormelor.hszxproject.ui.main.run.wode.ready;

import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunGiftListBean;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunWaitListBean;
import com.mg.mvp.base.BaseModel;
import com.mg.mvp.base.BasePresenter;
import com.mg.mvp.base.BaseView;

import io.reactivex.Observable;

public interface RunReadyWodeContract {

	interface RunReadyWodeView extends BaseView {

		//加入活动
		void joinActivityResult(BaseResult baseResult);

		//即将开始的活动
		void waitingToStartResult(RunWaitListBean runGiftListBean);

		//获取活动列表
		void getRunRaceActivityPageResult(RunGiftListBean runGiftListBean);

		//跑团分享
		void gameRaceShareResult(BaseResult _baseResult);

		void showLoading(String _title);

		void hideLoading();

	}

	interface RunReadyWodeModel extends BaseModel {
		//加入活动
		Observable<BaseResult> joinActivity(String id, String activityPwd);

		//即将开始的活动
		Observable<RunWaitListBean> waitingToStart(int type);

		//获取活动分页列表
		Observable<RunGiftListBean> getRunRaceActivityPage(int type, int pageNumber, int pageSize);

		//跑团分享
		Observable<BaseResult> gameRaceShare(String _gameRaceId);
	}

	abstract class RunReadyWodePresenter extends BasePresenter<RunReadyWodeModel,RunReadyWodeView> {
		//加入活动
		public abstract void joinActivity(String id, String password);
		//即将开始的活动
		public abstract void waitingToStart(int type);

		//获取活动分页列表
		public abstract void getRunRaceActivityPage(int type, int pageNumber, int pageSize);

		//跑团分享
		public abstract void gameRaceShare(String _gameRaceId);
	}
}

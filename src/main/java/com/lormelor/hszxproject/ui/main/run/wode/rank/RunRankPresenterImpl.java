/*
 * Runs the two requests of the race ranking screen, the race record list and race sharing, and
 * hands each result to the view. Both methods take the same path: return at once when no view is
 * attached, show loading, subscribe to the model's Observable with results delivered on the main
 * thread, and add the subscription to the presenter's mCompositeDisposable.
 */
package com.lormelor.hszxproject.ui.main.run.wode.rank;

import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunGameRcoListBean;
import com.mg.mvp.baserx.RxObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class RunRankPresenterImpl extends RunRankContract.RunRankPresenter {

	/**
	 * The model is built here and attached together with the view, so getView and mModel are set
	 * before any request method runs.
	 */
	public RunRankPresenterImpl(RunRankContract.RunRankView _runRankView) {
		mModel = new RunRankModelImpl();

		onAttach(mModel, _runRankView);
	}

	@Override
	public void getGameRaceVo(int _type, long _gameId) {
		// The view is read once here, and every callback below uses this reference captured at
		// call time.
		RunRankContract.RunRankView mView = getView();

		if (mView == null) {
			return;
		}

		mView.showLoading("正在加载...");

		((RunRankContract.RunRankModel) mModel).getGameRaceVo(_type,_gameId)
				//线程调度
				.observeOn(AndroidSchedulers.mainThread())
				//注册
				.subscribe(new RxObserver<RunGameRcoListBean>() {
					@Override
					protected void _onError(String _code, String _msg) {
						// Loading is hidden here as well, since an Rx stream that fails does not
						// also complete.
						mView.showError(_code, _msg);
						mView.hideLoading();
					}

					@Override
					public void onSubscribe(Disposable d) {
						RunRankPresenterImpl.this.mCompositeDisposable.add(d);
					}

					@Override
					public void onNext(RunGameRcoListBean _runGameRcoListBean) {
						mView.getGameRaceVoResult(_runGameRcoListBean);
					}

					@Override
					public void onComplete() {
						mView.hideLoading();
					}
				});
	}

	@Override
	public void gameRaceShare(String _gameRaceId) {
		RunRankContract.RunRankView mView = getView();

		if (mView == null) {
			return;
		}

		mView.showLoading("正在加载...");
		((RunRankContract.RunRankModel) mModel).gameRaceShare(_gameRaceId)
				//线程调度
				.observeOn(AndroidSchedulers.mainThread())
				//注册
				.subscribe(new RxObserver<BaseResult>() {
					@Override
					protected void _onError(String _code, String _msg) {
						mView.showError(_code, _msg);
						mView.hideLoading();
					}

					@Override
					public void onSubscribe(Disposable d) {
						RunRankPresenterImpl.this.mCompositeDisposable.add(d);
					}

					@Override
					public void onNext(BaseResult _baseResult) {
						mView.gameRaceShareResult(_baseResult);
					}

					@Override
					public void onComplete() {
						mView.hideLoading();
					}
				});
	}
}

/*
 * Drives the goods screen: each public method takes the attached view, shows a loading message,
 * starts the matching model request and observes it on the Android main thread, so view callbacks
 * run on the UI thread. On success the single value goes to the view's result callback and loading
 * is hidden on completion; on failure the view shows the error code and message, then hides
 * loading. Every subscription is added to mCompositeDisposable from BasePresenter, so it can be
 * disposed together with the others.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods;

import com.lormelor.hszxproject.data.remote.bean.BaseHttpResult;
import com.lormelor.hszxproject.data.remote.bean.response.ReponseCreateOrderBean;
import com.mg.mvp.baserx.RxObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class GoodsPresenterImpl extends GoodsContract.GoodsPresenter {
  public GoodsPresenterImpl(GoodsContract.GoodsView mView) {
    // The model must exist before onAttach, which receives it along with the view.
    mModel = new GoodsModelImpl();
    onAttach(this.mModel, mView);
  }

  @Override
  public void loadGoods(String id) {
    // The view is captured once here, and the later callbacks use this reference instead of
    // looking it up again.
    final GoodsContract.GoodsView mView = getView();
    // With no attached view the request is skipped entirely, so neither the loading message nor
    // the network call happens.
    if (mView == null) {
      return;
    }
    mView.showLoading("正在加载...");
    this.mModel.loadGoods(id).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new RxObserver<GoodsInfo>() {
          @Override
          protected void _onError(String code, String message) {
            mView.showError(code, message);
            // hideLoading is needed on the error path too, because onComplete is not called after
            // an error.
            mView.hideLoading();
          }

          @Override
          public void onSubscribe(Disposable d) {
            // Adding the Disposable lets the presenter cancel this request along with the others
            // it holds.
            mCompositeDisposable.add(d);
          }

          @Override
          public void onNext(GoodsInfo value) {
            mView.loadGoodsResult(value);
          }

          @Override
          public void onComplete() {
            mView.hideLoading();
          }
        });
  }

  @Override
  public void loadOtherGoods(String id, String name) {
    final GoodsContract.GoodsView mView = getView();
    if (mView == null) {
      return;
    }
    mView.showLoading("正在加载...");
    this.mModel.loadOtherGoods(id, name).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new RxObserver<GoodsInfo>() {
          @Override
          protected void _onError(String code, String message) {
            mView.showError(code, message);
            mView.hideLoading();
          }

          @Override
          public void onSubscribe(Disposable d) {
            mCompositeDisposable.add(d);
          }

          @Override
          public void onNext(GoodsInfo value) {
            // Routes to loadOtherGoodsResult rather than loadGoodsResult, so the view can tell the
            // two detail sources apart.
            mView.loadOtherGoodsResult(value);
          }

          @Override
          public void onComplete() {
            mView.hideLoading();
          }
        });
  }

  @Override
  public void addShopCar(String id, String name, String type, int qty) {
    final GoodsContract.GoodsView mView = getView();
    if (mView == null) {
      return;
    }
    mView.showLoading("正在加载...");
    this.mModel.addShopCar(id, name, type, qty).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new RxObserver<BaseHttpResult>() {
          @Override
          protected void _onError(String code, String message) {
            mView.showError(code, message);
            mView.hideLoading();
          }

          @Override
          public void onSubscribe(Disposable d) {
            mCompositeDisposable.add(d);
          }

          @Override
          public void onNext(BaseHttpResult value) {
            // The raw BaseHttpResult is passed on, and the model does not check its code, so
            // non-zero codes also arrive here instead of in showError.
            mView.addShopCarResult(value);
          }

          @Override
          public void onComplete() {
            mView.hideLoading();
          }
        });
  }

  @Override
  public void goodsBuy(String id, String type, String refId, int qty) {
    final GoodsContract.GoodsView mView = getView();
    if (mView == null) {
      return;
    }
    mView.showLoading("正在加载...");
    this.mModel.goodsBuy(id, type, refId, qty).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new RxObserver<ReponseCreateOrderBean>() {
          @Override
          protected void _onError(String code, String message) {
            mView.showError(code, message);
            mView.hideLoading();
          }

          @Override
          public void onSubscribe(Disposable d) {
            mCompositeDisposable.add(d);
          }

          @Override
          public void onNext(ReponseCreateOrderBean value) {
            mView.goodsBuyResult(value);
          }

          @Override
          public void onComplete() {
            mView.hideLoading();
          }
        });
  }
}

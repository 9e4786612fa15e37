/*
 * Presenter that creates its own ShareImgModelImpl and attaches it together with the view. For
 * either request type it shows a loading message, subscribes to the model on the main thread and
 * passes the URL list to the view. Each subscription's Disposable goes into mCompositeDisposable
 * from BasePresenter. Both request paths report results through shareImgResult, and the loading
 * indicator is hidden on completion or after an error is shown.
 */
package com.lormelor.hszxproject.ui.main.shouye.image;

import com.lormelor.hszxproject.data.remote.bean.request.ShareImgRequestBean;
import com.lormelor.hszxproject.data.remote.bean.response.shop.ShopShareImgBean;
import com.mg.mvp.baserx.RxObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class ShareImgPresenterImpl extends ShareImgContract.ShareImgPresenter {
    public ShareImgPresenterImpl(ShareImgContract.ShareImgView shareImgView) {
        // mModel must be set before onAttach so the attached pair includes this model instance.
        this.mModel = new ShareImgModelImpl();
        onAttach(mModel, shareImgView);
    }

    @Override
    public void shareImg(ShareImgRequestBean shareImgRequestBean) {
        // The view is read once. If it is already null, the request is skipped without showing
        // loading.
        final ShareImgContract.ShareImgView mView = getView();
        if (mView == null) {
            return;
        }
        mView.showLoading("正在生成图片...");
        // observeOn moves the callbacks to the main thread, because the model subscribes on the IO
        // scheduler and the view touches widgets.
        mModel.shareImg(shareImgRequestBean).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<ArrayList<String>>() {
            @Override
            protected void _onError(String code, String message) {
                mView.showError(code, message);
                mView.hideLoading();
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Adding the Disposable to the shared container means clearing that container
                // cancels this request.
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(ArrayList<String> s) {
                mView.shareImgResult(s);
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }
        });
    }

    @Override
    public void shareImgShop(ShopShareImgBean shopShareImgBean) {
        final ShareImgContract.ShareImgView mView = getView();
        if (mView == null) {
            return;
        }
        mView.showLoading("正在生成图片...");
        mModel.shareImgShop(shopShareImgBean).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<ArrayList<String>>() {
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
            public void onNext(ArrayList<String> s) {
                // Shop results also go through shareImgResult, so they get its empty check and its
                // dismiss-on-failure behavior.
                mView.shareImgResult(s);
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }
        });
    }
}

/*
 * Sends a new post (text, picture ids, coordinates, address and mentioned users) through the model
 * and hands the outcome to the view. The constructor creates the model and attaches it together
 * with the view. createFriendsContent depends on that attachment. It reads the view, shows
 * loading, moves the result onto the Android main thread, and adds the subscription to the
 * presenter's shared composite disposable. The base presenter can then dispose of any request
 * still in flight.
 */
package com.lormelor.hszxproject.ui.main.pyq.commit;

import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.pyq.AtUserBean;
import com.mg.mvp.baserx.RxObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class PyqCommitPresenterImpl extends PyqCommitContract.PyqCommitPresenter {
    public PyqCommitPresenterImpl(PyqCommitContract.PyqCommitView mView) {
        mModel = new PyqCommitModelImpl();
        super.onAttach(mModel, mView);
    }

    @Override
    public void createFriendsContent(String friendsContent, String picIds,double latitude,double longitude,String address, ArrayList<AtUserBean> atUserBeans) {
        // If the view is already detached, getView returns null and no request is made.
        PyqCommitContract.PyqCommitView mView=getView();
        if(mView==null)
            return;

        mView.showLoading("正在加载...");
        mModel.createFriendsContent(friendsContent,picIds,latitude,longitude,address,atUserBeans)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<BaseResult>() {
                    @Override
                    protected void _onError(String code, String message) {
                        // RxJava never calls onComplete after an error, so loading has to be
                        // hidden here as well.
                        mView.showError(code,message);
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        mView.createFriendsContentResult(result);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }
}

/*
 * Runs the feed screen's network actions. Each public method takes the attached view, shows a
 * loading message and calls the matching PyqModelImpl operation. It then observes the result on
 * the Android main thread and passes it to the view's callback. Each subscription's Disposable
 * goes into the inherited mCompositeDisposable. A request ends with hideLoading either in
 * onComplete after the result, or in the error hook after showError.
 */
package com.lormelor.hszxproject.ui.main.pyq;

import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.pyq.PyqResponse;
import com.lormelor.hszxproject.ui.main.hudong.mdm.StringResponse;
import com.mg.mvp.baserx.RxObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class PyqPresenterImpl extends PyqContract.PyqPresenter {
    /**
     * The presenter builds its own model and registers model and view through
     * BasePresenter.onAttach, which getView later reads from.
     */
    public PyqPresenterImpl(PyqContract.PyqView view) {
        this.mModel=new PyqModelImpl();
        onAttach(mModel,view);
    }

    @Override
    public void getFriendsContentPage(final int page, final int pageSize, final long userId, final int userType) {
        // Captured once in a final local so the anonymous observer can use it; callbacks keep this
        // reference rather than calling getView again.
        final PyqContract.PyqView mView=getView();
        // With no view attached the call returns before any request starts, so no loading is shown
        // and no callback fires.
        if (mView==null){
            return;
        }
        mView.showLoading("正在加载...");
        // observeOn moves delivery to the main thread, while the request itself runs on the io
        // scheduler set by the model.
        mModel.getFriendsContentPage(page,pageSize,userId,userType).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<PyqResponse>() {
                    @Override
                    protected void _onError(String code, String message) {
                        mView.showError(code,message);
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the Disposable to mCompositeDisposable keeps the request with the
                        // presenter's other subscriptions, so it can be disposed together with
                        // them.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(PyqResponse pyqResponse) {
                        // The model emits exactly one value before completing, so the view gets
                        // one page result per successful request.
                        mView.getFriendsContentPageResult(pyqResponse);
                    }

                    @Override
                    public void onComplete() {
                        // Runs after onNext, so the view handles the result while the loading
                        // indicator is still showing.
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void createFriendsLike(String friendsContentId) {
        final PyqContract.PyqView mView=getView();
        if (mView==null){
            return;
        }
        mView.showLoading("正在加载...");
        // Same flow as paging; the BaseResult reaches createFriendsLikeResult only when the server
        // code was zero.
        mModel.createFriendsLike(friendsContentId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<BaseResult>() {
                    @Override
                    protected void _onError(String code, String message) {
                        mView.showError(code,message);
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        mView.createFriendsLikeResult(baseResult);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void createFriendsComment(final String friendsContentId,String content, String toId, String toType) {
        final PyqContract.PyqView mView=getView();
        if (mView==null){
            return;
        }
        mView.showLoading("正在加载...");
        mModel.createFriendsComment(friendsContentId,content,toId,toType).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<StringResponse>() {
                    @Override
                    protected void _onError(String code, String message) {
                        mView.showError(code,message);
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(StringResponse baseResult) {
                        // Passes back the entry id given to this call, so the view can match the
                        // new comment to its entry.
                        mView.createFriendsCommentResult(friendsContentId,baseResult);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void deleteFriendsLike(String fcId) {
        final PyqContract.PyqView mView=getView();
        if (mView==null){
            return;
        }
        mView.showLoading("正在加载...");
        // A failed unlike reaches showError, not deleteFriendsLikeResult.
        mModel.deleteFriendsLike(fcId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<BaseResult>() {
                    @Override
                    protected void _onError(String code, String message) {
                        mView.showError(code,message);
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        // Reached only for a zero response code, because the model throws for any
                        // other code.
                        mView.deleteFriendsLikeResult(baseResult);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void deleteFriendsComment(String fcId) {
        final PyqContract.PyqView mView=getView();
        if (mView==null){
            return;
        }
        mView.showLoading("正在加载...");
        // The comment id goes straight to the model; there is no local check on it.
        mModel.deleteFriendsComment(fcId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<BaseResult>() {
                    @Override
                    protected void _onError(String code, String message) {
                        mView.showError(code,message);
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        // Delivers the confirmation of a deleted comment on the main thread.
                        mView.deleteFriendsCommentResult(baseResult);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void deleteFriendsContent(String fDontentId) {
        final PyqContract.PyqView mView=getView();
        if (mView==null){
            return;
        }
        mView.showLoading("正在加载...");
        // Deleting an entry uses the same loading and error flow as every other action here.
        mModel.deleteFriendsContent(fDontentId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<BaseResult>() {
                    @Override
                    protected void _onError(String code, String message) {
                        mView.showError(code,message);
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        // Delivered through the view method deleteFriendsContent; hideLoading
                        // follows in onComplete.
                        mView.deleteFriendsContent(baseResult);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }
}

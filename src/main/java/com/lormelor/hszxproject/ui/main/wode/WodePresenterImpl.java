/*
 * Runs each screen request in the same steps. It checks that a view is attached, shows a loading
 * indicator, subscribes to the matching model Observable on the main thread, and forwards the
 * emitted value to the view's result method. Every subscription is added to mCompositeDisposable.
 * The loading indicator is hidden when the request completes or fails. When the server returns
 * code 0, upDataUser also copies the changed fields into the cached user info held by UserManager.
 * The constructor must run first, because it creates the model and attaches the model and the
 * view.
 */
package com.lormelor.hszxproject.ui.main.wode;

import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.MainAdvBean;
import com.lormelor.hszxproject.data.remote.bean.response.MsgNumberBean;
import com.lormelor.hszxproject.data.remote.bean.response.shop.ShopBookListBean;
import com.mg.mvp.baserx.RxObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class WodePresenterImpl extends WodeContract.WodePresenter {
    /**
     * Creates a WodeModelImpl and passes it, with the view, to onAttach. This must happen before
     * any request method reads mModel or calls getView().
     */
    public WodePresenterImpl(WodeContract.WodeView view) {
        mModel = new WodeModelImpl();
        onAttach(mModel, view);
    }

    @Override
    public void loadUser() {
        // The view is read once and captured for the callbacks below. With no attached view, the
        // request is skipped entirely, with no loading indicator and no network call.
        final WodeContract.WodeView mView = getView();
        if (mView == null) {
            return;
        }
        mView.showLoading("正在加载...");
        mModel.loadUser().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<UserInfo>() {
                    @Override
                    protected void _onError(String code, String message) {
                        // Errors must hide the indicator themselves, because onComplete does not
                        // run after an error.
                        mView.showError(code, message);
                        mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept in the shared composite so that this request can be disposed
                        // together with the others the presenter has started.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(UserInfo userInfo) {
                        mView.loadUserResult(userInfo);
                    }

                    @Override
                    public void onComplete() {
                        // The model completes straight after its single onNext, so the indicator
                        // is hidden once the result has been shown.
                        mView.hideLoading();
                    }
                });
    }

    /**
     * Empty strings, and -1 for sex and age, mean "unchanged": after a code 0 response, only the
     * other fields are written to the cached user, and districtCode is never written to the cache.
     * The string arguments must not be null, because equals is called on each of them.
     */
    @Override
    public void upDataUser(final String userName, final String address, final int sex, final String headImg, final String birthday, final long districtCode, final int age) {
        final WodeContract.WodeView mView = getView();
        if (mView == null) {
            return;
        }
        mView.showLoading("正在加载...");
        mModel.upDataUser(userName, address, sex, headImg, birthday, districtCode, age).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<BaseResult>() {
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
                    public void onNext(BaseResult s) {
                        // The model does not filter this call by code, so failed responses arrive
                        // here as well. Only code 0 updates the cache, but the view receives the
                        // result either way.
                        int code = s.getCode();
                        if (code == 0) {
                            if (!headImg.equals("")) {
                                UserManager.getInstance().getUserInfo().data.headImg = headImg;
                            }
                            if (!userName.equals("")) {
                                UserManager.getInstance().getUserInfo().data.userName = userName;
                            }
                            if (!birthday.equals("")) {
                                UserManager.getInstance().getUserInfo().data.birthday = birthday;
                            }
                            if (!address.equals("")) {
                                UserManager.getInstance().getUserInfo().data.address = address;
                            }
                            // For example, sex -1, age 30 and an empty userName leave the cached
                            // sex and userName as they were and set the cached age to 30.
                            if (sex!=-1) {
                                UserManager.getInstance().getUserInfo().data.sex = sex;
                            }
                            if (age!=-1) {
                                UserManager.getInstance().getUserInfo().data.age = age;
                            }
                        }
                        // Runs after the cache writes, so any cached value the view reads during
                        // this callback already holds the new data.
                        mView.updateUserResult(s);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void getUserMsgNumber() {
        final WodeContract.WodeView mView = getView();
        if (mView == null) {
            return;
        }
        mView.showLoading("正在加载...");
        // A non-zero response code, which the model turns into ApiException, arrives at _onError
        // below rather than at onNext.
        mModel.getUserMsgNumber().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<MsgNumberBean>() {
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
                    public void onNext(MsgNumberBean msgNumberBean) {
                        mView.getUserMsgNumberResult(msgNumberBean);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void getAppActivity(long userldType, String longitude, String latitude, String province, String city, String district) {
        final WodeContract.WodeView mView = getView();
        if (mView == null) {
            return;
        }
        mView.showLoading("正在加载...");
        // The location and region parameters are forwarded to the model unchanged; nothing is
        // validated here.
        mModel.getAppActivity(userldType, longitude, latitude, province, city, district).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<MainAdvBean>() {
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
                    public void onNext(MainAdvBean bean) {
                        mView.getAppActivityResult(bean);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void getMyShopBookingList() {
        final WodeContract.WodeView mView = getView();
        if (mView == null) {
            return;
        }
        mView.showLoading("正在加载...");
        // Same flow as the other requests. The booking list reaches the view exactly as the model
        // emitted it.
        mModel.getMyShopBookingList().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<ShopBookListBean>() {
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
                    public void onNext(ShopBookListBean bean) {
                        mView.getMyShopBookingListResult(bean);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    /**
     * id is final so that the observer can pass it back with the result. status and cancelReason
     * are only forwarded to the model.
     */
    @Override
    public void shopUpdateStatus(final int id, int status, String cancelReason) {
        final WodeContract.WodeView mView = getView();
        if (mView == null) {
            return;
        }
        mView.showLoading("正在加载...");
        mModel.shopUpdateStatus(id, status, cancelReason).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<BaseResult>() {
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
                    public void onNext(BaseResult s) {
                        // The model emits this result only for code 0, so this runs only on
                        // success; failures reach _onError instead.
                        mView.shopUpdateStatusResult(id,s);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }
}

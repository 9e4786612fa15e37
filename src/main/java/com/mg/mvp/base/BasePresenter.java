package com.mg.mvp.base;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds the model, the view and the subscriptions of one screen. onDestroy disposes the
 * requests still running and lets go of the view.
 */
public abstract class BasePresenter<M extends BaseModel, V extends BaseView> {
    protected M mModel;
    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private V mView;

    public void onAttach(M model, V view) {
        this.mModel = model;
        this.mView = view;
    }

    public V getView() {
        return mView;
    }

    public void onDestroy() {
        mCompositeDisposable.clear();
        mView = null;
    }
}

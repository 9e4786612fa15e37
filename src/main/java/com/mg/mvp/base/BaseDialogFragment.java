/*
 * A dialog base whose view lifecycle drives the binding: onCreateView inflates, binds and then
 * runs the two init hooks in that order, and onDestroyView releases the binder, so a view created
 * again later binds afresh.
 */
package com.mg.mvp.base;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's dialogs: a title-less dialog showing getLayoutResource(), bound through its
 * ButterKnife binder, then initPresenter() and initView().
 */
public abstract class BaseDialogFragment extends DialogFragment {
    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is null when the fragment is used as a plain embedded fragment rather than
        // shown as a dialog, and then the title request is skipped.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(getLayoutResource(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initPresenter();
        initView();
        return view;
    }

    protected abstract int getLayoutResource();

    public abstract void initPresenter();

    protected abstract void initView();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}

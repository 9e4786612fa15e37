/*
 * A screen base without BaseActivity's status bar colouring and RxBus subscription. onCreate
 * registers the activity, then sets up the window and views in a fixed order, and onDestroy undoes
 * both the binding and the registration.
 */
package com.mg.mvp.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.mg.mvp.app.ActivityCollector;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Plain base for dialog-like screens: layout from getLayoutId(), ButterKnife binding, then
 * initPresenter() and initView(); tracked in ActivityCollector until onDestroy.
 */
public abstract class BaseFragmentActivity extends FragmentActivity {
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        // The no-title feature must be requested before setContentView, because the framework
        // rejects window feature requests once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        initPresenter();
        initView();
    }

    protected abstract int getLayoutId();

    protected abstract void initPresenter();

    protected abstract void initView();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        ActivityCollector.removeActivity(this);
    }
}

package com.mg.mvp.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;

import com.mg.mvp.app.ActivityCollector;
import com.mg.mvp.baserx.RxBus;
import com.mg.mvp.widget.StatusBarCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.functions.Consumer;

/**
 * Base of the app's screens: sets the layout from getLayoutId(), binds the views through the
 * screen's ButterKnife binder, then calls initPresenter() and initView(). Each instance is in
 * ActivityCollector until onDestroy. While the screen is in front, a GoodsResult posted on
 * RxBus is handed to onGoodsResult.
 */
public abstract class BaseActivity extends FragmentActivity {
    protected Context mContext;
    private Unbinder mUnbinder;
    /** Own key, so that unSubcribe(this) in a subclass leaves this subscription alone. */
    private final Object mGoodsResultOwner = new Object();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        // Window features must be requested before the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        SetStatusBarColor();
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        mContext = this;
        initPresenter();
        initView();
    }

    protected abstract int getLayoutId();

    protected abstract void initPresenter();

    protected abstract void initView();

    /**
     * Default bar: white with dark icons (API 23 and later). Screens override it for their own
     * colour.
     */
    protected void SetStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarCompat.setStatusBarColor(this, Color.WHITE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Called on the main thread with a GoodsResult posted while this screen is in front. The
     * screens that show the role dialog override it.
     */
    protected void onGoodsResult(GoodsResult goodsResult) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        RxBus.getInstance().subscribe(mGoodsResultOwner, GoodsResult.class, new Consumer<GoodsResult>() {
            @Override
            public void accept(GoodsResult goodsResult) {
                onGoodsResult(goodsResult);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        RxBus.getInstance().unSubcribe(mGoodsResultOwner);
    }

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

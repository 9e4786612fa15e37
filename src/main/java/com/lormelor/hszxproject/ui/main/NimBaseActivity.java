/*
 * Abstract base activity on top of UI that fixes the order of creation steps: window setup,
 * layout, view binding, presenter, then view. Subclasses supply the layout id, initPresenter and
 * initView. Each instance registers itself in ActivityCollector before its layout is set and
 * unregisters in onDestroy, so collector-wide operations can reach every live subclass. The back
 * key is disabled. Status-bar helpers let subclasses change the bar colour or make it translucent.
 */
package com.lormelor.hszxproject.ui.main;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lormelor.hszxproject.R;
import com.mg.mvp.app.ActivityCollector;
import com.mg.mvp.widget.StatusBarCompat;
import com.netease.nim.uikit.common.activity.UI;

public abstract class NimBaseActivity extends UI {
    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder mUnbinder;
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before setContentView, because Android rejects window feature requests once
        // content has been set.
        doBeforeSetcontentView();
        setContentView(getLayoutId());
        // Binding runs after setContentView so the views it looks up already exist.
        mUnbinder = ButterKnife.bind(this);
        mContext = this;
        // The presenter is created before initView so a subclass's initView can already use it.
        initPresenter();
        initView();
    }


    /**
     * set view
     */
    protected abstract int getLayoutId();

    /**
     * init presenter before view
     */
    protected abstract void initPresenter();

    /**
     * init your view in here
     */
    protected abstract void initView();


    /**
     * init something before setContentView(), such as window feature and so on
     */
    private void doBeforeSetcontentView() {
        ActivityCollector.addActivity(this);
        // 选择无标题
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        SetStatusBarColor();
    }

    /**
     * Works only on API 23 and above, where it sets a white status bar with dark icons; on older
     * versions it does nothing.
     */
    @Override
    protected void setNavigateBarColor() {

        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarCompat.setStatusBarColor(this,
                    ContextCompat.getColor(this, R.color.toast_white));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

    }
    /**
     * 设置状态栏颜色
     */
    protected void SetStatusBarColor() {
        // Applies on API 19 and above. The light-status-bar flag takes effect only from API 23, so
        // on 19–22 only the translucency and the colour apply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            StatusBarCompat.setStatusBarColor(this,
                    ContextCompat.getColor(this,R.color.transparent1));
        }
    }

    /**
     * 设置状态栏颜色
     */
    protected void SetStatusBarColor(int color) {
        // Overload for subclasses that want a specific colour instead of the default transparent
        // one.
        StatusBarCompat.setStatusBarColor(this, color);
    }

    /**
     * 设置状态栏全透明
     */
    protected void SetTranslanteBar() {
        StatusBarCompat.translucentStatusBar(this);
    }

    /**
     * 屏蔽返回键的上返回功能
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding runs once per instance because onDestroy runs once, so the Unbinder's
        // second-call exception is never reached.
        mUnbinder.unbind();
        // Without this the collector would keep a reference to the destroyed activity, and later
        // calls to removeAllActivity would still act on it.
        ActivityCollector.removeActivity(this);
    }
}

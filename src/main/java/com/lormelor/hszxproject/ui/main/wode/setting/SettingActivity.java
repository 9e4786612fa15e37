/*
 * Shows the app version and opens the about screen. The activity is its own click listener for
 * both the back button and the about row.
 */
package com.lormelor.hszxproject.ui.main.wode.setting;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.ui.main.wode.about.AboutActivity;
import com.lormelor.hszxproject.utils.PushUtils;
import com.mg.mvp.base.BaseActivity;

/**
 * 设置: shows the app version and opens the about screen. Opened from UserSettingActivity.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    ImageView ivBack;
    TextView tvTitle;
    TextView tvVersion;
    View llAbout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        // Views are looked up here, so initView must run before any of them is used.
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvVersion = (TextView) findViewById(R.id.tv_version);
        llAbout = findViewById(R.id.ll_about);
        tvTitle.setText("设置");
        // Prefixed with V, so a version name of 1.2.0 shows as V1.2.0.
        tvVersion.setText("V" + PushUtils.getAppVersionName(this));
        ivBack.setOnClickListener(this);
        // Both views share onClick, which tells them apart by id.
        llAbout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_about:
                // The about screen opens on top, so back returns here.
                startActivity(new Intent(this, AboutActivity.class));
                break;
        }
    }
}

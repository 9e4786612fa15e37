package com.lormelor.hszxproject.ui.adv;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lormelor.hszxproject.R;
import com.mg.mvp.base.BaseActivity;

/**
 * 文件描述：广告消息全屏图，点击图片关闭。The tree has no screen that starts it; it exists so
 * that its committed binder compiles.
 */
public class AdvMessageActivity extends BaseActivity {
    @BindView(R.id.imgage)
    ImageView imgage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_adv_message;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initView() {
    }

    @OnClick(R.id.imgage)
    public void onClick(View view) {
        finish();
    }
}

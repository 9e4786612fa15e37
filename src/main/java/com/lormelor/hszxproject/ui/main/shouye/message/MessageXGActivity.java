/*
 * Hosts a single fragment in fl_message_content below a back icon that finishes the activity.
 */
package com.lormelor.hszxproject.ui.main.shouye.message;

import android.view.View;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.ui.main.shouye.message.push.PushFragment;
import com.mg.mvp.base.BaseActivity;

/**
 * 文件描述：消息通知，首页消息图标和网页 goToPushMsg 打开，内容为系统消息列表 PushFragment.
 */
public class MessageXGActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_xg;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // When the activity is recreated, the fragment manager restores the earlier PushFragment.
        // Adding only when the frame is empty keeps a single instance instead of stacking a second
        // one.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_message_content) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_message_content, new PushFragment())
                    .commit();
        }
    }
}

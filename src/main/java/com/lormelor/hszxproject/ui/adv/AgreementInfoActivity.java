/*
 * Shows one of two fixed texts. show starts the screen with a "type" extra, and initView picks the
 * title and body string resources from it and wires a back icon that closes the screen.
 */
package com.lormelor.hszxproject.ui.adv;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lormelor.hszxproject.R;
import com.mg.mvp.base.BaseActivity;

/**
 * 文件描述：协议详情，type 0 用户协议，1 隐私政策.
 */
public class AgreementInfoActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_info)
    TextView infoText;

    public static void show(Context context, int type) {
        Intent intent = new Intent(context, AgreementInfoActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement_info;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initView() {
        // Every value except 1 shows the user agreement, so a missing extra (default 0) or a type
        // of 2 does too.
        if (getIntent().getIntExtra("type", 0) == 1) {
            tvTitle.setText(R.string.agreement_privacy_title);
            infoText.setText(R.string.agreement_privacy_info);
        } else {
            tvTitle.setText(R.string.agreement_user_title);
            infoText.setText(R.string.agreement_user_info);
        }
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

/*
 * Shows the account's phone number, masked, and opens the change-password screen. The activity
 * handles clicks for both the back button and the password row.
 */
package com.lormelor.hszxproject.ui.main.wode.usersetting.safe;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.ui.main.wode.usersetting.safe.uppwd.UpdatePwdActivity;
import com.mg.mvp.base.BaseActivity;

/**
 * 账户安全: shows the bound phone and opens the change-password screen. Opened from
 * UserSettingActivity.
 */
public class SafeSettingActivity extends BaseActivity implements View.OnClickListener {

    ImageView ivBack;
    TextView tvTitle;
    TextView tvSafePhone;
    View llUpdatePwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe_setting;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvSafePhone = (TextView) findViewById(R.id.tv_safe_phone);
        llUpdatePwd = findViewById(R.id.ll_update_pwd);
        tvTitle.setText("账户安全");
        String phone = UserManager.getInstance().getPhone();
        // The middle four digits are hidden: 13812345678 shows as 138****5678.
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            // Only an 11-character value is masked; any other length is shown as stored.
            phone = phone.substring(0, 3) + "****" + phone.substring(7);
        }
        // A null or empty number reads 未绑定.
        tvSafePhone.setText(TextUtils.isEmpty(phone) ? "未绑定" : phone);
        ivBack.setOnClickListener(this);
        // Both views share onClick, which tells them apart by id.
        llUpdatePwd.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_update_pwd:
                // Opens on top, so finishing the password screen comes back here.
                startActivity(new Intent(this, UpdatePwdActivity.class));
                break;
        }
    }
}

/*
 * Lets the user change the password. onClick checks that the old and new passwords are filled in
 * and that the confirmation matches, then hands both to the presenter. On success the screen
 * toasts and closes; on error it toasts, or opens login for code 401.
 */
package com.lormelor.hszxproject.ui.main.wode.usersetting.safe.uppwd;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.ui.login.LoginForActivity;
import com.lormelor.hszxproject.ui.widget.LoadDialog;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.mg.mvp.base.BaseActivity;

/**
 * 修改密码: old password, new password twice. Opened from SafeSettingActivity.
 */
public class UpdatePwdActivity extends BaseActivity implements UpdatePwdContract.UpdatePwdView, View.OnClickListener {

    ImageView ivBack;
    TextView tvTitle;
    EditText etOldPwd;
    EditText etNewPwd;
    EditText etConfirmPwd;
    TextView tvCommit;

    /**
     * Created in initPresenter with this activity as its view; onClick uses it.
     */
    private UpdatePwdPresenterImpl mPresenter = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_pwd;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new UpdatePwdPresenterImpl(this);
    }

    @Override
    protected void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        etOldPwd = (EditText) findViewById(R.id.et_old_pwd);
        etNewPwd = (EditText) findViewById(R.id.et_new_pwd);
        etConfirmPwd = (EditText) findViewById(R.id.et_confirm_pwd);
        tvCommit = (TextView) findViewById(R.id.tv_commit);
        tvTitle.setText("修改密码");
        ivBack.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_commit:
                // Passwords are taken as typed, not trimmed, so spaces count.
                String oldPwd = etOldPwd.getText().toString();
                // Checks run in order and stop at the first failure, so an empty old password is
                // reported before anything about the new one.
                if (TextUtils.isEmpty(oldPwd)) {
                    ToastUtil.showCente("请输入原密码");
                    return;
                }
                String newPwd = etNewPwd.getText().toString();
                if (TextUtils.isEmpty(newPwd)) {
                    ToastUtil.showCente("请输入新密码");
                    return;
                }
                // Compared exactly, so "abc" and "abc " do not match.
                if (!newPwd.equals(etConfirmPwd.getText().toString())) {
                    ToastUtil.showCente("两次输入的密码不一致");
                    return;
                }
                // Only the old and new passwords are sent; the confirmation is checked only here.
                mPresenter.updatePwd(oldPwd, newPwd);
                break;
        }
    }

    @Override
    public void updatePwdResult() {
        ToastUtil.showCente("密码修改成功");
        // Closing returns to the screen that opened this one.
        finish();
    }

    @Override
    public void showLoading(String message) {
        LoadDialog.show(this, message);
    }

    @Override
    public void hideLoading() {
        LoadDialog.dismiss(this);
    }

    @Override
    public void showError(String code, String message) {
        // "401" opens login, as the order screens do; any other code only shows the message.
        if ("401".equals(code)) {
            // FLAG_ACTIVITY_NEW_TASK is set, and no toast is shown for this code.
            Intent intent = new Intent(this, LoginForActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            ToastUtil.showCente(message);
        }
    }
}

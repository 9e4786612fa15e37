/*
 * Lets the user edit their nickname. initView fills the field from the cached user info and
 * attaches a watcher that removes emoji-like chars as they are typed. The save click trims and
 * checks the text, then sends it through the WodePresenterImpl created in initPresenter. The
 * presenter answers through the WodeView callbacks, and only updateUserResult acts on its answer:
 * on code 0 it passes the name to NimHelper and writes it into the cached user data.
 */
package com.lormelor.hszxproject.ui.main.wode.userinfo.nicheng;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.MainAdvBean;
import com.lormelor.hszxproject.data.remote.bean.response.MsgNumberBean;
import com.lormelor.hszxproject.data.remote.bean.response.shop.ShopBookListBean;
import com.lormelor.hszxproject.helper.nim.NimHelper;
import com.lormelor.hszxproject.ui.main.wode.UserInfo;
import com.lormelor.hszxproject.ui.main.wode.WodeContract;
import com.lormelor.hszxproject.ui.main.wode.WodePresenterImpl;
import com.lormelor.hszxproject.ui.widget.LoadDialog;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.mg.mvp.base.BaseActivity;

public class NiChengActivity extends BaseActivity implements WodeContract.WodeView {

    /**
     * Built in initPresenter and used by the save click; it stays null until initPresenter has
     * run.
     */
    private WodePresenterImpl mPresenter = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_up_nick_name;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new WodePresenterImpl(this);
    }

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_nickName)
    EditText etNickName;
    @BindView(R.id.tv_baocun)
    TextView tvBaocun;


    @Override
    protected void initView() {
        tvTitle.setText("修改昵称");
        // Reads straight through getUserInfo().data with no null check, so the cached user info
        // must already be loaded when this screen opens.
        etNickName.setText(UserManager.getInstance().getUserInfo().data.userName);
        etNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 过滤每输入的一个字符和输入字符之前判断是否emoji
                int i = etNickName.getSelectionStart() - 1;
                // Only the char just before the cursor is examined, including one at index 0. An emoji
                // arrives as a surrogate pair. Deleting one half fires afterTextChanged again with
                // the cursor one place back, and that pass removes the other half.
                if (i >= 0 && isEmojiCharacter(s.charAt(i))) {
                    etNickName.getText().delete(i, i + 1);
                }
            }
        });
    }


    @OnClick({R.id.iv_back, R.id.tv_baocun})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_baocun:
                // Trimmed first, so a name made only of spaces counts as empty: "  " becomes "",
                // and the toast is shown without calling the presenter.
                String nickName = etNickName.getText().toString().trim();
                if (TextUtils.isEmpty(nickName)) {
                    ToastUtil.showCente("昵称不能为空");
                    return;
                }
                // Only the nickname carries a value here; the other arguments are empty strings,
                // -1 or 0. The outcome comes back later through updateUserResult.
                mPresenter.upDataUser(nickName, "", -1, "", "", 0l, -1);
                break;
        }
    }

    /**
     * WodeView callbacks this screen does not use are left empty, since it only calls upDataUser.
     */
    @Override
    public void loadUserResult(UserInfo userInfo) {

    }

    @Override
    public void updateUserResult(BaseResult result) {
        // A code of 0 is taken as success; any other code shows the result's message and leaves
        // the cache untouched.
        if (result.getCode() == 0) {
            // The name is read again from the field when the result arrives, rather than kept from
            // the save click.
            String nickName = etNickName.getText().toString().trim();
            if (!TextUtils.isEmpty(nickName))
                NimHelper.updateUserInfo(nickName, null);
            // Writes into the shared cached object. This runs even when the NimHelper call above
            // was skipped, and UserSettingActivity reads this same field in its initView.
            UserManager.getInstance().getUserInfo().data.userName = nickName;
            ToastUtil.showCente("修改成功！");
        } else {
            ToastUtil.showCente(result.getMessage());
        }
    }

    @Override
    public void getUserMsgNumberResult(MsgNumberBean msgNumberBean) {

    }

    @Override
    public void getMyShopBookingListResult(ShopBookListBean result) {

    }

    @Override
    public void shopUpdateStatusResult(int status, BaseResult result) {

    }

    @Override
    public void getAppActivityResult(MainAdvBean result) {

    }

    /**
     * WodeView hooks: a LoadDialog tied to this activity while busy, and a centred toast of
     * errorMsg on failure, with errorCode ignored.
     */
    @Override
    public void showLoading(String message) {
        LoadDialog.show(this, message);
    }

    @Override
    public void hideLoading() {
        LoadDialog.dismiss(this);
    }

    @Override
    public void showError(String errorCode, String errorMsg) {
        ToastUtil.showCente(errorMsg);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * True for control chars other than 0x0, tab, LF and CR, and for both surrogate halves.
     */
    private static boolean isEmojiCharacter(char codePoint) {
        // && binds tighter than ||, so the four exclusions apply to the control-char and surrogate
        // tests together. For example, 0x1B gives true, 0x0A gives false, 0x41 ('A') gives false
        // and 0xD83D, a high surrogate, gives true.
        return (codePoint != 0x0) &&
                (codePoint != 0x9) &&
                (codePoint != 0xA) &&
                (codePoint != 0xD) &&
                ((codePoint < 0x20) || ((codePoint >= 0xD800) && (codePoint <= 0xDFFF))) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }
}

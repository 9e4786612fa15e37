/*
 * Account settings screen. initView shows the cached user name and avatar, and onClick maps each
 * tapped view to a screen to open, a toast, an agreement page or the logout flow. Logout goes
 * through a confirm dialog. On confirm, it calls MyApplication's logOut and closes the screen. No
 * presenter is used.
 */
package com.lormelor.hszxproject.ui.main.wode.usersetting;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lormelor.hszxproject.MyApplication;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.helper.imgloader.ImageLoader;
import com.lormelor.hszxproject.ui.adv.AgreementInfoActivity;
import com.lormelor.hszxproject.ui.main.wode.address.AddressManagerActivity;
import com.lormelor.hszxproject.ui.main.wode.setting.SettingActivity;
import com.lormelor.hszxproject.ui.main.wode.userinfo.UserInfoActivity;
import com.lormelor.hszxproject.ui.main.wode.usersetting.change.UserChangeActivity;
import com.lormelor.hszxproject.ui.main.wode.usersetting.safe.SafeSettingActivity;
import com.lormelor.hszxproject.ui.widget.ComfirmDialogHelper;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.mg.mvp.base.BaseActivity;
import com.zhy.autolayout.AutoRelativeLayout;

public class UserSettingActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_setting;
    }

    /**
     * Left empty: nothing on this screen calls a presenter.
     */
    @Override
    protected void initPresenter() {

    }

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.title_bar)
    AutoRelativeLayout titleBar;
    @BindView(R.id.iv_touxiang)
    ImageView ivTouxiang;
    @BindView(R.id.user_head_text)
    TextView userHeadText;
    @BindView(R.id.ll_touxiang)
    AutoRelativeLayout llTouxiang;
    @BindView(R.id.ll_address)
    AutoRelativeLayout llAddress;
    @BindView(R.id.ll_safe)
    AutoRelativeLayout llSafe;
    @BindView(R.id.ll_yinhang)
    AutoRelativeLayout llYinhang;
    @BindView(R.id.ll_setting)
    AutoRelativeLayout llSetting;
    @BindView(R.id.tv_loginOut)
    TextView tvLoginOut;

    @Override
    protected void initView() {
        // Any exception while reading the cache or loading the image is printed and swallowed, so
        // a missing user leaves the name and avatar unset instead of crashing.
        try {
            tvTitle.setText("账户设置");
            userHeadText.setText(UserManager.getInstance().getUserInfo().data.userName);
            // Prefers img and falls back to headImg only when img is null or empty: img "" with
            // headImg "a.png" loads "a.png".
            ImageLoader.loaderRounded(
                    TextUtils.isEmpty(UserManager.getInstance().getUserInfo().data.img) ?
                            UserManager.getInstance().getUserInfo().data.headImg :
                            UserManager.getInstance().getUserInfo().data.img,
                    R.mipmap.wode_morentouxiang, R.mipmap.wode_morentouxiang, ivTouxiang);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The last three ids have no bound field here; their clicks are wired through the binding
     * class alone.
     */
    @OnClick({R.id.iv_back, R.id.ll_touxiang, R.id.ll_address, R.id.ll_safe, R.id.ll_yinhang, R.id.ll_setting, R.id.tv_loginOut, R.id.tv_change_accounts, R.id.tv_user_xieyi, R.id.tv_yinsi_xieyi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_touxiang:
                startActivity(new Intent(this, UserInfoActivity.class));
                break;
            case R.id.ll_address:
                Intent intent = new Intent(this, AddressManagerActivity.class);
                // AddressManagerActivity receives a fixed url extra rather than one built from the
                // user.
                intent.putExtra("url", "https://mobile.shop.example/address");
                startActivity(intent);
                break;
            case R.id.ll_safe:
                startActivity(new Intent(this, SafeSettingActivity.class));
                break;
            case R.id.ll_yinhang:
                // This row opens nothing and only shows a toast.
                ToastUtil.showCente("该功能暂未开放,敬请期待!");
                break;
            case R.id.ll_setting:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.tv_loginOut:
                loginOut();
                break;
            case R.id.tv_change_accounts:
                Intent changeIntent = new Intent(this, UserChangeActivity.class);
                // Passes UserManager's current user id under the key userId.
                changeIntent.putExtra("userId", UserManager.getInstance().getUserId());
                startActivity(changeIntent);
                break;
            case R.id.tv_user_xieyi:
                // Both agreement entries open AgreementInfoActivity and are told apart only by the
                // int argument, 0 here and 1 below.
                AgreementInfoActivity.show(this, 0);
                break;
            case R.id.tv_yinsi_xieyi:
                AgreementInfoActivity.show(this, 1);
                break;
        }
    }

    private void loginOut() {
        // helper is captured by the cancel listener, so it must stay effectively final.
        ComfirmDialogHelper helper = new ComfirmDialogHelper(this);
        helper.setTitle("提示").setContent("是否确认退出登录?").setCancelText("取消").setComfirmText("确定").
                setCancelListenner(new ComfirmDialogHelper.CancelListenner() {
                    @Override
                    public void cancel() {
                        // Cancel only closes the dialog; the user stays logged in.
                        helper.dismiss();
                    }
                }).setComfirmListenner(new ComfirmDialogHelper.ComfirmListenner() {
            @Override
            public void comfirm() {

                // Logout runs before finish, so the screen closes only after MyApplication's
                // logOut has returned.
                MyApplication.getInstance().logOut();

                ToastUtil.showCente("退出登陆成功");
                finish();
            }
        });
        // Gravity and show come after all setters, once both listeners are attached.
        helper.setGravity(Gravity.CENTER);
        helper.show();
    }
}

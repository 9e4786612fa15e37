/*
 * Shows the accounts saved on this device for the user held by UserManager and lets the user
 * switch to one, delete one, or open the login screen to add another. The row whose id matches the
 * intent's "userId" is marked as the account in use, and both tap and long press refuse that row.
 * Confirming a switch stores the chosen record in mLoginUserInfo and calls the presenter login
 * variant picked by its thyType. The presenter answers through loginResult, loginWxResult or
 * loginAliResult. On success each one stores the token, creates the IM token, clears the tracked
 * activities and restarts MainActivity in a new task.
 */
package com.lormelor.hszxproject.ui.main.wode.usersetting.change;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnItemClickListener;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.bean.response.FirstPageBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResponseAliLoginBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResponseLoginBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.lormelor.hszxproject.data.sql.LocalUserInfo;
import com.lormelor.hszxproject.helper.imgloader.ImageLoader;
import com.lormelor.hszxproject.helper.nim.NimHelper;
import com.lormelor.hszxproject.ui.login.LoginContract;
import com.lormelor.hszxproject.ui.login.LoginForActivity;
import com.lormelor.hszxproject.ui.login.LoginPresenterImpl;
import com.lormelor.hszxproject.ui.main.MainActivity;
import com.lormelor.hszxproject.ui.main.wode.UserInfo;
import com.lormelor.hszxproject.ui.widget.ComfirmDialogHelper;
import com.lormelor.hszxproject.ui.widget.LoadDialog;
import com.lormelor.hszxproject.utils.GetDeviceId;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.mg.mvp.app.ActivityCollector;
import com.mg.mvp.base.BaseActivity;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;

public class UserChangeActivity extends BaseActivity implements LoginContract.LoginDialogView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.title_bar)
    AutoRelativeLayout titleBar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Read from the intent in initView. It marks the active row, blocks switching to or deleting
     * that row, and is passed on to LoginForActivity.
     */
    private int currentUserId;
    private BaseQuickAdapter mAdapter;
    /**
     * The adapter holds this same list object, and the click handlers index into it by adapter
     * position, so it must be refilled in place rather than replaced.
     */
    private ArrayList<LocalUserInfo> localUserInfos = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_change;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new LoginPresenterImpl(this);
    }

    @Override
    protected void initView() {
        // Defaults to 0 when the extra is absent, so no row is marked unless a saved record has
        // user id 0.
        currentUserId = getIntent().getIntExtra("userId",0);
        tvTitle.setText("切换账号");
        tvRight.setText("增加");
        tvRight.setVisibility(View.VISIBLE);
        // The saved accounts are looked up by the UserManager's user id and type, not by
        // currentUserId.
        localUserInfos.addAll(LocalUserInfo.getLocalUserInfos(UserManager.getInstance().getUserId(), UserManager.getInstance().getUserType()));
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(mAdapter = new BaseQuickAdapter<LocalUserInfo, BaseViewHolder>(R.layout.item_user_change_layout, localUserInfos) {
            @Override
            protected void convert(BaseViewHolder baseHolder, LocalUserInfo s) {
                // A null or empty head URL sets the default avatar directly. Otherwise the glide
                // loader uses that same image as its placeholder and its error image.
                if (s.getHeadUrl() != null && !s.getHeadUrl().equals("")){
                    ImageLoader.glideLoader(s.getHeadUrl(), R.mipmap.wode_morentouxiang, R.mipmap.wode_morentouxiang, (ImageView) baseHolder.itemView.findViewById(R.id.item_user_change_img));
                }else {
                    baseHolder.setImageResource(R.id.item_user_change_img, R.mipmap.wode_morentouxiang);
                }
                baseHolder.setText(R.id.item_user_change_name, s.getUserName());
                // Only the account in use shows the state marker. INVISIBLE keeps its space in the
                // row layout so names stay aligned.
                if (s.getUserId() == currentUserId){
                    baseHolder.setVisible(R.id.item_user_change_state, View.VISIBLE);
                }else {
                    baseHolder.setVisible(R.id.item_user_change_state, View.INVISIBLE);
                }
            }
        });

        // A simple tap offers to switch accounts and a long press offers to delete one. Both show
        // a toast instead when the row is the account in use.
        recycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                LocalUserInfo localUserInfo = localUserInfos.get(position);
                if (localUserInfo.getUserId() == currentUserId){
                    ToastUtil.showCente("当前账号正在使用");
                }else {
                    changeUserDialog(localUserInfo);
                }
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                LocalUserInfo localUserInfo = localUserInfos.get(position);
                if (localUserInfo.getUserId() == currentUserId){
                    ToastUtil.showCente("当前账号正在使用");
                }else {
                    showDeleteDialog(localUserInfo);
                }
            }
        });
    }

    /**
     * On confirm it deletes the record, reloads the list from storage with the same UserManager
     * keys as initView, and refreshes the adapter. Cancel only closes the dialog.
     */
    private void showDeleteDialog(LocalUserInfo localUserInfo){
        ComfirmDialogHelper dialogHelper = new ComfirmDialogHelper(this);
        dialogHelper.setTitle("提示")
                .setContent("是否删除账号:" + localUserInfo.getUserName() + "?")
                .setCancelText("取消")
                .setComfirmText("确定")
                .setCancelListenner(new ComfirmDialogHelper.CancelListenner() {
                    @Override
                    public void cancel() {
                        dialogHelper.dismiss();
                    }
                }).setComfirmListenner(new ComfirmDialogHelper.ComfirmListenner() {
            @Override
            public void comfirm() {
                dialogHelper.dismiss();
                localUserInfo.delete();
                // Clearing and refilling keeps the adapter's reference to localUserInfos valid.
                // notifyDataSetChanged then redraws from the reloaded rows.
                localUserInfos.clear();
                localUserInfos.addAll(LocalUserInfo.getLocalUserInfos(UserManager.getInstance().getUserId(), UserManager.getInstance().getUserType()));
                mAdapter.notifyDataSetChanged();
            }
        });
        dialogHelper.setGravity(Gravity.CENTER);
        dialogHelper.show();
    }

    /**
     * On confirm it logs in with the stored phone and pwd plus the device id. thyType 0 uses
     * login, 1 uses loginWx and 2 uses loginAli. Any other value closes the dialog without a login
     * call.
     */
    private void changeUserDialog(LocalUserInfo localUserInfo){
        ComfirmDialogHelper dialogHelper = new ComfirmDialogHelper(this);
        dialogHelper.setTitle("提示")
                .setContent("是否切换账号:" + localUserInfo.getUserName() + "登陆?")
                .setCancelText("取消")
                .setComfirmText("确定")
                .setCancelListenner(new ComfirmDialogHelper.CancelListenner() {
                    @Override
                    public void cancel() {
                        dialogHelper.dismiss();
                    }
                }).setComfirmListenner(new ComfirmDialogHelper.ComfirmListenner() {
            @Override
            public void comfirm() {
                dialogHelper.dismiss();
                // Must be set before the presenter call, because loginWxResult takes the IM name
                // from this record.
                mLoginUserInfo = localUserInfo;
                if (localUserInfo.getThyType() == 0){//非第三方登陆
                    mPresenter.login(localUserInfo.getPhone(), localUserInfo.getPwd(), GetDeviceId.getUniqueId());
                }else if (localUserInfo.getThyType() == 1){//微信登陆
                    mPresenter.loginWx(localUserInfo.getPhone(), localUserInfo.getPwd(), GetDeviceId.getUniqueId());
                }else if (localUserInfo.getThyType() == 2){//阿里登陆
                    mPresenter.loginAli(localUserInfo.getPhone(), localUserInfo.getPwd(), GetDeviceId.getUniqueId());
                }
            }
        });
        dialogHelper.setGravity(Gravity.CENTER);
        dialogHelper.show();
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // At most three saved accounts: with three or more rows the login screen is not
                // opened and a toast asks the user to remove some first.
                if (localUserInfos.size() >= 3){
                    ToastUtil.showCente("最多只能支持三个账号切换,请先清除部分账号！");
                    return;
                }
                Intent intent = new Intent(this, LoginForActivity.class);
                intent.putExtra("userId", currentUserId);
                intent.putExtra("loginType", 2);
                startActivity(intent);
                break;
        }
    }

    private LocalUserInfo mLoginUserInfo;
    private LoginPresenterImpl mPresenter = null;

    /**
     * loadUserResult and the empty callbacks further down do nothing on this screen. They exist
     * only to satisfy LoginContract.LoginDialogView.
     */
    @Override
    public void loadUserResult(UserInfo bean) {

    }

    /**
     * 网络loading
     *
     * @param msg
     */
    @Override
    public void showLoading(String msg) {
        LoadDialog.show(this, msg);
    }

    /**
     * 网络隐藏loading,
     */
    @Override
    public void hideLoading() {
        LoadDialog.dismiss(this);
    }

    @Override
    public void showError(String code, String msg) {
        // Only the message is shown; the error code is ignored.
        ToastUtil.showCente(msg);
    }

    /**
     * Stores the token, user id and user type in UserManager, then builds the IM account as "hs_"
     * + type + "_" + id; for example, type 1 and id 42 give "hs_1_42". The IM token is created
     * with the phone from UserManager.
     */
    @Override
    public void loginResult(ResponseLoginBean data) {
        UserManager.getInstance().setToken(data.getToken());
        String imAccount = "hs_" + data.getUserType() + "_" + data.getUserId();
        UserManager.getInstance().setUserId(data.getUserId());
        UserManager.getInstance().setUserType(data.getUserType());
        NimHelper.creatIMtoken(imAccount,UserManager.getInstance().getPhone());
        ToastUtil.showCente("登录成功");
        // Every tracked activity is removed before MainActivity starts in a new task, and this
        // screen then finishes itself.
        ActivityCollector.removeAllActivity(false);
        Intent intent = new Intent(UserChangeActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        UserChangeActivity.this.finish();
    }

    @Override
    public void loginWxResult(ResultBean<ResponseLoginBean> data) {
        // Code 0 is success; any other code shows the server message and leaves the current
        // session unchanged. Only the token is stored in UserManager here, and the IM name comes
        // from mLoginUserInfo.
        if (data.getCode() == 0) {
            UserManager.getInstance().setToken(data.getData().getToken());
            String imAccount = "hs_" + data.getData().getUserType() + "_" + data.getData().getUserId();
            NimHelper.creatIMtoken(imAccount,mLoginUserInfo.getUserName());
            ToastUtil.showCente("登录成功");
            ActivityCollector.removeAllActivity(false);
            Intent intent = new Intent(UserChangeActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            UserChangeActivity.this.finish();
        } else {
            ToastUtil.showCente(data.getMessage());
        }
    }

    @Override
    public void loginAliResult(ResultBean<ResponseAliLoginBean> data) {
        // Same success check as the WeChat path, but the IM name is the nickName from the
        // response.
        if (data.getCode() == 0) {
            UserManager.getInstance().setToken(data.getData().getToken());
            String imAccount = "hs_" + data.getData().getUserType() + "_" + data.getData().getUserId();
            NimHelper.creatIMtoken(imAccount,data.getData().nickName);
            ToastUtil.showCente("登录成功");
            ActivityCollector.removeAllActivity(false);
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            this.finish();
        } else {
            ToastUtil.showCente(data.getMessage());
        }
    }

    @Override
    public void loginAliSingStrResult(String data) {

    }

    @Override
    public void thdWxLoginResult(ResponseLoginBean data) {

    }

    @Override
    public void getFirstPageResult(FirstPageBean firstPageBean) {
    }
}

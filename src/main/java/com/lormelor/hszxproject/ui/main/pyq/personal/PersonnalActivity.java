/*
 * Shows one user's profile page. initView reads userId and userType from the Intent, sets up a
 * horizontal list of that user's images, and asks the presenter for page 1 with 10 items. The
 * presenter reports back through getFriendsInfoResult, which fills the header views, replaces the
 * contents of the shared image list, and refreshes the adapter. The loading-dialog methods are
 * driven by the presenter. onClick receives the four bound clicks and opens the detail, wish-list
 * or URL screen.
 */
package com.lormelor.hszxproject.ui.main.pyq.personal;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.remote.bean.response.pyq.FriendImage;
import com.lormelor.hszxproject.data.remote.bean.response.pyq.PyqPersonalUserBean;
import com.lormelor.hszxproject.helper.imgloader.ImageLoader;
import com.lormelor.hszxproject.ui.main.pyq.detail.PyqDetailActivity;
import com.lormelor.hszxproject.ui.main.wode.address.AddressManagerActivity;
import com.lormelor.hszxproject.ui.main.wode.wish.WishListActivity;
import com.lormelor.hszxproject.ui.widget.LoadDialog;
import com.lormelor.hszxproject.utils.ErrorMsgUtils;
import com.lormelor.hszxproject.utils.StringUtils;
import com.mg.mvp.base.BaseActivity;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

/**
 * Describe:个人中心
 */
public class PersonnalActivity extends BaseActivity implements PersonnalContract.PersonnalView {
    ImageView ivBack;
    TextView tvTitle;
    TextView tvRight;
    AutoRelativeLayout titleBar;
    ImageView personalUserImg;
    TextView personalUserName;
    ImageView personalUserSex;
    TextView personalUserAge;
    TextView personalUserAddress;
    TextView personalUserDesc;
    AutoLinearLayout personalOtherPyqLinear;
    RecyclerView personalOtherPyqRecycle;
    TextView personalUserXyText;
    AutoLinearLayout personalUserXyRel;
    TextView personalUserKpText;
    AutoLinearLayout personalUserKpRel;

    /**
     * Created in initPresenter, and initView calls it, so it must be set by the time initView
     * runs.
     */
    private PersonnalPresenterImpl mPresenter = null;
    private long userId;
    private int userType;
    /**
     * This one list object is held both here and by the adapter, so filling it and notifying the
     * adapter is all a refresh needs.
     */
    private ArrayList<FriendImage> mLocList = new ArrayList<>();
    private BaseQuickAdapter mAdapter;

    @Override
    protected void initPresenter() {
        mPresenter = new PersonnalPresenterImpl(this);
    }

    @Override
    protected void initView() {
        // A missing extra yields 0 for both values, and those values are still sent in the
        // request.
        userId = getIntent().getLongExtra("userId", 0L);
        userType = getIntent().getIntExtra("userType", 0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        personalOtherPyqRecycle.setLayoutManager(linearLayoutManager);
        // Each row shows one FriendImage URL with corners rounded by 5.
        personalOtherPyqRecycle.setAdapter(mAdapter = new BaseQuickAdapter<FriendImage, BaseViewHolder>(R.layout.item_pyq_user_view, mLocList) {
            @Override
            protected void convert(BaseViewHolder helper, FriendImage item) {
                // A failure in one row is printed, and that row's image is left unset.
                try {
                    Log.d("SOLON", "imageURL==>" + item.url);
                    ImageLoader.radiusLoader(item.url, (ImageView) helper.itemView.findViewById(R.id.item_pyq_user_img), 5);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Asks for the first page of 10 images, and the loading dialog appears at once.
        mPresenter.getFriendsInfo(1, 10, userId, userType);
    }

    public void onClick(View view) {
        // Only the matched case sets the Intent's target class, and an id outside the four cases
        // does nothing.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.personal_other_pyq_linear:
                //跳转某人的朋友圈信息
                intent.setClass(this, PyqDetailActivity.class);
                intent.putExtra("userId", userId);
                intent.putExtra("userType", userType);
                // Passes the title text, which holds the user name only after getFriendsInfoResult
                // has run.
                intent.putExtra("username", tvTitle.getText().toString());
                startActivity(intent);
                break;
            case R.id.personal_user_xy_rel:
                //我的心愿单
                intent.setClass(this, WishListActivity.class);
                startActivity(intent);
                break;
            case R.id.personal_user_kp_rel:
                //点击跳转酷跑
                intent.setClass(this, AddressManagerActivity.class);
                // Opens AddressManagerActivity with a fixed URL in the "url" extra.
                intent.putExtra("url", "https://app.store.example/coolRun");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal;
    }

    @Override
    public void getFriendsInfoResult(PyqPersonalUserBean data) {
        // Any exception, such as a missing userInfo, is printed, and the views set before it keep
        // their new values.
        try {
            ImageLoader.loaderRounded(data.userInfo.headImg, personalUserImg);
            tvTitle.setText(data.userInfo.userName);
            personalUserName.setText(data.userInfo.userName);
            // Adding "" turns the numeric age into text.
            personalUserAge.setText(data.userInfo.age + "");
            // sex 0 chooses the pyq_user_sex_nan icon and color_236EFF, and any other value
            // chooses the _nv icon and color_ff9700ff.
            if (data.userInfo.sex == 0) {
                personalUserSex.setImageResource(R.mipmap.pyq_user_sex_nan);
                personalUserAge.setTextColor(getResources().getColor(R.color.color_236EFF));
            } else {
                personalUserSex.setImageResource(R.mipmap.pyq_user_sex_nv);
                personalUserAge.setTextColor(getResources().getColor(R.color.color_ff9700ff));
            }
            // When StringUtils.isEmpty reports the position or signature empty, fixed placeholder
            // text is shown in its place.
            personalUserAddress.setText(StringUtils.isEmpty(data.userInfo.position) ? "遥远的国度" : data.userInfo.position);
            personalUserDesc.setText(StringUtils.isEmpty(data.userInfo.signature) ? "这个家伙什么都没说" : data.userInfo.signature);
            // The list is cleared before it is filled, so the result replaces the old images and
            // is not added to them.
            mLocList.clear();
            mLocList.addAll(data.friendsImages);
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading(String msg) {
        LoadDialog.show(this, msg);
    }

    @Override
    public void hideLoading() {
        LoadDialog.dismiss(this);
    }

    @Override
    public void showError(String errorCode, String errorMsg) {
        // Closes the dialog before the error is shown.
        LoadDialog.dismiss(this);
        ErrorMsgUtils.showError(errorCode, errorMsg);
    }
}

/*
 * Shows the current user's own posts in a container that switches between two fragment layouts: a
 * vertical list and a horizontal view. Each layout is built from the user id and user type held by
 * UserManager. switchIndex records which layout is showing, and the right title image toggles it
 * while its icon is swapped to match. The view fields are filled by PyqWodeActivity_ViewBinding
 * and must be set before initView runs, since initView writes to tvTitle.
 */
package com.lormelor.hszxproject.ui.main.pyq.wode;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.ui.main.pyq.commit.PyqCommitActivity;
import com.lormelor.hszxproject.ui.main.pyq.detail.PyqHorFragment;
import com.lormelor.hszxproject.ui.main.pyq.detail.PyqWodeVerFragment;
import com.mg.mvp.base.BaseActivity;
import com.zhy.autolayout.AutoRelativeLayout;

public class PyqWodeActivity extends BaseActivity {

    ImageView ivBack;
    TextView tvTitle;
    ImageView tvRightImage;
    ImageView tvRightWriteImage;
    AutoRelativeLayout titleBar;
    FrameLayout frameContain;

    /**
     * 0 while the vertical fragment is shown and 1 while the horizontal one is; onClick reads it
     * to pick which layout to switch to.
     */
    private int switchIndex = 0;
    private FragmentManager mFragmentManager;

    @Override
    protected void initView() {
        tvTitle.setText("我的动态");
        changeVer();
    }

    @Override
    protected void initPresenter() {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // UserManager.isRefreshMyPyq is a static flag, and clearing it before rebuilding means one
        // raised flag causes one rebuild. changeVer also resets to the vertical layout even if the
        // horizontal one was showing.
        if (UserManager.isRefreshMyPyq) {
            UserManager.isRefreshMyPyq = false;
            changeVer();
        }
    }

    //垂直显示
    private void changeVer() {
        switchIndex = 0;
        mFragmentManager = getSupportFragmentManager();
        // replace builds a new fragment on each call, so switching layouts loads the content again
        // rather than reusing the previous instance.
        mFragmentManager.beginTransaction().replace(R.id.frame_contain,
                PyqWodeVerFragment.newInstance(
                        UserManager.getInstance().getUserId(), UserManager.getInstance().getUserType())).commit();
        tvRightImage.setImageResource(R.mipmap.pyq_detail_fk);
    }

    //水平显示
    private void changeHor() {
        switchIndex = 1;
        mFragmentManager = getSupportFragmentManager();
        mFragmentManager.beginTransaction().replace(R.id.frame_contain,
                PyqHorFragment.newInstance(
                        UserManager.getInstance().getUserId(), UserManager.getInstance().getUserType())).commit();
        tvRightImage.setImageResource(R.mipmap.pyq_detail_hx);
    }


    /**
     * Receives clicks on the back, right image and write image views through the binding. The
     * right image flips layouts using switchIndex: with 0, changeHor runs and sets it to 1.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right_image:
                if (switchIndex == 0) {
                    changeHor();
                } else {
                    changeVer();
                }
                break;
            case R.id.tv_right_write_image:
                startActivity(new Intent(this, PyqCommitActivity.class));
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pyq_wode_detail;
    }
}

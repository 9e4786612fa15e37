/*
 * Shows one user's posts in a frame that can switch between a vertical and a horizontal fragment.
 * initView reads userId, userType and username from the launching intent, sets the title, and
 * shows the vertical fragment first. The right-hand image toggles between the two. Each switch
 * replaces the fragment with a new instance built for the same user and changes the icon.
 */
package com.lormelor.hszxproject.ui.main.pyq.detail;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lormelor.hszxproject.R;
import com.mg.mvp.base.BaseActivity;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 个人朋友圈详情
 */
public class PyqDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_image)
    ImageView tvRightImage;
    @BindView(R.id.title_bar)
    AutoRelativeLayout titleBar;
    @BindView(R.id.frame_contain)
    FrameLayout frameContain;

    private String userName;
    private long userId;
    private int userType;
    private FragmentManager mFragmentManager;
    //0为竖排，1为横排
    private int switchIndex=0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pyq_detail;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        // Missing extras default to 0 for both the id and the type.
        userId=getIntent().getLongExtra("userId",0);
        userType=getIntent().getIntExtra("userType",0);
        userName=getIntent().getStringExtra("username");
        tvTitle.setText(userName+"的动态");

        changeVer();
    }

    //转变成竖排
    private void changeVer(){
        switchIndex=0;
        mFragmentManager=getSupportFragmentManager();
        // replace removes the fragment already in the frame, so toggling never stacks fragments.
        // No back stack entry is added, so Back closes the page rather than undoing a switch.
        mFragmentManager.beginTransaction().replace(R.id.frame_contain,PyqVerFragment.newInstance(userId,userType)).commit();
        tvRightImage.setImageResource(R.mipmap.pyq_detail_fk);
    }

    //横向排列
    private void changeHor(){
        switchIndex=1;
        mFragmentManager=getSupportFragmentManager();
        mFragmentManager.beginTransaction().replace(R.id.frame_contain,PyqHorFragment.newInstance(userId,userType)).commit();
        tvRightImage.setImageResource(R.mipmap.pyq_detail_hx);
    }

    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right_image:
                // A switchIndex of 0 switches to horizontal; any other value switches back to
                // vertical.
                if(switchIndex==0){
                    changeHor();
                }else{
                    changeVer();
                }
                break;
        }
    }
}

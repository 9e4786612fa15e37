package com.lormelor.hszxproject.ui.main.wode.userinfo.headimg;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.helper.imgloader.ImageLoader;
import com.lormelor.hszxproject.ui.main.wode.UserInfo;
import com.mg.mvp.base.BaseActivity;

/**
 * 头像: the user's avatar at full width. Opened from UserInfoActivity.
 */
public class HeadImgActivity extends BaseActivity {

    ImageView ivBack;
    TextView tvTitle;
    ImageView ivHeadImg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_head_img;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivHeadImg = (ImageView) findViewById(R.id.iv_head_img);
        tvTitle.setText("头像");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // As on the profile screen: img first, headImg when img is empty, the default avatar when
        // neither loads.
        String url = null;
        if (userInfo != null && userInfo.data != null) {
            url = TextUtils.isEmpty(userInfo.data.img) ? userInfo.data.headImg : userInfo.data.img;
        }
        ImageLoader.glideLoader(url, R.mipmap.wode_morentouxiang, R.mipmap.wode_morentouxiang, ivHeadImg);
    }
}

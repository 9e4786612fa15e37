/*
 * Full-screen activity that inflates activity_wish_success and does nothing but close itself. Its
 * view fields and click handling are wired by WishSuccessActivity_ViewBinding, and initPresenter
 * and initView are left empty.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.wish.success;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormelor.hszxproject.R;
import com.mg.mvp.base.BaseActivity;
import com.zhy.autolayout.AutoRelativeLayout;

public class WishSuccessActivity extends BaseActivity {

    ImageView ivBack;
    TextView tvTitle;
    TextView tvRight;
    AutoRelativeLayout titleBar;
    TextView goodsShareAgainTv;
    TextView goodsChatTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wish_success;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {

    }

    /**
     * The share-again text and the back arrow both finish the activity. Any other view id that
     * reaches this switch is ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goods_share_again_tv:
                this.finish();
                break;
            case R.id.iv_back:
                this.finish();
                break;

        }
    }
}

/*
 * Hosts one of nine run-related fragments in a single container, chosen by the integer "index"
 * extra, and sets the title bar text to match. initView reads the extra and calls showFragment,
 * which replaces the container's content and runs the transaction at once. The right-hand title
 * button opens a help page in SingleWebActivity for indices 0 and 1 and is hidden for all other
 * shown screens. Activity results are passed on to the fragment being shown.
 */
package com.lormelor.hszxproject.ui.main.run.gift;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.ui.main.run.integral.RunIntegralFragment;
import com.lormelor.hszxproject.ui.main.run.integral.RunIntegralWode2Fragment;
import com.lormelor.hszxproject.ui.main.run.wode.gift.RunGiftWodeFragment;
import com.lormelor.hszxproject.ui.main.run.wode.integral.RunIntegralWodeFragment;
import com.lormelor.hszxproject.ui.main.run.wode.integral.RunIntegralWodeJiangJinFragment;
import com.lormelor.hszxproject.ui.main.run.wode.ready.RunReadyWodeFragment;
import com.lormelor.hszxproject.ui.web.SingleWebActivity;
import com.mg.mvp.base.BaseActivity;
import com.mg.mvp.base.BaseFragment;
import com.zhy.autolayout.AutoRelativeLayout;

public class RunGiftActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.title_bar)
    AutoRelativeLayout titleBar;
    @BindView(R.id.framlayout)
    FrameLayout framlayout;
    /**
     * Fragment currently placed in the container; onActivityResult forwards to it.
     */
    private BaseFragment baseFragment;
    /**
     * Selects the screen to show, 0 to 8, and defaults to 0 when the intent has no "index" extra.
     */
    private int index = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_run_gift;
    }

    /**
     * Nothing to set up here, since this activity creates no presenter of its own.
     */
    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        index = getIntent().getIntExtra("index",0);
        showFragment();
    }


    private void showFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Each branch sets the title, builds a new fragment and replaces the container with it.
        // Indices 0 and 1 keep the right-hand button with a help label, while 2 to 8 hide it. A
        // value outside 0 to 8 matches no branch, so nothing is placed in the container.
        if (index == 0) {
            tvTitle.setText("积分酷跑");
            tvRight.setText("跑酷说明");
            baseFragment = new RunIntegralFragment();
            transaction.replace(R.id.framlayout, baseFragment);
        } else if (index == 1){
            tvTitle.setText("全民夺宝");
            tvRight.setText("夺宝说明");
            baseFragment = new RunGiftFragment();
            transaction.replace(R.id.framlayout, baseFragment);
        }else if (index == 2){
            tvTitle.setText("酷跑回看");

            baseFragment = new RunIntegralWodeFragment();
            transaction.replace(R.id.framlayout, baseFragment);
            tvRight.setVisibility(View.GONE);
        }else if (index == 3){
            tvTitle.setText("待开赛");
            // Indices 3 and 4 share a title and a fragment class and differ only in the argument
            // passed to getInstance, 0 or 1.
            baseFragment = RunReadyWodeFragment.getInstance(0);
            transaction.replace(R.id.framlayout, baseFragment);
            tvRight.setVisibility(View.GONE);
        }else if (index == 4){
            tvTitle.setText("待开赛");
            baseFragment = RunReadyWodeFragment.getInstance(1);
            transaction.replace(R.id.framlayout, baseFragment);
            tvRight.setVisibility(View.GONE);
        }else if (index == 5){
            tvTitle.setText("我的酷跑");
            baseFragment = new RunIntegralWode2Fragment();
            transaction.replace(R.id.framlayout, baseFragment);
            tvRight.setVisibility(View.GONE);
        }else if (index == 6){
            tvTitle.setText("我的夺宝");
            baseFragment = new RunGiftWode2Fragment();
            transaction.replace(R.id.framlayout, baseFragment);
            tvRight.setVisibility(View.GONE);
        }else if (index == 7){
            tvTitle.setText("夺宝回看");
            baseFragment = new RunGiftWodeFragment();
            transaction.replace(R.id.framlayout, baseFragment);
            tvRight.setVisibility(View.GONE);
        }else if (index == 8){
            tvTitle.setText("我的奖金");
            baseFragment = new RunIntegralWodeJiangJinFragment();
            transaction.replace(R.id.framlayout, baseFragment);
            tvRight.setVisibility(View.GONE);
        }
        // commitAllowingStateLoss does not throw if the activity state has already been saved.
        // executePendingTransactions then attaches the fragment synchronously, so it is in place
        // when initView returns.
        transaction.commitAllowingStateLoss();
        this.getSupportFragmentManager().executePendingTransactions();    //立即加载fragment
    }


    @OnClick({R.id.iv_back,R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // Only indices 0 and 1 have a help page; for the others the button is hidden and
                // neither branch matches.
                if (index == 0) {//积分酷跑说明
                    // SingleWebActivity receives the page address under the "url" extra.
                    Intent intent = new Intent(this, SingleWebActivity.class);
                    intent.putExtra("url","https://mobile.runshop.example/explain");
                    startActivity(intent);
                } else if (index == 1) {//全民夺宝说明
                    Intent intent = new Intent(this, SingleWebActivity.class);
                    intent.putExtra("url","https://mobile.runshop.example/explaintreasure");
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the hosted fragment after the default handling.
        baseFragment.onActivityResult(requestCode,resultCode,data);
    }
}

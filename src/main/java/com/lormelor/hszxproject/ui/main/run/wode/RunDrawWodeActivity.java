/*
 * Screen showing the user's run account, with a reward amount and a prize count above three
 * fragments switched by a RadioGroup. initView reads the "type" extra, builds the fragment list,
 * shows the first fragment and asks the presenter for the account. It then checks the tab for that
 * type, and the check change switches fragments. The presenter answers through queryAccountResult.
 * The account is asked for again when onLingJiangListener fires, or on resume if
 * UserManager.isWithDraw was set. Activity results are passed on to whichever fragment is showing.
 */
package com.lormelor.hszxproject.ui.main.run.wode;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.bean.response.UserInfoCreditBean;
import com.lormelor.hszxproject.ui.main.GoodsResultShowDialogFragment;
import com.lormelor.hszxproject.ui.main.run.wode.gift.RunGiftWodeFragment;
import com.lormelor.hszxproject.ui.main.run.wode.integral.RunIntegralWodeFragment;
import com.lormelor.hszxproject.ui.main.run.wode.jp.RunJpWodeActivity;
import com.lormelor.hszxproject.ui.main.run.wode.ready.RunReadyWodeFragment;
import com.lormelor.hszxproject.ui.main.wode.address.AddressManagerActivity;
import com.lormelor.hszxproject.ui.widget.LoadDialog;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.mg.mvp.base.BaseActivity;
import com.mg.mvp.base.BaseFragment;
import com.mg.mvp.base.GoodsResult;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

public class RunDrawWodeActivity extends BaseActivity implements RunDrawWodeContract.RunDrawWodeView, OnLingJaListener {

    /**
     * The presenter is created in initPresenter, and initView, onLingJiangListener and onResume
     * all call it without a null check.
     */
    private RunDrawWodePresenterImpl mPresenter = null;
    private ArrayList<BaseFragment> fragments;
    /**
     * This is the index in fragments of the one now shown; switchFragment sets it and
     * onActivityResult reads it.
     */
    private int mSelectIndex = 0;

    /**
     * A type of 2 opens on the third tab and 1 on the second; any other value, including the
     * default 0, opens on the first.
     */
    private int type;

    @Override
    protected void initPresenter() {
        mPresenter = new RunDrawWodePresenterImpl(this);
    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("type", 0);
        tvTitle.setText("我的酷跑");
        // The listener must be set before a radio is checked below, so the check reaches
        // switchFragment. The fragment list must exist before switchFragment walks it.
        initListener();
        addFragment();
        // Showing index 0 directly makes sure a fragment appears even when checking the first
        // radio fires no change event, which happens if it is already checked.
        switchFragment(0);
        mPresenter.queryAccount();

        if (type == 2) {
            rbTjTt.setChecked(true);
        } else if (type == 1) {
            rbTjTd.setChecked(true);
        } else {
            rbTjSy.setChecked(true);
        }
    }

    private void initListener() {
        rlTj.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The radio ids map to indexes 0, 1 and 2 in the order addFragment builds the
                // list. For example, checking rb_tj_tt shows the RunReadyWodeFragment.
                switch (i) {
                    case R.id.rb_tj_sy:
                        switchFragment(0);
                        break;
                    case R.id.rb_tj_td:
                        switchFragment(1);
                        break;
                    case R.id.rb_tj_tt:
                        switchFragment(2);
                        break;
                }
            }
        });
    }


    /**
     * The list order defines the tab indexes used by switchFragment and the radio listener.
     */
    public void addFragment() {
        fragments = new ArrayList<>();
        fragments.add(new RunIntegralWodeFragment());
        fragments.add(new RunGiftWodeFragment());
        fragments.add(RunReadyWodeFragment.getInstance(0));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Only the visible fragment gets the result. Any exception it throws is logged here
            // rather than ending the activity.
            fragments.get(mSelectIndex).onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 切换显示的fragment
     */
    public void switchFragment(int position) {
        // Each fragment is added only the first time it is shown, tagged with its index as a
        // string, such as "1". After that it is only shown or hidden, never removed, so it keeps
        // its state between tab switches. For a position outside 0 to 2, every added fragment is
        // hidden, and a later onActivityResult throws an out-of-range error, which is then caught.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        mSelectIndex = position;
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == position) {
                if (fragment.isAdded())
                    transaction.show(fragment);
                else
                    transaction.add(R.id.fl_main_content, fragment, position + "");
            } else {
                if (fragment.isAdded())
                    transaction.hide(fragment);
            }
        }
        // commitAllowingStateLoss lets the switch commit even after the activity's state has been
        // saved. executePendingTransactions then applies it at once instead of on a later pass.
        transaction.commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_run_draw_wode;
    }


    /**
     * The binding routes the back, tv_right, withdraw and prize-query views here; ids without a
     * case, such as tv_right, do nothing.
     */
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.run_draw_jp_query:
                startActivity(new Intent(this, RunJpWodeActivity.class));
                break;
            case R.id.run_draw_jp_tx:

                // The withdraw URL carries the user id and goes to AddressManagerActivity as the
                // "url" extra.
                String url = "https://mobile.shop.example/withdraw?userId=" + UserManager.getInstance().getUserId();
                intent = new Intent(this, AddressManagerActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);

                break;
        }
    }


    @Override
    public void queryAccountResult(UserInfoCreditBean userInfoCreditBean) {
        // Adding "" turns the numbers into text. Without it, TextView.setText(int) would treat
        // them as resource ids.
        run_draw_money.setText("" + userInfoCreditBean.gameReward);
        run_draw_number.setText("" + userInfoCreditBean.gamePrizeNum);
    }


    @Override
    public void showLoading(String title) {
        LoadDialog.show(this, title);
    }

    @Override
    public void hideLoading() {
        LoadDialog.dismiss(this);
    }

    @Override
    public void showError(String errorCode, String errorMsg) {
        // The error code is ignored; only the message is shown, in a centred toast.
        ToastUtil.showCente(errorMsg);
    }

    @Override
    public void onLingJiangListener() {
        // When a prize is claimed, the account is reloaded so the amount and count shown stay
        // current.
        mPresenter.queryAccount();
    }

    @Override
    protected void onGoodsResult(GoodsResult msg) {
        // UserManager.isShowDialog is set false once the result dialog is shown, and true if
        // showing it throws.
        try {
            GoodsResultShowDialogFragment.getInstance(msg).show(getSupportFragmentManager(), "GoodsResultShowDialogFragment");
            UserManager.isShowDialog = false;
        } catch (Exception e) {
            e.printStackTrace();
            UserManager.isShowDialog = true;
        }
    }

    /**
     * These fields are package-private so RunDrawWodeActivity_ViewBinding can assign and clear
     * them.
     */
    ImageView ivBack;
    TextView tvTitle;
    TextView tvRight;
    AutoRelativeLayout titleBar;
    RadioButton rbTjSy;
    RadioButton rbTjTd;
    RadioButton rbTjTt;
    RadioGroup rlTj;
    AutoFrameLayout flMainContent;
    TextView run_draw_money;
    TextView run_draw_number;

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the reload, so later resumes do not query again unless it is
        // set again.
        if (UserManager.isWithDraw) {//提现成功
            UserManager.isWithDraw = false;
            //刷新数据
            mPresenter.queryAccount();
        }
    }
}

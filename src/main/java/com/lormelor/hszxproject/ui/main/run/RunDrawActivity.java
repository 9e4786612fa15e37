/*
 * Hosts a two-tab prize-draw screen in which a radio group switches between a RunIntegralFragment
 * at index 0 and a RunGiftFragment at index 1 inside one container. The inactive fragment is
 * hidden rather than removed, so both stay added once shown. The starting tab comes from the
 * Intent's index extra. mSelectIndex tracks the visible tab so that activity results reach it, and
 * goods results from BaseActivity are shown in a dialog.
 */
package com.lormelor.hszxproject.ui.main.run;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.ui.main.GoodsResultShowDialogFragment;
import com.lormelor.hszxproject.ui.main.run.gift.RunGiftFragment;
import com.lormelor.hszxproject.ui.main.run.integral.RunIntegralFragment;
import com.lormelor.hszxproject.ui.main.run.wode.RunDrawWodeActivity;
import com.mg.mvp.base.BaseActivity;
import com.mg.mvp.base.BaseFragment;
import com.mg.mvp.base.GoodsResult;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

public class RunDrawActivity extends BaseActivity {

    ImageView ivBack;
    TextView tvTitle;
    TextView tvRight;
    AutoRelativeLayout titleBar;
    RadioButton rbTjSy;
    RadioButton rbTjTd;
    RadioGroup rlTj;
    AutoFrameLayout flMainContent;

    /**
     * Created once by addFragment; switchFragment and onActivityResult index into it, so it must
     * be filled before either runs.
     */
    private ArrayList<BaseFragment> fragments;
    /**
     * Index of the visible fragment, set on each switchFragment call.
     */
    private int mSelectIndex = 0;
    /**
     * Tab requested by the launching Intent, or 0 if the extra is absent; only the value 1 checks
     * the second radio button.
     */
    private int mIndexPos = 0;

    @Override
    protected void initView() {
        tvTitle.setText("酷跑抽奖");
        tvRight.setText("酷跑说明");
        tvRight.setVisibility(View.GONE);

        // The listener is attached before any button is checked, so a check-state change made
        // below goes through the same handler.
        initListener();

        // fragments must exist before switchFragment, which loops over it.
        addFragment();
        mIndexPos = getIntent().getIntExtra("index", 0);
        switchFragment(mIndexPos);

        if (mIndexPos == 1) {
            rbTjTd.setChecked(true);
        } else {
            rbTjSy.setChecked(true);
        }
    }

    @Override
    protected void initPresenter() {

    }

    private void initListener() {
        rlTj.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_tj_sy:
                        // The group's background is swapped to a left or right tab image so that
                        // the highlight follows the checked button.
                        rlTj.setBackgroundResource(R.mipmap.run_tab_left);
                        switchFragment(0);
                        break;
                    case R.id.rb_tj_td:
                        rlTj.setBackgroundResource(R.mipmap.run_tab_right);
                        switchFragment(1);
                        break;
                }
            }
        });
    }

    public void addFragment() {
        fragments = new ArrayList<>();
        fragments.add(new RunIntegralFragment());
        fragments.add(new RunGiftFragment());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Forwarded only to the fragment recorded as visible; any exception it throws is
            // printed rather than passed on.
            fragments.get(mSelectIndex).onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void switchFragment(int index) {
        mSelectIndex = index;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Only the fragment at index is shown or added. The others are hidden if already added and
        // left alone otherwise, so an index outside 0 and 1 hides both.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == index) {
                if (fragment.isAdded()) {
                    ft.show(fragment);
                } else {
                    // The tag is the index as text; for example, "1" for the gift fragment.
                    ft.add(R.id.fl_main_content, fragment, index + "");
                }
            } else {
                if (fragment.isAdded()) {
                    ft.hide(fragment);
                }
            }
        }
        // commitAllowingStateLoss lets the switch proceed even after the activity's state has been
        // saved, where commit would throw. Running pending transactions right away makes isAdded
        // true before the next call, so a quick second switch shows the fragment instead of adding
        // it twice.
        ft.commitAllowingStateLoss();
        // 立即执行
        getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_run_draw;
    }


    /**
     * Handles the back view and the run_draw_wd view, which opens RunDrawWodeActivity.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.run_draw_wd:
                startActivity(new Intent(RunDrawActivity.this, RunDrawWodeActivity.class));

                break;
        }
    }

    @Override
    protected void onGoodsResult(GoodsResult goodsResult) {
        try {
            // If show succeeds, UserManager.isShowDialog is cleared. If show throws, for example
            // because the state was already saved, the flag is set to true instead.
            GoodsResultShowDialogFragment.getInstance(goodsResult).show(getSupportFragmentManager(), "GoodsResultShowDialogFragment");
            UserManager.isShowDialog = false;
        } catch (Exception e) {
            e.printStackTrace();
            UserManager.isShowDialog = true;
        }
    }
}

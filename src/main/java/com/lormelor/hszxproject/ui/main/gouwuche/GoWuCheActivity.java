package com.lormelor.hszxproject.ui.main.gouwuche;

import com.lormelor.hszxproject.R;
import com.mg.mvp.base.BaseActivity;

/**
 * Standalone cart screen, opened from the goods page. It only hosts GoWuCheV2Fragment, which shows
 * its back button when its activity is this one.
 */
public class GoWuCheActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gouwuche;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initView() {
        // On a re-creation the fragment manager restores the fragment itself.
        if (getSupportFragmentManager().findFragmentById(R.id.gouwuche_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.gouwuche_container, new GoWuCheV2Fragment())
                    .commit();
        }
    }
}

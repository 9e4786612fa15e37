/*
 * Shows a single post in full by placing one detail fragment in the frame container. The fragment
 * is built from the current user's id and type and the PyqListBean passed in the launching Intent.
 * The back button, wired by PyqWdDetailActivity_ViewBinding, calls onClick to close the screen.
 */
package com.lormelor.hszxproject.ui.main.pyq.wode.detail;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.bean.response.pyq.PyqListBean;
import com.lormelor.hszxproject.ui.main.pyq.detail.PyqVerWoDetailFragment;
import com.mg.mvp.base.BaseActivity;
import com.zhy.autolayout.AutoRelativeLayout;

public class PyqWdDetailActivity extends BaseActivity {

    ImageView ivBack;
    TextView tvTitle;
    TextView tvRight;
    AutoRelativeLayout titleBar;
    FrameLayout frameContain;
    private PyqListBean pyqListBean;

    @Override
    protected void initView() {
        tvTitle.setText("动态正文");

        // Read under the key pyqListBean; if the extra is absent this is null and is passed on to
        // the fragment unchanged.
        pyqListBean = (PyqListBean) getIntent().getSerializableExtra("pyqListBean");

        getSupportFragmentManager().beginTransaction().replace(R.id.frame_contain,
                PyqVerWoDetailFragment.newInstance(
                        UserManager.getInstance().getUserId(), UserManager.getInstance().getUserType(), pyqListBean
                )).commit();
    }

    @Override
    protected void initPresenter() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pyq_wode_content;
    }

    /**
     * Takes no view because the binding calls it only for the back button.
     */
    public void onClick() {
        finish();
    }
}

/*
 * Bottom-anchored dialog that lists every entry of a ranking bean passed in through getInstance.
 * initView reads that bean from the arguments and builds an adapter that styles rows exactly like
 * the activity's list, highlighting the current user's name. onStart sizes, animates and positions
 * the window each time the dialog starts. It has no presenter; all data comes from the arguments,
 * and tapping the back view dismisses it.
 */
package com.lormelor.hszxproject.ui.main.run.wode.rank;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.addapp.pickers.util.ScreenUtils;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunGameRcoBean;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunGameRcoListBean;
import com.lormelor.hszxproject.helper.imgloader.ImageLoader;
import com.mg.mvp.base.BaseDialogFragment;

import java.util.ArrayList;

public class RunRankJpDialogFragment extends BaseDialogFragment{

    @BindView(R.id.dialog_run_rank_number)
    TextView dialogRunRankNumber;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.dialog_run_rank_back)
    TextView dialogRunRankBack;


    private BaseQuickAdapter mAdapter;
    private ArrayList<RunGameRcoBean> mRunIntegralList = new ArrayList<>();
    private RunGameRcoListBean mRunGameRcoListBean = null;

    /**
     * Creating the dialog through this factory puts the bean into the fragment arguments, which
     * initView depends on.
     */
    public static RunRankJpDialogFragment getInstance(RunGameRcoListBean runGameRco){
        RunRankJpDialogFragment mDialogFragment = new RunRankJpDialogFragment();

        Bundle args = new Bundle();
        args.putSerializable("runGameRcoListBean", runGameRco);
        mDialogFragment.setArguments(args);
        return mDialogFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = ScreenUtils.displayMetrics(getActivity());
        DisplayMetrics d = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(d);
        // The width set here is replaced further down, where the window attributes set the width
        // to MATCH_PARENT.
        getDialog().getWindow().setLayout(dm.widthPixels - 100, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.radius_trans);

        // 获取Dialog的Window
        Window window = getDialog().getWindow();
        // 设置窗口进出动画
        window.setWindowAnimations(R.style.Animations_BottomPush);

        // dialog窗口属性设置
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM; // 位置
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;  // 宽度
        // Applying the attributes last means bottom gravity and full width take effect over the
        // earlier setLayout call.
        window.setAttributes(wlp);
    }

    @Override
    protected void initView() {
        // Reads the bean stored by getInstance under the same key.
        mRunGameRcoListBean = (RunGameRcoListBean) getArguments().getSerializable("runGameRcoListBean");
        // A null list leaves the dialog empty; unlike the activity, no ten-entry cap is applied.
        if (mRunGameRcoListBean.gameRaceUserVos != null) {
            mRunIntegralList.addAll(mRunGameRcoListBean.gameRaceUserVos);
        }

        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(mAdapter = new BaseQuickAdapter<RunGameRcoBean, BaseViewHolder>(R.layout.item_run_jp_rank_view,
                mRunIntegralList){
            @Override
            protected void convert(BaseViewHolder helper, RunGameRcoBean item) {
                try {
                    if (item.isWinning){
                        helper.setBackgroundRes(R.id.item_run_rank_number_text, R.mipmap.run_rank_two);
                        helper.setTextColor(R.id.item_run_rank_number_text,getResources().getColor(R.color.white));
                        helper.setVisible(R.id.item_run_gift_box,View.VISIBLE);
                    }else {
                        helper.setVisible(R.id.item_run_gift_box,View.GONE);
                        helper.setBackgroundRes(R.id.item_run_rank_number_text,R.drawable.shape_white_xx);
                        helper.setTextColor(R.id.item_run_rank_number_text,getResources().getColor(R.color.color_abacb2));
                    }

                    // The bean was read above before the adapter was created, so it is available
                    // when rows are bound.
                    if (item.userId == mRunGameRcoListBean.myGameRaceUserVo.userId){
                        helper.setTextColor(R.id.item_run_rank_username, getResources().getColor(R.color.color_xx_1));
                    }else {
                        helper.setTextColor(R.id.item_run_rank_username, getResources().getColor(R.color.black));
                    }
                    helper.setText(R.id.item_run_rank_number_text, item.ranking+"");

                    ImageLoader.loaderRounded(item.headImg, (ImageView) helper.itemView.findViewById(R.id.item_run_rank_head_img));
                    helper.setText(R.id.item_run_rank_username, item.userName);

                } catch (Exception e) {
                    // An exception while binding a row is printed and swallowed; the remaining
                    // rows still render.
                    e.printStackTrace();
                }

            }
        });
    }

    @OnClick(R.id.dialog_run_rank_back)
    public void onClick() {
        this.dismiss();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_run_jp_rank;
    }

    @Override
    public void initPresenter() {

    }
}

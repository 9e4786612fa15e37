/*
 * Bottom-anchored dialog that lists every leaderboard entry of a race result and highlights the
 * current user's row. getInstance stores the result bean in the fragment arguments, and initView
 * reads it back, shows a label based on the game type and fills the adapter's list once. onStart
 * sizes, styles and animates the window each time the dialog starts. The only interaction is the
 * back text, which dismisses the dialog.
 */
package com.lormelor.hszxproject.ui.main.run.wode.rank;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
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
import com.lormelor.hszxproject.ui.main.run.ImageUtils;
import com.mg.mvp.base.BaseDialogFragment;

import java.util.ArrayList;

public class RunRankDialogFragment extends BaseDialogFragment {

    @BindView(R.id.dialog_run_rank_number)
    TextView dialogRunRankNumber;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.dialog_run_rank_back)
    TextView dialogRunRankBack;
    private BaseQuickAdapter mAdapter;
    /**
     * Filled once in initView with all entries, with no ten-row cap as in the activity.
     */
    private ArrayList<RunGameRcoBean> mRunIntegralList = new ArrayList<>();
    /**
     * Read from the arguments in initView before the adapter is created, so row binding can
     * compare against myGameRaceUserVo.
     */
    private RunGameRcoListBean mRunGameRcoListBean = null;

    public static RunRankDialogFragment getInstance(RunGameRcoListBean runGameRcoListBean) {
        RunRankDialogFragment dialog = new RunRankDialogFragment();
        Bundle bundle = new Bundle();
        // Keeping the bean in the arguments bundle lets the system restore it when it recreates
        // the fragment, which a constructor parameter would not.
        bundle.putSerializable("runGameRcoListBean", runGameRcoListBean);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = ScreenUtils.displayMetrics(getActivity());
        DisplayMetrics dm1 = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm1);
        // The width is first set to the screen width minus 100 pixels, e.g. 980 on a screen 1080
        // pixels wide; the later setAttributes with MATCH_PARENT decides the final width.
        getDialog().getWindow().setLayout(dm.widthPixels - 100, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.radius_trans);

        Window window = getDialog().getWindow();
        // Gravity BOTTOM below pins the dialog to the lower edge, which matches the bottom push
        // animation.
        window.setWindowAnimations(R.style.Animations_BottomPush);//添加动画
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM; // 紧贴底部
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_run_rank;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        // The fragment must come from getInstance; otherwise getArguments returns null here.
        mRunGameRcoListBean = (RunGameRcoListBean) getArguments().getSerializable("runGameRcoListBean");
        dialogRunRankNumber.setText("" + ImageUtils.getXXText(mRunGameRcoListBean.type));
        // A null entry list leaves the dialog with an empty board.
        if (mRunGameRcoListBean.gameRaceUserVos != null) {
            mRunIntegralList.addAll(mRunGameRcoListBean.gameRaceUserVos);
        }

        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(mAdapter = new BaseQuickAdapter<RunGameRcoBean, BaseViewHolder>(R.layout.item_run_rank_view, mRunIntegralList) {
            @Override
            protected void convert(BaseViewHolder holder, RunGameRcoBean data) {
                try {
                    // Same badge rule as the activity: ranks 1 to 3 get their own image and white
                    // text, and any other ranking gets the golden outline and tan text.
                    if (data.ranking == 1) {
                        holder.setBackgroundRes(R.id.item_run_rank_number_text, R.mipmap.run_rank_one);
                        holder.setTextColor(R.id.item_run_rank_number_text, getResources().getColor(R.color.white));
                    } else if (data.ranking == 2) {
                        holder.setBackgroundRes(R.id.item_run_rank_number_text, R.mipmap.run_rank_two);
                        holder.setTextColor(R.id.item_run_rank_number_text, getResources().getColor(R.color.white));
                    } else if (data.ranking == 3) {
                        holder.setBackgroundRes(R.id.item_run_rank_number_text, R.mipmap.run_rank_three);
                        holder.setTextColor(R.id.item_run_rank_number_text, getResources().getColor(R.color.white));
                    } else {
                        holder.setBackgroundRes(R.id.item_run_rank_number_text, R.drawable.shape_white_gloden);
                        holder.setTextColor(R.id.item_run_rank_number_text, getResources().getColor(R.color.color_ffc49457));
                    }
                    // Highlights the current user's name; setting black in the other branch resets
                    // recycled rows.
                    if (data.userId == mRunGameRcoListBean.myGameRaceUserVo.userId) {
                        holder.setTextColor(R.id.item_run_rank_username, getResources().getColor(R.color.color_xx_1));
                    } else {
                        holder.setTextColor(R.id.item_run_rank_username, getResources().getColor(R.color.black));
                    }
                    holder.setText(R.id.item_run_rank_number_text, "" + data.ranking);


                    ImageView img = (ImageView) holder.itemView.findViewById(R.id.item_run_rank_head_img);
                    ImageLoader.loaderRounded(data.headImg, img);

                    holder.setText(R.id.item_run_rank_username, data.userName);
                    holder.setText(R.id.item_run_rank_jl, data.prize);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Bound to the back text view; dismissing closes the dialog.
     */
    @OnClick(R.id.dialog_run_rank_back)
    public void onClick() {
        dismiss();
    }
}

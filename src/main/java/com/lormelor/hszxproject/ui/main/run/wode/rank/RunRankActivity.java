/*
 * Shows the signed-in user's result for one race game and a leaderboard of at most the first ten
 * entries. initView reads the game id from the launching intent, sets up a list adapter backed by
 * mRunIntegralList, and asks the presenter for the race data. The presenter answers through
 * getGameRaceVoResult, which fills the header views, refills the shared list and notifies the
 * adapter. The stored result bean is later handed to RunRankDialogFragment for the full list, and
 * the game id is reused to build the address of the web page opened from the text entry.
 */
package com.lormelor.hszxproject.ui.main.run.wode.rank;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunGameRcoBean;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunGameRcoListBean;
import com.lormelor.hszxproject.helper.imgloader.ImageLoader;
import com.lormelor.hszxproject.ui.main.GoodsResultShowDialogFragment;
import com.lormelor.hszxproject.ui.main.run.ImageUtils;
import com.lormelor.hszxproject.ui.web.SingleWebActivity;
import com.lormelor.hszxproject.ui.widget.LoadDialog;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.mg.mvp.base.BaseActivity;
import com.mg.mvp.base.GoodsResult;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

public class RunRankActivity extends BaseActivity implements RunRankContract.RunRankView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    ImageView tvRight;
    @BindView(R.id.title_bar)
    AutoRelativeLayout titleBar;
    @BindView(R.id.run_rank_jp_back)
    AutoRelativeLayout run_rank_jp_back;
    @BindView(R.id.run_rank_jp_image)
    ImageView runRankJpImage;
    @BindView(R.id.run_rank_money_image)
    ImageView run_rank_money_image;
    @BindView(R.id.run_rank_jp_number)
    TextView runRankJpNumber;
    @BindView(R.id.run_rank_jp_rel)
    AutoRelativeLayout runRankJpRel;
    @BindView(R.id.run_rank_number)
    TextView runRankNumber;
    @BindView(R.id.run_rank_money_text)
    TextView run_rank_money_text;
    @BindView(R.id.run_rank_xx_text)
    TextView run_rank_xx_text;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.run_rank_money_back)
    AutoLinearLayout run_rank_money_back;
    /**
     * The adapter reads mRunIntegralList directly, so that list must be changed in place and
     * followed by notifyDataSetChanged, never replaced by a new list.
     */
    private BaseQuickAdapter mAdapter;
    /**
     * Backing list shared with mAdapter; after a result arrives it holds at most the first ten
     * entries.
     */
    private ArrayList<RunGameRcoBean> mRunIntegralList = new ArrayList<>();
    private RunRankPresenterImpl mPresenter = null;
    /**
     * Null until the first getGameRaceVoResult; row binding compares each entry's userId with this
     * bean's myGameRaceUserVo to find the current user.
     */
    private RunGameRcoListBean mRunGameRcoListBean;
    /**
     * Taken from the "gameId" intent extra, or 0 when the extra is absent; sent to the presenter
     * and put into the web page query.
     */
    private int gameId;

    @Override
    protected void initPresenter() {
        mPresenter = new RunRankPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_run_rank;
    }

    @Override
    protected void initView() {
        gameId = getIntent().getIntExtra("gameId", 0);
        tvTitle.setText("酷跑结果");

        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Rows are bound only after getGameRaceVoResult has filled the list, and that method
        // stores mRunGameRcoListBean before filling it, so the bean is set whenever convert runs.
        recycler.setAdapter(mAdapter = new BaseQuickAdapter<RunGameRcoBean, BaseViewHolder>(R.layout.item_run_rank_view, mRunIntegralList) {
            @Override
            protected void convert(BaseViewHolder holder, RunGameRcoBean data) {
                try {
                    // Ranks 1, 2 and 3 each get their own badge image and white text; every other
                    // value, including 0, falls to the golden outline with the tan text colour.
                    // For example ranking 2 picks run_rank_two, while ranking 7 picks
                    // shape_white_gloden.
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
                    // The current user's name is drawn in color_xx_1 and every other name in
                    // black; both branches set a colour so a recycled holder does not keep the
                    // previous row's highlight.
                    if (data.userId == mRunGameRcoListBean.myGameRaceUserVo.userId) {
                        holder.setTextColor(R.id.item_run_rank_username, getResources().getColor(R.color.color_xx_1));
                    } else {
                        holder.setTextColor(R.id.item_run_rank_username, getResources().getColor(R.color.black));
                    }
                    // Prefixing "" turns the int ranking into text for setText.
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

        // Starts the load; the answer comes back through getGameRaceVoResult.
        mPresenter.getGameRaceVo(gameId, UserManager.getInstance().getUserId());
    }


    @OnClick({R.id.iv_back, R.id.tv_right, R.id.item_run_integral_wode_video, R.id.item_run_integral_wode_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_run_integral_wode_video:
                // Passes the whole stored result to the dialog, which lists every entry rather
                // than only the first ten.
                RunRankDialogFragment.getInstance(mRunGameRcoListBean).show(getSupportFragmentManager(), "RunRankDialogFragment");
                break;
            case R.id.item_run_integral_wode_text:
                // The query carries the game id and the signed-in user's id; the page opens in
                // SingleWebActivity, which receives it under the "url" extra.
                String url = "https://mobile.rankshop.example/game/index.html?gameid=" + gameId + "&userid=" + UserManager.getInstance().getUserId();
                Intent intent = new Intent(this, SingleWebActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void getGameRaceVoResult(RunGameRcoListBean mRunGameRcoListBean) {
        this.mRunGameRcoListBean = mRunGameRcoListBean;
        // The header image depends on both the game type and the user's ranking; the mask, medal
        // image and prize panel background below depend on the ranking alone.
        runRankJpImage.setImageResource(ImageUtils.getRankingResourse(mRunGameRcoListBean.type, mRunGameRcoListBean.myGameRaceUserVo.ranking));
        run_rank_jp_back.setBackgroundResource(ImageUtils.getRunRankMask(mRunGameRcoListBean.myGameRaceUserVo.ranking));
        // Renders the ranking inside the label, e.g. ranking 3 becomes 第3名.
        runRankNumber.setText("第" + mRunGameRcoListBean.myGameRaceUserVo.ranking + "名");//名次
        ImageUtils.setRunRankMoneyImage(run_rank_money_image, mRunGameRcoListBean.myGameRaceUserVo.ranking);
        run_rank_money_back.setBackgroundResource(ImageUtils.getRunRankMoneyBack(mRunGameRcoListBean.myGameRaceUserVo.ranking));
        run_rank_money_text.setText("" + mRunGameRcoListBean.myGameRaceUserVo.prize);

        runRankJpNumber.setText("" + mRunGameRcoListBean.myGameRaceUserVo.ranking);//名次
        // Cleared before refilling so that a repeat result replaces the old rows instead of
        // appending to them.
        mRunIntegralList.clear();

        run_rank_xx_text.setText("" + ImageUtils.getXXText(mRunGameRcoListBean.type));
        // 只显示前10名
        if (mRunGameRcoListBean.gameRaceUserVos != null) {
            // Keeps at most ten rows. With 25 entries, indices 0 to 9 are copied; with 7 entries,
            // all are added; a null list leaves the board empty.
            if (mRunGameRcoListBean.gameRaceUserVos.size() > 10) {
                for (int i = 0; i < 10; i++) {
                    mRunIntegralList.add(mRunGameRcoListBean.gameRaceUserVos.get(i));
                }
            } else {
                mRunIntegralList.addAll(mRunGameRcoListBean.gameRaceUserVos);
            }
        }
        // Required because the adapter holds the same list object and is not told of the changes
        // any other way.
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void gameRaceShareResult(BaseResult mBaseResult) {
    }

    @Override
    public void showLoading(String msg) {
        LoadDialog.show(this, msg);
    }

    @Override
    public void hideLoading() {
        LoadDialog.dismiss(this);
    }

    @Override
    public void showError(String errorCode, String errorMsg) {
        ToastUtil.showCente(errorMsg);
    }

    @Override
    protected void onGoodsResult(GoodsResult mGoodsResult) {
        // UserManager.isShowDialog is set to false once the goods result dialog has been shown,
        // and set back to true if showing it throws.
        try {
            GoodsResultShowDialogFragment.getInstance(mGoodsResult).show(getSupportFragmentManager(), "GoodsResultShowDialogFragment");
            UserManager.isShowDialog = false;
        } catch (Exception e) {
            e.printStackTrace();
            UserManager.isShowDialog = true;
        }
    }
}

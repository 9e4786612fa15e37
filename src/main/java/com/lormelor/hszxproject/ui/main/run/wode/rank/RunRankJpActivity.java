/*
 * Shows the current user's result for one race game and the top of its ranking list. initView
 * reads the race page bean and game id from the launching intent, builds the list adapter and asks
 * the presenter for ranking data. getGameRaceVoResult then shows either the winner panel (prize
 * image, rank, prize amount, claim button) or the non-winner panel, and refills the list with at
 * most ten entries. Clicks open a dialog with the full ranking, a game web page, or the
 * prize-claim screen. The stored ranking bean is read both by the row binder and by the dialog
 * click.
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
import com.lormelor.hszxproject.data.remote.bean.response.run.RunRacePageBean;
import com.lormelor.hszxproject.helper.imgloader.ImageLoader;
import com.lormelor.hszxproject.ui.main.run.ImageUtils;
import com.lormelor.hszxproject.ui.main.run.wode.prize.RecvPrizeActivity;
import com.lormelor.hszxproject.ui.web.SingleWebActivity;
import com.lormelor.hszxproject.ui.widget.LoadDialog;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.mg.mvp.base.BaseActivity;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

public class RunRankJpActivity extends BaseActivity implements RunRankContract.RunRankView{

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
    @BindView(R.id.run_rank_jp_zj_lin)
    AutoLinearLayout runRankJpZjLin;
    @BindView(R.id.run_rank_wz_number)
    TextView runRankWzNumber;
    @BindView(R.id.run_rank_result_text)
    TextView runRankResultText;
    @BindView(R.id.run_rank_jp_wz_lin)
    AutoLinearLayout runRankJpWzLin;
    @BindView(R.id.item_run_integral_wode_video)
    TextView itemRunIntegralWodeVideo;
    @BindView(R.id.item_run_integral_wode_text)
    TextView itemRunIntegralWodeText;
    @BindView(R.id.run_rank_lq)
    TextView run_rank_lq;


    /**
     * Received from the caller under the "runcePageBean" extra; supplies the prize image and is
     * forwarded unchanged to the prize-claim screen.
     */
    private RunRacePageBean runRacePageBean;
    private BaseQuickAdapter mAdapter;
    /**
     * Backing list handed to the adapter once; it is refilled in place so the adapter keeps
     * drawing from this same instance.
     */
    private ArrayList<RunGameRcoBean> mRunIntegralList = new ArrayList<>();

    /**
     * Taken from the "gameId" extra, 0 when the extra is absent; sent to the presenter and put
     * into the web page query.
     */
    private int gameId;
    /**
     * Assigned only in getGameRaceVoResult; holds the current user's own entry used for row
     * highlighting.
     */
    private RunGameRcoListBean mRunGameRcoListBean;
    private RunRankPresenterImpl mPresenter = null;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_run_jp_rank;
    }

    @Override
    protected void initPresenter() {
        // The presenter is given this activity as its view, so results arrive through the
        // RunRankView callbacks below.
        mPresenter = new RunRankPresenterImpl(this);
    }


    @Override
    protected void initView() {
        runRacePageBean = (RunRacePageBean) getIntent().getSerializableExtra("runcePageBean");
        // The default of 0 is passed on to the request as is when no id was supplied.
        gameId = getIntent().getIntExtra("gameId", 0);
        tvTitle.setText("酷跑结果");
        recycler.setLayoutManager(new LinearLayoutManager(this));

        // Winning rows get the highlighted badge, white number and gift box; other rows get a
        // plain badge, grey number and no gift box. Both branches set every property because
        // recycled rows would otherwise keep the previous item's styling.
        recycler.setAdapter(mAdapter = new BaseQuickAdapter<RunGameRcoBean, BaseViewHolder>(R.layout.item_run_jp_rank_view,
                mRunIntegralList){

            @Override
            protected void convert(BaseViewHolder helper, RunGameRcoBean item) {
                try {
                    if (item.isWinning){
                        helper.setBackgroundRes(R.id.item_run_rank_number_text,R.mipmap.run_rank_two);
                        helper.setTextColor(R.id.item_run_rank_number_text,getResources().getColor(R.color.white));
                        helper.setVisible(R.id.item_run_gift_box,View.VISIBLE);
                    }else {
                        helper.setVisible(R.id.item_run_gift_box,View.GONE);
                        helper.setBackgroundRes(R.id.item_run_rank_number_text,R.drawable.shape_white_xx);
                        helper.setTextColor(R.id.item_run_rank_number_text,getResources().getColor(R.color.color_abacb2));
                    }

                    // Only the row whose userId equals the current user's entry gets the highlight
                    // colour. Rows exist only after getGameRaceVoResult has stored the bean, so it
                    // is set by the time this runs.
                    if (item.userId == mRunGameRcoListBean.myGameRaceUserVo.userId){
                        helper.setTextColor(R.id.item_run_rank_username, getResources().getColor(R.color.color_xx_1));
                    }else {
                        helper.setTextColor(R.id.item_run_rank_username, getResources().getColor(R.color.black));
                    }
                    // The ranking is turned into text by string concatenation, e.g. ranking 3
                    // shows "3".
                    helper.setText(R.id.item_run_rank_number_text, item.ranking+"");

                    ImageLoader.loaderRounded(item.headImg, (ImageView) helper.itemView.findViewById(R.id.item_run_rank_head_img));
                    helper.setText(R.id.item_run_rank_username, item.userName);

                } catch (Exception e) {
                    // Any exception while binding one row is printed and swallowed, so that row
                    // may stay partly filled while the rest of the list still renders.
                    e.printStackTrace();
                }

            }
        });

        // Issued once per initView; the reply comes back through getGameRaceVoResult or showError.
        mPresenter.getGameRaceVo(gameId, UserManager.getInstance().getUserId());
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.item_run_integral_wode_video, R.id.item_run_integral_wode_text, R.id.run_rank_lq})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.item_run_integral_wode_video:
                // Passes the whole loaded bean, so the dialog can list every entry rather than the
                // ten shown here.
                RunRankJpDialogFragment.getInstance(mRunGameRcoListBean).show(getSupportFragmentManager(), "RunRankJpDialogFragment");
                break;
            case R.id.item_run_integral_wode_text:
                // The query string carries the game id and the current user id.
                String url = "https://mobile.racegame.example/game/index.html?gameid="+gameId+"&userid="+ UserManager.getInstance().getUserId();
                Intent intent = new Intent(this, SingleWebActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                break;
            case R.id.run_rank_lq:
                Intent intent2 = new Intent(this, RecvPrizeActivity.class);
                // The bean received at launch is forwarded under a different key, "runRaceBean".
                intent2.putExtra("runRaceBean", runRacePageBean);
                startActivity(intent2);
                break;
        }
    }

    /**
     * 获取排行榜信息
     */
    @Override
    public void getGameRaceVoResult(RunGameRcoListBean runGameRcoListBean) {

        mRunGameRcoListBean = runGameRcoListBean;

        // Exactly one of the two panels is visible afterwards: the winner panel for a winning
        // entry, the non-winner panel otherwise.
        if (mRunGameRcoListBean.myGameRaceUserVo.isWinning){
            runRankJpZjLin.setVisibility(View.VISIBLE);
            runRankJpWzLin.setVisibility(View.GONE);

            // The prize picture is the first image of the goods in the launch bean.
            ImageLoader.glideLoader(runRacePageBean.goodsPublish.images.get(0).url, runRankJpImage);
            // Builds the rank label from the user's ranking, e.g. ranking 3 gives "第3名".
            runRankNumber.setText("第"+runGameRcoListBean.myGameRaceUserVo.ranking+"名");
            run_rank_money_text.setText(runGameRcoListBean.myGameRaceUserVo.prize+"");

            // The button text reflects whether the prize was already received; the button is not
            // disabled here in either case.
            if (mRunGameRcoListBean.myGameRaceUserVo.isReceivePrize){
                run_rank_lq.setText("已领取");
            }else {
                run_rank_lq.setText("立即领取");
            }

        }else {
            runRankJpZjLin.setVisibility(View.GONE);
            runRankJpWzLin.setVisibility(View.VISIBLE);

            runRankWzNumber.setText("第"+runGameRcoListBean.myGameRaceUserVo.ranking+"名");
            runRankResultText.setText("很遗憾您未中奖,下次跑快点哦");

        }

        // Cleared first so a repeated result replaces the list instead of appending to it.
        mRunIntegralList.clear();
        run_rank_xx_text.setText(ImageUtils.getXXText(runGameRcoListBean.type)+"");
        if (null != runGameRcoListBean.gameRaceUserVos){

            // Caps the list at ten: with 25 entries the first 10 are copied in order, with 7 all 7
            // are added, and a null list leaves it empty.
            if (runGameRcoListBean.gameRaceUserVos.size() > 10){

                for (int i = 0; i < 10; i++) {
                   mRunIntegralList.add(runGameRcoListBean.gameRaceUserVos.get(i));
                }

            }else {
                mRunIntegralList.addAll(runGameRcoListBean.gameRaceUserVos);
            }

        }

        // One full refresh after the list has been rebuilt.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 领取奖品
     */
    @Override
    public void gameRaceShareResult(BaseResult baseResult) {

        ToastUtil.showCente("领取成功");
        // After a successful claim the button shows the claimed text and is disabled so it cannot
        // be tapped again.
        run_rank_lq.setText("已领取");
        run_rank_lq.setEnabled(false);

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
        // Only the message is shown; the error code is not used.
        ToastUtil.showCente(errorMsg);
    }
}

/*
 * Shows the signed-in user's past races as a paged, pull-to-refresh list and lets the user claim a
 * prize for a won race. initView builds the adapter over mRunIntegralList and posts a first
 * refresh when a token exists. onRefresh and onLoadMoreRequested ask the presenter for a page, and
 * getRacePageResult takes the page number from the response and merges the rows. A claim tap
 * records the row in mClaimingItem and sends gameRaceShare; gameRaceShareResult and showError then
 * either confirm the claim and notify the host through OnLingJaListener, or undo the mark. Rows
 * also link to a ranking screen and to a web page for the race.
 */
package com.lormelor.hszxproject.ui.main.run.wode.integral;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.UserInfoCreditBean;
import com.lormelor.hszxproject.data.remote.bean.response.run.DrawWithBean;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunRacePageBean;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunRacePageListBean;
import com.lormelor.hszxproject.ui.main.run.ImageUtils;
import com.lormelor.hszxproject.ui.main.run.wode.OnLingJaListener;
import com.lormelor.hszxproject.ui.main.run.wode.rank.RunRankActivity;
import com.lormelor.hszxproject.ui.web.SingleWebActivity;
import com.lormelor.hszxproject.utils.ShareMsgUtils;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.lormelor.hszxproject.utils.UIUtils;
import com.mg.mvp.base.BaseFragment;

import java.util.ArrayList;

public class RunIntegralWodeFragment extends BaseFragment implements RunIntegralWodeContract.RunIntegralWodeView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    private BaseQuickAdapter mAdapter;
    /**
     * Backing list handed to the adapter in initView; page results are merged into this same
     * instance, so it must not be replaced.
     */
    private ArrayList<RunRacePageBean> mRunIntegralList = new ArrayList<>();
    /**
     * Last page number the server reported, starting at 1; onLoadMoreRequested asks for the page
     * after it.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private RunIntegralWodePresenterImpl mPresenter = null;
    private View emptyView;
    private ShareMsgUtils shareMsgUtils;
    /**
     * Set only when the host context implements OnLingJaListener and cleared in onDetach, so it
     * can be null whenever a result arrives.
     */
    private OnLingJaListener mListener = null;
    /**
     * Row whose claim request is in flight; put back to unclaimed if the request fails.
     */
    private RunRacePageBean mClaimingItem = null;

    @Override
    public void initPresenter() {
        mPresenter = new RunIntegralWodePresenterImpl(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_run_integral_wode_view;
    }


    @Override
    protected void initView() {

        // Built before any activity result can reach onActivityResult, which forwards to it
        // without a null check.
        shareMsgUtils = ShareMsgUtils.build(0);

        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        swipeLayout.setColorSchemeResources(R.color.colorAccent);
        swipeLayout.setOnRefreshListener(this);
        recycler.setAdapter(mAdapter = new BaseQuickAdapter<RunRacePageBean, BaseViewHolder>(R.layout.item_run_intrgral_wode_view, mRunIntegralList) {
            @Override
            protected void convert(final BaseViewHolder helper, final RunRacePageBean item) {
                // Every binding step sits in this try. If a field such as myGameRaceUserVo is
                // null, the catch blanks the texts, hides both claim views and removes the three
                // click listeners. A recycled holder therefore keeps no text or handler from the
                // row it showed before.
                try {
                    // Types 1 to 5 each pick a matching icon, badge background and badge text
                    // colour; any other type sets none of the three.
                    if (item.type == 1) {
                        helper.setImageResource(R.id.item_run_integral_wode_name, R.mipmap.run_ys_xx_1);
                        helper.setBackgroundRes(R.id.item_run_integral_wode_number, R.drawable.shape_white_xx_1);
                        helper.setTextColor(R.id.item_run_integral_wode_number, getResources().getColor(R.color.color_xx_1));

                    } else if (item.type == 2) {
                        helper.setImageResource(R.id.item_run_integral_wode_name, R.mipmap.run_ys_xx_2);
                        helper.setBackgroundRes(R.id.item_run_integral_wode_number, R.drawable.shape_white_xx_2);
                        helper.setTextColor(R.id.item_run_integral_wode_number, getResources().getColor(R.color.color_xx_2));

                    } else if (item.type == 3) {
                        helper.setImageResource(R.id.item_run_integral_wode_name, R.mipmap.run_ys_xx_3);
                        helper.setBackgroundRes(R.id.item_run_integral_wode_number, R.drawable.shape_white_xx_3);
                        helper.setTextColor(R.id.item_run_integral_wode_number, getResources().getColor(R.color.color_xx_3));

                    } else if (item.type == 4) {
                        helper.setImageResource(R.id.item_run_integral_wode_name, R.mipmap.run_ys_xx_4);
                        helper.setBackgroundRes(R.id.item_run_integral_wode_number, R.drawable.shape_white_xx_4);
                        helper.setTextColor(R.id.item_run_integral_wode_number, getResources().getColor(R.color.color_xx_4));

                    } else if (item.type == 5) {
                        helper.setImageResource(R.id.item_run_integral_wode_name, R.mipmap.run_ys_xx_5);
                        helper.setBackgroundRes(R.id.item_run_integral_wode_number, R.drawable.shape_white_xx_5);
                        helper.setTextColor(R.id.item_run_integral_wode_number, getResources().getColor(R.color.color_xx_5));

                    }

                    // The ranking image depends on both type and ranking, while the title
                    // background depends on ranking alone.
                    helper.setImageResource(R.id.item_run_integral_wode_image, ImageUtils.getRankingResourse(item.type, item.myGameRaceUserVo.ranking));
                    helper.setBackgroundRes(R.id.item_run_integral_wode_title, ImageUtils.getTextResourse(item.myGameRaceUserVo.ranking));
                    // The badge shows a cost label built from item.integral, and the date shows
                    // startTime formatted as yyyy-MM-dd.
                    helper.setText(R.id.item_run_integral_wode_number, "消耗" + item.integral + "积分");
                    helper.setText(R.id.item_run_integral_wode_date, UIUtils.dateToStr(item.startTime, "yyyy-MM-dd"));
                    // Three states. A won race that was received shows the received label and
                    // hides the claim button. A won race not yet received shows the claim button.
                    // A race that was not won hides both and puts a no-prize label after the
                    // ranking.
                    if (item.myGameRaceUserVo.isWinning) {
                        helper.setText(R.id.item_run_integral_wode_title, "第" + item.myGameRaceUserVo.ranking + "名:" + item.myGameRaceUserVo.prize + " >");
                        if (item.myGameRaceUserVo.isReceivePrize) {
                            helper.setVisible(R.id.item_run_integral_wode_text, View.GONE);
                            helper.setVisible(R.id.item_run_integral_wode_lj_text, View.VISIBLE);

                        } else {
                            helper.setVisible(R.id.item_run_integral_wode_text, View.VISIBLE);
                            helper.setVisible(R.id.item_run_integral_wode_lj_text, View.GONE);

                        }
                    } else {
                        helper.setVisible(R.id.item_run_integral_wode_text, View.GONE);
                        helper.setVisible(R.id.item_run_integral_wode_lj_text, View.GONE);
                        helper.setText(R.id.item_run_integral_wode_title, "第" + item.myGameRaceUserVo.ranking + "名:未中奖 >");
                    }


                    // Opens the ranking screen for this race, passing the id cast to int under the
                    // "gameId" extra.
                    helper.setOnClickListener(R.id.item_run_integral_wode_title, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), RunRankActivity.class);
                            intent.putExtra("gameId", (int) item.id);
                            startActivity(intent);
                        }
                    });

                    // The row is marked received and redrawn right after the request is sent,
                    // without waiting for gameRaceShareResult; a non-zero result code or an error
                    // shows a toast and clears the flag again.
                    helper.setOnClickListener(R.id.item_run_integral_wode_text, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Recorded before the request so that gameRaceShareResult or
                                // showError can find the row. Only one row is tracked, so a second
                                // claim before the first answers replaces it.
                                mClaimingItem = item;
                                mPresenter.gameRaceShare(item.id + "");
                                item.myGameRaceUserVo.isReceivePrize = true;
                                // Redraws only this row, which now takes the received branch,
                                // hiding the claim button.
                                mAdapter.notifyItemChanged(helper.getAdapterPosition());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    helper.setOnClickListener(R.id.item_run_integral_wode_video, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens SingleWebActivity with a URL built from this race's id and the
                            // current user id, passed under the "url" extra.
                            String url = "https://mobile.shop.example/game/index.html?gameid=" + item.id + "&userid=" + UserManager.getInstance().getUserId();
                            Intent into = new Intent(getActivity(), SingleWebActivity.class);
                            into.putExtra("url", url);
                            startActivity(into);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    helper.setText(R.id.item_run_integral_wode_title, "");
                    helper.setText(R.id.item_run_integral_wode_number, "");
                    helper.setText(R.id.item_run_integral_wode_date, "");
                    helper.setVisible(R.id.item_run_integral_wode_text, View.GONE);
                    helper.setVisible(R.id.item_run_integral_wode_lj_text, View.GONE);
                    helper.setOnClickListener(R.id.item_run_integral_wode_title, null);
                    helper.setOnClickListener(R.id.item_run_integral_wode_text, null);
                    helper.setOnClickListener(R.id.item_run_integral_wode_video, null);
                }
            }
        });

        mAdapter.openLoadAnimation(2);
        // Load more is enabled with this fragment as listener, unlike the bonus fragment, which
        // shows a single page.
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(this);
        // Posted so the first load runs after initView returns and the layout is attached. It is
        // skipped entirely when no token is stored, so a signed-out user sees no request and no
        // spinner.
        swipeLayout.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    swipeLayout.setRefreshing(true);
                    onRefresh();
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to shareMsgUtils after the default handling.
        shareMsgUtils.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void getRacePageResult(RunRacePageListBean result) {
        // pageIndex advances only when a page actually arrives. For example, at page 2, load more
        // asks for page 3; success sets pageIndex to 3, while an error leaves it at 2, so the next
        // attempt asks for page 3 again.
        pageIndex = result.pageNum;
        // Passes the new rows, the backing list, the page number, the page size and both widgets
        // to UIUtils.onRefreshOperation, which decides how the list and the refresh state change.
        UIUtils.onRefreshOperation(result.list, mRunIntegralList, pageIndex, pageSize, 1, mAdapter, swipeLayout);
    }

    @Override
    public void gameRaceShareResult(BaseResult result) {
        // Code 0 accepts the claim already shown, so the tracked row is dropped and the host is
        // told. Any other code shows the server message and reverts the row.
        if (result.getCode() == 0) {
            mClaimingItem = null;
            if (mListener != null){
                mListener.onLingJiangListener();

            }
        } else {
            ToastUtil.showCente(result.getMessage());
            restoreClaimingItem();
        }
    }

    /**
     * Puts the tracked row back to unclaimed and redraws the whole list, since the row's position
     * is not kept. It does nothing when no claim is pending, which is the usual case when
     * showError comes from a list load.
     */
    private void restoreClaimingItem() {
        if (mClaimingItem != null && mClaimingItem.myGameRaceUserVo != null) {
            mClaimingItem.myGameRaceUserVo.isReceivePrize = false;
            mAdapter.notifyDataSetChanged();
        }
        mClaimingItem = null;
    }

    /**
     * showError gets only a code and message, not which request failed. So it reverts any pending
     * claim and also ends the refresh spinner and the load-more footer, whichever one was running.
     */
    @Override
    public void showError(String code, String message) {
        ToastUtil.showCente(message);
        restoreClaimingItem();
        swipeLayout.setRefreshing(false);
        mAdapter.loadMoreComplete();
    }



    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts at page 1 with an empty descending value and "false" as openId.
        pageIndex = 1;
        mPresenter.getRacePage(pageIndex, pageSize, "", "false");
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the next page without touching pageIndex; getRacePageResult updates it from the
        // response.
        mPresenter.getRacePage(pageIndex + 1, pageSize, "", "false");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is used as the listener only when it implements OnLingJaListener; otherwise
        // claims succeed without notifying anyone.
        if (context instanceof OnLingJaListener) {
            mListener = (OnLingJaListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mListener != null){
            mListener = null;
        }
    }

    /**
     * Account, withdrawal and loading callbacks are left empty, since this fragment requests only
     * race pages and claims.
     */
    @Override
    public void queryAccountResult(UserInfoCreditBean result) {

    }

    @Override
    public void getWithDrawListResult(ArrayList<DrawWithBean> result) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading(String title) {

    }
}

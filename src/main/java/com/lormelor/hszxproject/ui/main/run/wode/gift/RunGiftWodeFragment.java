/*
 * Shows the user's race entries in a pull-to-refresh list that loads more pages as it scrolls.
 * onRefresh sets pageIndex to 1 and onLoadMoreRequested raises it, and both ask the presenter for
 * that page. The page comes back through getRacePageResult, which passes it, the shared list, the
 * index and the adapter to UIUtils.onRefreshOperation. showError moves the index back one page.
 * Each row shows the race, the user's ranking and a prize or no-prize label, and its taps open the
 * rank screen, the prize screen or a web page. The first load needs a stored token, and onResume
 * reloads once whenever UserManager.isNeedJp is set.
 */
package com.lormelor.hszxproject.ui.main.run.wode.gift;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunRacePageBean;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunRacePageListBean;
import com.lormelor.hszxproject.helper.imgloader.ImageLoader;
import com.lormelor.hszxproject.ui.main.run.wode.prize.RecvPrizeActivity;
import com.lormelor.hszxproject.ui.main.run.wode.rank.RunRankJpActivity;
import com.lormelor.hszxproject.ui.web.SingleWebActivity;
import com.lormelor.hszxproject.utils.UIUtils;
import com.mg.mvp.base.BaseFragment;

import java.util.ArrayList;

import butterknife.BindView;

public class RunGiftWodeFragment extends BaseFragment implements RunGiftWodeContract.RunGiftWodeView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    public static final int ADDRESS_SELECT = 3000;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * The adapter is built over this same list instance, so rows appear only after the list is
     * changed and the adapter is notified.
     */
    private ArrayList<RunRacePageBean> mRunIntegralList = new ArrayList<>();
    private BaseQuickAdapter mAdapter;
    /**
     * Page numbers start at 1. Load-more raises the index before it asks, and showError lowers it
     * again, so a failed page is asked for again: if page 3 fails the index returns to 2, and the
     * next scroll requests 3 again.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private View emptyView;
    /**
     * Stays null until initPresenter runs, and both onRefresh and onLoadMoreRequested use it.
     */
    private RunGiftWodePresenterImpl mPresenter = null;

    @Override
    public void initPresenter() {
        mPresenter = new RunGiftWodePresenterImpl(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_run_gift_wode_view;
    }

    @Override
    protected void initView() {
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeLayout.setColorSchemeResources(R.color.colorAccent);
        swipeLayout.setOnRefreshListener(this);
        recycler.setAdapter(mAdapter = new BaseQuickAdapter<RunRacePageBean, BaseViewHolder>(R.layout.item_run_gift_wode_view, mRunIntegralList) {
            @Override
            protected void convert(BaseViewHolder holder, RunRacePageBean item) {
                // Any exception while binding a row is printed. Texts and click listeners are
                // cleared first, so the row keeps only what was set before the exception.
                holder.setText(R.id.item_run_integral_wode_date, "");
                holder.setText(R.id.item_run_integral_wode_ranking, "");
                holder.setText(R.id.item_run_integral_wode_all_peoples, "");
                holder.setText(R.id.item_run_integral_wode_title, "");
                holder.setVisible(R.id.item_run_integral_wode_text, View.GONE);
                holder.setVisible(R.id.item_run_integral_wode_lj_text, View.GONE);
                holder.setOnClickListener(R.id.item_run_integral_wode_title, null);
                holder.setOnClickListener(R.id.item_run_integral_wode_text, null);
                holder.setOnClickListener(R.id.item_run_integral_wode_lj_text, null);
                holder.setOnClickListener(R.id.item_run_integral_wode_video, null);
                try {
                    holder.setText(R.id.item_run_gift_wode_title, item.name);
                    holder.setText(R.id.item_run_integral_wode_date, UIUtils.dateToStr(item.startTime, "yyyy-MM-dd"));
                    // A null myGameRaceUserVo makes this line throw, so the date keeps its value
                    // while the ranking, the title and every listener stay cleared.
                    holder.setText(R.id.item_run_integral_wode_ranking, item.myGameRaceUserVo.ranking + "");
                    holder.setText(R.id.item_run_integral_wode_all_peoples, "/共" + item.joinPeoples + "人参与");
                    // A winning entry gets run_jp_2 as the title background and any other entry
                    // gets run_jp_1, through getGiftResourse.
                    holder.setBackgroundRes(R.id.item_run_integral_wode_title, getGiftResourse(item.myGameRaceUserVo.isWinning));
                    // Only the first image's url is loaded.
                    if (item.goodsPublish.images != null && !item.goodsPublish.images.isEmpty()) {
                        ImageLoader.glideLoader(item.goodsPublish.images.get(0).url, (ImageView) holder.itemView.findViewById(R.id.item_run_gift_wode_image));
                    }
                    // There are three cases. A winning entry whose prize was received shows
                    // lj_text. A winning entry whose prize was not received shows text. An entry
                    // that did not win hides both and gets the fixed no-prize title.
                    if(item.myGameRaceUserVo.isWinning) {
                        holder.setText(R.id.item_run_integral_wode_title, item.myGameRaceUserVo.prize+" >");
                        if (item.myGameRaceUserVo.isReceivePrize) {
                            holder.setVisible(R.id.item_run_integral_wode_text, View.GONE);
                            holder.setVisible(R.id.item_run_integral_wode_lj_text, View.VISIBLE);
                        } else {
                            holder.setVisible(R.id.item_run_integral_wode_text, View.VISIBLE);
                            holder.setVisible(R.id.item_run_integral_wode_lj_text, View.GONE);
                        }
                    }else {
                        holder.setVisible(R.id.item_run_integral_wode_text, View.GONE);
                        holder.setVisible(R.id.item_run_integral_wode_lj_text, View.GONE);
                        holder.setText(R.id.item_run_integral_wode_title, "未中奖 >");
                    }
                    holder.setOnClickListener(R.id.item_run_integral_wode_title, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), RunRankJpActivity.class);
                            // The id is narrowed to int for the gameId extra, and the whole item
                            // is passed as well.
                            intent.putExtra("gameId", (int) item.id);
                            intent.putExtra("runcePageBean", item);
                            startActivity(intent);
                        }
                    });
                    holder.setOnClickListener(R.id.item_run_integral_wode_text, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The text and lj_text labels both open the same prize screen with the
                            // same item; which one can be tapped depends on the visibility set
                            // above.
                            Intent intent = new Intent(getActivity(), RecvPrizeActivity.class);
                            intent.putExtra("runRaceBean", item);
                            startActivity(intent);
                        }
                    });
                    holder.setOnClickListener(R.id.item_run_integral_wode_lj_text, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), RecvPrizeActivity.class);
                            intent.putExtra("runRaceBean", item);
                            startActivity(intent);
                        }
                    });

                    holder.setOnClickListener(R.id.item_run_integral_wode_video, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Adds the race id and the current user id from UserManager to the
                            // game page URL.
                            String url = "https://mobile.shop.example/game/index.html?gameid=" + item.id + "&userid=" + UserManager.getInstance().getUserId();
                            Intent intent = new Intent(getActivity(), SingleWebActivity.class);
                            intent.putExtra("url", url);
                            startActivity(intent);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        mAdapter.openLoadAnimation(2);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(this);
        // 第一次进来加载数据
        swipeLayout.post(new Runnable() {
            @Override
            public void run() {
                // The runnable goes through the layout's message queue. With no token no request
                // is sent, and the list stays empty until onResume or a pull starts one.
                if (!TextUtils.isEmpty(UserManager.getInstance().getToken())){
                    swipeLayout.setRefreshing(true);
                    onRefresh();
                }
            }
        });
    }

    @Override
    public void gameRaceShareResult(BaseResult data) {

    }

    @Override
    public void getRacePageResult(RunRacePageListBean bean) {
        if (null != bean) {
            // The helper receives the current pageIndex, which must still be the index this
            // response was asked for.
            UIUtils.onRefreshOperation(bean.list, mRunIntegralList, pageIndex, pageSize, 1, mAdapter, swipeLayout);
        } else {
            // A null page empties the whole list, whatever the value of pageIndex.
            mRunIntegralList.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(String errorCode, String errorMsg) {
        // Stops the spinner, undoes the page step made by load-more, and ends the load-more state
        // so a later scroll can request again.
        swipeLayout.setRefreshing(false);
        if (pageIndex > 1) {
            --pageIndex;
        }
        mAdapter.loadMoreComplete();
    }

    @Override
    public void onRefresh() {
        // A refresh always starts over from page 1, with no winning filter and isLease set to
        // "true".
        pageIndex = 1;
        mPresenter.getRacePage(pageIndex, pageSize, "", "true");
    }

    @Override
    public void onLoadMoreRequested() {
        ++pageIndex;
        mPresenter.getRacePage(pageIndex, pageSize, "", "true");
    }

    /**
     * Left empty; this screen shows progress only through swipeLayout's indicator.
     */
    @Override
    public void showLoading(String title) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (UserManager.isNeedJp) {
            // The static flag is cleared before the reload, so each time it is set the list
            // reloads once.
            UserManager.isNeedJp = false;
            swipeLayout.setRefreshing(true);
            onRefresh();
        }
    }

    private int getGiftResourse(boolean flag){
        if (flag) {
            return R.mipmap.run_jp_2;
        } else {
            return R.mipmap.run_jp_1;
        }
    }
}

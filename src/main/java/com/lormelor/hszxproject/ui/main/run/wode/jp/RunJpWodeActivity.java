/*
 * Shows the signed-in user's prize list as a paged RecyclerView with pull-to-refresh. Data comes
 * from RunGiftWodePresenterImpl.getRacePage with both flags set to "true". Pages arrive in
 * getRacePageResult and are merged into mRunIntegralList through UIUtils.onRefreshOperation.
 * pageIndex and isLoadingMore are shared by refresh, load-more and error handling: load-more
 * advances the page, refresh resets it to 1, and an error steps it back. The list loads at start
 * only when a token exists, and again on resume when UserManager.isNeedJp is set.
 */
package com.lormelor.hszxproject.ui.main.run.wode.jp;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunRacePageBean;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunRacePageListBean;
import com.lormelor.hszxproject.helper.imgloader.ImageLoader;
import com.lormelor.hszxproject.ui.main.run.wode.gift.RunGiftWodeContract;
import com.lormelor.hszxproject.ui.main.run.wode.gift.RunGiftWodePresenterImpl;
import com.lormelor.hszxproject.ui.main.run.wode.prize.RecvPrizeActivity;
import com.lormelor.hszxproject.ui.main.run.wode.rank.RunRankJpActivity;
import com.lormelor.hszxproject.ui.main.shouye.goods.GoodsInfo;
import com.lormelor.hszxproject.utils.UIUtils;
import com.mg.mvp.base.BaseActivity;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.Iterator;

public class RunJpWodeActivity extends BaseActivity implements RunGiftWodeContract.RunGiftWodeView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /***
     * 返回按钮
     */
    ImageView ivBack;
    /***
     * 标题
     */
    TextView tvTitle;
    /***
     * 右边文字
     */
    TextView tvRight;
    /***
     * 导航栏
     */
    AutoRelativeLayout titleBar;
    /***
     * 列表
     */
    RecyclerView recycler;
    /***
     * 刷新和加载
     */
    SwipeRefreshLayout swipeLayout;
    /***
     * 默认视图
     */
    private View emptyView;
    /***
     * 适配器
     */
    private BaseQuickAdapter mAdapter;
    /***
     * 跑步积分列表
     */
    private ArrayList<RunRacePageBean> mRunIntegralList = new ArrayList<>();
    /***
     * 当前页
     */
    private int pageIndex = 1;
    /***
     * 一页多少条
     */
    private int pageSize = 10;
    /***
     * p层接口
     */
    private RunGiftWodePresenterImpl mPresenter = null;
    /***
     * 是否正在加载更多
     */
    private boolean isLoadingMore = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_run_jp_wode;
    }

    @Override
    protected void initPresenter() {
        // This screen uses the gift presenter, so getRacePage results come back through this
        // class's RunGiftWodeView callbacks.
        mPresenter = new RunGiftWodePresenterImpl(this);
    }

    @Override
    protected void initView() {
        tvTitle.setText("我的奖品");
        recycler.setLayoutManager(new LinearLayoutManager(this));
        swipeLayout.setColorSchemeResources(R.color.colorAccent);
        swipeLayout.setOnRefreshListener(this);
        // The adapter is built over mRunIntegralList itself, so rows change by editing that list
        // and then notifying the adapter.
        recycler.setAdapter(mAdapter = new BaseQuickAdapter<RunRacePageBean, BaseViewHolder>(R.layout.item_jp_wode_view, mRunIntegralList) {
            @Override
            protected void convert(BaseViewHolder helper, final RunRacePageBean item) {
                // Any exception while binding a row is caught and printed. The bad row is left
                // partly bound, and the rest of the list still binds.
                try {
                    // Only the first image is loaded, and only when goodsPublish and its image
                    // list are present and non-empty.
                    if (item.goodsPublish != null && item.goodsPublish.images != null && !item.goodsPublish.images.isEmpty()) {
                        ImageLoader.glideLoader(item.goodsPublish.images.get(0).url, (ImageView) helper.itemView.findViewById(R.id.item_jp_wode_image));
                    }

                    // A missing goodsPublish leaves the title empty, and the price further down as
                    // well.
                    helper.setText(R.id.item_jp_wode_title, item.goodsPublish != null ? item.goodsPublish.name : "");

                    if (item.goodsPublish != null && item.goodsPublish.goodsPublishDetails != null) {
                        StringBuffer str = new StringBuffer();

                        // Builds the spec text from the detail whose id equals item.goodsDetailId
                        // by joining its attrValue entries with commas. For example, the values
                        // Red and XL give "Red,XL".
                        for (GoodsInfo.DataBean.GoodsPublishDetailsBean bean : item.goodsPublish.goodsPublishDetails) {
                            if (bean.id == item.goodsDetailId) {
                                Iterator<GoodsInfo.DataBean.GoodsSpecBeanX.GoodsSpecBean> iterator = bean.goodsSpec.iterator();
                                int index = 0;

                                while (iterator.hasNext()) {
                                    GoodsInfo.DataBean.GoodsSpecBeanX.GoodsSpecBean bean1 = iterator.next();
                                    // index counts the values already visited, so only the last
                                    // value is appended without a trailing comma.
                                    if (index == bean.goodsSpec.size() - 1) {
                                        str.append(bean1.attrValue);
                                    } else {
                                        str.append(bean1.attrValue + ",");
                                    }

                                    index++;
                                }
                            }
                        }

                        helper.setText(R.id.item_jp_wode_content, str.toString());
                    } else {
                        // Without goodsPublish details, the content line is hidden instead of
                        // being set.
                        helper.setVisible(R.id.item_jp_wode_content, View.GONE);
                    }

                    // A received prize shows the lj_text view and hides the other text view. Both
                    // views open RecvPrizeActivity with the same item.
                    if (item.myGameRaceUserVo.isReceivePrize) {
                        helper.setVisible(R.id.item_run_integral_wode_text, View.GONE);
                        helper.setVisible(R.id.item_run_integral_wode_lj_text, View.VISIBLE);
                    } else {
                        helper.setVisible(R.id.item_run_integral_wode_text, View.VISIBLE);
                        helper.setVisible(R.id.item_run_integral_wode_lj_text, View.GONE);
                    }

                    helper.setText(R.id.item_jp_wode_money, item.goodsPublish != null ? "¥" + item.goodsPublish.sellingPrice : "");
                    helper.setOnClickListener(R.id.item_jp_wode_result, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(RunJpWodeActivity.this, RunRankJpActivity.class);
                            // The race id goes out as an int under "gameId", and the whole item
                            // under "runcePageBean". putExtra requires the item type to be
                            // Serializable or Parcelable.
                            intent.putExtra("gameId", (int) item.id);
                            intent.putExtra("runcePageBean", item);
                            startActivity(intent);
                        }
                    });
                    helper.setOnClickListener(R.id.item_run_integral_wode_text, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(RunJpWodeActivity.this, RecvPrizeActivity.class);
                            intent.putExtra("runRaceBean", item);
                            startActivity(intent);
                        }
                    });
                    helper.setOnClickListener(R.id.item_run_integral_wode_lj_text, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(RunJpWodeActivity.this, RecvPrizeActivity.class);
                            intent.putExtra("runRaceBean", item);
                            startActivity(intent);
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();

                }

            }
        });
        // Load-more is enabled with this activity as the listener, so reaching the list end calls
        // onLoadMoreRequested.
        mAdapter.openLoadAnimation(2);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(this);

        // Posting delays the first refresh until the view is attached, so the spinner can show.
        // Without a token, no request is made and the list stays empty.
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

    /***
     * 取消事件
     */
    public void onClick() {
        // Bound to the back button.
        finish();
    }

    @Override
    public void getRacePageResult(RunRacePageListBean baseResult) {
        // Both refresh and load-more results arrive here, so the load-more flag is cleared before
        // anything else.
        isLoadingMore = false;
        // A null result clears the whole list, whatever page was requested.
        if (baseResult == null) {
            mRunIntegralList.clear();
            mAdapter.notifyDataSetChanged();
            return;
        }

        // The merge uses the current pageIndex and pageSize, and onRefreshOperation also receives
        // the adapter and swipeLayout.
        UIUtils.onRefreshOperation(baseResult.list, mRunIntegralList, pageIndex, pageSize, 1, mAdapter, swipeLayout);
    }

    @Override
    public void gameRaceShareResult(BaseResult baseResult) {

    }

    @Override
    public void showError(String code, String message) {
        // Every failure clears both progress states, whether it came from a refresh or a
        // load-more.
        isLoadingMore = false;
        swipeLayout.setRefreshing(false);

        // Undoes the step taken in onLoadMoreRequested. If page 3 fails, pageIndex returns to 2
        // and the next load-more asks for page 3 again. A failed refresh stays at page 1.
        if (pageIndex > 1) pageIndex--;

        // Ends the adapter's load-more state so the user can trigger it again.
        mAdapter.loadMoreComplete();
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onRefresh() {
        // A refresh during load-more is dropped so pageIndex is not reset while a later page is
        // still loading; only the spinner is stopped.
        if (isLoadingMore) {
            swipeLayout.setRefreshing(false);
            return;
        }
        pageIndex = 1;
        mPresenter.getRacePage(pageIndex, pageSize, "true", "true");
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request. isLoadingMore is set so that a pull-to-refresh
        // in the meantime is ignored.
        pageIndex++;
        isLoadingMore = true;
        mPresenter.getRacePage(pageIndex, pageSize, "true", "true");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // isNeedJp is a static flag consumed once. It is cleared before refreshing, so later
        // resumes do not reload unless something sets it again.
        if (UserManager.isNeedJp) {
            UserManager.isNeedJp = false;
            swipeLayout.setRefreshing(true);
            onRefresh();
        }
    }
}

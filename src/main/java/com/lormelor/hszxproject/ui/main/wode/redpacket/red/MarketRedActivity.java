/*
 * Lists the user's red envelopes with pull-to-refresh and load-more. onRefresh asks the presenter
 * for page 1, and each load-more asks for the next page. Every reply goes through
 * UIUtils.onRefreshOperation together with the shared mRedList, the page numbers and the adapter.
 * pageIndex holds the page last requested, and a failed load-more steps it back.
 */
package com.lormelor.hszxproject.ui.main.wode.redpacket.red;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.remote.bean.response.MarketRedBean;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.lormelor.hszxproject.utils.UIUtils;
import com.mg.mvp.base.BaseActivity;

import java.util.ArrayList;

/**
 * 红包交易明细: the user's red envelopes page by page, with what each held and how much of it has been
 * received. Opened from RedPacketActivity.
 */
public class MarketRedActivity extends BaseActivity implements MarketRedContract.MarketRedView,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    ImageView ivBack;
    TextView tvTitle;
    SwipeRefreshLayout swipeLayout;
    RecyclerView recycler;

    /**
     * Backing list of the adapter; rows are rendered from it in convert.
     */
    private ArrayList<MarketRedBean.MarketRedSonBean> mRedList = new ArrayList<>();
    private BaseQuickAdapter mAdapter;
    /**
     * Page last requested, counted from 1; each page asks for pageSize (20) rows.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private MarketRedPresenterImpl mPresenter = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_market_red;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new MarketRedPresenterImpl(this);
    }

    @Override
    protected void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        recycler = (RecyclerView) findViewById(R.id.recycler);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("红包交易明细");

        swipeLayout.setColorSchemeResources(R.color.colorAccent);
        swipeLayout.setOnRefreshListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(mAdapter = new BaseQuickAdapter<MarketRedBean.MarketRedSonBean, BaseViewHolder>(R.layout.item_red_record_layout, mRedList) {
            @Override
            protected void convert(BaseViewHolder helper, MarketRedBean.MarketRedSonBean bean) {
                // Title example: a sender named X with comment "hi" gives "X的红包 - hi"; with no
                // sender name and no comment the title is just "红包".
                String sender = bean.sendUser != null && !TextUtils.isEmpty(bean.sendUser.userName) ? bean.sendUser.userName + "的红包" : "红包";
                helper.setText(R.id.item_red_title, TextUtils.isEmpty(bean.comment) ? sender : sender + " - " + bean.comment);
                // With receiveNum 3, redEnvNum 5 and receiveMoney 12.5, the state line below reads
                // "已领取3/5个,共12.5元", with "  已过期" appended for an expired envelope.
                helper.setText(R.id.item_red_money, "¥" + bean.totalMoney);
                // Received shares out of the total, and the money they came to.
                helper.setText(R.id.item_red_state, "已领取" + bean.receiveNum + "/" + bean.redEnvNum + "个,共" + bean.receiveMoney + "元"
                        + (bean.isExpired ? "  已过期" : ""));
                helper.setText(R.id.item_red_time, UIUtils.dateToStr(bean.createTime));
            }
        });
        mAdapter.setOnLoadMoreListener(this);

        // The adapter shows this view when the list is empty. Its button is hidden because there
        // is no action to offer.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        ((TextView) emptyView.findViewById(R.id.empty_name)).setText("暂无红包交易记录");
        emptyView.findViewById(R.id.empty_btn_tv).setVisibility(View.GONE);
        mAdapter.setEmptyView(emptyView);

        // Posted so it runs once the layout is attached; it turns on the spinner and loads page 1
        // as if the user had pulled.
        swipeLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(true);
                onRefresh();
            }
        });
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts from page 1.
        pageIndex = 1;
        mPresenter.getMyRedEnvelopPage(pageIndex, pageSize);
    }

    @Override
    public void onLoadMoreRequested() {
        // Advanced before the request so the reply is handled as this page; showError steps it
        // back on failure.
        pageIndex++;
        mPresenter.getMyRedEnvelopPage(pageIndex, pageSize);
    }

    @Override
    public void getMyRedEnvelopPageResult(MarketRedBean bean) {
        // Passes 1 as well, the same first page number that onRefresh uses.
        UIUtils.onRefreshOperation(bean.list, mRedList, pageIndex, pageSize, 1, mAdapter, swipeLayout);
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Stops the spinner and steps back the page a failed load-more asked for, so a retry asks for
     * it again.
     */
    @Override
    public void showError(String code, String message) {
        ToastUtil.showCente(message);
        // Example: if page 3 fails, pageIndex returns to 2 and the next load-more asks for 3
        // again. A failed refresh leaves it at 1.
        swipeLayout.setRefreshing(false);
        if (pageIndex > 1) {
            pageIndex--;
            mAdapter.loadMoreFail();
        }
    }
}

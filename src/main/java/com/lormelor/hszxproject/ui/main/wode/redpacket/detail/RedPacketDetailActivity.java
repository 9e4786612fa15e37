/*
 * Lists the user's red envelope records with pull-to-refresh and paging. onRefresh and
 * onLoadMoreRequested set pageIndex and ask the presenter for that page. Each result is handed to
 * UIUtils.onRefreshOperation together with mRecordList, the adapter and the refresh layout. An
 * error rolls pageIndex back only when it came from a load-more. Each row uses isMe to decide
 * whether the user received the share, and labels and signs the amount to match.
 */
package com.lormelor.hszxproject.ui.main.wode.redpacket.detail;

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
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.bean.response.RedPacketDetailBean;
import com.lormelor.hszxproject.data.remote.bean.response.RedPacketGetBean;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.lormelor.hszxproject.utils.UIUtils;
import com.mg.mvp.base.BaseActivity;

import java.util.ArrayList;

/**
 * 收支明细: the red-envelope shares the user took part in, page by page. A share the user
 * received counts in (+), a share someone took from the user's envelope counts out (-). Opened
 * from RedPacketActivity.
 */
public class RedPacketDetailActivity extends BaseActivity implements RedPacketDetailContract.RedPacketDetailView,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    ImageView ivBack;
    TextView tvTitle;
    SwipeRefreshLayout swipeLayout;
    RecyclerView recycler;

    /**
     * The adapter's own data list; each new page is passed to onRefreshOperation along with it.
     */
    private ArrayList<RedPacketGetBean> mRecordList = new ArrayList<>();
    private BaseQuickAdapter mAdapter;
    /**
     * Pages are numbered from 1; onRefresh resets the index to 1 and each load-more adds one.
     */
    private int pageIndex = 1;
    /**
     * Number of records asked for per page; it is also passed to onRefreshOperation with each
     * page.
     */
    private int pageSize = 20;
    private RedPacketDetailPresenterImpl mPresenter = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_redpacket_detail;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new RedPacketDetailPresenterImpl(this);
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
        tvTitle.setText("收支明细");

        swipeLayout.setColorSchemeResources(R.color.colorAccent);
        swipeLayout.setOnRefreshListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(mAdapter = new BaseQuickAdapter<RedPacketGetBean, BaseViewHolder>(R.layout.item_red_record_layout, mRecordList) {
            @Override
            protected void convert(BaseViewHolder helper, RedPacketGetBean bean) {
                // A row where the user is the receiver counts as income; every other row counts as
                // paid out. For example, a friend taking 5 from the user's envelope shows "-¥5".
                if (isMe(bean.getReceiveUser())) {
                    helper.setText(R.id.item_red_title, "领取" + userName(bean.getSendUser()) + "的红包");
                    helper.setText(R.id.item_red_money, "+¥" + bean.getBonus());
                } else {
                    helper.setText(R.id.item_red_title, userName(bean.getReceiveUser()) + "领取了红包");
                    helper.setText(R.id.item_red_money, "-¥" + bean.getBonus());
                }
                // Falls back to a plain label when the record has no comment.
                helper.setText(R.id.item_red_state, TextUtils.isEmpty(bean.getComment()) ? "红包" : bean.getComment());
                helper.setText(R.id.item_red_time, UIUtils.dateToStr(bean.getReceiveTime()));
            }
        });
        mAdapter.setOnLoadMoreListener(this);

        // Shown by the adapter when the list has no rows; its button is hidden.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        ((TextView) emptyView.findViewById(R.id.empty_name)).setText("暂无收支记录");
        emptyView.findViewById(R.id.empty_btn_tv).setVisibility(View.GONE);
        mAdapter.setEmptyView(emptyView);

        // Posted so the spinner is set once the layout is ready; the first page then loads as if
        // the user had pulled down.
        swipeLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(true);
                onRefresh();
            }
        });
    }

    /**
     * The current user, matched on id and, when the record names one, on type as the red-packet
     * dialogs do.
     */
    private boolean isMe(RedPacketGetBean.UserBean user) {
        // A null user never matches. The id must match as text, and the type counts only when the
        // record carries one; for example, id 12 with a null type matches the current user with id
        // 12 whatever their type.
        return user != null
                && (UserManager.getInstance().getUserId() + "").equals(user.get_id())
                && (user.getUserType() == null
                || (UserManager.getInstance().getUserType() + "").equals(user.getUserType()));
    }

    private String userName(RedPacketGetBean.UserBean user) {
        // A missing user or an empty name falls back to a generic friend label.
        return user == null || TextUtils.isEmpty(user.getUserName()) ? "好友" : user.getUserName();
    }

    @Override
    public void onRefresh() {
        // Refresh always starts again from the first page and asks the presenter for it.
        pageIndex = 1;
        mPresenter.getMyRedEnvRecordPage(pageIndex, pageSize);
    }

    @Override
    public void onLoadMoreRequested() {
        // Advanced before the request; showError steps it back if this page fails.
        pageIndex++;
        mPresenter.getMyRedEnvRecordPage(pageIndex, pageSize);
    }

    @Override
    public void getMyRedEnvRecordPageResult(RedPacketDetailBean bean) {
        // Hands the new page to the shared helper with pageIndex, pageSize and 1 as the first page
        // number, together with the list, adapter and refresh layout.
        UIUtils.onRefreshOperation(bean.list, mRecordList, pageIndex, pageSize, 1, mAdapter, swipeLayout);
    }

    /**
     * Left empty; the swipe layout's spinner is the only loading indicator on this screen.
     */
    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String code, String message) {
        // The server's message is shown as is, and the spinner stops whichever page failed.
        ToastUtil.showCente(message);
        swipeLayout.setRefreshing(false);
        // Only a load-more failure is rolled back. If page 3 fails, pageIndex returns to 2, so the
        // next load-more asks for 3 again; a failed refresh stays on page 1.
        if (pageIndex > 1) {
            pageIndex--;
            mAdapter.loadMoreFail();
        }
    }
}

/*
 * Shows system messages in a paged list that can be refreshed. Pull-to-refresh sets pageIndex to 1
 * and load-more increments it, and each then asks the presenter for pageSize items. Results come
 * back through getSystemUserMessagePageBeanResult, which passes the page, pageIndex and the shared
 * backing list to UIUtils.onRefreshOperation. showError steps the counter back. pageIndex must be
 * set before every request, because the result handler reads it to tell which page arrived.
 */
package com.lormelor.hszxproject.ui.main.shouye.message.push;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.bean.response.SystemUserMessagePageBean;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.lormelor.hszxproject.utils.UIUtils;
import com.mg.mvp.base.BaseFragment;

import java.util.ArrayList;

public class PushFragment extends BaseFragment implements PushContract.PushView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    private BaseQuickAdapter mAdapter;
    /**
     * This is the backing list given to the adapter when it is built, and the same instance goes
     * to onRefreshOperation, so the adapter reads this exact object.
     */
    private ArrayList<SystemUserMessagePageBean.SystemUserMessagePageSonBean> mGoodsInfoList = new ArrayList<>();
    /**
     * One-based number of the page most recently requested; it is read again when that page's
     * result arrives.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private PushPresenterImpl mPresenter = null;

    @Override
    public void initPresenter() {
        mPresenter = new PushPresenterImpl(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_gonggao_view;
    }

    @Override
    protected void initView() {
        swipeLayout.setColorSchemeResources(R.color.colorAccent);
        swipeLayout.setOnRefreshListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new BaseQuickAdapter<SystemUserMessagePageBean.SystemUserMessagePageSonBean, BaseViewHolder>(R.layout.item_gonggao_layout, mGoodsInfoList) {
            @Override
            protected void convert(BaseViewHolder helper, SystemUserMessagePageBean.SystemUserMessagePageSonBean child) {
                // The view ids don't match the content: the address view shows the formatted
                // creation time, the time view shows the title, and the username view shows the
                // content.
                helper.setText(R.id.item_publisher_address, UIUtils.dateToStr2(child.createTime));
                helper.setText(R.id.item_publisher_time, child.title);//标题
                helper.setText(R.id.item_publisher_username, child.content);//内容
            }
        };
        recycler.setAdapter(mAdapter);
        mAdapter.openLoadAnimation(2);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(this);
        //开始请求公告列表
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
    public void showLoading(String title) {
    }

    @Override
    public void hideLoading() {
    }

    //分页获取系统公告
    @Override
    public void getSystemUserMessagePageBeanResult(SystemUserMessagePageBean result) {
        if (result.list != null) {
            // A null list means the response carried no data (the model emits an empty bean in
            // that case), so the else branch stops both the spinner and load-more.
            UIUtils.onRefreshOperation(result.list, mGoodsInfoList, pageIndex, pageSize, 1, mAdapter, swipeLayout);
        } else {
            ToastUtil.showCente("数据异常");
            swipeLayout.setRefreshing(false);
            mAdapter.loadMoreEnd();
        }
    }

    //showError：失败或错误方法，针对与服务端或上层逻辑错误的回调
    @Override
    public void showError(String errorCode, String errorMsg) {
        try {
            ToastUtil.showCente(errorMsg);
            swipeLayout.setRefreshing(false);
            // Undoes the increment from onLoadMoreRequested so the next load-more asks for the
            // same page again. A failed page-3 request leaves pageIndex at 2, and page 1 is never
            // decremented.
            if (pageIndex > 1) {
                pageIndex--;
            }
            mAdapter.loadMoreEnd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        pageIndex = 1;
        mPresenter.getSystemUserMessagePageBean(pageIndex, pageSize);
    }

    //上拉加载更多
    @Override
    public void onLoadMoreRequested() {
        // Advances before the request is sent; if the request fails, showError steps it back.
        pageIndex++;
        mPresenter.getSystemUserMessagePageBean(pageIndex, pageSize);
    }

}

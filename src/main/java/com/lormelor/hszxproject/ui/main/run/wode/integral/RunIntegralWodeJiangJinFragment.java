/*
 * Shows the user's bonus balance in a list header, above a pull-to-refresh list of bonus and
 * withdrawal records. initView builds the adapter and header, posts a first list load when a token
 * exists, and requests the account at once. queryAccountResult fills the header balance, and
 * getWithDrawListResult merges records into mRunIntegralList. The header's withdraw button opens
 * AddressManagerActivity with the user id in a URL extra. Load more is switched off, so each
 * refresh fetches one page of up to 100 records.
 */
package com.lormelor.hszxproject.ui.main.run.wode.integral;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.UserInfoCreditBean;
import com.lormelor.hszxproject.data.remote.bean.response.run.DrawWithBean;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunRacePageListBean;
import com.lormelor.hszxproject.ui.main.run.wode.OnLingJaListener;
import com.lormelor.hszxproject.ui.main.wode.address.AddressManagerActivity;
import com.lormelor.hszxproject.utils.ShareMsgUtils;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.lormelor.hszxproject.utils.UIUtils;
import com.mg.mvp.base.BaseFragment;

import java.util.ArrayList;

/**
 * @desc 奖金页面
 */
public class RunIntegralWodeJiangJinFragment extends BaseFragment implements RunIntegralWodeContract.RunIntegralWodeView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    private BaseQuickAdapter mAdapter;
    private ArrayList<DrawWithBean> mRunIntegralList = new ArrayList<>();
    private int pageIndex = 1;
    /**
     * Large page size because load more is disabled; one refresh has to cover the whole list.
     */
    private int pageSize = 100;
    private RunIntegralWodePresenterImpl mPresenter = null;
    private View emptyView;
    private ShareMsgUtils shareMsgUtils;
    private OnLingJaListener mListener = null;
    private View headView;
    /**
     * Header text that shows the balance from queryAccountResult.
     */
    private TextView run_integral_head_number;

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

        shareMsgUtils = ShareMsgUtils.build(0);

        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        swipeLayout.setColorSchemeResources(R.color.colorAccent);
        swipeLayout.setOnRefreshListener(this);
        recycler.setAdapter(mAdapter = new BaseQuickAdapter<DrawWithBean, BaseViewHolder>(R.layout.item_run_intrgral_wode_jiangjin_view, mRunIntegralList) {
            @Override
            protected void convert(BaseViewHolder helper, final DrawWithBean item) {
                try {
                    // Status -1 is a bonus earned, shown as "+" and the reward in black. Statuses
                    // 0, 1 and 2 are withdrawals shown with "-" and the reward, with a title and
                    // colour for each status.
                    switch (item.status) {
                        case -1:
                            helper.setText(R.id.item_run_integral_title,"获得奖金");
                            helper.setText(R.id.item_run_integral_money, "+" + item.reward);
                            helper.setTextColor(R.id.item_run_integral_money,getResources().getColor(R.color.black));
                            break;
                        case 0:
                            helper.setText(R.id.item_run_integral_title,"审核中");
                            helper.setText(R.id.item_run_integral_money, "-" + item.reward);
                            helper.setTextColor(R.id.item_run_integral_money,getResources().getColor(R.color.color_fff9a300));
                            break;
                        case 1:
                            helper.setText(R.id.item_run_integral_title,"已到账");
                            helper.setText(R.id.item_run_integral_money, "-" + item.reward);
                            helper.setTextColor(R.id.item_run_integral_money,getResources().getColor(R.color.color_ff3f8c00));
                            break;
                        case 2:
                            helper.setText(R.id.item_run_integral_title,"审核未通过");
                            helper.setText(R.id.item_run_integral_money, "-" + item.reward);
                            helper.setTextColor(R.id.item_run_integral_money,getResources().getColor(R.color.color_fff60d0d));
                            break;
                    }
                    // Name, description and createTime date are set for every status; an exception
                    // anywhere is only logged.
                    helper.setText(R.id.item_run_integral_wode_name,item.title);
                    helper.setText(R.id.item_run_integral_wode_number,item.name);
                    helper.setText(R.id.item_run_integral_wode_date, UIUtils.dateToStr(item.createTime, "yyyy-MM-dd"));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Inflated without a parent and added to the adapter as a header, so it scrolls with the
        // records.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_run_integral_jiangjin_head,null);
        run_integral_head_number = (TextView) headView.findViewById(R.id.run_integral_head_number);
        // The withdraw button passes a URL built from the current user id under the "url" extra.
        headView.findViewById(R.id.run_integral_head_tixian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddressManagerActivity.class);
                intent.putExtra("url", "https://mobile.shop.example/withdraw?userId=" + UserManager.getInstance().getUserId());
                startActivity(intent);
            }
        });
        mAdapter.addHeaderView(headView);
        mAdapter.openLoadAnimation(2);
        // No load-more listener is registered, so paging here comes only from refresh.
        mAdapter.setEnableLoadMore(false);
        swipeLayout.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    swipeLayout.setRefreshing(true);
                    onRefresh();
                }
            }
        });
        // Runs on every initView, even without a token, while the list load above is skipped in
        // that case.
        mPresenter.queryAccount();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        shareMsgUtils.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void getRacePageResult(RunRacePageListBean result) {
        // Reuses pageIndex as it stands, because RunRacePageListBean results are not the list this
        // fragment builds.
        UIUtils.onRefreshOperation(result.list, mRunIntegralList, pageIndex, pageSize, 1, mAdapter, swipeLayout);
    }

    @Override
    public void gameRaceShareResult(BaseResult result) {
        // Code 0 is reported to the host listener; any other code only shows the server message.
        if (result.getCode() == 0) {
            mListener.onLingJiangListener();
        } else {
            ToastUtil.showCente(result.getMessage());
        }
    }

    @Override
    public void showError(String code, String message) {
        ToastUtil.showCente(message);
        swipeLayout.setRefreshing(false);
        // Undoes the increment in onLoadMoreRequested: a failed request for page 2 sets pageIndex
        // back to 1, so a retry asks for page 2 again. Page 1 is never lowered.
        if (pageIndex > 1) {
            pageIndex--;
        }
        mAdapter.loadMoreComplete();
    }



    @Override
    public void onRefresh() {
        pageIndex = 1;
        // Asks for the first page with "true" as the descending value and "false" as openId.
        mPresenter.getWithDrawList(pageIndex, pageSize, "true", "false");
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances before the request, unlike the race list fragment; showError rolls it back if
        // the request fails.
        pageIndex++;
        mPresenter.getWithDrawList(pageIndex, pageSize, "true", "false");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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

    @Override
    public void queryAccountResult(UserInfoCreditBean result) {
        // Shows gameReward as plain text with no formatting.
        run_integral_head_number.setText(result.gameReward + "");
    }

    @Override
    public void getWithDrawListResult(ArrayList<DrawWithBean> result) {
        // Merges the records through the same UIUtils helper, using the page number this fragment
        // tracks itself.
        UIUtils.onRefreshOperation(result, mRunIntegralList, pageIndex, pageSize, 1, mAdapter, swipeLayout);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading(String title) {

    }
}

/*
 * Shows the user's integral-race screen: a header with credit, two race counters and a withdraw
 * entry, above a pull-to-refresh list of race types. initView builds the adapter and header, then
 * asks the presenter for credit and race counts. A refresh reloads the race list and credit. It
 * starts after layout when a login token exists, on a pull, or on resume once the isJoinCoolRun
 * flag is set. Results come back through the RunIntegralView callbacks on the main thread and go
 * into the header views or into mRunIntegralList, which the adapter shares.
 */
package com.lormelor.hszxproject.ui.main.run.integral;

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
import com.lormelor.hszxproject.data.remote.bean.response.RaceCountBean;
import com.lormelor.hszxproject.data.remote.bean.response.UserInfoCreditBean;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunGongGaoBean;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunIntegralBean;
import com.lormelor.hszxproject.ui.main.run.gift.RunGiftActivity;
import com.lormelor.hszxproject.ui.main.run.integral.dialog.RunIntegralOneDialogFragment;
import com.lormelor.hszxproject.ui.main.wode.address.AddressManagerActivity;
import com.lormelor.hszxproject.ui.web.SingleWebActivity;
import com.lormelor.hszxproject.utils.ShareMsgUtils;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.mg.mvp.base.BaseFragment;

import java.util.ArrayList;

public class RunIntegralWode2Fragment extends BaseFragment
        implements RunIntegralContract.RunIntegralView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Filled in by the ButterKnife binding class from the inflated layout; initView relies on both
     * being set.
     */
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    private BaseQuickAdapter mAdapter;
    /**
     * The adapter is built over this same list object, so it must be changed in place and never
     * reassigned.
     */
    private ArrayList<RunIntegralBean> mRunIntegralList = new ArrayList<>();//游戏数据
    /**
     * Reset to 1 on every refresh; load-more is switched off, so no later page is ever requested.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private RunIntegralPresenterImpl mPresenter = null;
    private View emptyView;
    private View headView;
    private TextView run_integral_head_number;//积分
    private TextView run_integral_head_username;//用户名
    private TextView run_interal_tv;
    private TextView run_interal_center_one_text;//个回看记录
    private TextView run_interal_center_two_text;//个待开赛

    private ShareMsgUtils shareMsgUtils;
    @Override
    public void initPresenter() {
        mPresenter = new RunIntegralPresenterImpl(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_run_integral_wode_view2;
    }

    @Override
    protected void initView() {
        // Kept as a field because onActivityResult forwards results to this same instance.
        shareMsgUtils = ShareMsgUtils.build(0);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeLayout.setColorSchemeResources(R.color.colorAccent);
        swipeLayout.setOnRefreshListener(this);
        mAdapter = new BaseQuickAdapter<RunIntegralBean, BaseViewHolder>(R.layout.item_run_intrgral_view, mRunIntegralList) {
            @Override
            protected void convert(BaseViewHolder holder, final RunIntegralBean item) {
                // Binding runs inside one try block. A malformed item leaves the row partly bound
                // instead of crashing the list.
                try {
                    // Only types 1 to 5 choose background, title and icon images; any other type
                    // sets none of them, so those views keep whatever they showed before.
                    if (item.type == 1) {
                        holder.setBackgroundRes(R.id.item_run_intrgral_rel, R.mipmap.run_back_1_xx);
                        holder.setImageResource(R.id.item_run_integral_title, R.mipmap.run_text_1_xx);
                        holder.setImageResource(R.id.item_run_integral_xx, R.mipmap.run_xx);
                    } else if (item.type == 2) {
                        holder.setBackgroundRes(R.id.item_run_intrgral_rel, R.mipmap.run_back_2_xx);
                        holder.setImageResource(R.id.item_run_integral_title, R.mipmap.run_text_2_xx);
                        holder.setImageResource(R.id.item_run_integral_xx, R.mipmap.run_xx_2);
                    } else if (item.type == 3) {
                        holder.setBackgroundRes(R.id.item_run_intrgral_rel, R.mipmap.run_back_3_xx);
                        holder.setImageResource(R.id.item_run_integral_title, R.mipmap.run_text_3_xx);
                        holder.setImageResource(R.id.item_run_integral_xx, R.mipmap.run_xx_3);
                    } else if (item.type == 4) {
                        holder.setBackgroundRes(R.id.item_run_intrgral_rel, R.mipmap.run_back_4_xx);
                        holder.setImageResource(R.id.item_run_integral_title, R.mipmap.run_text_4_xx);
                        holder.setImageResource(R.id.item_run_integral_xx, R.mipmap.run_xx_4);
                    } else if (item.type == 5) {
                        holder.setBackgroundRes(R.id.item_run_intrgral_rel, R.mipmap.run_back_5_xx);
                        holder.setImageResource(R.id.item_run_integral_title, R.mipmap.run_text_5_xx);
                        holder.setImageResource(R.id.item_run_integral_xx, R.mipmap.run_xx_5);
                    }
                    holder.setText(R.id.item_run_integral_number, "消耗" + item.integral + "积分");
                    // The prize text layout is shared with RunIntegralFragment through its static
                    // helper.
                    RunIntegralFragment.setPrizeTexts(holder, item.prizeRemark);

                    // joinStatus picks the buttons and status line. A joined race hides the join
                    // button and shows the joined mark and the invite button, with a count of
                    // people still needed. Otherwise only the join button shows, with a count of
                    // people already in.
                    if (item.joinStatus) {
                        holder.setVisible(R.id.item_run_integral_join, View.GONE);
                        holder.setVisible(R.id.item_run_integral_has_join, View.VISIBLE);
                        holder.setVisible(R.id.item_run_integral_friends, View.VISIBLE);
                        holder.setTextColor(R.id.item_run_integral_text, getResources().getColor(R.color.white));
                        // People still needed are peoples minus joinPeople; for example, 10 and 7
                        // give 3.
                        holder.setText(R.id.item_run_integral_text, "还差" + (item.peoples - item.joinPeople) + "人开赛");
                    } else {
                        holder.setVisible(R.id.item_run_integral_join, View.VISIBLE);
                        holder.setVisible(R.id.item_run_integral_has_join, View.GONE);
                        holder.setVisible(R.id.item_run_integral_friends, View.GONE);
                        holder.setTextColor(R.id.item_run_integral_text, getResources().getColor(R.color.color_white_66ffffff));
                        holder.setText(R.id.item_run_integral_text, "已有" + item.joinPeople + "人参加");

                    }
                    // Listeners are set again on every bind so each one captures the item now in
                    // this row; joining opens a web page whose address carries the race type and
                    // the current user id.
                    holder.setOnClickListener(R.id.item_run_integral_join, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String cataUrl = "https://m.store.example/selectCharacter?gameType=" + item.type + "&userid=" + UserManager.getInstance().getUserId();
                            Intent intent = new Intent(getActivity(), SingleWebActivity.class);
                            intent.putExtra("url", cataUrl);
                            startActivity(intent);
                        }
                    });
                    holder.setOnClickListener(R.id.item_run_integral_friends, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The share card's title, text and image are fixed; only the item's
                            // shareUrl changes from row to row.
                            shareMsgUtils.shareIntegral(getActivity(),"","","积分酷跑","我正在参加积分酷跑,你也来参加吧!","http://cdn.store.example/share/jiFB5bSkSk68yR2D.png",item.shareUrl);
                        }
                    });
                    holder.setOnClickListener(R.id.item_run_intrgral_rel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the whole row opens a detail dialog for this item, shown
                            // through the child fragment manager so it belongs to this fragment.
                            RunIntegralOneDialogFragment.getInstance(item).show(getChildFragmentManager(), "RunIntegralOneDialogFragment");
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Inflated with no parent because the adapter attaches it itself as its header.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_run_integral_wode_head, null);
        run_integral_head_number = (TextView) headView.findViewById(R.id.run_integral_head_number);
        run_integral_head_username = (TextView) headView.findViewById(R.id.run_integral_head_username);
        run_interal_tv = (TextView) headView.findViewById(R.id.run_interal_tv);

        run_interal_center_one_text = (TextView) headView.findViewById(R.id.run_interal_center_one_text);
        run_interal_center_two_text = (TextView) headView.findViewById(R.id.run_interal_center_two_text);
        // Both counter blocks open RunGiftActivity and choose its screen through the index extra:
        // 2 here and 3 for the waiting-races block.
        headView.findViewById(R.id.run_interal_center_one_rel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到对应界面
                Intent intent =new Intent(getActivity(), RunGiftActivity.class);
                intent.putExtra("index", 2);
                startActivity(intent);
            }
        });
        headView.findViewById(R.id.run_interal_center_two_rel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到对应界面
                Intent intent =new Intent(getActivity(), RunGiftActivity.class);
                intent.putExtra("index", 3);
                startActivity(intent);
            }
        });
        // The withdraw entry opens AddressManagerActivity and passes it, as the url extra, an
        // address that carries the user id.
        headView.findViewById(R.id.run_integral_head_tixian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url ="https://m.store.example/withdraw?userId=" + UserManager.getInstance().getUserId();
                Intent intent = new Intent(getActivity(), AddressManagerActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
        // The header is added before the adapter is set on the RecyclerView, so it sits above the
        // rows from the first layout.
        mAdapter.addHeaderView(headView);
        mAdapter.setEnableLoadMore(false);
        recycler.setAdapter(mAdapter);


        // Posting waits until the SwipeRefreshLayout is laid out, so the spinner can show; without
        // a login token the list is not loaded, but the credit and race-count requests below still
        // run.
        swipeLayout.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    swipeLayout.setRefreshing(true);
                    onRefresh();
                }
            }
        });
        //查询积分
        mPresenter.queryAccount();
        //获取我参与的酷跑游戏数量
        mPresenter.getRaceCount("false");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded so the share helper can finish its flow after another activity
        // returns.
        shareMsgUtils.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Left empty: this screen shows progress through the SwipeRefreshLayout spinner instead of the
     * presenter's loading calls.
     */
    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getGameRaceTypeResult(ArrayList<RunIntegralBean> dataList) {
        // Stops the spinner that onRefresh started, then replaces the shared list's contents in
        // place; clearing first keeps repeated refreshes from stacking duplicate rows.
        swipeLayout.setRefreshing(false);
        mRunIntegralList.clear();
        mRunIntegralList.addAll(dataList);
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void queryAccountResult(UserInfoCreditBean data) {
        // Concatenating with an empty string turns gameReward into text before it is shown.
        run_integral_head_number.setText("" + data.gameReward);
    }

    @Override
    public void getAwardAnnouncementResult(ArrayList<RunGongGaoBean> dataList) {

    }

    @Override
    public void getRaceCountResult(RaceCountBean mRaceCountBean) {
        // The catch means a null bean or a missing header view leaves the counters unchanged
        // instead of crashing.
        try {
            run_interal_center_one_text.setText(mRaceCountBean.kupaoCount + "个回看记录");
            run_interal_center_two_text.setText(mRaceCountBean.waitCount + "个待开赛");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showError(String error_no, String msg) {
        // Any failed request stops the refresh spinner, whichever request started it, and shows
        // only the message; the error code is ignored.
        swipeLayout.setRefreshing(false);
        ToastUtil.showCente(msg);
    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onRefresh() {
        // A refresh reloads race types and credit only; race counts are fetched from initView and
        // onResume.
        pageIndex = 1;
        mPresenter.getGameRaceType();
        mPresenter.queryAccount();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The static flag is cleared before reloading, so later resumes skip this block until it
        // is set again; race counts reload even when there is no token.
        if(UserManager.isJoinCoolRun){
            UserManager.isJoinCoolRun =false;
            if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                swipeLayout.setRefreshing(true);
                onRefresh();
            }
            //获取我参与的酷跑游戏数量
            mPresenter.getRaceCount("false");
        }

    }
}

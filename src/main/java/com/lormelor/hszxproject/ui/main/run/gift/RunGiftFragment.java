/*
 * Shows a paged, pull-to-refresh list of gift activities under a header with the user's counters,
 * a filter and a flipping announcement strip, and lets the user join, open or share each activity.
 * initView builds the adapter, header and listeners, then asks the presenter for announcements and
 * counts and, when a token exists, for the first page. The presenter answers through the *Result
 * callbacks and showError. Paging state (pageIndex, pageSize, orderBy) is shared by refresh,
 * load-more and the filter dialog. Row countdown timers live in the view holders and in
 * countDownMap, and onDestroy cancels them.
 */
package com.lormelor.hszxproject.ui.main.run.gift;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.RaceCountBean;
import com.lormelor.hszxproject.data.remote.bean.response.UserInfoCreditBean;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunGiftBean;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunGiftListBean;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunGongGaoBean;
import com.lormelor.hszxproject.helper.imgloader.ImageLoader;
import com.lormelor.hszxproject.ui.main.run.wode.jp.RunJpWodeActivity;
import com.lormelor.hszxproject.ui.main.shouye.goods.GiftGoodsActivity;
import com.lormelor.hszxproject.ui.main.shouye.goods.GoodsInfo;
import com.lormelor.hszxproject.utils.ShareMsgUtils;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.lormelor.hszxproject.utils.UIUtils;
import com.mg.mvp.base.BaseFragment;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the view for RunGiftFContract and as both the swipe-refresh listener and the adapter's
 * load-more listener, so every list request starts from onRefresh or onLoadMoreRequested.
 */
public class RunGiftFragment extends BaseFragment implements RunGiftFContract.RunGiftFView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Row adapter over mRunIntegralList; initView also gives it a header view, a load animation
     * and the load-more listener.
     */
    private BaseQuickAdapter mAdapter;
    private View headView;
    @BindView(R.id.item_viewf)
    ViewFlipper itemViewf;
    private ImageView run_integral_head_touxinag;
    private TextView run_integral_head_username;
    private TextView run_interal_tv;
    private TextView run_interal_center_one_text;
    private TextView run_interal_center_two_text;
    private TextView run_interal_center_three_text;
    private TextView run_gift_select_title;
    private View emptyView;
    /**
     * Backing list the adapter renders; joinActivityResult finds rows here by identity through
     * indexOf.
     */
    private ArrayList<RunGiftBean> mRunIntegralList = new ArrayList<>();
    /**
     * Page last loaded: a refresh sets it back to 1, and getRunRaceActivityPageResult sets it to
     * the page number that arrived.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private int orderBy = 0;//排序(0：最新发布，1：即将开赛，2：往期活动)
    /**
     * Assigned in initPresenter; every server request in this class goes through it.
     */
    private RunGiftFPresenterImpl mPresenter = null;
    @BindView(R.id.run_draw_gonggao)
    AutoLinearLayout runDrawGonggao;
    /**
     * Built in initView; this fragment's activity results are also passed on to it.
     */
    private ShareMsgUtils shareMsgUtils;

    @Override
    public void initPresenter() {
        mPresenter = new RunGiftFPresenterImpl(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_run_gift_view;
    }

    @Override
    public void queryAccountResult(UserInfoCreditBean userInfoCreditBean) {

    }

    /**
     * Running row timers keyed by the hash code of each holder's day TextView, so binding the same
     * holder again overwrites its own entry; onDestroy cancels every timer held here.
     */
    private SparseArray<CountDownTimer> countDownMap = new SparseArray<>();

    /** Countdown end on the wall clock per item, fixed when the item is first bound. */
    private Map<RunGiftBean, Long> endTimeMap = new HashMap<>();

    /** Item a join was requested for, keyed by the adapter position sent with the request. */
    private SparseArray<RunGiftBean> pendingJoins = new SparseArray<>();

    @Override
    protected void initView() {
        shareMsgUtils = ShareMsgUtils.build( 1);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeLayout.setColorSchemeResources(R.color.colorAccent);
        swipeLayout.setOnRefreshListener(this);
        recycler.setAdapter(mAdapter = new BaseQuickAdapter<RunGiftBean, BaseViewHolder>(R.layout.item_run_gift_view, mRunIntegralList) {
            @Override
            protected void convert(BaseViewHolder helper, RunGiftBean item) {
                try {
                    helper.setText(R.id.item_run_gift_title, item.title);
                    if (item.goodsPublish != null && item.goodsPublish.images != null && !item.goodsPublish.images.isEmpty()) {
                        ImageLoader.glideLoader(item.goodsPublish.images.get(0).url, (ImageView) helper.itemView.findViewById(R.id.item_gwc_img));
                    }
                    helper.setText(R.id.item_gwc_name, item.goodsPublish != null ? item.goodsPublish.name : "");
                    // Without goods or publish details, the spec line is hidden entirely.
                    if (item.goodsPublish != null && item.goodsPublish.goodsPublishDetails != null) {
                        StringBuffer stringBuffer = new StringBuffer();
                        // Builds a comma-separated spec summary from the detail whose id equals
                        // goodsDetailId; e.g. values "Red" and "XL" give "Red,XL", with no comma
                        // after the last value. If no detail matches, the line is shown empty.
                        for (GoodsInfo.DataBean.GoodsPublishDetailsBean goodsPublishDetailsBean : item.goodsPublish.goodsPublishDetails) {
                            if (goodsPublishDetailsBean.id == item.goodsDetailId) {
                                int k = 0;
                                for (GoodsInfo.DataBean.GoodsSpecBeanX.GoodsSpecBean goodsSpecBean : goodsPublishDetailsBean.goodsSpec) {
                                    if (k == (goodsPublishDetailsBean.goodsSpec.size() - 1)) {
                                        stringBuffer.append(goodsSpecBean.attrValue);
                                    } else {
                                        stringBuffer.append(goodsSpecBean.attrValue + ",");
                                    }
                                    k++;
                                }
                            }
                        }
                        helper.setText(R.id.item_gwc_spwc, stringBuffer.toString());
                        helper.setVisible(R.id.item_gwc_spwc, View.VISIBLE);
                    } else {
                        helper.setVisible(R.id.item_gwc_spwc, View.GONE);
                    }

                    helper.setText(R.id.item_gwc_integl, item.goodsPublish != null ? "¥" + item.goodsPublish.originalPrice : "");
                    helper.setText(R.id.item_run_integral_text, "已有" + item.joinPeoples + "报名");
                    // Joined rows hide the join button; the joined mark and the share button stay
                    // visible only while status is not 2.
                    if (item.isJoin) {
                        helper.setVisible(R.id.item_run_integral_join, View.GONE);
                        helper.setVisible(R.id.item_run_integral_has_join, View.VISIBLE);
                        helper.setVisible(R.id.item_run_integral_friends, View.VISIBLE);
                        if (item.status == 2) {
                            helper.setVisible(R.id.item_run_integral_has_join, View.GONE);
                            helper.setVisible(R.id.item_run_integral_friends, View.GONE);
                            helper.setText(R.id.item_run_integral_text, "活动已经结束");
                        } else {
                            helper.setVisible(R.id.item_run_integral_has_join, View.VISIBLE);
                            helper.setVisible(R.id.item_run_integral_friends, View.VISIBLE);
                        }
                    } else {
                        // For rows not joined, status 2 hides join and shows the ended text,
                        // status -1 hides all three buttons and shows the not-started text, and
                        // any other status shows join. The joined mark and share button are then
                        // hidden in every case.
                        if (item.status == 2) {
                            helper.setVisible(R.id.item_run_integral_join, View.GONE);
                            helper.setText(R.id.item_run_integral_text, "活动已经结束");
                        } else if (item.status == -1) {
                            helper.setVisible(R.id.item_run_integral_join, View.GONE);
                            helper.setVisible(R.id.item_run_integral_has_join, View.GONE);
                            helper.setVisible(R.id.item_run_integral_friends, View.GONE);
                            helper.setText(R.id.item_run_integral_text, "报名未开始");
                        } else {
                            helper.setVisible(R.id.item_run_integral_join, View.VISIBLE);
                        }
                        helper.setVisible(R.id.item_run_integral_has_join, View.GONE);
                        helper.setVisible(R.id.item_run_integral_friends, View.GONE);
                    }
                    //开赛倒计时
                    if (helper.myCountDownTimer != null) {
                        helper.myCountDownTimer.cancel();
                    }
                    // The four countdown fields are looked up on each bind and kept on the holder,
                    // where the timer callbacks read them.
                    helper.myTimeDay = (TextView) helper.itemView.findViewById(R.id.item_run_gift_day);
                    helper.myTimeHour = (TextView) helper.itemView.findViewById(R.id.item_run_gift_hour);
                    helper.myTimeMinute = (TextView) helper.itemView.findViewById(R.id.item_run_gift_minute);
                    helper.myTimeMillis = (TextView) helper.itemView.findViewById(R.id.item_run_gift_millis);
                    // The ready badge shows for any remainTime up to 600,000 ms (ten minutes),
                    // except exactly zero.
                    if ((item.remainTime <= 10 * 60 * 1000) && item.remainTime != 0) {
                        helper.setVisible(R.id.item_run_gift_ready, View.VISIBLE);
                    } else {
                        helper.setVisible(R.id.item_run_gift_ready, View.GONE);
                    }
                    if (item.isPassword) {
                        helper.setVisible(R.id.item_run_gift_pwd_lin, View.VISIBLE);
                    } else {
                        helper.setVisible(R.id.item_run_gift_pwd_lin, View.GONE);
                    }
                    // The end instant comes from UIUtils.countdownEnd, given endTimeMap, the item
                    // and its remainTime. An end that is not in the future shows all zeros and
                    // starts no timer.
                    long endTime = UIUtils.countdownEnd(endTimeMap, item, item.remainTime);
                    if (endTime > System.currentTimeMillis()) {
                        helper.endTime = endTime;
                        // Ticks once a second. Each tick works out the remainder from
                        // helper.endTime and the current clock, not from the tick argument.
                        helper.myCountDownTimer = new CountDownTimer(endTime - System.currentTimeMillis(), 1000) {
                            @Override
                            public void onTick(long l) {
                                long leftTime = helper.endTime - System.currentTimeMillis();
                                // Splits the remainder into days, hours, minutes and whole
                                // seconds; e.g. 90,061,000 ms gives 1 day, 1 h, 1 min and 1 s,
                                // shown as "01" "01" "01" "01". Each part is padded to two digits,
                                // and 100 or more days show in full.
                                long day = leftTime / (24 * 60 * 60 * 1000);
                                leftTime = leftTime - 24 * 60 * 60 * 1000 * day;
                                long hour = leftTime / (60 * 60 * 1000);
                                leftTime = leftTime - 60 * 60 * 1000 * hour;
                                long minute = leftTime / (60 * 1000);
                                leftTime = leftTime - 60 * 1000 * minute;
                                long millis = leftTime / 1000;
                                leftTime = leftTime - 1000 * millis;
                                String dayStr = (day < 10) ? "0" + day : "" + day;
                                String hourStr = (hour < 10) ? "0" + hour : "" + hour;
                                String minuteStr = (minute < 10) ? "0" + minute : "" + minute;
                                String second = (millis < 10) ? "0" + millis : "" + millis;
                                String milli = (leftTime < 100) ? "0" + leftTime : "" + leftTime;
                                String mi = (leftTime < 100) ? "" + milli : "" + leftTime;
                                helper.myTimeDay.setText("" + dayStr);
                                helper.myTimeHour.setText(hourStr);
                                helper.myTimeMinute.setText(minuteStr);
                                helper.myTimeMillis.setText("" + second);
                            }

                            @Override
                            public void onFinish() {
                                helper.myTimeDay.setText("00");
                                helper.myTimeHour.setText("00");
                                helper.myTimeMinute.setText("00");
                                helper.myTimeMillis.setText("00");
                            }
                        };
                        helper.myCountDownTimer.start();
                        // Recorded so onDestroy can cancel the timer even after the holder has
                        // scrolled away.
                        countDownMap.put(helper.myTimeDay.hashCode(), helper.myCountDownTimer);
                    } else {
                        helper.myTimeDay.setText("00");
                        helper.myTimeHour.setText("00");
                        helper.myTimeMinute.setText("00");
                        helper.myTimeMillis.setText("00");
                    }
                    // The adapter position is read at click time, when the header has already been
                    // counted. It stays the key for the pending join through the dialog and the
                    // presenter call.
                    helper.setOnClickListener(R.id.item_run_integral_join, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Stored before the request so joinActivityResult can find this item
                            // from the position it gets back. Password items go through the dialog
                            // first; others join with an empty password.
                            pendingJoins.put(helper.getAdapterPosition(), item);
                            if (item.isPassword) {
                                showPwdDialog(helper.getAdapterPosition(), "" + item.id);
                            } else {
                                mPresenter.joinActivity(helper.getAdapterPosition(), "" + item.id, "");
                            }
                        }
                    });
                    // Opens the gift goods screen for this activity, passing the goods id and the
                    // activity id as strings.
                    helper.setOnClickListener(R.id.item_run_rel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), GiftGoodsActivity.class);
                            intent.putExtra("goodsId", "" + item.goodsPublish.goodsId);
                            intent.putExtra("activityId", "" + item.id);
                            startActivity(intent);
                        }
                    });
                    // Shares this activity, using the first goods image if there is one and an
                    // empty image url otherwise.
                    helper.setOnClickListener(R.id.item_run_integral_friends, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareMsgUtils.shareIntegral(getActivity(), "" + item.goodsPublish.goodsId,
                                    "" + item.id, "全民夺夺夺宝火热进行中!", "奔跑吧兄弟,夺冠路上怎能少了你!",
                                    item.goodsPublish.images != null && !item.goodsPublish.images.isEmpty() ? item.goodsPublish.images.get(0).url : "", item.shareUrl);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The header is inflated without a parent, and its views are found here by hand, because
        // it lives outside the fragment's bound layout.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_run_gift_head, null);
        run_integral_head_touxinag = headView.findViewById(R.id.run_integral_head_touxinag);
        run_integral_head_username = headView.findViewById(R.id.run_integral_head_username);
        run_interal_tv = headView.findViewById(R.id.run_interal_tv);
        run_interal_center_one_text = headView.findViewById(R.id.run_interal_center_one_text);
        run_interal_center_two_text = headView.findViewById(R.id.run_interal_center_two_text);
        run_interal_center_three_text = headView.findViewById(R.id.run_interal_center_three_text);
        run_gift_select_title = headView.findViewById(R.id.run_gift_select_title);
        // The first two header tiles open RunGiftActivity with different index extras; the third
        // opens RunJpWodeActivity.
        headView.findViewById(R.id.run_interal_center_one_rel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RunGiftActivity.class);
                intent.putExtra("index", 7);
                startActivity(intent);
            }
        });
        headView.findViewById(R.id.run_interal_center_two_rel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RunGiftActivity.class);
                intent.putExtra("index", 4);
                startActivity(intent);
            }
        });
        headView.findViewById(R.id.run_interal_center_three_rel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), RunJpWodeActivity.class));
            }
        });
        // The filter row opens the sort dialog, which reloads the list when the order changes.
        headView.findViewById(R.id.run_gift_select_lin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectDialog();
            }
        });
        // The header takes adapter position 0, which is why joinActivityResult adds one to the index.
        mAdapter.addHeaderView(headView);
        mAdapter.openLoadAnimation(2);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(this);
        // Posted to the refresh layout, so the spinner and the first page request start after
        // initView has returned. Without a non-empty token no page is requested.
        swipeLayout.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    swipeLayout.setRefreshing(true);
                    onRefresh();
                }
            }
        });
        // Announcements and counters are requested whether or not a token exists.
        mPresenter.getAwardAnnouncement();
        mPresenter.getRaceCount("true");
    }

    /**
     * Shows the password dialog. The entered password comes back with the same position and id,
     * and they go unchanged to joinActivity.
     */
    private void showPwdDialog(final int pos, final String id) {
        GiftEditDialog giftEditDialog = GiftEditDialog.getInstance(pos, id, new OnGiftPwdListener() {
            @Override
            public void onGiftPwdListen(int pos, String id, String pwd) {
                mPresenter.joinActivity(pos, id, pwd);
            }
        });
        giftEditDialog.show(getActivity().getFragmentManager(), "GiftEditDialog");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        shareMsgUtils.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void getRunRaceActivityPageResult(RunGiftListBean runGiftListResultBean) {
        // pageIndex moves to the page that arrived, so no other call's failure can move it.
        pageIndex = runGiftListResultBean.pageNum;
        // Hands the new rows, page number and page size to UIUtils.onRefreshOperation together
        // with the adapter and the refresh layout.
        UIUtils.onRefreshOperation(runGiftListResultBean.list, mRunIntegralList, pageIndex, pageSize, 1, mAdapter, swipeLayout);
    }

    @Override
    public void joinActivityResult(int position, BaseResult bean) {
        try {
            // The pending entry is removed on both success and failure, so each entry lasts for
            // one request.
            RunGiftBean item = pendingJoins.get(position);
            pendingJoins.remove(position);
            // Code 0 means success: the row is marked joined, its count goes up by one and it is
            // redrawn, and the header counts are requested again. Any other code shows the server
            // message.
            if (bean.getCode() == 0) {
                // The item's current index plus one for the header. An item no longer listed is
                // left as it is.
                int index = item == null ? -1 : mRunIntegralList.indexOf(item);
                if (index >= 0) {
                    item.isJoin = true;
                    item.joinPeoples++;
                    mAdapter.notifyItemChanged(index + 1);
                }
                ToastUtil.showCente("报名成功");
                mPresenter.getRaceCount("true");
            } else {
                ToastUtil.showCente(bean.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getAwardAnnouncementResult(ArrayList<RunGongGaoBean> runGongGaoBeans) {
        // Old announcements are removed first, so a repeated result replaces the strip rather than
        // adding to it; a null list leaves it empty.
        itemViewf.removeAllViews();
        if (runGongGaoBeans != null) {
            for (RunGongGaoBean runGongGaoBean : runGongGaoBeans) {
                View view = View.inflate(getActivity(), R.layout.item_flipper_layout, null);
                ImageView fil_head = (ImageView) view.findViewById(R.id.item_fil_head);
                TextView item_fil_title = (TextView) view.findViewById(R.id.item_fil_title);
                TextView item_fil_content = (TextView) view.findViewById(R.id.item_fil_content);
                ImageLoader.loaderRounded(runGongGaoBean.imgUrl, fil_head);
                item_fil_title.setText(runGongGaoBean.msg);
                item_fil_content.setText(runGongGaoBean.prize);
                itemViewf.addView(view);
            }
        }
    }

    @Override
    public void getRaceCountResult(RaceCountBean raceCountBean) {
        // Fills the three header counters; an exception, such as a null bean, is only printed.
        try {
            run_interal_center_one_text.setText(raceCountBean.kupaoCount + "个回看记录");
            run_interal_center_two_text.setText(raceCountBean.waitCount + "个待开赛");
            run_interal_center_three_text.setText(raceCountBean.gamePrizeNum + "个奖品");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showError(String msgCode, String msg) {
        // Ends both the refresh spinner and the load-more state, since an error may answer either
        // kind of page request.
        ToastUtil.showCente(msg);
        swipeLayout.setRefreshing(false);
        mAdapter.loadMoreComplete();
    }

    @Override
    public void onRefresh() {
        // A refresh always starts again from page 1 with the current sort order.
        pageIndex = 1;
        mPresenter.getRunRaceActivityPage(pageIndex, pageSize, orderBy);
    }

    @Override
    public void onLoadMoreRequested() {
        // pageIndex moves on when the page arrives, so a failed load-more asks for it again.
        mPresenter.getRunRaceActivityPage(pageIndex + 1, pageSize, orderBy);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            int keySum = countDownMap.size();
            for (int num = 0; num < keySum; num++) {
                CountDownTimer timer = countDownMap.get(countDownMap.keyAt(num));
                if (timer != null) {
                    timer.cancel();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * 选择筛选条件
     */
    private void showSelectDialog() {
        // 创建构造器
        final CustomAlertDialog dialog = new CustomAlertDialog(getActivity());
        dialog.setTitle("筛选条件");
        //设置第一个按钮分割条目的结果监听
        dialog.addItem("最新发布", new CustomAlertDialog.onSeparateItemClickListener() {
            @Override
            public void onClick() {
                if (orderBy != 0) {
                    orderBy = 0;
                    pageIndex = 1;
                    swipeLayout.setRefreshing(true);
                    run_gift_select_title.setText("最新发布");
                    onRefresh();
                }
                dialog.dismiss();
            }
        });
        dialog.addItem("即将开赛", new CustomAlertDialog.onSeparateItemClickListener() {
            @Override
            public void onClick() {
                if (orderBy != 1) {
                    orderBy = 1;
                    pageIndex = 1;
                    swipeLayout.setRefreshing(true);
                    run_gift_select_title.setText("即将开赛");
                    onRefresh();
                }
                dialog.dismiss();
            }
        });
        //设置第三个按钮分割条目的结果监听
        dialog.addItem("往期活动", new CustomAlertDialog.onSeparateItemClickListener() {
            @Override
            public void onClick() {
                if (orderBy != 2) {
                    orderBy = 2;
                    pageIndex = 1;
                    swipeLayout.setRefreshing(true);
                    run_gift_select_title.setText("往期活动");
                    onRefresh();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}

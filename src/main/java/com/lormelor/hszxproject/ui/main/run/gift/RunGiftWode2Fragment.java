/*
 * Shows the user's own gift race activities in a paged RecyclerView with pull-to-refresh, under a
 * header of account figures and a flipper of award announcements. initView builds the adapter and
 * header, then asks the presenter for the first page, the announcements, the account and the race
 * counts. Each answer comes back through a RunGiftFView callback that fills the matching views.
 * Refresh, load-more and the filter dialog share the paging state (pageIndex, pageSize, orderBy).
 * Each bound row may start a per-second CountDownTimer, and every timer is kept in countDownMap so
 * onDestroy can cancel it.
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
 * Acts as the presenter's view and as the listener for both pull-to-refresh and the adapter's
 * load-more.
 */
public class RunGiftWode2Fragment extends BaseFragment implements RunGiftFContract.RunGiftFView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.item_viewf)
    ViewFlipper itemViewf;
    @BindView(R.id.run_draw_gonggao)
    AutoLinearLayout runDrawGonggao;
    private View headView;
    private View emptyView;
    private BaseQuickAdapter mAdapter;
    /**
     * Backing list handed to the adapter. It holds only items, so an item's adapter position is
     * one higher than its list index because of the header.
     */
    private ArrayList<RunGiftBean> mRunIntegralList = new ArrayList<>();
    /**
     * Last page number the server reported. It starts at 1, and every refresh resets it to 1.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Sort or filter code sent with every page request; the filter dialog sets it to 0, 1 or 2.
     */
    private int orderBy = 0;
    private RunGiftFPresenterImpl mPresenter = null;
    private ImageView run_integral_head_touxinag;//头像
    private TextView run_integral_head_username;//昵称
    private TextView run_integral_head_number;//可提现
    private TextView run_interal_center_one_text;//个回看记录
    private TextView run_gift_select_title;
    private TextView run_interal_center_two_text;//个待开赛
    private TextView run_interal_center_three_text;

    private ShareMsgUtils shareMsgUtils;
    /**
     * Running timers keyed by the hash of each row's day TextView. A recycled row reuses that
     * view, so its new timer replaces the old entry under the same key.
     */
    private SparseArray<CountDownTimer> countDownMap = new SparseArray<>();

    /** Countdown end on the wall clock per item, fixed when the item is first bound. */
    private Map<RunGiftBean, Long> endTimeMap = new HashMap<>();

    @Override
    public void initPresenter() {
        mPresenter = new RunGiftFPresenterImpl(this);
    }

    @Override
    protected void initView() {
        shareMsgUtils = ShareMsgUtils.build(1);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeLayout.setColorSchemeResources(R.color.colorAccent);
        swipeLayout.setOnRefreshListener(this);
        // Binds one RunGiftBean per row using the item_run_gift_view layout; a recycled holder
        // arrives still showing its previous item.
        mAdapter = new BaseQuickAdapter<RunGiftBean, BaseViewHolder>(R.layout.item_run_gift_view, mRunIntegralList) {
            @Override
            protected void convert(final BaseViewHolder helper, final RunGiftBean item) {
                // Any exception while binding stops binding this row where it fails. It is only
                // logged, so the row keeps whatever was already set.
                try {
                    helper.setText(R.id.item_run_gift_title, item.title);
                    // The image is loaded only when the goods has at least one image; otherwise
                    // the view keeps whatever it showed before.
                    if (item.goodsPublish != null && item.goodsPublish.images != null && !item.goodsPublish.images.isEmpty()) {
                        ImageLoader.glideLoader(item.goodsPublish.images.get(0).url, (ImageView) helper.itemView.findViewById(R.id.item_gwc_img));
                    }

                    helper.setText(R.id.item_gwc_name, item.goodsPublish != null ? item.goodsPublish.name : "");
                    if (item.goodsPublish != null && item.goodsPublish.goodsPublishDetails != null) {
                        // Builds the spec text from the detail whose id equals goodsDetailId by
                        // joining its attrValue entries with commas, e.g. "red" and "XL" give
                        // "red,XL". With no matching detail the text is empty but the view is
                        // still shown.
                        StringBuffer stringBuffer = new StringBuffer();
                        for (GoodsInfo.DataBean.GoodsPublishDetailsBean publishDetail : item.goodsPublish.goodsPublishDetails) {
                            if (publishDetail.id == item.goodsDetailId) {
                                int i = 0;
                                for (GoodsInfo.DataBean.GoodsSpecBeanX.GoodsSpecBean goodsSpecBean : publishDetail.goodsSpec) {
                                    if (i == publishDetail.goodsSpec.size() - 1) {
                                        stringBuffer.append(goodsSpecBean.attrValue);
                                    } else {
                                        stringBuffer.append(goodsSpecBean.attrValue + ",");
                                    }
                                    i++;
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

                    // Row buttons by state: joined and running shows the joined mark and the share
                    // button, and ended (status 2) hides both and says so. A user who has not
                    // joined sees the join button only while status is neither 2 nor -1.
                    if (item.isJoin) {//已经报名了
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
                        if (item.status == 2) {//结束,并且没有报名
                            helper.setVisible(R.id.item_run_integral_join, View.GONE);
                            helper.setText(R.id.item_run_integral_text, "活动已经结束");

                        } else if (item.status == -1) {//未开始,并且没有报名
                            helper.setVisible(R.id.item_run_integral_join, View.GONE);
                            helper.setVisible(R.id.item_run_integral_has_join, View.GONE);
                            helper.setVisible(R.id.item_run_integral_friends, View.GONE);
                            helper.setText(R.id.item_run_integral_text, "报名未开始");
                        } else {
                            helper.setVisible(R.id.item_run_integral_join, View.VISIBLE);
                        }

                        // A user who has not joined never sees the joined mark or the share
                        // button, whatever the status.
                        helper.setVisible(R.id.item_run_integral_has_join, View.GONE);
                        helper.setVisible(R.id.item_run_integral_friends, View.GONE);
                    }

                    // Rows are recycled, so the previous item's timer must be stopped here.
                    // Otherwise it would keep writing that item's time into these same views.
                    if (helper.myCountDownTimer != null) {
                        helper.myCountDownTimer.cancel();//最开始不能调用cancel.
                    }
                    //重新获取倒计时控件的实例
                    helper.myTimeDay = (TextView) helper.itemView.findViewById(R.id.item_run_gift_day);
                    helper.myTimeHour = (TextView) helper.itemView.findViewById(R.id.item_run_gift_hour);
                    helper.myTimeMinute = (TextView) helper.itemView.findViewById(R.id.item_run_gift_minute);
                    helper.myTimeMillis = (TextView) helper.itemView.findViewById(R.id.item_run_gift_millis);

                    // The ready marker shows only in the last ten minutes. For example, a
                    // remainTime of 300000 (five minutes) shows it, while 0 or anything above
                    // 600000 hides it.
                    if (item.remainTime <= 1000 * 60 * 10 && item.remainTime != 0) {
                        //倒计时十分钟了
                        helper.setVisible(R.id.item_run_gift_ready, View.VISIBLE);
                    } else {
                        helper.setVisible(R.id.item_run_gift_ready, View.GONE);
                    }

                    if (item.isPassword) {//需要密码
                        helper.setVisible(R.id.item_run_gift_pwd_lin, View.VISIBLE);
                    } else {
                        helper.setVisible(R.id.item_run_gift_pwd_lin, View.GONE);
                    }

                    // endTime is an absolute wall-clock time. When it is not in the future, no
                    // timer starts and all four fields read "00".
                    long endTime = UIUtils.countdownEnd(endTimeMap, item, item.remainTime);
                    if (endTime > System.currentTimeMillis()) {
                        // endTime is fixed when the item is first bound, and each tick recomputes
                        // from the wall clock instead of millisUntilFinished.
                        helper.endTime = endTime;
                        // The timer ticks every 1000 ms, and its length is the time left at bind.
                        helper.myCountDownTimer = new CountDownTimer(endTime - System.currentTimeMillis(), 1000) {
                            public void onTick(long millisUntilFinished) {
                                // Splits the remaining milliseconds into days, hours, minutes and
                                // seconds, each padded to two digits. For example, l = 90061000
                                // gives 1 day, 1 hour, 1 minute and 1 second, so each field shows
                                // "01".
                                long l = helper.endTime - System.currentTimeMillis();
                                long day = l / (1000 * 60 * 60 * 24);
                                long hour = (l - day * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                                long minute = (l - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60)) / (1000 * 60);
                                long second = (l - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60) - minute * (1000 * 60)) / 1000;
                                long millis = (l - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60) - minute * (1000 * 60)) % 1000;
                                String dayStr = day < 10 ? "0" + day : "" + day;
                                String hourStr = hour < 10 ? "0" + hour : "" + hour;
                                String minuteStr = minute < 10 ? "0" + minute : "" + minute;
                                String secondStr = second < 10 ? "0" + second : "" + second;
                                String millisStr = millis < 10 ? "0" + millis : "" + millis;
                                String millisec = millis < 100 ? "0" + millisStr : "" + millisStr;
                                helper.myTimeDay.setText(dayStr);
                                helper.myTimeHour.setText(hourStr);
                                helper.myTimeMinute.setText(minuteStr);
                                // The view held as myTimeMillis receives the seconds value.
                                helper.myTimeMillis.setText(secondStr);
                            }

                            public void onFinish() {
                                helper.myTimeDay.setText("00");
                                helper.myTimeHour.setText("00");
                                helper.myTimeMinute.setText("00");
                                helper.myTimeMillis.setText("00");
                            }
                        }.start();
                        // Registering the timer lets onDestroy cancel it. SparseArray.put replaces
                        // any timer already stored for this row's day view.
                        countDownMap.put(helper.myTimeDay.hashCode(), helper.myCountDownTimer);
                    } else {
                        helper.myTimeDay.setText("00");
                        helper.myTimeHour.setText("00");
                        helper.myTimeMinute.setText("00");
                        helper.myTimeMillis.setText("00");
                    }

                    // getAdapterPosition is read at click time, so it reflects where the row is
                    // now; the position counts the header.
                    helper.setOnClickListener(R.id.item_run_integral_join, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (item.isPassword) {//需要密码
                                // For a password activity the dialog opens first and the entered
                                // password goes to joinActivity. Otherwise an empty password is
                                // sent straight away.
                                showPwdDialog(helper.getAdapterPosition(), item.id + "");
                            } else {
                                mPresenter.joinActivity(helper.getAdapterPosition(), item.id + "", "");
                            }
                        }
                    });
                    helper.setOnClickListener(R.id.item_run_rel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the goods page, passing goodsId and the activity id as
                            // strings.
                            Intent intent = new Intent(getActivity(), GiftGoodsActivity.class);
                            intent.putExtra("goodsId", item.goodsPublish.goodsId + "");
                            intent.putExtra("activityId", item.id + "");
                            startActivity(intent);
                        }
                    });
                    helper.setOnClickListener(R.id.item_run_integral_friends, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Shares the activity using the first goods image and the item's
                            // shareUrl.
                            shareMsgUtils.shareIntegral(getActivity(), item.goodsPublish.goodsId + "", item.id + "", "全民夺夺夺宝火热进行中!", "奔跑吧兄弟,夺冠路上怎能少了你!", item.goodsPublish.images.get(0).url, item.shareUrl);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        recycler.setAdapter(mAdapter);
        // Inflated without a parent and added as the adapter's header, so it takes adapter
        // position 0 and shifts every item down by one.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_run_gift_wode_head, null);
        run_integral_head_touxinag = headView.findViewById(R.id.run_integral_head_touxinag);
        run_integral_head_username = headView.findViewById(R.id.run_integral_head_username);
        run_integral_head_number = headView.findViewById(R.id.run_integral_head_number);
        run_interal_center_one_text = headView.findViewById(R.id.run_interal_center_one_text);
        run_interal_center_two_text = headView.findViewById(R.id.run_interal_center_two_text);
        // The two count rows open RunGiftActivity, with index 7 and index 4 respectively.
        headView.findViewById(R.id.run_interal_center_one_rel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(getActivity(), RunGiftActivity.class);
                intent1.putExtra("index", 7);
                startActivity(intent1);
            }
        });
        headView.findViewById(R.id.run_interal_center_two_rel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(getActivity(), RunGiftActivity.class);
                intent1.putExtra("index", 4);
                startActivity(intent1);
            }
        });
        headView.findViewById(R.id.run_integral_head_tixian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), RunJpWodeActivity.class));
            }
        });
        mAdapter.addHeaderView(headView);
        mAdapter.openLoadAnimation(2);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(this);
        // Posted so the refresh starts after the layout is attached. It loads only when a login
        // token exists; otherwise the list stays empty until the user pulls.
        swipeLayout.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    swipeLayout.setRefreshing(true);
                    onRefresh();
                }
            }
        });
        // These three requests run on every initView alongside the first page, and their results
        // arrive through the callbacks below.
        mPresenter.getAwardAnnouncement();

        mPresenter.queryAccount();
        mPresenter.getRaceCount("true");
    }

    /**
     * Shows GiftEditDialog for one activity. The position and activity id travel through the
     * dialog and come back in the callback, which passes them with the password to joinActivity.
     */
    private void showPwdDialog(final int position, final String s) {
        GiftEditDialog.getInstance(position, s, new OnGiftPwdListener() {
            @Override
            public void onGiftPwdListen(int position, String activityId, String pwd) {
                mPresenter.joinActivity(position, activityId, pwd);
            }
        }).show(getActivity().getFragmentManager(), "GiftEditDialog");
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_run_gift_view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share helper so shares started from rows can complete.
        shareMsgUtils.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void getRunRaceActivityPageResult(RunGiftListBean response) {
        // Takes the page number from the response, so pageIndex advances only when a page actually
        // arrives.
        pageIndex = response.pageNum;
        UIUtils.onRefreshOperation(response.list, mRunIntegralList, pageIndex, pageSize, 1, mAdapter, swipeLayout);
    }

    @Override
    public void joinActivityResult(int position, BaseResult result) {
        try {
            if (result.getCode() == 0) {
                // position is the adapter position, which counts the header, so the list index is
                // one less; e.g. adapter position 3 maps to mRunIntegralList.get(2).
                RunGiftBean item = mRunIntegralList.get(position - 1);
                item.isJoin = true;
                item.joinPeoples++;
                // Updates the local item and redraws only that row instead of reloading the list,
                // then re-requests the header's race counts.
                mAdapter.notifyItemChanged(position);
                ToastUtil.showCente("报名成功");
                mPresenter.getRaceCount("true");
            } else {
                ToastUtil.showCente(result.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getAwardAnnouncementResult(ArrayList<RunGongGaoBean> response) {
        // Clears old entries first so a repeated call replaces the announcements instead of
        // appending to them. A null response leaves the flipper empty.
        itemViewf.removeAllViews();
        if (response != null) {
            for (RunGongGaoBean bean : response) {
                View view = View.inflate(getActivity(), R.layout.item_flipper_layout, null);
                ImageView viewById = (ImageView) view.findViewById(R.id.item_fil_head);
                TextView item_fil_title = (TextView) view.findViewById(R.id.item_fil_title);
                TextView item_fil_content = (TextView) view.findViewById(R.id.item_fil_content);
                ImageLoader.loaderRounded(bean.imgUrl, viewById);
                item_fil_title.setText(bean.msg);
                item_fil_content.setText(bean.prize);
                itemViewf.addView(view);
            }
        }
    }

    @Override
    public void queryAccountResult(UserInfoCreditBean response) {
        // Shows gamePrizeNum as plain text in the header's number field.
        run_integral_head_number.setText(response.gamePrizeNum + "");
    }

    @Override
    public void getRaceCountResult(RaceCountBean raceCountBean) {
        try {
            // Each count is shown with its label appended, e.g. 3 becomes "3个待开赛".
            run_interal_center_one_text.setText(raceCountBean.kupaoCount + "个回看记录");
            run_interal_center_two_text.setText(raceCountBean.waitCount + "个待开赛");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showError(String code, String msg) {
        // Stops both the refresh spinner and the load-more footer, since this one error callback
        // serves both kinds of page request.
        swipeLayout.setRefreshing(false);
        mAdapter.loadMoreComplete();
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onRefresh() {
        // Refresh always asks for page 1 with the current orderBy.
        pageIndex = 1;
        mPresenter.getRunRaceActivityPage(pageIndex, pageSize, orderBy);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number advances when the page arrives, so a failed load-more asks for it again.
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
            // Cancels every registered timer so none keeps ticking into views after the fragment
            // is destroyed.
            int size = countDownMap.size();
            for (int i = 0; i < size; i++) {
                CountDownTimer countDownTimer = countDownMap.get(countDownMap.keyAt(i));
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Filter dialog with three options that map to orderBy 0, 1 and 2.
     */
    private void showSelectDialog() {
        final CustomAlertDialog dialog = new CustomAlertDialog(getActivity());
        dialog.setTitle("筛选条件");
        dialog.addItem("最新发布", new CustomAlertDialog.onSeparateItemClickListener() {
            @Override
            public void onClick() {
                //重置0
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

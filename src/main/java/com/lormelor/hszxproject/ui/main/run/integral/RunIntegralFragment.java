/*
 * Shows the points-race screen: a pull-to-refresh list of race cards under a header with the
 * user's avatar, name, point balance and three race counters, plus a flipper of award
 * announcements. initView builds the adapter and header, asks the presenter for announcements and
 * race counts, and starts a refresh for race types and the balance when a login token exists. The
 * presenter's result callbacks write into the header views or replace the contents of
 * mRunIntegralList, which the adapter shares. onResume reloads once whenever the shared
 * UserManager.isJoinCoolRun flag is found set.
 */
package com.lormelor.hszxproject.ui.main.run.integral;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.bean.response.RaceCountBean;
import com.lormelor.hszxproject.data.remote.bean.response.UserInfoCreditBean;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunGongGaoBean;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunIntegralBean;
import com.lormelor.hszxproject.helper.imgloader.ImageLoader;
import com.lormelor.hszxproject.ui.main.run.gift.RunGiftActivity;
import com.lormelor.hszxproject.ui.main.run.integral.dialog.RunIntegralOneDialogFragment;
import com.lormelor.hszxproject.ui.web.SingleWebActivity;
import com.lormelor.hszxproject.utils.ShareMsgUtils;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.mg.mvp.base.BaseFragment;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class RunIntegralFragment extends BaseFragment implements RunIntegralContract.RunIntegralView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * RunIntegralFragment_ViewBinding assigns these fields directly by resource id, so they must
     * stay non-private.
     */
    RecyclerView recycler;
    SwipeRefreshLayout swipeLayout;

    /**
     * The adapter is handed this list, so results replace its contents in place and the object is
     * never reassigned.
     */
    private ArrayList<RunIntegralBean> mRunIntegralList = new ArrayList<>();
    private BaseQuickAdapter mAdapter;
    private int pageIndex = 1;
    private int pageSize = 10;
    private View headView, emptyView;
    private TextView run_interal_tv, run_integral_head_username, run_interal_center_one_text, run_interal_center_two_text, run_interal_center_three_text;
    private ImageView run_integral_head_touxinag;
    ViewFlipper itemViewf;
    AutoLinearLayout runDrawGonggao;

    private ShareMsgUtils shareMsgUtils;
    @Override
    public void initPresenter() {
        mPresenter = new RunIntegralPresenterImpl(this);
    }

    /**
     * initPresenter assigns this field, and initView calls it straight away, so initPresenter has
     * to run before initView.
     */
    private RunIntegralPresenterImpl mPresenter = null;

    @Override
    protected void initView() {
        // The same instance starts shares from the list and receives onActivityResult, so it is
        // built once for the fragment.
        shareMsgUtils = ShareMsgUtils.build(0);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeLayout.setColorSchemeResources(R.color.colorAccent);
        swipeLayout.setOnRefreshListener(this);
        // Each card's look depends on item.type: types 1 to 5 each select their own background,
        // title image and icon.
        mAdapter = new BaseQuickAdapter<RunIntegralBean, BaseViewHolder>(R.layout.item_run_intrgral_view, mRunIntegralList) {
            @Override
            protected void convert(BaseViewHolder helper, RunIntegralBean item) {
                // Any exception while binding is printed, and the rest of that card is left
                // unbound instead of failing the whole list.
                try {
                    if (item.type == 1) {
                        helper.setBackgroundRes(R.id.item_run_intrgral_rel, R.mipmap.run_back_1_xx);
                        helper.setImageResource(R.id.item_run_integral_title, R.mipmap.run_text_1_xx);
                        helper.setImageResource(R.id.item_run_integral_xx, R.mipmap.run_xx);
                    } else if (item.type == 2) {
                        helper.setBackgroundRes(R.id.item_run_intrgral_rel, R.mipmap.run_back_2_xx);
                        helper.setImageResource(R.id.item_run_integral_title, R.mipmap.run_text_2_xx);
                        helper.setImageResource(R.id.item_run_integral_xx, R.mipmap.run_xx_2);
                    } else if (item.type == 3) {
                        helper.setBackgroundRes(R.id.item_run_intrgral_rel, R.mipmap.run_back_3_xx);
                        helper.setImageResource(R.id.item_run_integral_title, R.mipmap.run_text_3_xx);
                        helper.setImageResource(R.id.item_run_integral_xx, R.mipmap.run_xx_3);
                    } else if (item.type == 4) {
                        helper.setBackgroundRes(R.id.item_run_intrgral_rel, R.mipmap.run_back_4_xx);
                        helper.setImageResource(R.id.item_run_integral_title, R.mipmap.run_text_4_xx);
                        helper.setImageResource(R.id.item_run_integral_xx, R.mipmap.run_xx_4);
                    } else if (item.type == 5) {
                        helper.setBackgroundRes(R.id.item_run_intrgral_rel, R.mipmap.run_back_5_xx);
                        helper.setImageResource(R.id.item_run_integral_title, R.mipmap.run_text_5_xx);
                        helper.setImageResource(R.id.item_run_integral_xx, R.mipmap.run_xx_5);
                    }
                    helper.setText(R.id.item_run_integral_number, "消耗" + item.integral + "积分");
                    setPrizeTexts(helper, item.prizeRemark);

                    // Joined cards hide the join button, show the joined badge and the invite
                    // button, and count the remaining places: peoples 10 and joinPeople 7 give 3.
                    // Other cards show the current joinPeople count in a dimmer white.
                    if (item.joinStatus) {
                        helper.setVisible(R.id.item_run_integral_join, View.GONE);
                        helper.setVisible(R.id.item_run_integral_has_join, View.VISIBLE);
                        helper.setVisible(R.id.item_run_integral_friends, View.VISIBLE);
                        helper.setTextColor(R.id.item_run_integral_text, getResources().getColor(R.color.white));
                        helper.setText(R.id.item_run_integral_text, "还差" + (item.peoples - item.joinPeople) + "人开赛");
                    } else {
                        helper.setVisible(R.id.item_run_integral_join, View.VISIBLE);
                        helper.setVisible(R.id.item_run_integral_has_join, View.GONE);
                        helper.setVisible(R.id.item_run_integral_friends, View.GONE);
                        helper.setTextColor(R.id.item_run_integral_text, getResources().getColor(R.color.color_white_66ffffff));
                        helper.setText(R.id.item_run_integral_text, "已有" + item.joinPeople + "人参加");
                    }
                    // Joining opens SingleWebActivity on a web page whose URL carries this card's
                    // race type and the current user id.
                    helper.setOnClickListener(R.id.item_run_integral_join, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String url = "https://mobile.vendor.example/selectCharacter?gameType=" + item.type + "&userid=" + UserManager.getInstance().getUserId();
                            Intent intent = new Intent(getActivity(), SingleWebActivity.class);
                            intent.putExtra("url", url);
                            startActivity(intent);
                        }
                    });
                    // Inviting shares item.shareUrl through ShareMsgUtils with a fixed title, text
                    // and image.
                    helper.setOnClickListener(R.id.item_run_integral_friends, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareMsgUtils.shareIntegral(getActivity(), "", "", "积分酷跑", "我正在参加积分酷跑,你也来参加吧!", "http://cdn.vendor.example/share/logo.png", item.shareUrl);

                        }
                    });
                    // A tap elsewhere on the card opens RunIntegralOneDialogFragment for this item
                    // in the child fragment manager.
                    helper.setOnClickListener(R.id.item_run_intrgral_rel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RunIntegralOneDialogFragment.getInstance(item).show(getChildFragmentManager(), "RunIntegralOneDialogFragment");
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        recycler.setAdapter(mAdapter);
        // The header is inflated without a parent and added to the adapter, so it scrolls with the
        // list above the race cards.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_run_integral_head, null);
        run_integral_head_touxinag = (ImageView) headView.findViewById(R.id.run_integral_head_touxinag);
        run_integral_head_username = (TextView) headView.findViewById(R.id.run_integral_head_username);
        run_interal_tv = (TextView) headView.findViewById(R.id.run_interal_tv);
        run_interal_center_one_text = (TextView) headView.findViewById(R.id.run_interal_center_one_text);
        run_interal_center_two_text = (TextView) headView.findViewById(R.id.run_interal_center_two_text);
        run_interal_center_three_text = (TextView) headView.findViewById(R.id.run_interal_center_three_text);
        // All three counter tiles open RunGiftActivity and differ only in the index extra they
        // pass.
        headView.findViewById(R.id.run_interal_center_one_rel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RunGiftActivity.class);
                intent.putExtra("index", 2);
                startActivity(intent);
            }
        });
        headView.findViewById(R.id.run_interal_center_two_rel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RunGiftActivity.class);
                intent.putExtra("index", 3);
                startActivity(intent);
            }
        });
        headView.findViewById(R.id.run_interal_center_three_rel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RunGiftActivity.class);
                intent.putExtra("index", 8);
                startActivity(intent);
            }
        });
        // The avatar and name are read once from the cached user info at setup, and a refresh does
        // not update them.
        ImageLoader.loaderRounded(UserManager.getInstance().getUserInfo().data.headImg, run_integral_head_touxinag);
        run_integral_head_username.setText(UserManager.getInstance().getUserInfo().data.userName);
        mAdapter.addHeaderView(headView);
        // Load-more is off, so the whole race list comes from a single request.
        mAdapter.setEnableLoadMore(false);
        // Posting delays the first refresh until the layout has run, so the spinner can show.
        // Without a login token nothing is requested here and the list stays empty.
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
        mPresenter.getRaceCount("false");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the sharing helper receives the results of the activities it started.
        shareMsgUtils.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void getGameRaceTypeResult(ArrayList<RunIntegralBean> list) {
        swipeLayout.setRefreshing(false);
        // The list is cleared and refilled in place because the adapter holds this same object.
        mRunIntegralList.clear();
        mRunIntegralList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void queryAccountResult(UserInfoCreditBean bean) {
        // Concatenating with an empty string turns the value into text, because setText with an
        // int argument would read it as a resource id.
        run_interal_tv.setText(bean.integral + "");
    }

    @Override
    public void getAwardAnnouncementResult(ArrayList<RunGongGaoBean> list) {
        // Old rows are removed first, so a repeated result replaces the announcements instead of
        // adding to them. A null list leaves the flipper empty.
        itemViewf.removeAllViews();
        if (list != null) {
            for (RunGongGaoBean bean : list) {
                View view = View.inflate(getActivity(), R.layout.item_flipper_layout, null);
                ImageView headImage = (ImageView) view.findViewById(R.id.item_fil_head);
                TextView title = (TextView) view.findViewById(R.id.item_fil_title);
                TextView content = (TextView) view.findViewById(R.id.item_fil_content);
                // Each announcement gets its own inflated row: the avatar falls back to the
                // default head image, msg becomes the title and prize the content.
                ImageLoader.loaderRounded(bean.imgUrl, R.mipmap.wode_morentouxiang, headImage);
                title.setText(bean.msg);
                content.setText(bean.prize);
                itemViewf.addView(view);
            }
        }
    }

    @Override
    public void getRaceCountResult(RaceCountBean bean) {
        // A failure here, such as a null bean, is printed, and the counters keep their earlier
        // text.
        try {
            run_interal_center_one_text.setText(bean.kupaoCount + "个回看记录");
            run_interal_center_two_text.setText(bean.waitCount + "个待开赛");
            run_interal_center_three_text.setText(bean.userAccount + "元");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showError(String code, String msg) {
        // Stops the spinner that onRefresh started so it does not keep turning after a failed
        // request, then shows msg through ToastUtil.
        swipeLayout.setRefreshing(false);
        ToastUtil.showCente(msg);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_run_integral_view;
    }

    @Override
    public void onRefresh() {
        // A refresh reloads only the race list and the account balance. Announcements and counters
        // are not requested here.
        pageIndex = 1;
        mPresenter.getGameRaceType();
        mPresenter.queryAccount();
    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so one setting causes a single reload. Races and
        // balance need a token, but the counters reload regardless.
        if (UserManager.isJoinCoolRun) {
            UserManager.isJoinCoolRun = false;
            if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                swipeLayout.setRefreshing(true);
                onRefresh();
            }
            mPresenter.getRaceCount("false");

        }
    }

    /**
     * The first prizeRemark entry is the headline and the last supplies the minimum prize: the
     * text after the two-character marker, so "第三名奖励50元" gives "50元", or the whole text when
     * the marker is missing. An empty list clears both texts.
     */
    static void setPrizeTexts(BaseViewHolder holder, List<String> prizeRemark) {
        // A null prizeRemark throws here, and the catch in the adapter's convert absorbs it.
        if (prizeRemark.isEmpty()) {
            holder.setText(R.id.item_run_integral_one, "");
            holder.setText(R.id.item_run_integral_end, "");
        } else {
            holder.setText(R.id.item_run_integral_one, prizeRemark.get(0));
            // With a single entry, that one text serves as both the headline and the source of the
            // minimum prize.
            String endText = prizeRemark.get(prizeRemark.size() - 1);
            int markerIndex = endText.indexOf("奖励");
            holder.setText(R.id.item_run_integral_end, "最低奖金" + (markerIndex < 0 ? endText : endText.substring(markerIndex + 2, endText.length())));
        }
    }
}

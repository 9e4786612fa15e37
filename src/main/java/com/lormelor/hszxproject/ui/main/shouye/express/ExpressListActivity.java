/*
 * Shows a paged, filterable list of posts, each with a price, a paid-count progress bar, like and
 * comment counters, and a header row of popular posts' avatars. Age, sex, location and time
 * filters are loaded from preferences at startup, edited in an inline panel, saved on commit, and
 * sent with every list query. A pull-to-refresh resets to page 1 and a load-more request moves to
 * the next page. The presenter answers through the ExpressListView callbacks, which refill the
 * lists behind the two adapters. Like and comment counters are changed locally as soon as the user
 * acts.
 */
package com.lormelor.hszxproject.ui.main.shouye.express;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.PopularOrderBean;
import com.lormelor.hszxproject.data.remote.bean.response.QueryCondBean;
import com.lormelor.hszxproject.helper.imgloader.ImageLoader;
import com.lormelor.hszxproject.ui.main.shouye.express.popuwindow.ExpressPopuWindow;
import com.lormelor.hszxproject.ui.main.shouye.goods.wish.detail.WishDetailActivity;
import com.lormelor.hszxproject.ui.widget.selectbottom.SelectPopupWindow;
import com.lormelor.hszxproject.utils.AddressPickTask;
import com.lormelor.hszxproject.utils.PickerUtils;
import com.lormelor.hszxproject.utils.SharePreferenceUtil;
import com.lormelor.hszxproject.utils.StringUtils;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.lormelor.hszxproject.utils.UIUtils;
import com.mg.mvp.base.BaseActivity;
import com.netease.nim.demo.contact.activity.UserProfileActivity;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

/**
 * Acts as the view for its presenter and also listens for swipe refresh and adapter load-more, so
 * one page counter is shared by all three paths.
 */
public class ExpressListActivity extends BaseActivity implements
        ExpressListContract.ExpressListView,
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener{

    /**
     * Created in initPresenter; every list, like and popular-order request goes through it.
     */
    private ExpressListPresenterImpl mPresenter = null;

    /**
     * One-based page number of the last page requested; onRefresh resets it to 1, load-more raises
     * it and showError steps it back.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    /**
     * Backing lists are handed to the adapters by reference, so they are changed in place and
     * never replaced.
     */
    private ArrayList<QueryCondBean.QueryCondSonBean> mExpressList = new ArrayList<>();
    private ArrayList<PopularOrderBean.PopularOrderSon> mHotExpressList = new ArrayList<>();
    private BaseQuickAdapter mAdapter;
    private BaseQuickAdapter mHotAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_express_list;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ExpressListPresenterImpl(this);
    }

    ImageView ivBack;
    AutoRelativeLayout titleBar;
    TextView tvTitle;
    TextView tvRight;

    @Override
    protected void initView() {
        // Restores the last committed filters; the defaults match the field initialisers (sex -1,
        // empty district, "全部", time 4, age 3). Stored values are strings and are turned back into
        // ints here.
        sex = StringUtils.parseInt(SharePreferenceUtil.getInstance().getString("popu_express_sex_content","-1"));
        districtCode = SharePreferenceUtil.getInstance().getString("districtCode","");
        mAddressStr = SharePreferenceUtil.getInstance().getString("popu_express_location_content","全部");
        timeType = StringUtils.parseInt(SharePreferenceUtil.getInstance().getString("popu_express_time_content","4"));
        ageType = StringUtils.parseInt(SharePreferenceUtil.getInstance().getString("popu_express_age_content","3"));

        tvTitle.setText("表白交友");
        tvRight.setText("筛选条件");
        tvRight.setVisibility(View.VISIBLE);

        swipeLayout.setColorSchemeResources(R.color.colorAccent);
        swipeLayout.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler.setLayoutManager(manager);
        // The main list adapter binds one post per row and wires its click handlers; mAdapter is
        // assigned inside the call so the listeners below can use it.
        recycler.setAdapter(mAdapter = new BaseQuickAdapter<QueryCondBean.QueryCondSonBean,BaseViewHolder>(R.layout.item_express_layout,mExpressList) {

            @Override
            protected void convert(final BaseViewHolder helper, final QueryCondBean.QueryCondSonBean item) {
                // Any exception while binding a row is caught and printed, so one bad item leaves
                // that row partly bound without stopping the list.
                try {
                    //头像
                    ImageLoader.loaderRounded(item.headImg,R.mipmap.wode_morentouxiang,R.mipmap.wode_morentouxiang, (ImageView) helper.itemView.findViewById(R.id.item_express_user_head_img));
                    helper.setText(R.id.item_express_user_money,"¥" + item.price);
                    helper.setText(R.id.item_express_user_username,item.userName);
                    helper.setText(R.id.item_express_user_age_tv,item.age + "岁");
                    helper.setText(R.id.item_express_address_tv,item.address);
                    helper.setText(R.id.item_express_time_tv, UIUtils.dateToStr1(item.createTime));
                    helper.setText(R.id.item_express_collection_tv,"" + item.likeNums);
                    helper.setText(R.id.item_express_message_tv,"" + item.commentNums);

                    ProgressBar bar = (ProgressBar) helper.itemView.findViewById(R.id.id_progress);
                    // Percentage of copies paid, computed in float before the cast so it is not
                    // truncated to 0 by integer division; for example paidCount 3 and copies 10
                    // gives 0.3 × 100 = 30.
                    helper.setProgress(R.id.id_progress,(int)(((float)item.paidCount/item.copies) * 100));
                    helper.setText(R.id.item_express_progress_tv,item.paidCount + "/" + item.copies);

                    // Sex 0 selects the blue backgrounds and male icon; every other value, 1
                    // included, falls to the pink style.
                    if (item.sex == 0){
                        helper.setBackgroundRes(R.id.item_express_user_linearn, R.mipmap.express_bg_boy);
                        helper.setBackgroundRes(R.id.item_express_user_bb_tv,R.drawable.radius_blue_d);
                        helper.setImageResource(R.id.item_express_user_sex_img, R.mipmap.sex_man);
                        bar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bg2));
                    }else{
                        helper.setBackgroundRes(R.id.item_express_user_linearn, R.mipmap.express_bg_girl);
                        helper.setBackgroundRes(R.id.item_express_user_bb_tv,R.drawable.radius_ff2c2c);
                        helper.setImageResource(R.id.item_express_user_sex_img, R.mipmap.sex_woman);
                        bar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bg));
                    }

                    if (item.isLike){
                        helper.setImageResource(R.id.item_express_like_img,R.mipmap.express_attention_press);
                    }else{
                        helper.setImageResource(R.id.item_express_like_img,R.mipmap.express_attention);
                    }

                    // Liking is optimistic: the flag, counter and icon change on tap and the
                    // presenter call is sent without waiting for its result.
                    helper.setOnClickListener(R.id.item_express_like_ll, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (item.isLike){
                                item.isLike = false;
                                mPresenter.expressUnLike(item.orderNo);
                                item.likeNums --;
                                helper.setImageResource(R.id.item_express_like_img,R.mipmap.express_attention);
                                helper.setText(R.id.item_express_collection_tv,"" + item.likeNums);
                            }else{
                                item.isLike = true;
                                mPresenter.expressLike(item.orderNo);
                                item.likeNums ++;
                                helper.setImageResource(R.id.item_express_like_img,R.mipmap.express_attention_press);
                                helper.setText(R.id.item_express_collection_tv,"" + item.likeNums);
                            }
                        }
                    });

                    helper.setOnClickListener(R.id.item_express_message_ll, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The header view takes adapter position 0, so subtracting 1 turns the
                            // adapter position into the index in mExpressList used later by
                            // onComments.
                            showMessageComment(item,helper.getAdapterPosition() - 1);
                        }
                    });

                    helper.setOnClickListener(R.id.item_express_cardview, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The detail screen receives the post's orderId under the "wishId"
                            // key, while the like and comment calls use orderNo.
                            Intent intent = new Intent(ExpressListActivity.this,WishDetailActivity.class);
                            intent.putExtra("wishId",item.orderId);
                            startActivity(intent);
                        }
                    });

                    helper.setOnClickListener(R.id.item_express_user_head_img, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Builds the chat account id from user type and id; for example
                            // userType 1 and userId 42 give "hs_1_42".
                            String accid = "hs_" + item.userType + "_" + item.userId;
                            UserProfileActivity.start(ExpressListActivity.this, accid);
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

        // The popular row is requested once here; pull-to-refresh reloads only the main list.
        mPresenter.getPopularOrders(1,9);// 热门表白

        // Posting defers the spinner and first query until after initView returns, so the first
        // page load looks like a user pull-to-refresh.
        swipeLayout.post(new Runnable() {

            @Override

            public void run() {

                swipeLayout.setRefreshing(true);
                onRefresh();
            }
        });

        // The header is inflated without a parent and gets its own horizontal RecyclerView for
        // popular posts, showing only avatars.
        headView = LayoutInflater.from(this).inflate(R.layout.layout_express_head,null);
        recyclerHorizontal = (RecyclerView) headView.findViewById(R.id.recycler_horizontal);
        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerHorizontal.setLayoutManager(manager2);
        recyclerHorizontal.setAdapter(mHotAdapter = new BaseQuickAdapter<PopularOrderBean.PopularOrderSon, BaseViewHolder>(R.layout.item_express_hot_layout, mHotExpressList) {
            @Override
            protected void convert(BaseViewHolder helper, PopularOrderBean.PopularOrderSon item) {
                // Items or users that are null are skipped, leaving the recycled row's old image
                // in place.
                if (item != null && item.user != null){
                    ImageLoader.loaderRounded(item.user.headImg,R.mipmap.wode_morentouxiang,R.mipmap.wode_morentouxiang, (ImageView) helper.itemView.findViewById(R.id.item_gwc_img));
                }
            }
        });
        // Adding the header shifts every list row down by one adapter position.
        mAdapter.addHeaderView(headView);

        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout,null);
        ImageView iv_empty = (ImageView) emptyView.findViewById(R.id.empty_top_img);
        iv_empty.setImageResource(R.mipmap.empty_honey_img);
        TextView tv_emptyName = (TextView) emptyView.findViewById(R.id.empty_name);
        tv_emptyName.setText("没有符合您条件的话题和表白");
        TextView tv_emptyMsg = (TextView) emptyView.findViewById(R.id.empty_btn_tv);
        tv_emptyMsg.setText("重新筛选");
        // The empty view's button toggles the filter panel the same way the title bar's right text
        // does.
        tv_emptyMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (contain.getVisibility() == View.GONE){
                    loadSelectView();
                }else{
                    contain.setVisibility(View.GONE);
                }
            }
        });
        mAdapter.setEmptyView(emptyView);
    }

    private View emptyView;

    private RecyclerView recyclerHorizontal;
    private View headView;

    SwipeRefreshLayout swipeLayout;
    RecyclerView recycler;
    LinearLayout pop_ll;
    AutoFrameLayout contain;

    @Override
    public void queryCondListResult(QueryCondBean resultBean) {
        // Results are handed to the shared helper together with the current page index and size,
        // so it can tell a first page from an appended one.
        UIUtils.onRefreshOperation(resultBean.list,mExpressList,pageIndex,pageSize,1,mAdapter,swipeLayout);
    }

    @Override
    public void getPopularOrdersResult(PopularOrderBean resultBean) {
        // A null list leaves the previous popular items shown and only shows a toast.
        if (resultBean.list != null){
            mHotExpressList.clear();
            mHotExpressList.addAll(resultBean.list);
            mHotAdapter.notifyDataSetChanged();
        }else{
            ToastUtil.showCente("数据异常");
        }
        // The main list is made visible whether or not the popular data arrived; showError does
        // the same.
        recycler.setVisibility(View.VISIBLE);
    }

    @Override
    public void expressLikeResult(BaseResult resultBean) {

    }

    @Override
    public void expressUnLikeResult(BaseResult resultBean) {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String title, String msg) {
        try {
            recycler.setVisibility(View.VISIBLE);
            ToastUtil.showCente(msg);
            swipeLayout.setRefreshing(false);
            // Steps the page back after a failed load-more so the next request asks for the same
            // page again; page 1 is never lowered.
            if (pageIndex > 1){
                --pageIndex;
            }
            // Ends load-more so the footer stops spinning after any error.
            mAdapter.loadMoreEnd();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        // Every refresh starts again from page 1 with the current in-memory filters, including
        // picks not yet committed.
        pageIndex = 1;
        mPresenter.queryCondList(pageIndex,pageSize,getSelectAge(ageType),sex,districtCode,"" + getSelectTime(timeType));
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request; showError lowers it again if the request fails.
        pageIndex++;
        mPresenter.queryCondList(pageIndex,pageSize,getSelectAge(ageType),sex,districtCode,"" + getSelectTime(timeType));
    }

    /**
     * Handles the back icon and the right title text; other ids are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                if (contain.getVisibility() == View.GONE){
                    loadSelectView();
                }else{
                    contain.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the filter panel inside the contain frame, filling its labels from the current fields
     * rather than from preferences.
     */
    private void loadSelectView() {
        contain.setVisibility(View.VISIBLE);
        // Old panel views are removed first so opening the panel again does not stack a second
        // copy.
        contain.removeAllViews();
        // Because a root is passed, the layout is attached to contain and the returned view is
        // contain itself, so the lookups below search the new panel.
        View view = View.inflate(this, R.layout.popup_express_layout, contain);

        popu_express_age_content = (TextView)view.findViewById(R.id.popu_express_age_content);
        popu_express_sex_content = (TextView)view.findViewById(R.id.popu_express_sex_content);
        popu_express_location_content = (TextView)view.findViewById(R.id.popu_express_location_content);
        popu_express_time_content = (TextView)view.findViewById(R.id.popu_express_time_content);

        popu_express_age_content.setText(getSelectAgeStr(ageType));
        popu_express_sex_content.setText(getSexStr(sex));
        popu_express_location_content.setText(mAddressStr);
        popu_express_time_content.setText(getSelectTimeStr(timeType));

        view.findViewById(R.id.popu_express_age_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ageSelect();
            }
        });
        view.findViewById(R.id.popu_express_sex_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sexSelect();
            }
        });
        view.findViewById(R.id.popu_express_location_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addressSelect();
            }
        });
        view.findViewById(R.id.popu_express_time_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timeSelect();
            }
        });

        // Commit hides the panel and reloads page 1 with the chosen filters.
        view.findViewById(R.id.popu_express_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Filter choices are persisted only here. onAllSubmit also writes the location
                // label and the cleared districtCode at once.
                SharePreferenceUtil.getInstance().putValue("popu_express_sex_content",sex + "");
                SharePreferenceUtil.getInstance().putValue("districtCode",districtCode);
                SharePreferenceUtil.getInstance().putValue("popu_express_location_content",mAddressStr);
                SharePreferenceUtil.getInstance().putValue("popu_express_time_content",timeType + "");
                SharePreferenceUtil.getInstance().putValue("popu_express_age_content",ageType + "");

                contain.setVisibility(View.GONE);
                swipeLayout.post(new Runnable() {

                    @Override
                    public void run() {

                        swipeLayout.setRefreshing(true);
                        onRefresh();
                    }
                });
            }
        });

        // A tap on the panel's outer area closes it without saving.
        view.findViewById(R.id.popup_express_other).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (contain.getVisibility() == View.VISIBLE){
                    contain.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Filter state read by every query: sex -1 means all, an empty districtCode means all areas,
     * and timeType and ageType are indexes into the helper methods below.
     */
    private int sex = -1;
    private String districtCode = "";
    private String mAddressStr = "全部";
    private int timeType = 4;
    private int ageType = 3;
    private TextView popu_express_age_content,popu_express_sex_content,popu_express_location_content,popu_express_time_content;

    /**
     * The chosen index is used directly as ageType, since the options are listed in index order 0
     * to 3.
     */
    private void ageSelect() {
        SelectPopupWindow.build(this, new SelectPopupWindow.OnSelectItemListener() {
            @Override
            public void selectItem(int index) {
                ageType = index;
                popu_express_age_content.setText(getSelectAgeStr(ageType));
            }
        }, "选择年龄段", getSelectAgeStr(0), getSelectAgeStr(1), getSelectAgeStr(2), getSelectAgeStr(3)).show(this);
    }

    /**
     * Maps the picker index to the sex code, because the "all" option is listed third but is
     * stored as -1.
     */
    private void sexSelect() {
        SelectPopupWindow.build(this, new SelectPopupWindow.OnSelectItemListener() {
            @Override
            public void selectItem(int index) {
                if (index == 0) {
                    sex = 0;
                } else if (index == 1) {
                    sex = 1;
                } else if (index == 2) {
                    sex = -1;
                }
                popu_express_sex_content.setText(getSexStr(sex));
            }
        }, "选择性别", getSexStr(0), getSexStr(1), getSexStr(-1)).show(this);
    }

    private long startTime = 0;
    /**
     * Opens the region picker; a second tap within 300 ms of the last accepted tap is ignored.
     */
    private void addressSelect() {
        if (System.currentTimeMillis() - startTime < 300) {
            return;
        }
        startTime = System.currentTimeMillis();
        PickerUtils.onAddressPicker(ExpressListActivity.this, true, new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                ToastUtil.showCente("数据初始失败!");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // The label starts as that literal; a county with the same name keeps it, while a
                // null county uses province plus city.
                String select = "钓鱼岛";
                if (county == null) {
                    select = province.getAreaName() + city.getAreaName();
                } else if (!county.getAreaName().equals("钓鱼岛")) {
                    select = province.getAreaName() + city.getAreaName() + county.getAreaName();
                }
                // The district code comes from the most specific level picked, the county if there
                // is one, otherwise the city.
                districtCode = county != null ? county.getId() : city.getId();
                mAddressStr = select;
                popu_express_location_content.setText(select);
            }

            @Override
            public void onAllSubmit() {
                districtCode = "";
                mAddressStr = "全部";
                popu_express_location_content.setText(mAddressStr);
                SharePreferenceUtil.getInstance().putValue("popu_express_location_content",mAddressStr);
                SharePreferenceUtil.getInstance().putValue("districtCode",districtCode);
            }
        });
    }

    /**
     * The picker index becomes timeType directly; the five options follow getSelectTimeStr order 0
     * to 4.
     */
    private void timeSelect() {
        SelectPopupWindow.build(this, new SelectPopupWindow.OnSelectItemListener() {
            @Override
            public void selectItem(int index) {
                timeType = index;
                popu_express_time_content.setText(getSelectTimeStr(timeType));
            }
        }, "选择发布时间", getSelectTimeStr(0), getSelectTimeStr(1), getSelectTimeStr(2), getSelectTimeStr(3), getSelectTimeStr(4)).show(this);
    }

    /**
     * Opens the comment popup for the post, passing the list index so the listener can update the
     * right row.
     */
    private void showMessageComment(QueryCondBean.QueryCondSonBean item,int position) {
        new ExpressPopuWindow(this,onCommentsListener,position).show(pop_ll,item.orderNo);
    }

    /**
     * 评论成功
     */
    private OnCommentsListener onCommentsListener = new OnCommentsListener() {
        @Override
        public void onComments(int position) {
            try {
                // Adds one to the comment count and redraws; an index outside the list throws and
                // is caught, so nothing changes.
                mExpressList.get(position).commentNums = mExpressList.get(position).commentNums + 1;
                mAdapter.notifyDataSetChanged();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    // 年龄区间查询参数，时间查询为距离当前的毫秒数
    private String getSelectAge(int selectInt){
        // Only indexes 0 to 2 have a range; any other value, such as the default 3, means no age
        // limit.
        if (selectInt == 0) return "18,25";
        if (selectInt == 1) return "26,45";
        if (selectInt == 2) return "45,100";
        return "0,100";
    }
    /**
     * Labels for the same indexes used by getSelectAge, so the panel text matches the query.
     */
    private String getSelectAgeStr(int selectInt){
        if (selectInt == 0) return "18-25岁";
        if (selectInt == 1) return "26-45岁";
        if (selectInt == 2) return "45-100岁";
        return "不限制";
    }
    /**
     * Index 2 gives 24 × 60 × 60 × 1000 = 86,400,000 ms and index 3 gives 259,200,000 ms, both
     * within int range.
     */
    private long getSelectTime(int selectInt){
        if (selectInt == 0) return 15 * 60 * 1000;
        if (selectInt == 1) return 60 * 60 * 1000;
        if (selectInt == 2) return 24 * 60 * 60 * 1000;
        if (selectInt == 3) return 3 * 24 * 60 * 60 * 1000;
        // Thirty days is 2,592,000,000 ms, more than Integer.MAX_VALUE, so the product starts from
        // a long literal; every index above 3 lands here.
        return 30L * 24 * 60 * 60 * 1000;
    }
    private String getSelectTimeStr(int selectInt){
        if (selectInt == 0) return "15分钟";
        if (selectInt == 1) return "一小时";
        if (selectInt == 2) return "一天";
        if (selectInt == 3) return "三天";
        return "一个月";
    }
    /**
     * Any code other than 0 or 1, as well as -1, is shown as "全部".
     */
    private String getSexStr(int sex){
        if (sex == -1) return "全部";
        if (sex == 0) return "男";
        if (sex == 1) return "女";
        return "全部";
    }
}

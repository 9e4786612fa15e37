/*
 * Lists the user's own posted items in a pull-to-refresh RecyclerView, fetched page by page
 * through MyHoneyPresenterImpl. initView builds the adapter over mGoodsInfoList and posts a first
 * refresh. onRefresh and onLoadMoreRequested both call loadMyHoney with pageSize and the shared
 * pageIndex. Results arrive in loadMyHoneyResult, which hands them to UIUtils.onRefreshOperation
 * with the list, adapter and swipe layout. showError stops the spinner and undoes a page advance,
 * and MyHoneyActivity_ViewBinding fills in the view fields.
 */
package com.lormelor.hszxproject.ui.main.wode.honey;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.lormelor.hszxproject.MyApplication;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.remote.bean.response.HoneyDetailBean;
import com.lormelor.hszxproject.helper.imgloader.ImageLoader;
import com.lormelor.hszxproject.ui.main.shouye.express.ExpressListActivity;
import com.lormelor.hszxproject.ui.main.shouye.goods.GoodsInfo;
import com.lormelor.hszxproject.utils.UIUtils;
import com.mg.mvp.base.BaseActivity;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

/**
 * 类备注:我的小蜜 ==》我表白的信息
 */

public class MyHoneyActivity extends BaseActivity implements MyHoneyContract.MyHoneyView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener{

    /**
     * Backing list handed to the adapter, which renders whatever this list holds, so pages must be
     * merged into this same list rather than replaced by a new one.
     */
    private ArrayList<HoneyDetailBean> mGoodsInfoList = new ArrayList<>();
    private BaseQuickAdapter mAdapter;
    /**
     * 1-based page number shared by refresh, load-more and error handling; refresh resets it to 1
     * and load-more advances it before the request.
     */
    private int pageIndex = 1;
    /**
     * Items requested per page; passed both to the presenter and to UIUtils.onRefreshOperation.
     */
    private int pageSize = 30;
    private MyHoneyPresenterImpl mPresenter = null;

    /**
     * The views below are package-private so MyHoneyActivity_ViewBinding can assign them; they are
     * null before binding and again after unbind.
     */
    ImageView ivBack;
    TextView tvTitle;
    TextView tvRight;
    AutoRelativeLayout titleBar;
    RecyclerView recycler;
    SwipeRefreshLayout swipeLayout;

    private View emptyView;

    @Override
    protected void initPresenter() {
        mPresenter=new MyHoneyPresenterImpl(this);
    }

    @Override
    protected void initView() {
        tvTitle.setText("我的小蜜");

        swipeLayout.setColorSchemeResources(R.color.colorAccent);
        swipeLayout.setOnRefreshListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Each row binds one HoneyDetailBean from mGoodsInfoList into item_honey_layout.
        recycler.setAdapter(mAdapter = new BaseQuickAdapter<HoneyDetailBean, BaseViewHolder>(R.layout.item_honey_layout,mGoodsInfoList) {
            @Override
            protected void convert(BaseViewHolder helper, HoneyDetailBean honeyDetailBean) {
                // Only the first image is loaded, and only when the image list is non-empty; it is
                // cast to GoodsInfo.DataBean.ImagesBean to read its url, with img_empty as both
                // placeholder and error image.
                if(honeyDetailBean != null && honeyDetailBean.getImages() != null && honeyDetailBean.getImages().size() >0){
                    ImageLoader.glideLoader(((GoodsInfo.DataBean.ImagesBean) honeyDetailBean.getImages().get(0)).url,R.mipmap.img_empty,R.mipmap.img_empty, (ImageView) helper.itemView.findViewById(R.id.item_gwc_img));
                }
                helper.setText(R.id.item_gwc_name,honeyDetailBean.getTitle());
                helper.setText(R.id.item_gwc_price,"¥"+honeyDetailBean.getSellPrice());
                helper.setText(R.id.item_gwc_integl,"发布时间:"+ UIUtils.dateToStr(honeyDetailBean.expressTime));
                // Spec values are joined with commas and no trailing comma: slen tracks the index
                // so the last value is appended bare, e.g. values Red and XL give "Red,XL". With
                // no detail or no spec list the spec line is hidden.
                if(honeyDetailBean.detail!=null&&honeyDetailBean.detail.goodsSpec!=null){
                    StringBuffer spdesp = new StringBuffer();
                    int slen = 0;
                    for(GoodsInfo.DataBean.GoodsSpecBeanX.GoodsSpecBean g: honeyDetailBean.detail.goodsSpec){
                        if(slen == honeyDetailBean.detail.goodsSpec.size()-1){
                            spdesp.append(g.attrValue);
                        }else{
                            spdesp.append(g.attrValue+",");
                        }
                        slen++;
                    }
                    helper.setText(R.id.item_gwc_spwc,spdesp.toString());
                    helper.setVisible(R.id.item_gwc_spwc, View.VISIBLE);
                }else{
                    helper.setVisible(R.id.item_gwc_spwc, View.GONE);
                }
                if(honeyDetailBean.publisher!=null){
                    ImageLoader.loaderRounded(honeyDetailBean.publisher.headImg,R.mipmap.img_empty,R.mipmap.img_empty, (ImageView) helper.itemView.findViewById(R.id.item_user_head_img));
                    helper.setText(R.id.item_user_name_tv,honeyDetailBean.publisher.userName);
                    // sex 0 shows the boy icon; any other value shows the girl icon.
                    if(honeyDetailBean.publisher.sex == 0){
                        helper.setImageResource(R.id.item_user_sex_image,R.mipmap.boy);
                    }else {
                        helper.setImageResource(R.id.item_user_sex_image,R.mipmap.girl);
                    }
                    helper.setText(R.id.item_user_desp_tv," "+honeyDetailBean.publisher.address);
                }
                // Paid progress as paid/total, e.g. paidCount 3 and copies 10 show 3/10.
                helper.setText(R.id.item_pay_num_tv,honeyDetailBean.paidCount+"/"+honeyDetailBean.copies);
                helper.setText(R.id.item_pay_money_tv,honeyDetailBean.paidMoneyTotal+"");
                // A negative remainingTime marks the item as finished (已完成); zero or more is
                // formatted by UIUtils.getHourStr2.
                if(honeyDetailBean.remainingTime<0){
                    helper.setText(R.id.item_all_remain_time,"已完成");
                }else{
                    helper.setText(R.id.item_all_remain_time,UIUtils.getHourStr2(honeyDetailBean.remainingTime)+"");
                }
            }
        }) ;
        mAdapter.openLoadAnimation(2);
        mAdapter.setOnLoadMoreListener(this);
        // Load-more starts disabled, so the adapter does not call onLoadMoreRequested at this
        // point.
        mAdapter.setEnableLoadMore(false);

        // Posted so it runs once the swipe layout is attached and laid out; the spinner is shown
        // first, then onRefresh requests page 1.
        swipeLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(true);
                onRefresh();
            }
        });


        // Empty view with image, message and a button, which the adapter shows while
        // mGoodsInfoList has no items.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        ImageView emptyImgIv = (ImageView) emptyView.findViewById(R.id.empty_top_img);
        emptyImgIv.setImageResource(R.mipmap.empty_honey_img);
        TextView emptyNameTv = (TextView) emptyView.findViewById(R.id.empty_name);
        emptyNameTv.setText("您还没有表白对象");

        TextView emptyBtnIv = (TextView) emptyView.findViewById(R.id.empty_btn_tv);
        emptyBtnIv.setText("去表白");
        emptyBtnIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is
                // required for startActivity to work from it.
                Intent intent = new Intent(MyApplication.getInstance(), ExpressListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getInstance().startActivity(intent);
            }
        });
        mAdapter.setEmptyView(emptyView);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_honey_list;
    }

    /**
     * Back action; MyHoneyActivity_ViewBinding routes the iv_back click to this method.
     */
    public void onClick() {
        finish();
    }

    @Override
    public void loadMyHoneyResult(ArrayList<HoneyDetailBean> honeyDetailBeans) {
        // Passes the page, together with the current pageIndex and pageSize, the backing list, the
        // adapter and the swipe layout, to UIUtils.onRefreshOperation, which decides how the page
        // is applied.
        UIUtils.onRefreshOperation(
                honeyDetailBeans,
                mGoodsInfoList,
                pageIndex,
                pageSize,
                1,
                mAdapter,
                swipeLayout);
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String code, String message) {
        // Stops the spinner and ends the load-more state so the list can be pulled or scrolled
        // again.
        swipeLayout.setRefreshing(false);
        // Rolls back the advance made by a failed load-more so the next attempt asks for the same
        // page, e.g. a failure on page 3 leaves pageIndex at 2 and the retry requests 3 again;
        // page 1 is never lowered.
        if (pageIndex > 1) {
            pageIndex--;
        }
        mAdapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances before requesting; showError undoes this on failure.
        pageIndex++;
        mPresenter.loadMyHoney(pageSize,pageIndex);
    }

    @Override
    public void onRefresh() {
        // Refresh always restarts at page 1.
        pageIndex=1;
        mPresenter.loadMyHoney(pageSize,pageIndex);
    }
}

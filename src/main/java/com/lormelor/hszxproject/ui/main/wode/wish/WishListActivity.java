/*
 * Shows the user's wish orders as a paged, pull-to-refresh list, and lets each row open the share
 * or detail screen or confirm the order. initView builds the row adapter and posts a first
 * refresh. onRefresh and onLoadMoreRequested ask WishListPresenterImpl for a page, and the answer
 * comes back through loadWishListResult or showError. pageIndex and mLoadingMore are the paging
 * state these callbacks share: load-more moves to the next page before asking, and a failed
 * load-more steps back so the next attempt asks for the same page again. A successful order
 * confirmation triggers a fresh refresh from page 1.
 */
package com.lormelor.hszxproject.ui.main.wode.wish;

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
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.ExpressOrderDetailBean;
import com.lormelor.hszxproject.data.remote.bean.response.ExpressOrderListBean;
import com.lormelor.hszxproject.data.remote.bean.response.GoodsShopCarBean;
import com.lormelor.hszxproject.helper.imgloader.ImageLoader;
import com.lormelor.hszxproject.ui.main.shouye.goods.GoodsInfo;
import com.lormelor.hszxproject.ui.main.shouye.goods.wish.share.WishShareDetailActivity;
import com.lormelor.hszxproject.ui.main.wode.wish.detail.WodeWishDetailActivity;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.lormelor.hszxproject.utils.UIUtils;
import com.mg.mvp.base.BaseActivity;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

public class WishListActivity extends BaseActivity implements WishListContract.WishListView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * These view fields are package-private so WishListActivity_ViewBinding can assign them from
     * the layout.
     */
    ImageView ivBack;
    TextView tvTitle;
    TextView tvRight;
    AutoRelativeLayout titleBar;
    RecyclerView recycler;
    SwipeRefreshLayout swipeLayout;


    /**
     * Handed to the adapter at the end of initView, so the adapter shows it instead of rows
     * whenever the list is empty.
     */
    private View emptyView;

    private BaseQuickAdapter mAdapter = null;
    /**
     * Backing list shared with the adapter; each page result is passed to
     * UIUtils.onRefreshOperation together with this list.
     */
    private ArrayList<ExpressOrderDetailBean> mGoodsInfoList = new ArrayList<>();
    /**
     * 1-based page number of the last page requested; onRefresh resets it to 1 and
     * onLoadMoreRequested advances it.
     */
    private int pageIndex = 1;
    /**
     * Rows per request, sent to the presenter and also passed to UIUtils.onRefreshOperation with
     * each result.
     */
    private int pageSize = 10;
    /**
     * True while a page requested by onLoadMoreRequested has not yet returned.
     */
    private boolean mLoadingMore = false;
    /**
     * Created in initPresenter; onRefresh and the confirm button use it, so it must be set before
     * the posted first refresh runs.
     */
    private WishListPresenterImpl mPresenter = null;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_wish_list;
    }

    @Override
    protected void initView() {
        // Screen title, "My wishes".
        tvTitle.setText("我的愿望");

        swipeLayout.setColorSchemeResources(R.color.colorAccent);
        swipeLayout.setOnRefreshListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(this));

        // Each row is bound from one ExpressOrderDetailBean; the listeners set inside convert
        // capture that row's item, and binding the row again replaces them.
        recycler.setAdapter(mAdapter = new BaseQuickAdapter<ExpressOrderDetailBean, BaseViewHolder>(R.layout.item_wish_layout, mGoodsInfoList) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, final ExpressOrderDetailBean item) {
                // Only the first sub-order of a wish is displayed, and the row requires subOrder
                // to hold at least one entry.
                GoodsShopCarBean goodsShopCarBean = item.subOrder.get(0);

                if (goodsShopCarBean.getImages() != null && goodsShopCarBean.getImages() != null && goodsShopCarBean.getImages().size() > 0) {
                    // Image list entries are cast to ImagesBean, so they must be of that type; the
                    // first image loads with img_empty as both placeholder and error image.
                    GoodsInfo.DataBean.ImagesBean bean = (GoodsInfo.DataBean.ImagesBean) goodsShopCarBean.getImages().get(0);
                    ImageLoader.glideLoader(bean.url,
                            R.mipmap.img_empty, R.mipmap.img_empty,
                            ((ImageView) baseViewHolder.itemView.findViewById(R.id.item_gwc_img)));
                }

                baseViewHolder.setText(R.id.item_gwc_name, goodsShopCarBean.getTitle());
                baseViewHolder.setText(R.id.item_gwc_price, "¥" + goodsShopCarBean.getSellPrice());

                baseViewHolder.setText(R.id.item_gwc_number, "x" + goodsShopCarBean.qty);
                baseViewHolder.setText(R.id.item_gwc_integl, "创建时间:" + UIUtils.dateToStr(item.createTime));


                ((TextView) baseViewHolder.itemView.findViewById(R.id.item_gwc_old_price)).getPaint().setStrikeThruText(true);
                baseViewHolder.setText(R.id.item_gwc_old_price, "¥" + goodsShopCarBean.getOriginalPrice());

                // Joins the spec values with commas and no trailing comma, e.g. specs "Red" and
                // "XL" become "Red,XL"; the counter i finds the last element.
                if (goodsShopCarBean.detail != null && goodsShopCarBean.detail.goodsSpec != null) {
                    StringBuffer buffer = new StringBuffer();
                    int i = 0;
                    for (GoodsInfo.DataBean.GoodsSpecBeanX.GoodsSpecBean goodsSpecBean : goodsShopCarBean.detail.goodsSpec) {
                        if (i == goodsShopCarBean.detail.goodsSpec.size() - 1) {
                            buffer.append(goodsSpecBean.attrValue);
                        } else {
                            buffer.append(goodsSpecBean.attrValue + ",");
                        }
                        i++;
                    }
                    baseViewHolder.setText(R.id.item_gwc_spwc, buffer.toString());
                    baseViewHolder.setVisible(R.id.item_gwc_spwc, View.VISIBLE);
                } else {
                    // With no detail or spec list, the spec text is hidden rather than left empty.
                    baseViewHolder.setVisible(R.id.item_gwc_spwc, View.GONE);
                }

                // Paid count and total copies sit side by side, so 3 and "/5" read as "3/5".
                baseViewHolder.setText(R.id.item_pay_num_tv, item.paidCount + "");
                baseViewHolder.setText(R.id.item_all_num_tv, "/" + item.copies);
                // A remaining time of zero or less shows "--" instead of a formatted time.
                if (item.remainingTime <= 0) {
                    baseViewHolder.setText(R.id.item_all_remain_time, "--");
                } else {
                    baseViewHolder.setText(R.id.item_all_remain_time, "" + UIUtils.getHourStr2(item.remainingTime));
                }

                // Default label "pay balance" for button one; the fully paid status 1 case
                // overrides it below.
                baseViewHolder.setText(R.id.item_right_one_btn, "支付尾款");

                // Status picks which of the three buttons and the end text are visible; each
                // branch sets all four, so a recycled row keeps nothing from its previous item.
                // Status 1 fully paid (copies equals paidCount) shows "confirm order" and "wish
                // details"; status 1 not fully paid shows share, details and pay balance.
                if (item.status == 1) {
                    if (item.copies == item.paidCount) {
                        baseViewHolder.setVisible(R.id.item_right_three_btn, View.GONE);
                        baseViewHolder.setVisible(R.id.item_right_one_btn, View.VISIBLE);
                        baseViewHolder.setText(R.id.item_right_one_btn, "确认订单");
                        baseViewHolder.setVisible(R.id.item_right_two_btn, View.VISIBLE);
                        baseViewHolder.setText(R.id.item_right_two_btn, "愿望详情");
                        baseViewHolder.setVisible(R.id.item_right_end_tv, View.GONE);
                    } else {
                        baseViewHolder.setVisible(R.id.item_right_three_btn, View.VISIBLE);
                        baseViewHolder.setVisible(R.id.item_right_two_btn, View.VISIBLE);
                        baseViewHolder.setVisible(R.id.item_right_one_btn, View.VISIBLE);
                        baseViewHolder.setVisible(R.id.item_right_end_tv, View.GONE);
                    }
                } else if (item.status == 2) {
                    baseViewHolder.setText(R.id.item_pay_num_tv, item.paidCount + "");
                    baseViewHolder.setVisible(R.id.item_right_three_btn, View.GONE);
                    baseViewHolder.setVisible(R.id.item_right_two_btn, View.GONE);
                    baseViewHolder.setVisible(R.id.item_right_one_btn, View.VISIBLE);
                    baseViewHolder.setVisible(R.id.item_right_end_tv, View.VISIBLE);
                    baseViewHolder.setText(R.id.item_right_one_btn, "愿望详情");
                    baseViewHolder.setText(R.id.item_right_end_tv, "等待发货");
                } else if (item.status == 3) {
                    baseViewHolder.setText(R.id.item_pay_num_tv, item.paidCount + "");
                    baseViewHolder.setVisible(R.id.item_right_three_btn, View.GONE);
                    baseViewHolder.setVisible(R.id.item_right_two_btn, View.GONE);
                    baseViewHolder.setVisible(R.id.item_right_one_btn, View.GONE);
                    baseViewHolder.setVisible(R.id.item_right_end_tv, View.VISIBLE);
                    baseViewHolder.setText(R.id.item_right_end_tv, "订单已取消");

                } else if (item.status == 4) {
                    baseViewHolder.setVisible(R.id.item_right_three_btn, View.GONE);
                    baseViewHolder.setVisible(R.id.item_right_two_btn, View.GONE);
                    baseViewHolder.setVisible(R.id.item_right_one_btn, View.GONE);
                    baseViewHolder.setVisible(R.id.item_right_end_tv, View.VISIBLE);
                    baseViewHolder.setText(R.id.item_right_end_tv, "等待发货");

                } else if (item.status == 5) {
                    baseViewHolder.setVisible(R.id.item_right_three_btn, View.GONE);
                    baseViewHolder.setVisible(R.id.item_right_two_btn, View.GONE);
                    baseViewHolder.setVisible(R.id.item_right_one_btn, View.GONE);
                    baseViewHolder.setVisible(R.id.item_right_end_tv, View.VISIBLE);
                    baseViewHolder.setText(R.id.item_right_end_tv, "订单已完成");

                } else if (item.status == 6) {
                    baseViewHolder.setVisible(R.id.item_right_three_btn, View.GONE);
                    baseViewHolder.setVisible(R.id.item_right_two_btn, View.GONE);
                    baseViewHolder.setVisible(R.id.item_right_one_btn, View.GONE);
                    baseViewHolder.setVisible(R.id.item_right_end_tv, View.VISIBLE);
                    baseViewHolder.setText(R.id.item_right_end_tv, "订单已失效");

                } else {
                    baseViewHolder.setVisible(R.id.item_right_three_btn, View.GONE);
                    baseViewHolder.setVisible(R.id.item_right_two_btn, View.GONE);
                    baseViewHolder.setVisible(R.id.item_right_one_btn, View.GONE);
                    baseViewHolder.setVisible(R.id.item_right_end_tv, View.VISIBLE);
                    baseViewHolder.setText(R.id.item_right_end_tv, "订单异常");
                }

//                    第三个 去分享给朋友
                baseViewHolder.setOnClickListener(R.id.item_right_three_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(WishListActivity.this, WishShareDetailActivity.class);
                        intent.putExtra("wishId", item.id);
                        startActivity(intent);
                    }
                });
                // Details button opens WodeWishDetailActivity with the same "wishId" extra.
                baseViewHolder.setOnClickListener(R.id.item_right_two_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(WishListActivity.this, WodeWishDetailActivity.class);
                        intent.putExtra("wishId", item.id);
                        startActivity(intent);
                    }
                });
                // Button one's action follows its label: status 2 opens details; a fully paid wish
                // asks the presenter to confirm the order by orderNo, with the answer arriving in
                // orderExpressSuccessResult; otherwise details open with "type" 1 for paying the
                // balance.
                baseViewHolder.setOnClickListener(R.id.item_right_one_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.status == 2) {
                            Intent intent = new Intent(WishListActivity.this, WodeWishDetailActivity.class);
                            intent.putExtra("wishId", item.id);
                            startActivity(intent);
                        } else {
                            if (item.copies == item.paidCount) {
//                                    去确认订单
                                mPresenter.orderExpressSuccess(item.orderNo);
                            } else {
//                                    去支付尾款，进入愿望详情
                                Intent intent = new Intent(WishListActivity.this, WodeWishDetailActivity.class);
                                intent.putExtra("wishId", item.id);
                                intent.putExtra("type", 1);
                                startActivity(intent);
                            }
                        }


                    }
                });


            }
        });

        mAdapter.openLoadAnimation(2);//item动画效果
        mAdapter.setOnLoadMoreListener(this);//设置滚动到底部监听
        // Posting defers the first load until swipeLayout is attached, so the spinner can show;
        // onRefresh is called directly because setting refreshing from code does not notify the
        // refresh listener.
        swipeLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(true);
                onRefresh();
            }
        });

        // The empty view's button only closes this screen.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        ImageView emptyTopImg = emptyView.findViewById(R.id.empty_top_img);
        emptyTopImg.setImageResource(R.mipmap.empty_express_img);
        ((TextView) emptyView.findViewById(R.id.empty_name)).setText("您还没有发起过心愿。");
        TextView emptyBtnTv = emptyView.findViewById(R.id.empty_btn_tv);
        emptyBtnTv.setText("去发起愿望");
        emptyBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAdapter.setEmptyView(emptyView);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new WishListPresenterImpl(this);
    }

    /**
     * Bound to the back arrow by WishListActivity_ViewBinding.
     */
    public void onClick() {
        finish();

    }

    /**
     * Empty on purpose for this view: progress is shown by the swipe spinner and the adapter's
     * load-more footer instead.
     */
    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Stops both progress indicators. If a load-more was pending, the page number steps back so
     * the retry asks for the same page, e.g. page 3 fails, pageIndex returns to 2, and the next
     * scroll asks for 3 again. The pageIndex > 1 guard keeps it from dropping below 1, and the
     * error code and message are not shown.
     */
    @Override
    public void showError(String errorCode, String errorMsg) {
        swipeLayout.setRefreshing(false);
        if (mLoadingMore && pageIndex > 1) {
            pageIndex--;
        }
        mLoadingMore = false;
        mAdapter.loadMoreComplete();
    }

    @Override
    public void loadWishListResult(ExpressOrderListBean result) {
        // Cleared before the hand-off, so a later failure is not taken for a pending load-more.
        mLoadingMore = false;
        try {
            // Page data, paging values, adapter and spinner all go to UIUtils.onRefreshOperation;
            // any exception it throws is printed and not rethrown.
            UIUtils.onRefreshOperation(result.list, mGoodsInfoList, pageIndex, pageSize, 1,
                    mAdapter, swipeLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void orderExpressSuccessResult(BaseResult result) {
        // Code 0 shows a "confirmed" toast and reloads from page 1 so the row shows its new
        // status; any other code shows the server's message.
        if (result.getCode() == 0) {
            ToastUtil.showCente("确定成功");
            swipeLayout.setRefreshing(true);
            onRefresh();
        } else {
            ToastUtil.showCente(result.getMessage());
        }
    }

    /**
     * Restarts paging at page 1. Clearing mLoadingMore here means a failure that arrives
     * afterwards is handled as a refresh failure and does not step pageIndex back. Status 0 and
     * order type 2 are sent unchanged on every request.
     */
    @Override
    public void onRefresh() {
        pageIndex = 1;
        mLoadingMore = false;

        mPresenter.loadWishList(pageSize, pageIndex, 0, 2);
    }

    /**
     * Advances the page before asking; showError undoes the step if this request fails.
     */
    @Override
    public void onLoadMoreRequested() {
        pageIndex += 1;
        mLoadingMore = true;
        mPresenter.loadWishList(pageSize, pageIndex, 0, 2);
    }
}

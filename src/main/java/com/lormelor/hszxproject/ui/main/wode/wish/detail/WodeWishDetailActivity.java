/*
 * Shows the progress of one wish order and lets the user pay the remaining balance, confirm
 * delivery or cancel the wish, depending on the "type" extra. initView reads the extras and asks
 * the presenter for the order detail. The presenter reports back through the WishDetailView
 * callbacks. orderExpressDetailResult stores the bean in mExpressOrderDetailBean and fills the
 * header, the totals and the contributor list. The click handlers and the cancel dialog then read
 * that stored bean, so pay, confirm and cancel act only after the detail has arrived. Until then
 * they show a load-error toast.
 */
package com.lormelor.hszxproject.ui.main.wode.wish.detail;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.ExpressOrderDetailBean;
import com.lormelor.hszxproject.data.remote.bean.response.GoodsShopCarBean;
import com.lormelor.hszxproject.helper.imgloader.ImageLoader;
import com.lormelor.hszxproject.ui.main.PayBaseActivity;
import com.lormelor.hszxproject.ui.main.shouye.goods.GoodsInfo;
import com.lormelor.hszxproject.ui.main.shouye.goods.order.success.OrderSuccessActivity;
import com.lormelor.hszxproject.ui.main.shouye.goods.wish.detail.WishDetailContract;
import com.lormelor.hszxproject.ui.main.shouye.goods.wish.detail.WishDetailPresenterImpl;
import com.lormelor.hszxproject.ui.widget.ComfirmDialogHelper;
import com.lormelor.hszxproject.ui.widget.LoadDialog;
import com.lormelor.hszxproject.utils.StringUtils;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.lormelor.hszxproject.utils.UIUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

public class WodeWishDetailActivity extends PayBaseActivity implements WishDetailContract.WishDetailView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.title_bar)
    AutoRelativeLayout titleBar;
    @BindView(R.id.item_gwc_img)
    ImageView itemGwcImg;
    @BindView(R.id.item_gwc_name)
    TextView itemGwcName;
    @BindView(R.id.item_gwc_spwc)
    TextView itemGwcSpwc;
    @BindView(R.id.item_gwc_price)
    TextView itemGwcPrice;
    @BindView(R.id.item_gwc_old_price)
    TextView itemGwcOldPrice;
    @BindView(R.id.item_gwc_integl)
    TextView itemGwcIntegl;
    @BindView(R.id.item_gwc_number)
    TextView itemGwcNumber;
    @BindView(R.id.item_gwc_relate)
    AutoRelativeLayout itemGwcRelate;
    @BindView(R.id.item_pay_num_tv)
    TextView itemPayNumTv;
    @BindView(R.id.item_all_num_tv)
    TextView itemAllNumTv;
    @BindView(R.id.item_all_remain_time)
    TextView itemAllRemainTime;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.wish_center_layout)
    AutoLinearLayout wish_center_layout;
    @BindView(R.id.wish_center_top_layout)
    AutoLinearLayout wish_center_top_layout;
    @BindView(R.id.end_pay_layout)
    AutoLinearLayout end_pay_layout;
    @BindView(R.id.pay_money_number_tv)
    TextView pay_money_number_tv;
    @BindView(R.id.wish_detail_pay_tv)
    TextView wish_detail_pay_tv;
    @BindView(R.id.pay_money_layout)
    AutoLinearLayout pay_money_layout;
    /**
     * Created in initPresenter. initView calls orderExpressDetail on it, so the presenter must
     * exist before initView runs.
     */
    private WishDetailPresenterImpl mPresenter = null;
    private BaseQuickAdapter mAdapter;
    /**
     * Backs the adapter. It is refilled only when a response has at least one express order, so an
     * empty or null list in a later response leaves the previous rows in place.
     */
    private ArrayList<ExpressOrderDetailBean.ExpressOrder> mGoodsInfoList = new ArrayList<>();

    /**
     * Null until the first detail result arrives. Every action that needs order data checks it
     * first.
     */
    private ExpressOrderDetailBean mExpressOrderDetailBean;
    /**
     * Screen mode from the "type" extra, default 0. Mode 0 only views, 1 pays the balance and 2
     * confirms delivery. Any other value changes no visibility in initView and does nothing when
     * the pay button is pressed.
     */
    private int mType;
    private String wishId;

    @Override
    protected void initPresenter() {
        super.initPresenter();
        mPresenter = new WishDetailPresenterImpl(this);
    }

    @Override
    public void paySuccess(int type) {
        // totalPrice here is a member not declared in this class, not the local variable of the
        // same name in onClick. Calling finish removes this screen, so Back from the success
        // screen does not return to a paid order.
        Intent i = new Intent(WodeWishDetailActivity.this, OrderSuccessActivity.class);
        i.putExtra("sellPrice", totalPrice);
        i.putExtra("type", type);
        startActivity(i);
        finish();
    }

    @Override
    protected void initView() {
        super.initView();
        mType = getIntent().getIntExtra("type", 0);
        wishId = getIntent().getStringExtra("wishId");
        tvTitle.setText("愿望进展");
        tvRight.setText("取消");
        tvRight.setVisibility(View.VISIBLE);

        // The request goes out before the mode decides visibility. The result later hides
        // end_pay_layout when every copy is paid, except in confirm-delivery mode.
        mPresenter.orderExpressDetail(wishId);

        // Mode 2 hides the amount row but keeps the bar, because the button confirms delivery
        // instead of paying.
        if (mType == 0) {
            end_pay_layout.setVisibility(View.GONE);
        } else if (mType == 1) {
            end_pay_layout.setVisibility(View.VISIBLE);
            wish_detail_pay_tv.setText("支付尾款");
        } else if (mType == 2) {
            pay_money_layout.setVisibility(View.GONE);
            end_pay_layout.setVisibility(View.VISIBLE);
            wish_detail_pay_tv.setText("确认发货");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wode_wish_detail;
    }

    @OnClick({R.id.iv_back, R.id.wish_detail_pay_tv, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                showCancelDialog();
                break;
            case R.id.wish_detail_pay_tv:
                if (mType == 1) {//支付尾款
                    if (mExpressOrderDetailBean != null) {
                        // A positive needPaidMoney from the server is paid as is. Otherwise the
                        // amount is worked out from the unpaid copies, the same way
                        // orderExpressDetailResult shows it.
                        if (mExpressOrderDetailBean.needPaidMoney > 0) {
                            startPay(mExpressOrderDetailBean.id, mExpressOrderDetailBean.receiveAddr.getId() + "", mExpressOrderDetailBean.needPaidMoney, 2, false);
                        } else {
                            // Unpaid share is unpaid copies times the price per copy, passed
                            // through StringUtils.floatTwoFormat. For example, copies 5, paidCount
                            // 2 and totalPrice 100 give 3 * 20 = 60.
                            float totalPrice = StringUtils.floatTwoFormat((mExpressOrderDetailBean.copies - mExpressOrderDetailBean.paidCount) * (mExpressOrderDetailBean.totalPrice / mExpressOrderDetailBean.copies));
                            startPay(mExpressOrderDetailBean.id, mExpressOrderDetailBean.receiveAddr.getId() + "", totalPrice, 2, false);
                        }
                    } else {
                        ToastUtil.showCente("数据加载异常");
                    }
                } else if (mType == 2) {//确认发货
                    if (mExpressOrderDetailBean != null) {
                        // The server answer arrives in orderExpressSuccessResult, which closes the
                        // screen.
                        mPresenter.orderExpressSuccess(mExpressOrderDetailBean.orderNo);
                    } else {
                        ToastUtil.showCente("数据加载异常");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Asks before cancelling. Confirming sends the wish id to the presenter, and the outcome comes
     * back through cancelWishResult.
     */
    private void showCancelDialog() {
        ComfirmDialogHelper helper = new ComfirmDialogHelper(this);
        helper.setTitle("取消订单")
                .setContent("您是否要取消当前愿望订单?")
                .setCancelText("取消")
                .setComfirmText("确定")
                .setCancelListenner(new ComfirmDialogHelper.CancelListenner() {
                    @Override
                    public void cancel() {
                        // helper is a local variable used inside the anonymous listener, which
                        // Java allows because it is never reassigned.
                        helper.dismiss();
                    }
                })
                .setComfirmListenner(new ComfirmDialogHelper.ComfirmListenner() {
                    @Override
                    public void comfirm() {
                        // The dialog is dismissed before the null check, so it closes even when
                        // the order data has not loaded.
                        helper.dismiss();
                        if (mExpressOrderDetailBean != null) {
                            mPresenter.cancelWish(mExpressOrderDetailBean.id);
                        } else {
                            ToastUtil.showCente("数据加载异常");
                        }
                    }
                });
        helper.setGravity(Gravity.CENTER);
        helper.show();
    }

    @Override
    public void orderExpressDetailResult(ExpressOrderDetailBean expressOrderDetailBean) {
        this.mExpressOrderDetailBean = expressOrderDetailBean;
        if (expressOrderDetailBean.subOrder != null && expressOrderDetailBean.subOrder.size() > 0) {
            GoodsShopCarBean cartBean = expressOrderDetailBean.subOrder.get(0);
            if (cartBean.getImages() != null && cartBean.getImages().size() > 0) {
                // The image list's element type is not fixed here, so the first entry is cast to
                // ImagesBean to read its url. img_empty is used while loading and on failure.
                ImageLoader.glideLoader(((GoodsInfo.DataBean.ImagesBean) cartBean.getImages().get(0)).url, R.mipmap.img_empty, R.mipmap.img_empty, itemGwcImg);
            }
            itemGwcName.setText(cartBean.getTitle());
            if (cartBean.detail != null && cartBean.detail.goodsSpec != null) {
                StringBuffer content = new StringBuffer();
                int size = 0;
                // Joins the spec values with commas and no trailing comma, so specs "red" and "L"
                // become "red,L". The counter marks the last element.
                for (GoodsInfo.DataBean.GoodsSpecBeanX.GoodsSpecBean b : cartBean.detail.goodsSpec) {
                    if (size == cartBean.detail.goodsSpec.size() - 1) {
                        content.append(b.attrValue);
                    } else {
                        content.append(b.attrValue + ",");
                    }
                    size++;
                }
                itemGwcSpwc.setText(content.toString());
            } else {
                itemGwcSpwc.setVisibility(View.GONE);
            }
            itemGwcPrice.setText("\u00a5" + cartBean.getSellPrice());
            itemGwcNumber.setText("x" + cartBean.qty);
            itemGwcIntegl.setText("可获得" + cartBean.getIntegral() + "积分");
            itemGwcOldPrice.getPaint().setStrikeThruText(true); //中划线
            itemGwcOldPrice.setText("\u00a5" + cartBean.getOriginalPrice());
        }
        itemPayNumTv.setText(expressOrderDetailBean.paidCount + "");
        itemAllNumTv.setText("/" + expressOrderDetailBean.copies);
        // remainingTime is turned into display text by UIUtils.getHourStr2.
        itemAllRemainTime.setText("" + UIUtils.getHourStr2(expressOrderDetailBean.remainingTime));

        if (mExpressOrderDetailBean.needPaidMoney > 0) {
            pay_money_number_tv.setText("" + mExpressOrderDetailBean.needPaidMoney);
        } else {
            // Same unpaid-share formula as the pay button, so the amount shown matches the amount
            // charged when needPaidMoney is not positive.
            pay_money_number_tv.setText("" + StringUtils.floatTwoFormat((expressOrderDetailBean.copies - expressOrderDetailBean.paidCount) * (expressOrderDetailBean.totalPrice / expressOrderDetailBean.copies)));
        }
        if (expressOrderDetailBean.expressOrders != null && expressOrderDetailBean.expressOrders.size() > 0) {
            mGoodsInfoList.clear();
            mGoodsInfoList.addAll(expressOrderDetailBean.expressOrders);
        }
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // A new LinearLayoutManager and adapter are set on every detail result. Each row shows one
        // contributor's avatar, name, sincerity count and time when expressUser is present, and
        // always shows the amount paid.
        recycler.setAdapter(mAdapter = new BaseQuickAdapter<ExpressOrderDetailBean.ExpressOrder, BaseViewHolder>(R.layout.item_wish_user_layout, mGoodsInfoList) {
            @Override
            protected void convert(BaseViewHolder helper, ExpressOrderDetailBean.ExpressOrder cartBean) {
                if (cartBean.expressUser != null) {
                    // A rounded avatar is loaded into the row's own item_gwc_img, which is a
                    // different view from the activity's header image with the same id.
                    ImageLoader.loaderRounded(cartBean.expressUser.headImg, R.mipmap.wode_morentouxiang, R.mipmap.wode_morentouxiang, (ImageView) helper.itemView.findViewById(R.id.item_gwc_img));

                    helper.setText(R.id.item_gwc_name, cartBean.expressUser.userName);
                    helper.setText(R.id.item_gwc_spwc, "表达" + cartBean.sincerityCount + "份心意");
                    helper.setText(R.id.item_gwc_integl, UIUtils.dateToStr(cartBean.expressTime));
                }
                helper.setText(R.id.item_gwc_number, "\u00a5" + cartBean.paidMoneyTotal);
            }
        });
        mAdapter.openLoadAnimation(2);
        // The whole list comes in one response, so paging is turned off.
        mAdapter.setEnableLoadMore(false);
        // A fully paid wish has nothing left to pay, so the bottom bar is hidden unless delivery
        // is still to be confirmed.
        if (mType != 2 && expressOrderDetailBean.paidCount == expressOrderDetailBean.copies) {
            end_pay_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void cancelOrderResult(BaseResult baseResult) {
    }

    @Override
    public void orderExpressSuccessResult(BaseResult baseResult) {
        ToastUtil.showCente("订单确认成功");
        finish();
    }

    @Override
    public void cancelWishResult(BaseResult baseResult) {
        // A code of 0 means success. Any other code shows the server message and keeps the screen
        // open.
        if (baseResult.getCode() == 0) {
            ToastUtil.showCente("取消成功");
            finish();
        } else {
            ToastUtil.showCente(baseResult.getMessage());
        }
    }

    @Override
    public void showLoading(String message) {
        LoadDialog.show(this, message);
    }

    @Override
    public void hideLoading() {
        LoadDialog.dismiss(this);
    }

    @Override
    public void showError(String errorCode, String errorMsg) {
        ToastUtil.showCente(errorMsg);
        itemGwcRelate.setVisibility(View.GONE);
        wish_center_layout.setVisibility(View.GONE);
        recycler.setVisibility(View.GONE);
        wish_center_top_layout.setVisibility(View.GONE);
        finish();
    }
}

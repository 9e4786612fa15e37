/*
 * Shows the detail of one order, looked up by the id passed in the intent. initView asks the
 * presenter to load the order, and the presenter calls back loadOrderDetailResult; on code 0 that
 * stores the order bean and builds the screen in loadInitView: the address header, one list row
 * per sub-order, and a footer with payment and order data. Each row has up to three buttons, whose
 * labels and visibility are set from the sub-order's status, and their click handlers branch on
 * the same status. Cancel and confirm-receipt go through a confirmation dialog to the presenter,
 * and a success result closes the screen. mReponseCreateOrderBean is null until a load succeeds,
 * and every handler reads it.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.order.detail;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.GoodsShopCarBean;
import com.lormelor.hszxproject.data.remote.bean.response.ReponseCreateOrderBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResponseWxPayBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.lormelor.hszxproject.helper.imgloader.ImageLoader;
import com.lormelor.hszxproject.ui.login.LoginForActivity;
import com.lormelor.hszxproject.ui.main.hudong.mdm.StringResponse;
import com.lormelor.hszxproject.ui.main.shouye.goods.GoodsActivity;
import com.lormelor.hszxproject.ui.main.shouye.goods.GoodsInfo;
import com.lormelor.hszxproject.ui.main.shouye.goods.order.CommitOrderContract;
import com.lormelor.hszxproject.ui.main.shouye.goods.order.CommitOrderPresenterImpl;
import com.lormelor.hszxproject.ui.main.shouye.goods.order.aftersale.AfterSaleActivity;
import com.lormelor.hszxproject.ui.main.shouye.goods.order.wuliu.WuLiuActivity;
import com.lormelor.hszxproject.ui.widget.ComfirmDialogHelper;
import com.lormelor.hszxproject.ui.widget.LoadDialog;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.lormelor.hszxproject.utils.UIUtils;
import com.mg.mvp.base.BaseActivity;
import com.zhy.autolayout.AutoRelativeLayout;

/***
 * 订单详情
 */

public class OrderPendDeliveryActivity extends BaseActivity implements CommitOrderContract.CommitOrderView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.title_bar)
    AutoRelativeLayout titleBar;
    @BindView(R.id.order_top_left_tv)
    TextView orderTopLeftTv;
    @BindView(R.id.order_top_name_tv)
    TextView orderTopNameTv;
    @BindView(R.id.order_top_phone_tv)
    TextView orderTopPhoneTv;
    @BindView(R.id.order_top_left_two_tv)
    TextView orderTopLeftTwoTv;
    @BindView(R.id.order_top_address_tv)
    TextView orderTopAddressTv;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Created only in loadInitView, which also attaches the footer to it.
     */
    private BaseQuickAdapter mAdapter;
    /**
     * Assigned only in initPresenter; initView calls it, so it must exist by then.
     */
    private CommitOrderPresenterImpl mPresenter = null;
    /**
     * Order id taken from the "id" intent extra and passed unchanged to loadOrderDetail.
     */
    private String id;
    /**
     * Set only by a successful loadOrderDetailResult; the row binder, the footer and all button
     * handlers read it.
     */
    private ReponseCreateOrderBean mReponseCreateOrderBean;
    /**
     * The footer views are found and filled once, in loadInitView.
     */
    private TextView footOrderTrade;
    private TextView footTime;
    private View footView;

    @Override
    protected void initPresenter() {
        mPresenter = new CommitOrderPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pend_delivery;
    }

    @Override
    protected void initView() {
        // Raises the shared static flag on UserManager each time this screen is opened, before the
        // detail request starts.
        UserManager.isRefreshNumber = true;
        id = getIntent().getStringExtra("id");
        // The load is asynchronous; views are filled only when loadOrderDetailResult reports code
        // 0.
        mPresenter.loadOrderDetail(id);
    }

    /**
     * Requires mReponseCreateOrderBean to be non-null with a receive address; the header lines
     * dereference it before any null check.
     */
    private void loadInitView() {
        // Concatenating with "" passes a String to setText, so a null contact prints as the text
        // "null".
        orderTopNameTv.setText(""+mReponseCreateOrderBean.getReceiveAddr().getContact());
        orderTopPhoneTv.setText(mReponseCreateOrderBean.getReceiveAddr().getPhone());

        // Region and detail are joined with no separator, e.g. "A District" + "5 Road" gives "A
        // District5 Road".
        orderTopAddressTv.setText(mReponseCreateOrderBean.getReceiveAddr().getRegion()+mReponseCreateOrderBean.getReceiveAddr().getAddressDetail());

        tvTitle.setText("订单详情");
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter's data is the order's sub-order list, so each row is one sub-order with its
        // own status.
        recycler.setAdapter(mAdapter = new BaseQuickAdapter<GoodsShopCarBean, BaseViewHolder>(R.layout.item_pend_delivery_layout, mReponseCreateOrderBean.getSubOrder()) {
            @Override
            protected void convert(BaseViewHolder holder, GoodsShopCarBean item) {
                // Only the first image is shown; the element is cast to
                // GoodsInfo.DataBean.ImagesBean, so any other element type throws
                // ClassCastException. A null or empty list falls back to the placeholder.
                if (null != item.getImages() && !item.getImages().isEmpty()) {
                    ImageLoader.glideLoader(((GoodsInfo.DataBean.ImagesBean) item.getImages().get(0)).url,
                            R.mipmap.img_empty,
                            R.mipmap.img_empty,
                            (ImageView) holder.itemView.findViewById(R.id.item_gwc_img));
                } else {
                    ((ImageView) holder.itemView.findViewById(R.id.item_gwc_img)).setImageResource(R.mipmap.img_empty);
                }

                holder.setText(R.id.item_gwc_name, item.getTitle());
                holder.setText(R.id.item_gwc_price, "¥" + item.getSellPrice());
                holder.setText(R.id.item_gwc_price_two, "¥" + item.getSellPrice());
                holder.setText(R.id.item_gwc_number, "x" + item.qty);
                holder.setText(R.id.item_gwc_integl, item.getIntegral() + "积分");
                TextView text = (TextView) holder.itemView.findViewById(R.id.item_gwc_old_price);
                // Adds strike-through to the paint flags already set on this text.
                text.getPaint().setStrikeThruText(true);
                holder.setText(R.id.item_gwc_old_price, "¥" + item.getOriginalPrice());

                // Joins the spec values with commas and no trailing comma, e.g. ["Red", "XL"]
                // gives "Red,XL". An empty spec list still shows the view, with empty text.
                if (item.detail != null && item.detail.goodsSpec != null) {
                    StringBuffer sb = new StringBuffer();
                    int index = 0;
                    for (GoodsInfo.DataBean.GoodsSpecBeanX.GoodsSpecBean str : item.detail.goodsSpec) {
                        if (index == item.detail.goodsSpec.size() - 1) {
                            sb.append(str.attrValue);
                        } else {
                            sb.append(str.attrValue + ",");
                        }
                        index++;
                    }
                    holder.setText(R.id.item_gwc_spwc, sb.toString());
                    holder.setVisible(R.id.item_gwc_spwc, View.VISIBLE);
                } else {
                    holder.setVisible(R.id.item_gwc_spwc, View.GONE);
                }

                // Maps status to a label and buttons: 1 awaiting payment, 2 awaiting shipment, 3
                // cancelled, 4 awaiting receipt, 5 completed, 6 expired. For any other status this
                // block changes nothing, so a recycled row keeps the buttons and label of its
                // previous item.
                if (item.status == 2) {
                    holder.setText(R.id.item_right_one_btn, "联系客服");
                    holder.setText(R.id.item_right_two_btn, "取消订单");
                    holder.setVisible(R.id.item_right_one_btn, View.VISIBLE);
                    holder.setVisible(R.id.item_right_two_btn, View.VISIBLE);
                    holder.setVisible(R.id.item_right_three_btn, View.GONE);

                    holder.setText(R.id.item_pend_state_tv, "待发货");

                    // For orderType 2 the cancel button stays hidden, leaving only
                    // contact-service.
                    if (mReponseCreateOrderBean.orderType == 2) {
                        holder.setVisible(R.id.item_right_two_btn, View.GONE);
                    }
                } else if (item.status == 3) {
                    holder.setText(R.id.item_right_one_btn, "再次购买");
                    holder.setVisible(R.id.item_right_one_btn, View.VISIBLE);
                    holder.setVisible(R.id.item_right_two_btn, View.GONE);
                    holder.setVisible(R.id.item_right_three_btn, View.GONE);

                    holder.setText(R.id.item_pend_state_tv, "已取消");
                } else if (item.status == 4) {
                    holder.setText(R.id.item_right_one_btn, "确认收货");
                    holder.setText(R.id.item_right_two_btn, "申请售后");
                    holder.setText(R.id.item_right_three_btn, "查看物流");
                    holder.setVisible(R.id.item_right_one_btn, View.VISIBLE);
                    holder.setVisible(R.id.item_right_two_btn, View.VISIBLE);
                    holder.setVisible(R.id.item_right_three_btn, View.VISIBLE);

                    holder.setText(R.id.item_pend_state_tv, "待收货");

                    // For orderType 2 the after-sale button is hidden; confirm-receipt and
                    // logistics remain.
                    if (mReponseCreateOrderBean.orderType == 2) {
                        holder.setVisible(R.id.item_right_two_btn, View.GONE);
                    }
                } else if (item.status == 5) {
                    holder.setText(R.id.item_right_one_btn, "申请售后");
                    holder.setVisible(R.id.item_right_one_btn, View.VISIBLE);
                    holder.setVisible(R.id.item_right_two_btn, View.GONE);
                    holder.setVisible(R.id.item_right_three_btn, View.GONE);

                    holder.setText(R.id.item_pend_state_tv, "已完成");

                    // For orderType 2 a completed row shows no button at all.
                    if (mReponseCreateOrderBean.orderType == 2) {
                        holder.setVisible(R.id.item_right_one_btn, View.GONE);
                    }
                } else if (item.status == 1) {
                    holder.setText(R.id.item_pend_state_tv, "待付款");
                    holder.setVisible(R.id.item_right_one_btn, View.GONE);
                    holder.setVisible(R.id.item_right_two_btn, View.GONE);
                    holder.setVisible(R.id.item_right_three_btn, View.GONE);
                } else if (item.status == 3) {
                    holder.setText(R.id.item_pend_state_tv, "已取消");
                    holder.setVisible(R.id.item_right_one_btn, View.GONE);
                    holder.setVisible(R.id.item_right_two_btn, View.GONE);
                    holder.setVisible(R.id.item_right_three_btn, View.GONE);
                } else if (item.status == 6) {
                    holder.setText(R.id.item_pend_state_tv, "已失效");
                    holder.setVisible(R.id.item_right_one_btn, View.GONE);
                    holder.setVisible(R.id.item_right_two_btn, View.GONE);
                    holder.setVisible(R.id.item_right_three_btn, View.GONE);
                }

                // Listeners are set again on every bind and capture this row's item. They branch
                // on item.status when clicked, so each branch matches the label the status block
                // gave that button.
                holder.setOnClickListener(R.id.item_right_one_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.status == 2) {//联系客服
                            callServicePhone();
                        } else if (item.status == 3) {//再次购买
                            Intent gain = new Intent(OrderPendDeliveryActivity.this, GoodsActivity.class);
                            gain.putExtra("goodsId", item.getGoodsId());
                            // FLAG_ACTIVITY_NEW_TASK is set even though an activity context starts
                            // it.
                            gain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            OrderPendDeliveryActivity.this.startActivity(gain);
                        } else if (item.status == 4) {//确认收货
                            // Confirm-receipt sends both the parent order id and this sub-order's
                            // id; the result arrives in orderConfirmResult.
                            commitGetOrder(mReponseCreateOrderBean.getId(), item.id);
                        } else if (item.status == 5) {//申请售后
                            gotoBackService(item);
                        }
                    }
                });
                holder.setOnClickListener(R.id.item_right_two_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.status == 2) {//取消订单
                            // Cancel uses the whole order's id, not the sub-order's, so it applies
                            // to the whole order.
                            cancelOrder(mReponseCreateOrderBean.getId());
                        } else if (item.status == 4) {//申请售后
                            gotoBackService(item);
                        } else if (item.status == 5) {//申请售后
                            gotoBackService(item);
                        }
                    }
                });

                holder.setOnClickListener(R.id.item_right_three_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.status == 4) {
                            Intent gain = new Intent(OrderPendDeliveryActivity.this, WuLiuActivity.class);
                            // The item is passed as an extra, which requires GoodsShopCarBean to
                            // be Serializable or Parcelable.
                            gain.putExtra("goodsShopBean", item);
                            gain.putExtra("phone", mReponseCreateOrderBean.getReceiveAddr().getPhone());
                            OrderPendDeliveryActivity.this.startActivity(gain);
                        }
                    }
                });

                // The courier company and tracking-number rows appear only when the sub-order has
                // logistics data.
                if (item.logistics == null) {
                    holder.setVisible(R.id.item_wuliu_company_layout, View.GONE);
                    holder.setVisible(R.id.item_wuliu_order_layout, View.GONE);
                } else {
                    holder.setVisible(R.id.item_wuliu_company_layout, View.VISIBLE);
                    holder.setVisible(R.id.item_wuliu_order_layout, View.VISIBLE);
                    holder.setText(R.id.item_wuliu_company, item.logistics.expressCompany);
                    holder.setText(R.id.item_wuliu_order, item.logistics.expressNumber);
                }
            }
        });
        // Any exception from here on is printed and the remaining footer fields keep their layout
        // text. The footer is attached before it is filled, so it shows even if filling fails.
        try {
            footView = LayoutInflater.from(this).inflate(R.layout.order_pend_detail_footer_layout, null);
            mAdapter.addFooterView(footView);

            footOrderTrade = footView.findViewById(R.id.item_footer_yu_order_name);
            footTime = footView.findViewById(R.id.item_footer_create_time);
            TextView item_footer_red_pay = footView.findViewById(R.id.item_footer_red_pay);
            TextView item_footer_pay_type = footView.findViewById(R.id.item_footer_pay_type);
            TextView item_footer_act = footView.findViewById(R.id.item_footer_act);

            if (mReponseCreateOrderBean != null) {
                // The red-envelope amount is shown only when a pay type is present. "rp" maps to
                // red packet, "1" to WeChat Pay and "2" to Alipay; any other value leaves the
                // layout's text.
                if(null!=mReponseCreateOrderBean.getPayType()){
                    item_footer_red_pay.setText("¥" + mReponseCreateOrderBean.getRedEnvelope());
                    if(mReponseCreateOrderBean.getPayType().equals("rp")){
                        item_footer_pay_type.setText("红包支付");
                    }else if(mReponseCreateOrderBean.getPayType().equals("1")){
                        item_footer_pay_type.setText("微信支付");
                    }else if(mReponseCreateOrderBean.getPayType().equals("2")){
                        item_footer_pay_type.setText("支付宝支付");
                    }
                }
            }
            item_footer_act.setText("¥" + mReponseCreateOrderBean.getActualPaid());
            footOrderTrade.setText(mReponseCreateOrderBean.getOrderNo());
            // createTime is parsed to a long and then formatted. A parse failure lands in the
            // catch below and the time keeps the layout's default text.
            footTime.setText(UIUtils.dateToStr(UIUtils.stringToLong(mReponseCreateOrderBean.getCreateTime())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the after-sale screen with the chosen sub-order and the parent order number. The same
     * path serves status 4 and 5 rows.
     */
    private void gotoBackService(GoodsShopCarBean wuliuDetailBean) {
        Intent intent = new Intent(this, AfterSaleActivity.class);
        intent.putExtra("shopBean", wuliuDetailBean);
        intent.putExtra("orderNo", mReponseCreateOrderBean.getOrderNo());
        startActivity(intent);
    }

    /**
     * The presenter is called only after the user confirms; dismissing the dialog does nothing
     * else. The outcome comes back in cancelOrderResult.
     */
    private void cancelOrder(String orderId) {
        final ComfirmDialogHelper helper = new ComfirmDialogHelper(this);
        helper.setTitle("取消订单").setContent("是否确认取消这笔订单？").setCancelText("取消").setComfirmText("确定")
                .setCancelListenner(new ComfirmDialogHelper.CancelListenner() {
                    @Override
                    public void cancel() {
                        helper.dismiss();
                    }
                }).setComfirmListenner(new ComfirmDialogHelper.ComfirmListenner() {
            @Override
            public void comfirm() {
                helper.dismiss();
                mPresenter.cancelOrder(orderId);
            }
        });
        helper.setGravity(Gravity.CENTER);
        helper.show();
    }

    /**
     * Same confirm-dialog flow as cancelOrder, but it calls orderConfirm with the order id and
     * sub-order id. The outcome comes back in orderConfirmResult.
     */
    private void commitGetOrder(String id, String subOrderId) {
        final ComfirmDialogHelper helper = new ComfirmDialogHelper(this);
        helper.setTitle("确认订单").setContent("是否确认收货?").setCancelText("取消").setComfirmText("确定")
                .setCancelListenner(new ComfirmDialogHelper.CancelListenner() {
                    @Override
                    public void cancel() {
                        helper.dismiss();
                    }
                }).setComfirmListenner(new ComfirmDialogHelper.ComfirmListenner() {
            @Override
            public void comfirm() {
                helper.dismiss();
                mPresenter.orderConfirm(id, subOrderId);
            }
        });
        helper.setGravity(Gravity.CENTER);
        helper.show();
    }

    /**
     * After confirmation it fires ACTION_DIAL, which opens the dialer with the number filled in
     * but does not place the call.
     */
    private void callServicePhone() {
        final ComfirmDialogHelper helper = new ComfirmDialogHelper(this);
        helper.setTitle("拨打电话").setContent("是否拨打400-555-0100").setCancelText("取消").setComfirmText("确定")
                .setCancelListenner(new ComfirmDialogHelper.CancelListenner() {
                    @Override
                    public void cancel() {
                        helper.dismiss();
                    }
                }).setComfirmListenner(new ComfirmDialogHelper.ComfirmListenner() {
            @Override
            public void comfirm() {
                helper.dismiss();
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "400-555-0100"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                OrderPendDeliveryActivity.this.startActivity(intent);
            }
        });
        helper.setGravity(Gravity.CENTER);
        helper.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Bound to the title bar's back arrow; it only closes the screen.
     */
    @OnClick({R.id.iv_back})
    public void onClick() {
        finish();
    }

    /**
     * This screen starts no payment, so the payment callbacks of the shared view contract are left
     * empty.
     */
    @Override
    public void createWxOrderResult(ResponseWxPayBean bean) {

    }

    /**
     * On code 0 the bean is stored and the screen is built. Any other code shows the server
     * message and closes the screen, so it never renders a partial order.
     */
    @Override
    public void loadOrderDetailResult(ResultBean<ReponseCreateOrderBean> mBean) {
        if (mBean.getCode() == 0) {
            mReponseCreateOrderBean = mBean.getData();
            loadInitView();
        } else {
            ToastUtil.showCente(mBean.getMessage());
            finish();
        }
    }

    @Override
    public void createAliOrderResult(StringResponse mBean) {

    }

    @Override
    public void redPacketOrderResult(StringResponse mBean) {

    }

    @Override
    public void createRedPacketOrderResult(BaseResult bean) {

    }

    /**
     * Success shows a toast and closes the screen; failure shows the server message and leaves the
     * screen open.
     */
    @Override
    public void cancelOrderResult(BaseResult bean) {
        if (bean.getCode() == 0) {
            ToastUtil.showCente("订单取消成功");
            finish();
        } else {
            ToastUtil.showCente(bean.getMessage());
        }
    }

    /**
     * Same outcome handling as cancelOrderResult, applied to confirm-receipt.
     */
    @Override
    public void orderConfirmResult(BaseResult bean) {
        if (bean.getCode() == 0) {
            ToastUtil.showCente("订单确认成功");
            finish();
        } else {
            ToastUtil.showCente(bean.getMessage());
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

    /**
     * Code "401" opens the login screen on top and leaves this one open; other codes only toast
     * the message. code must not be null.
     */
    @Override
    public void showError(String code, String message) {
        if (code.equals("401")) {
            Intent intent = new Intent(this, LoginForActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            ToastUtil.showCente(message);
        }
    }
}

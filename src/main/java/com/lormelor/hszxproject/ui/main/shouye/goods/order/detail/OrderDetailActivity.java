/*
 * Shows one pending order, loaded by the id in the launching intent, and lets the user pay for it,
 * cancel it or change its delivery address. initView asks the presenter for the order.
 * loadOrderDetailResult stores the returned bean in mReponseCreateOrderBean and fills the header,
 * goods list, footer and countdown from it, and the later pay and cancel actions read that shared
 * bean. Pay choices from OrderPayDialogFragment arrive through the OnPayListener methods, which
 * build a RequestPayInfoBean and ask the presenter for a WeChat, Alipay or red-packet payment.
 * Outcomes return through the CommitOrderView callbacks, mHandler messages from the Alipay thread,
 * or a PayStatueEvent on RxBus, and success opens OrderSuccessActivity and closes this screen.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.order.detail;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.lormelor.hszxproject.MyApplication;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.remote.bean.request.RequestPayInfoBean;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.GoodsShopCarBean;
import com.lormelor.hszxproject.data.remote.bean.response.ReponseCreateOrderBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResponseWxPayBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.lormelor.hszxproject.data.remote.event.PayStatueEvent;
import com.lormelor.hszxproject.helper.imgloader.ImageLoader;
import com.lormelor.hszxproject.ui.login.AuthResult;
import com.lormelor.hszxproject.ui.login.LoginForActivity;
import com.lormelor.hszxproject.ui.main.hudong.mdm.StringResponse;
import com.lormelor.hszxproject.ui.main.shouye.goods.GoodsInfo;
import com.lormelor.hszxproject.ui.main.shouye.goods.order.CommitOrderContract;
import com.lormelor.hszxproject.ui.main.shouye.goods.order.CommitOrderPresenterImpl;
import com.lormelor.hszxproject.ui.main.shouye.goods.order.OnPayListener;
import com.lormelor.hszxproject.ui.main.shouye.goods.order.PayResult;
import com.lormelor.hszxproject.ui.main.shouye.goods.order.pay.OrderPayDialogFragment;
import com.lormelor.hszxproject.ui.main.shouye.goods.order.success.OrderSuccessActivity;
import com.lormelor.hszxproject.ui.main.wode.address.AddressManagerActivity;
import com.lormelor.hszxproject.ui.widget.ComfirmDialogHelper;
import com.lormelor.hszxproject.ui.widget.LoadDialog;
import com.lormelor.hszxproject.utils.GetDeviceId;
import com.lormelor.hszxproject.utils.OrderTimerUtils;
import com.lormelor.hszxproject.utils.StringUtils;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.lormelor.hszxproject.utils.UIUtils;
import com.mg.mvp.base.BaseActivity;
import com.mg.mvp.baserx.RxBus;
import com.mg.mvp.util.LogUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Map;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity implements CommitOrderContract.CommitOrderView, OnPayListener {

    ImageView ivBack;
    TextView tvTitle;
    TextView tvRight;
    AutoRelativeLayout titleBar;

    RecyclerView recycler;
    ImageView orderDetailTopImg;
    TextView orderDetailTopTime;
    TextView order_detail_top_price;
    TextView orderTopNameTv;
    TextView orderTopPhoneTv;
    TextView orderTopAddressTv;
    TextView orderPayWishTv;
    TextView orderTopLeftTv;
    TextView orderTopLeftTwoTv;
    TextView orderPayCommitTv;
    TextView orderPayCancelTv;
    AutoRelativeLayout order_top_addres_layout;
    /**
     * These footer views are looked up from footView inside loadInitView, so they stay null until
     * the order detail has arrived.
     */
    private TextView item_footer_bottom_integral,item_footer_goods_money,item_footer_bottom_money_pay,item_footer_yu_money,item_footer_time;
    /**
     * Hidden in loadInitView, yet its text is still read by every pay method and sent to the
     * presenter with each payment request.
     */
    private EditText item_footer_edittext;

    /**
     * Built in loadInitView over the order's sub-orders; the footer view is attached to it.
     */
    private BaseQuickAdapter mAdapter;
    private ArrayList<GoodsShopCarBean> mGoodsInfoList = new ArrayList<>();
    private CommitOrderPresenterImpl mPresenter = null;
    private View footView;
    /**
     * Created and started in loadInitView, then cancelled and cleared in onDestroy so no tick
     * reaches views of a destroyed screen.
     */
    private OrderTimerUtils orderTimerUtils;
    private String id;
    /**
     * Stays null until loadOrderDetailResult gets code 0; the click handlers, pay methods and
     * success paths read their total and id from it.
     */
    private ReponseCreateOrderBean mReponseCreateOrderBean;

    /**
     * 收货地址id
     */
    private String addressId;

    /**
     * Request code for the address picker, matched in onActivityResult.
     */
    public static final int ORDER_ADDRESS_SWITCH = 1200;
    /**
     * Values of Message.what that mHandler switches on; the Alipay thread in createAliOrderResult
     * sends SDK_PAY_FLAG.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initPresenter() {
        // The presenter gets this activity as its view, so its results come back through the
        // CommitOrderView methods below.
        mPresenter = new CommitOrderPresenterImpl(this);
    }

    @Override
    protected void initView() {
        // The order id from the launching intent; the load is asynchronous and its result lands in
        // loadOrderDetailResult.
        id = getIntent().getStringExtra("id");
        mPresenter.loadOrderDetail(id);
        // Routes PayStatueEvent posts to consumer; onDestroy unsubscribes this activity.
        RxBus.getInstance().subscribe(this, PayStatueEvent.class, consumer);
    }

    /**
     * Total points for the order, summed in loadInitView as integral times qty per sub-order, e.g.
     * items with integral "5" × qty 3 and "10" × qty 1 give 25.
     */
    private int mIntergal = 0;

    /**
     * Fills the screen from mReponseCreateOrderBean. The whole body sits in one try/catch, so any
     * exception (a missing address, a non-numeric remaining time or integral) stops filling at
     * that step, leaves the later views unset and only prints the stack trace.
     */
    private void loadInitView() {
        try {
            // addressId starts as the order's own address; onActivityResult may replace it, and
            // each pay request sends the current value.
            addressId = "" + mReponseCreateOrderBean.getReceiveAddr().getId();
            orderTopNameTv.setText("" + mReponseCreateOrderBean.getReceiveAddr().getContact());
            orderTopPhoneTv.setText(mReponseCreateOrderBean.getReceiveAddr().getPhone());
            orderTopAddressTv.setText(mReponseCreateOrderBean.getReceiveAddr().getRegion() + mReponseCreateOrderBean.getReceiveAddr().getAddressDetail());
            order_detail_top_price.setText("¥" + mReponseCreateOrderBean.getTotalPrice());
            // The remaining time string is parsed to a long and counted down in 1000 ms steps into
            // orderDetailTopTime; a non-numeric value throws here and skips everything after it;
            // onOrderTimer handles expiry.
            orderTimerUtils = new OrderTimerUtils(orderDetailTopTime, Long.parseLong(mReponseCreateOrderBean.getRemainingTime()), 1000, onOrderTimer);
            orderTimerUtils.start();
            tvTitle.setText("订单详情");
            recycler.setLayoutManager(new LinearLayoutManager(this));
            recycler.setAdapter(mAdapter = new BaseQuickAdapter<GoodsShopCarBean, BaseViewHolder>(R.layout.item_commint_order_layout, mReponseCreateOrderBean.getSubOrder()) {
                @Override
                protected void convert(BaseViewHolder holder, GoodsShopCarBean item) {
                    // Only the first image is loaded; an item with no images leaves the image view
                    // untouched.
                    if (item.getImages() != null && item.getImages().size() > 0) {
                        ImageLoader.glideLoader(item.getImages().get(0).url, R.mipmap.img_empty, R.mipmap.img_empty, (ImageView) holder.itemView.findViewById(R.id.item_gwc_img));
                    }
                    holder.setText(R.id.item_gwc_name, item.getTitle());
                    holder.setText(R.id.item_gwc_price, "¥" + item.getSellPrice());
                    holder.setText(R.id.item_gwc_number, "x" + item.qty);
                    holder.setText(R.id.item_gwc_integl, "可获得" + item.getIntegral() + "积分");
                    ((TextView)holder.itemView.findViewById(R.id.item_gwc_old_price)).getPaint().setStrikeThruText(true);
                    holder.setText(R.id.item_gwc_old_price, "¥" + item.getOriginalPrice() + "");
                    // The spec line joins each attrValue with commas and no trailing comma, e.g.
                    // "Red" and "XL" give "Red,XL"; the line is hidden when the item has no detail
                    // or spec list.
                    if (item.detail!=null && item.detail.goodsSpec!=null) {
                        StringBuffer specStr = new StringBuffer();
                        int i = 0;
                        for (GoodsInfo.DataBean.GoodsSpecBeanX.GoodsSpecBean bean : item.detail.goodsSpec){
                            if (i==item.detail.goodsSpec.size()-1)specStr.append(bean.attrValue);else specStr.append(bean.attrValue+",");
                            i++;
                        }
                        holder.setText(R.id.item_gwc_spwc,specStr.toString());
                        holder.setVisible(R.id.item_gwc_spwc,View.VISIBLE);
                    }else{
                        holder.setVisible(R.id.item_gwc_spwc,View.GONE);
                    }

                }
            });
            // Inflated with no parent and added as an adapter footer, so it scrolls after the
            // goods rows.
            footView = LayoutInflater.from(this).inflate(R.layout.order_detail_footer_layout, null);
            item_footer_yu_money = (TextView) footView.findViewById(R.id.item_footer_yu_money);
            item_footer_goods_money = (TextView) footView.findViewById(R.id.item_footer_goods_money);
            item_footer_time = (TextView) footView.findViewById(R.id.item_footer_time);
            item_footer_edittext = (EditText) footView.findViewById(R.id.item_footer_edittext);
            item_footer_edittext.setVisibility(View.GONE);
            item_footer_bottom_money_pay = (TextView) footView.findViewById(R.id.item_footer_bottom_money_pay);
            item_footer_bottom_integral = (TextView) footView.findViewById(R.id.item_footer_interal_number);
            mAdapter.addFooterView(footView);
            // Goods total and amount to pay both show the order total here; no discount is applied
            // at this stage.
            item_footer_goods_money.setText("¥"+mReponseCreateOrderBean.getTotalPrice());
            item_footer_bottom_money_pay.setText("¥"+mReponseCreateOrderBean.getTotalPrice());
            if (mReponseCreateOrderBean.getSubOrder()!=null && mReponseCreateOrderBean.getSubOrder().size()>0){
                for (GoodsShopCarBean bean: mReponseCreateOrderBean.getSubOrder()){
                    // Integral is a string parsed per item; a non-numeric value throws and ends
                    // loadInitView before the points and create time are set.
                    mIntergal += Integer.parseInt(bean.getIntegral()) * bean.qty;
                }
            }
            item_footer_bottom_integral.setText(mIntergal + "积分");
            item_footer_time.setText(UIUtils.dateToStr(UIUtils.stringToLong(mReponseCreateOrderBean.getCreateTime())));
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * On expiry the pay button is disabled and relabelled as expired; the cancel button stays
     * active.
     */
    private OrderTimerUtils.OnOrderTimer onOrderTimer = new OrderTimerUtils.OnOrderTimer() {
        @Override
        public void onFinish() {
            ToastUtil.showCente("订单失效");
            orderDetailTopTime.setText("剩余:00小时00分钟");
            orderPayCommitTv.setEnabled(false);
            orderPayCommitTv.setText("订单失效");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unSubcribe(this);
        if (orderTimerUtils != null) {
            orderTimerUtils.cancel();
            orderTimerUtils = null;
        }
    }

    /**
     * Dispatches clicks by view id; ids not listed are ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.order_pay_cancel_tv:
                showCancelDialog();
                break;
            case R.id.order_pay_commit_tv:
                // Opens the pay dialog with the order total; the method the user picks comes back
                // through the OnPayListener methods below.
                OrderPayDialogFragment.getInstance(mReponseCreateOrderBean.getTotalPrice(), true, true).show(getSupportFragmentManager(), "OrderPayDialogFragment");
                break;
            case R.id.order_top_addres_layout:
                // Opens the address manager in type 1 with a url extra; the picked address returns
                // under ORDER_ADDRESS_SWITCH.
                Intent intent = new Intent(this, AddressManagerActivity.class);
                intent.putExtra("url","https://mobile.shop.example/address");
                intent.putExtra("type",1);
                startActivityForResult(intent,ORDER_ADDRESS_SWITCH);
                break;
        }
    }

    /**
     * Confirm asks the presenter to cancel this order by id, and cancelOrderResult closes the
     * screen on success; only the cancel button dismisses the dialog here.
     */
    private void showCancelDialog() {
        final ComfirmDialogHelper helper = new ComfirmDialogHelper(this);
        helper.setTitle("提示").setContent("是否删除当前订单?").setCancelText("取消").setComfirmText("确定").setCancelListenner(new ComfirmDialogHelper.CancelListenner() {
            @Override
            public void cancel() {
                helper.dismiss();
            }
        }).setComfirmListenner(new ComfirmDialogHelper.ComfirmListenner() {
            @Override
            public void comfirm() {
                mPresenter.cancelOrder(mReponseCreateOrderBean.getId());
            }
        });
        helper.setGravity(Gravity.CENTER);
        helper.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK address result is used; backing out of the picker keeps the current
        // address. The new id goes into addressId so later pay requests carry it.
        if (requestCode == ORDER_ADDRESS_SWITCH && resultCode == RESULT_OK) {
            String addressDetail = data.getStringExtra("addressDetail");
            String contact = data.getStringExtra("contact");
            String id = data.getStringExtra("id");
            String phone = data.getStringExtra("phone");
            String region = data.getStringExtra("region");
            addressId = id;
            orderTopNameTv.setText(contact);
            orderTopPhoneTv.setText(phone);
            orderTopAddressTv.setText(region + addressDetail);
        }
    }

    /**
     * --------------------------------下单返回信息-------------------------------------------------------------------------------------------
     */
    @Override
    public void createWxOrderResult(ResponseWxPayBean data) {
        // Builds the WeChat PayReq from the server's signed fields with the fixed package value
        // "Sign=WXPay"; the outcome is not returned here, and consumer handles the PayStatueEvent
        // result.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = data.getAppid();
        request.partnerId = data.getPartnerid();
        request.prepayId = data.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = data.getNoncestr();
        request.timeStamp = data.getTimestamp();
        request.sign = data.getSign();
        final IWXAPI finalApi = api;
        // sendReq is run through the application's main handler rather than called directly.
        MyApplication.mainHandler.postAtTime(new Runnable() {
            @Override
            public void run() {
                finalApi.sendReq(request);
            }
        }, 1000);
    }

    @Override
    public void createAliOrderResult(final StringResponse stringResponse) {
        // payV2 returns only after the Alipay flow ends, so it runs on a new thread; its result
        // map is posted to mHandler as SDK_PAY_FLAG so the UI work happens on the handler's
        // thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {

                String data = stringResponse.getData();
                PayTask alipay = new PayTask(OrderDetailActivity.this);
                Map<String, String> result = alipay.payV2(data, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Code 0 opens the success screen with type 2, the value both red-packet paths use; any other
     * code only shows the server message.
     */
    @Override
    public void redPacketOrderResult(StringResponse stringResponse) {
        if (stringResponse.code == 0) {
            ToastUtil.showCente("支付成功");
            Intent intent = new Intent(this, OrderSuccessActivity.class);
            intent.putExtra("sellPrice",mReponseCreateOrderBean.getTotalPrice());
            intent.putExtra("type",2);
            startActivity(intent);
            finish();
        } else {
            ToastUtil.showCente(stringResponse.message);
        }
    }

    /**
     * Created by a field initializer on the activity's thread, so it handles messages on that
     * thread's looper, which lets handleMessage touch views and start activities.
     */
    private   Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showCente("支付成功");
                        Intent intent = new Intent(OrderDetailActivity.this, OrderSuccessActivity.class);
                        intent.putExtra("sellPrice",mReponseCreateOrderBean.getTotalPrice());
                        intent.putExtra("type",1);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(OrderDetailActivity.this, OrderDetailActivity.class);
                        intent.putExtra("id",mReponseCreateOrderBean.getId());
                        startActivity(intent);
                        finish();
                    }
                    break;
                }
                // Shows the authCode in both branches; success needs status "9000" and result code
                // "200" together.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(OrderDetailActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(OrderDetailActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void loadOrderDetailResult(ResultBean<ReponseCreateOrderBean> data) {
        // Code 0 stores the bean and fills the screen; any other code shows the message and
        // closes, since nothing here works without the order.
        if (data.getCode() == 0) {
            mReponseCreateOrderBean = data.getData();
            loadInitView();
        } else {
            ToastUtil.showCente(data.getMessage());
            finish();
        }
    }

    @Override
    public void cancelOrderResult(BaseResult data) {
        // A successful cancel closes the screen; a failure keeps it open with the message.
        if (data.getCode() == 0) {
            ToastUtil.showCente("订单取消成功");
            finish();
        } else {
            ToastUtil.showCente(data.getMessage());
        }
    }

    @Override
    public void createRedPacketOrderResult(BaseResult data) {
        // Same handling as redPacketOrderResult: success opens the success screen with type 2.
        if (data.getCode() == 0) {
            ToastUtil.showCente("支付成功");
            Intent intent = new Intent(this, OrderSuccessActivity.class);
            intent.putExtra("sellPrice",mReponseCreateOrderBean.getTotalPrice());
            intent.putExtra("type",2);
            startActivity(intent);
            finish();
        } else {
            ToastUtil.showCente(data.getMessage());
        }
    }

    @Override
    public void orderConfirmResult(BaseResult data) {

    }
    /**
     * A result of 0 opens the success screen without a type extra, unlike the Alipay (1) and
     * red-packet (2) paths; any other result only shows a WeChat-cancel toast and keeps the screen
     * open.
     */
    private Consumer<PayStatueEvent> consumer = new Consumer<PayStatueEvent>() {
        @Override
        public void accept(PayStatueEvent payStatueEvent) throws Exception {
            LogUtil.d("consumer", "======================UpdateShopEvent=========================");
            if (payStatueEvent.result==0){
                ToastUtil.showCente("支付成功");
                Intent intent = new Intent(OrderDetailActivity.this, OrderSuccessActivity.class);
                intent.putExtra("sellPrice",mReponseCreateOrderBean.getTotalPrice());
                startActivity(intent);
                finish();
            }else{
                ToastUtil.showCente("微信支付取消");
            }
        }
    };


    /**
     * --------------------------------mvp interface-------------------------------------------------------------------------------------------
     */
    @Override
    public void showLoading(String message) {
        // LoadDialog.show and dismiss are keyed by this activity, so the presenter can show and
        // hide the loading dialog around each request.
        LoadDialog.show(this, message);
    }

    @Override
    public void hideLoading() {
        LoadDialog.dismiss(this);
    }

    @Override
    public void showError(String errorCode, String msg) {
        // "401" opens login in a new task and keeps this screen open; any other error shows the
        // message and closes it.
        if (errorCode.equals("401")) {
            Intent intent = new Intent(this, LoginForActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            ToastUtil.showCente(msg);
            finish();
        }
    }

    /**
     * --------------------------------mvp click listener-------------------------------------------------------------------------------------------
     */
    @Override
    public void onRedPacketListener(int i, float redAmount, float price) {
        // Picks one of three paths. If the red packet covers the price, payType 0 with actual paid
        // "0" goes through the red-packet order, e.g. redAmount 120 and price 100 send redEnvelope
        // "120.0". Otherwise i == 0 picks WeChat (payType 1) and any other i picks Alipay (payType
        // 2), both paying StringUtils.floatReduce(price, redAmount).
        RequestPayInfoBean payInfo = new RequestPayInfoBean();
        if (redAmount >= price) {
            payInfo.setPayType(0);
            payInfo.setActualPaid("0");
            payInfo.setRedEnvelope(redAmount + "");
            mPresenter.createRedPacketOrder(0, GetDeviceId.getIP(this), mReponseCreateOrderBean.getId(), addressId, item_footer_edittext.getText().toString(), payInfo);
        } else if (i == 0) {
            payInfo.setPayType(1);
            payInfo.setActualPaid(StringUtils.floatReduce(price, redAmount) + "");
            payInfo.setRedEnvelope(redAmount + "");
            mPresenter.createWxOrder(0, GetDeviceId.getIP(this), mReponseCreateOrderBean.getId(), addressId, item_footer_edittext.getText().toString(), payInfo);
        } else {
            payInfo.setPayType(2);
            payInfo.setActualPaid(StringUtils.floatReduce(price, redAmount) + "");
            payInfo.setRedEnvelope(redAmount + "");
            mPresenter.createAliOrder(0, GetDeviceId.getIP(this), mReponseCreateOrderBean.getId(), addressId, item_footer_edittext.getText().toString(), payInfo);
        }
    }

    @Override
    public void onWxPayListener() {
        // Pays the full order total by WeChat (payType 1) with redEnvelope "0"; the result arrives
        // in createWxOrderResult.
        RequestPayInfoBean payInfo = new RequestPayInfoBean();
        payInfo.setPayType(1);
        payInfo.setActualPaid(mReponseCreateOrderBean.getTotalPrice() + "");
        payInfo.setRedEnvelope("0");
        mPresenter.createWxOrder(0, GetDeviceId.getIP(this), mReponseCreateOrderBean.getId(), addressId, item_footer_edittext.getText().toString(), payInfo);
    }

    @Override
    public void onAliPayListener() {
        // Same as onWxPayListener but with payType 2 for Alipay; the result arrives in
        // createAliOrderResult.
        RequestPayInfoBean payInfo = new RequestPayInfoBean();
        payInfo.setPayType(2);
        payInfo.setActualPaid(mReponseCreateOrderBean.getTotalPrice() + "");
        payInfo.setRedEnvelope("0");
        mPresenter.createAliOrder(0, GetDeviceId.getIP(this), mReponseCreateOrderBean.getId(), addressId, item_footer_edittext.getText().toString(), payInfo);
    }
}

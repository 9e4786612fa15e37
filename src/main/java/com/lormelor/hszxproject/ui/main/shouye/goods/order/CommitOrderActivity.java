/*
 * Shows an order confirmation screen built from the ReponseCreateOrderBean passed in the launching
 * Intent: an address header, the sub-order items, and a footer with totals, order time, points and
 * a remark field. Pressing commit opens OrderPayDialogFragment, and its OnPayListener callbacks
 * build a RequestPayInfoBean and ask the presenter to create a red-packet, WeChat or Alipay order,
 * each carrying the current addressId and remark text. Presenter results come back through the
 * CommitOrderView methods. WeChat gets a PayReq handed to its SDK, Alipay runs payV2 on a worker
 * thread and posts the result to mHandler, and red-packet results navigate directly. A
 * PayStatueEvent on RxBus, subscribed in initView and dropped in onDestroy, also ends the flow.
 * Each success opens OrderSuccessActivity with a type code and finishes, and most failures open
 * OrderDetailActivity.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.order;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.lormelor.hszxproject.MyApplication;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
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
import com.lormelor.hszxproject.ui.main.shouye.goods.order.detail.OrderDetailActivity;
import com.lormelor.hszxproject.ui.main.shouye.goods.order.pay.OrderPayDialogFragment;
import com.lormelor.hszxproject.ui.main.shouye.goods.order.success.OrderSuccessActivity;
import com.lormelor.hszxproject.ui.main.wode.address.AddressManagerActivity;
import com.lormelor.hszxproject.ui.widget.LoadDialog;
import com.lormelor.hszxproject.utils.GetDeviceId;
import com.lormelor.hszxproject.utils.StringUtils;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.lormelor.hszxproject.utils.UIUtils;
import com.mg.mvp.base.BaseActivity;
import com.mg.mvp.baserx.RxBus;
import com.mg.mvp.util.LogUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * CommitOrderActivity  确认订单
 */
public class CommitOrderActivity extends BaseActivity implements OnPayListener, CommitOrderContract.CommitOrderView {
    /**
     * Request code for the address picker, matched in onActivityResult to tell its result apart.
     */
    public static final int ORDER_ADDRESS_SWITCH = 1000;


    /**
     * Values of Message.what that mHandler switches on; SDK_PAY_FLAG tags the Alipay payV2 result
     * posted from createAliOrderResult.
     */
    private final static int SDK_AUTH_FLAG = 2;
    private static final int SDK_PAY_FLAG = 1;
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
    @BindView(R.id.order_top_left_two_tv)
    TextView orderTopLeftTwoTv;
    @BindView(R.id.order_top_name_tv)
    TextView orderTopNameTv;
    @BindView(R.id.order_top_phone_tv)
    TextView orderTopPhoneTv;
    @BindView(R.id.order_top_address_tv)
    TextView orderTopAddressTv;
    @BindView(R.id.order_top_addres_layout)
    AutoRelativeLayout order_top_addres_layout;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.gwc_bottom_all_integal)
    TextView gwcBottomAllIntegal;
    @BindView(R.id.gwc_bottom_all_price)
    TextView gwcBottomAllPrice;
    @BindView(R.id.gwc_bottom_money_linear)
    AutoLinearLayout gwcBottomMoneyLinear;
    @BindView(R.id.order_pay_wish_tv)
    TextView orderPayWishTv;
    @BindView(R.id.order_pay_commit_tv)
    TextView orderPayCommitTv;

    /**
     * Footer views are found by id inside footView in initView, since they are not part of the
     * activity layout bound by Butter Knife.
     */
    private View footView;
    private CommitOrderPresenterImpl mPresenter = null;
    private EditText item_footer_edittext;
    private TextView item_footer_jifen_velue;
    private TextView item_footer_goods_money;
    private TextView item_footer_time;
    private TextView item_footer_yu_money;

    private BaseQuickAdapter mAdapter;
    /**
     * Read from the Intent at the start of initView and used throughout; nearly every method
     * dereferences it, so the launching Intent must supply it.
     */
    private ReponseCreateOrderBean mReponseCreateOrderBean;
    /**
     * Sent with every payment request; starts as the order's receive address id and is replaced
     * when the user picks another address.
     */
    private String addressId;
    /**
     * Sum of integral times quantity over all sub-orders, shown in the footer only.
     */
    private int mIntergal = 0;

    @Override
    protected void initPresenter() {
        this.mPresenter = new CommitOrderPresenterImpl(this);
    }

    @Override
    protected void initView() {
        UserManager.isRefreshNumber = true;
        // The extra key must match the one used by the launcher; a missing extra or a null receive
        // address makes the following lines throw NullPointerException.
        mReponseCreateOrderBean = (ReponseCreateOrderBean) getIntent().getSerializableExtra("reponseCreateOrderBean");
        // Appending an empty string turns the contact into text, so a null contact shows as "null"
        // rather than failing.
        orderTopNameTv.setText(mReponseCreateOrderBean.getReceiveAddr().getContact() + "");
        orderTopPhoneTv.setText(mReponseCreateOrderBean.getReceiveAddr().getPhone());
        orderTopAddressTv.setText(mReponseCreateOrderBean.getReceiveAddr().getRegion() + mReponseCreateOrderBean.getReceiveAddr().getAddressDetail());
        addressId = mReponseCreateOrderBean.getReceiveAddr().getId() + "";

        tvTitle.setText("确认订单");
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shows the sub-order list from the bean directly, one GoodsShopCarBean per
        // row.
        mAdapter = new BaseQuickAdapter<GoodsShopCarBean, BaseViewHolder>(R.layout.item_commint_order_layout, mReponseCreateOrderBean.getSubOrder()) {
            @Override
            protected void convert(BaseViewHolder helper, GoodsShopCarBean item) {
                // Only the first image is loaded; rows with no images keep whatever the layout
                // shows by default.
                if (item.getImages() != null && !item.getImages().isEmpty()) {
                    ImageLoader.glideLoader(item.getImages().get(0).url, R.mipmap.img_empty, R.mipmap.img_empty, (ImageView) helper.itemView.findViewById(R.id.item_gwc_img));

                }
                helper.setText(R.id.item_gwc_name, item.getTitle());
                helper.setText(R.id.item_gwc_price, "¥" + item.getSellPrice());
                helper.setText(R.id.item_gwc_number, "x" + item.qty);
                helper.setText(R.id.item_gwc_integl, "可获得" + item.getIntegral()+"积分");
                ((TextView) helper.itemView.findViewById(R.id.item_gwc_old_price)).getPaint().setStrikeThruText(true);
                helper.setText(R.id.item_gwc_old_price, "¥" + item.getOriginalPrice());
                // Joins spec values with commas and no trailing comma, e.g. values Red and XL give
                // "Red,XL"; an empty spec list leaves the text empty but still visible.
                if (item.detail != null && item.detail.goodsSpec != null) {
                    int index = 0;
                    StringBuffer buffer = new StringBuffer();
                    for (GoodsInfo.DataBean.GoodsSpecBeanX.GoodsSpecBean bean : item.detail.goodsSpec) {
                        if (index == item.detail.goodsSpec.size() - 1) {
                            buffer.append(bean.attrValue);
                        } else {
                            buffer.append(bean.attrValue + ",");
                        }
                        index++;
                    }
                    helper.setText(R.id.item_gwc_spwc, buffer.toString());
                    helper.setVisible(R.id.item_gwc_spwc, View.VISIBLE);
                } else {
                    helper.setVisible(R.id.item_gwc_spwc, View.GONE);
                }

            }
        };
        recycler.setAdapter(mAdapter);


        // Inflated without a parent and added as the adapter's footer, so it scrolls below the
        // last item.
        footView = LayoutInflater.from(this).inflate(R.layout.order_footer_layout, null, false);
        item_footer_yu_money = (TextView) footView.findViewById(R.id.item_footer_yu_money);
        item_footer_goods_money = (TextView) footView.findViewById(R.id.item_footer_goods_money);
        item_footer_time = (TextView) footView.findViewById(R.id.item_footer_time);
        item_footer_edittext = (EditText) footView.findViewById(R.id.item_footer_edittext);
        item_footer_jifen_velue = (TextView) footView.findViewById(R.id.item_footer_jifen_velue);

        mAdapter.addFooterView(footView);

        item_footer_goods_money.setText("¥" + mReponseCreateOrderBean.getTotalPrice());
        gwcBottomAllPrice.setText("¥" + mReponseCreateOrderBean.getTotalPrice());
        // createTime is converted to a long and then reformatted as a date string by UIUtils.
        item_footer_time.setText(UIUtils.dateToStr(UIUtils.stringToLong(mReponseCreateOrderBean.getCreateTime())));

        // Each sub-order adds parseInt(integral) times qty, e.g. integral "5" with qty 2 plus "3"
        // with qty 1 gives 13; a non-numeric integral throws NumberFormatException and stops
        // initView.
        if (mReponseCreateOrderBean.getSubOrder() != null && mReponseCreateOrderBean.getSubOrder().size() > 0) {
            for (GoodsShopCarBean bean : mReponseCreateOrderBean.getSubOrder()) {
                mIntergal += (Integer
                        .parseInt(bean.getIntegral()) * bean.qty);
            }
        }
        item_footer_jifen_velue.setText(mIntergal + "积分");
        // Subscription is keyed by this activity so onDestroy can remove it.
        RxBus.getInstance().subscribe(this, PayStatueEvent.class, consumer);

    }

    /**
     * Result 0 is treated as paid and opens the success screen with type 0; any other result opens
     * the order detail for this order id. Both paths finish this screen.
     */
    private Consumer<PayStatueEvent> consumer = new Consumer<PayStatueEvent>() {
        @Override
        public void accept(PayStatueEvent payStatueEvent) throws Exception {
            LogUtil.d("consumer", "======================UpdateShopEvent=========================");
            if (payStatueEvent.result == 0) {
                ToastUtil.showCente("支付成功");
                Intent intent = new Intent(CommitOrderActivity.this, OrderSuccessActivity.class);
                intent.putExtra("sellPrice", mReponseCreateOrderBean.getTotalPrice());
                intent.putExtra("type", 0);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(CommitOrderActivity.this, OrderDetailActivity.class);
                intent.putExtra("id", mReponseCreateOrderBean.getId());
                startActivity(intent);
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the subscription so later events no longer reach this finished activity.
        RxBus.getInstance().unSubcribe(this);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_commit_order;
    }


    @OnClick({R.id.iv_back, R.id.order_pay_wish_tv, R.id.order_pay_commit_tv, R.id.order_top_addres_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:

                finish();
                break;
            case R.id.order_pay_wish_tv:
                ToastUtil.showCente("敬请期待！");
                break;
            case R.id.order_pay_commit_tv:
                // The dialog receives the order total and reports the chosen payment method
                // through the OnPayListener callbacks below.
                OrderPayDialogFragment.getInstance(mReponseCreateOrderBean.getTotalPrice(), true, true).show(getSupportFragmentManager(), "OrderPayDialogFragment");
                break;
            case R.id.order_top_addres_layout:
                Intent intent = new Intent(this, AddressManagerActivity.class);
                intent.putExtra("url", "https://mobile.shop.example/address");
                intent.putExtra("type", 1);
                // The picked address comes back in onActivityResult under ORDER_ADDRESS_SWITCH.
                startActivityForResult(intent, ORDER_ADDRESS_SWITCH);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK updates the address, so backing out keeps the previous one. The result
        // Intent must carry all five extras as strings; id is read with getStringExtra, and region
        // and addressDetail are joined with no separator.
        if (requestCode == ORDER_ADDRESS_SWITCH) {
            if (resultCode == RESULT_OK) {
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
    }

    @Override
    public void onRedPacketListener(int pasyMode, float redEnvelope, float totalMoney) {
        RequestPayInfoBean bean = new RequestPayInfoBean();
        if (redEnvelope >= totalMoney) {
            bean.setPayType(0);
            bean.setActualPaid("0");
            bean.setRedEnvelope(redEnvelope + "");
            mPresenter.createRedPacketOrder(0, GetDeviceId.getIP(this), mReponseCreateOrderBean.getId(), addressId, item_footer_edittext.getText().toString(), bean);
        } else {
            if (pasyMode == 0) {
                bean.setPayType(1);
                bean.setActualPaid(StringUtils.floatReduce(totalMoney, redEnvelope) + "");
                bean.setRedEnvelope(redEnvelope + "");
                //微信支付
                mPresenter.createWxOrder(0, GetDeviceId.getIP(this), mReponseCreateOrderBean.getId(), addressId, item_footer_edittext.getText().toString(), bean);
            } else {
                bean.setPayType(2);
                bean.setActualPaid(StringUtils.floatReduce(totalMoney, redEnvelope) + "");
                bean.setRedEnvelope(redEnvelope + "");
                //支付宝支付
                mPresenter.createAliOrder(0, GetDeviceId.getIP(this), mReponseCreateOrderBean.getId(), addressId, item_footer_edittext.getText().toString(), bean);
            }
        }
    }

    @Override
    public void onWxPayListener() {
        RequestPayInfoBean bean = new RequestPayInfoBean();
        bean.setPayType(1);
        bean.setActualPaid(mReponseCreateOrderBean.getTotalPrice() + "");
        bean.setRedEnvelope("0");
        mPresenter.createWxOrder(0, GetDeviceId.getIP(this), mReponseCreateOrderBean.getId(), addressId, item_footer_edittext.getText().toString(), bean);

    }

    @Override
    public void onAliPayListener() {
        RequestPayInfoBean bean = new RequestPayInfoBean();
        bean.setPayType(2);
        bean.setActualPaid(mReponseCreateOrderBean.getTotalPrice() + "");
        bean.setRedEnvelope("0");
        mPresenter.createAliOrder(0, GetDeviceId.getIP(this), mReponseCreateOrderBean.getId(), addressId, item_footer_edittext.getText().toString(), bean);
    }


    @Override
    public void loadOrderDetailResult(ResultBean<ReponseCreateOrderBean> reponseCreateOrderBean) {

    }

    @Override
    public void orderConfirmResult(BaseResult result) {

    }

    @Override
    public void cancelOrderResult(BaseResult result) {

    }

    /**
     * Fills a PayReq from the server's prepay response; packageValue is the fixed "Sign=WXPay" and
     * the signature comes from the server, so nothing is signed on the device. No result is read
     * here.
     */
    @Override
    public void createWxOrderResult(ResponseWxPayBean reponseCreateOrderBean) {

        final IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        final PayReq req = new PayReq();

        String packageSign = "Sign=WXPay";

        req.appId = reponseCreateOrderBean.getAppid();
        req.partnerId = reponseCreateOrderBean.getPartnerid();
        req.prepayId = reponseCreateOrderBean.getPrepayid();
        req.packageValue = packageSign;
        req.nonceStr = reponseCreateOrderBean.getNoncestr();
        req.timeStamp = reponseCreateOrderBean.getTimestamp();
        req.sign = reponseCreateOrderBean.getSign();

        // The request is sent one second later on MyApplication.mainHandler rather than at once;
        // api and req are final so the Runnable can capture them.
        MyApplication.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                api.sendReq(req);
            }
        }, 1000L);

    }


    @Override
    public void createAliOrderResult(StringResponse reponseCreateOrderBean) {
        // Copied into a final local so the anonymous Runnable can read it.
        final StringResponse stringResponse = reponseCreateOrderBean;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                String orderInfo = stringResponse.getData();   // 订单信息

                // payV2 blocks until the Alipay flow ends, so it runs on the new thread below and
                // never on the UI thread; its result map is passed back through mHandler.
                PayTask alipay = new PayTask(CommitOrderActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中发起支付，结果通过 mHandler 返回
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Code 0 marks the shopping cart for refresh through MyApplication.isUpdateShopCar and opens
     * the success screen with type 2; any other code only shows the server message and stays on
     * this screen.
     */
    @Override
    public void redPacketOrderResult(StringResponse response) {
        if (response.code == 0) {
            MyApplication.isUpdateShopCar = true;
            ToastUtil.showCente("支付成功");
            Intent intent = new Intent(CommitOrderActivity.this, OrderSuccessActivity.class);
            intent.putExtra("sellPrice", mReponseCreateOrderBean.getTotalPrice());
            intent.putExtra("type", 2);
            startActivity(intent);
            finish();
        } else {
            ToastUtil.showCente(response.message);
        }
    }

    /**
     * Same outcome as redPacketOrderResult except that MyApplication.isUpdateShopCar is left
     * unchanged.
     */
    @Override
    public void createRedPacketOrderResult(BaseResult response) {
        if (response.getCode() == 0) {
            ToastUtil.showCente("支付成功");
            Intent intent = new Intent(CommitOrderActivity.this, OrderSuccessActivity.class);
            intent.putExtra("sellPrice", mReponseCreateOrderBean.getTotalPrice());
            intent.putExtra("type", 2);
            startActivity(intent);
            finish();
        } else {
            ToastUtil.showCente(response.getMessage());
        }
    }

    @Override
    public void showLoading(String title) {
        LoadDialog.show(this, title);
    }

    @Override
    public void hideLoading() {
        LoadDialog.dismiss(this);
    }

    @Override
    public void showError(String code, String msg) {
        // Code "401" opens the login screen and leaves this one open; any other code shows msg.
        // code must not be null, or equals throws NullPointerException.
        if (code.equals("401")) {
            Intent intent = new Intent(this, LoginForActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            ToastUtil.showCente(msg);
        }

    }

    /**
     * Created while the activity is constructed, so it uses that thread's looper and handleMessage
     * can start activities and show toasts.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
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
                        Intent intent = new Intent(CommitOrderActivity.this, OrderSuccessActivity.class);
                        intent.putExtra("sellPrice", mReponseCreateOrderBean.getTotalPrice());
                        intent.putExtra("type", 1);
                        startActivity(intent);
                        finish();
                    } else {
                        // 未支付成功时跳转到订单详情
                        Intent intent = new Intent(CommitOrderActivity.this, OrderDetailActivity.class);
                        intent.putExtra("id", mReponseCreateOrderBean.getId());
                        startActivity(intent);
                        finish();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(CommitOrderActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(CommitOrderActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

}

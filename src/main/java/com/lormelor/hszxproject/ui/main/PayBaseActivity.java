/*
 * Base activity for paying an order. startPay stores the order data and opens a payment dialog.
 * The dialog calls back into this class to choose WeChat, Alipay or red packet, and each choice
 * builds a RequestPayInfoBean and asks CommitOrderPresenterImpl to create the matching order. The
 * presenter answers through the view callbacks: WeChat data becomes a PayReq sent through the
 * WeChat SDK, Alipay is paid on a worker thread and reported to mHandler, and red-packet results
 * are checked by code. Every success path ends in the subclass's paySuccess with successPayType,
 * which the chosen listener sets before the request.
 */
package com.lormelor.hszxproject.ui.main;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.lormelor.hszxproject.data.remote.bean.request.RequestPayInfoBean;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.ReponseCreateOrderBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResponseWxPayBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.lormelor.hszxproject.data.remote.event.PayStatueEvent;
import com.lormelor.hszxproject.ui.login.AuthResult;
import com.lormelor.hszxproject.ui.main.hudong.mdm.StringResponse;
import com.lormelor.hszxproject.ui.main.shouye.goods.order.CommitOrderContract;
import com.lormelor.hszxproject.ui.main.shouye.goods.order.CommitOrderPresenterImpl;
import com.lormelor.hszxproject.ui.main.shouye.goods.order.OnPayListener;
import com.lormelor.hszxproject.ui.main.shouye.goods.order.PayResult;
import com.lormelor.hszxproject.ui.main.shouye.goods.order.pay.OrderPayDialogFragment;
import com.lormelor.hszxproject.ui.widget.LoadDialog;
import com.lormelor.hszxproject.utils.GetDeviceId;
import com.lormelor.hszxproject.utils.StringUtils;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.mg.mvp.base.BaseActivity;
import com.mg.mvp.baserx.RxBus;
import com.mg.mvp.util.LogUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.functions.Consumer;

import java.util.Map;

public abstract class PayBaseActivity extends BaseActivity implements OnPayListener, CommitOrderContract.CommitOrderView {

    /**
     * startPay sets orderId, addrId and totalPrice, and every listener below reuses them when it
     * builds a request; buyerComment is sent as whatever a subclass has assigned, null by default.
     */
    protected String orderId;
    protected String addrId;
    protected String buyerComment;
    protected float totalPrice;
    /**
     * The caller's payType from startPay goes to the presenter as its first argument. It is
     * separate from the per-request type set on RequestPayInfoBean (1 WeChat, 2 Alipay, 0 fully
     * covered by red packet).
     */
    protected int payType = 0;//支付方式
    /**
     * 0 WeChat, 1 Alipay, 2 red packet. It is set when a payment is chosen and read only when a
     * result arrives, so a later choice overwrites an earlier one.
     */
    protected int successPayType = 0;//支付成功支付方式

    //固定写法
    private static final int SDK_PAY_FLAG = 1;
    /**
     * These are the Message.what codes that mHandler switches on to tell a pay result from an auth
     * result.
     */
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * The listeners call it without a null check, so initPresenter must run before any payment
     * callback.
     */
    protected CommitOrderPresenterImpl mPayPresenter = null;

    @Override
    protected void initPresenter() {
        // Passing this as the view makes the presenter report back through the CommitOrderView
        // methods below.
        mPayPresenter = new CommitOrderPresenterImpl(this);
    }

    //开始支付
    protected void startPay(String orderId, String addrId, float totalPrice, int payType, boolean per) {
        // The dialog answers later through the listener methods, which read these fields rather
        // than parameters.
        this.orderId = orderId;
        this.addrId = addrId;
        this.totalPrice = totalPrice;
        this.payType = payType;
        // The dialog receives the price formatted to two decimals by StringUtils.floatTwoFormat,
        // plus a fixed true and the caller's per flag, unchanged.
        OrderPayDialogFragment orderPayDialogFragment = OrderPayDialogFragment.getInstance(StringUtils.floatTwoFormat(totalPrice), true, per);
        orderPayDialogFragment.show(getSupportFragmentManager(), "OrderPayDialogFragment");
    }

    /**
     * This subscribes the consumer below to PayStatueEvent under the key this; onDestroy removes
     * the same key.
     */
    @Override
    protected void initView() {
        //接收支付返回结果
        RxBus.getInstance().subscribe(this, PayStatueEvent.class, consumer);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing here stops the consumer from calling paySuccess on an activity that has
        // been destroyed.
        super.onDestroy();
        //取消支付监听
        RxBus.getInstance().unSubcribe(this);
    }

    @Override
    public void onRedPacketListener(int payWay, float redRemain, float actPay) {
        RequestPayInfoBean requestPayInfoBean = new RequestPayInfoBean();
        // This applies to all three branches, so a WeChat or Alipay remainder payment still
        // reports type 2.
        successPayType = 2;
        // If the red packet covers everything, e.g. redRemain 50 and actPay 30, the request goes
        // to createRedPacketOrder with pay type 0, paid "0" and red envelope "50.0", and the
        // return skips third-party payment.
        if (redRemain >= actPay) {
            requestPayInfoBean.setPayType(0);//支付方式
            requestPayInfoBean.setActualPaid("0");
            requestPayInfoBean.setRedEnvelope(redRemain + "");//红包抵扣的金额
            // addrId + "" turns a null addrId into the text "null".
            mPayPresenter.createRedPacketOrder(payType, GetDeviceId.getIP(PayBaseActivity.this), orderId, addrId + "", buyerComment, requestPayInfoBean);
            return;
        }
        // Otherwise, payWay 0 picks WeChat and any other value picks Alipay. The amount paid is
        // the remainder that StringUtils.floatReduce computes from actPay and redRemain.
        if (payWay == 0) {
            requestPayInfoBean.setPayType(1);//支付方式
            requestPayInfoBean.setActualPaid((StringUtils.floatReduce(actPay, redRemain)) + "");
            requestPayInfoBean.setRedEnvelope(redRemain + "");//红包抵扣的金额
            mPayPresenter.createWxOrder(payType, GetDeviceId.getIP(PayBaseActivity.this), orderId, addrId + "", buyerComment, requestPayInfoBean);
        } else {
            requestPayInfoBean.setPayType(2);//支付方式
            requestPayInfoBean.setActualPaid((StringUtils.floatReduce(actPay, redRemain)) + "");
            requestPayInfoBean.setRedEnvelope(redRemain + "");//红包抵扣的金额
            mPayPresenter.createAliOrder(payType, GetDeviceId.getIP(PayBaseActivity.this), orderId, addrId + "", buyerComment, requestPayInfoBean);
        }
    }

    //微信支付
    @Override
    public void onWxPayListener() {
        // Full price with no red packet. totalPrice + "" uses float text, e.g. 12f becomes "12.0".
        successPayType = 0;
        RequestPayInfoBean requestPayInfoBean = new RequestPayInfoBean();
        requestPayInfoBean.setPayType(1);//支付方式
        requestPayInfoBean.setActualPaid(totalPrice + "");
        requestPayInfoBean.setRedEnvelope("0");//红包抵扣的金额
        mPayPresenter.createWxOrder(payType, GetDeviceId.getIP(PayBaseActivity.this), orderId, addrId + "", buyerComment, requestPayInfoBean);
    }

    //支付宝
    @Override
    public void onAliPayListener() {
        // This is the same as WeChat but with request type 2 and successPayType 1.
        successPayType = 1;
        RequestPayInfoBean requestPayInfoBean = new RequestPayInfoBean();
        requestPayInfoBean.setPayType(2);//支付方式
        requestPayInfoBean.setActualPaid(totalPrice + "");
        requestPayInfoBean.setRedEnvelope("0");//红包抵扣的金额
        mPayPresenter.createAliOrder(payType, GetDeviceId.getIP(PayBaseActivity.this), orderId, addrId + "", buyerComment, requestPayInfoBean);
    }

    /**
     * The cancel, detail and confirm results belong to the view contract but are ignored here;
     * subclasses may override them.
     */
    @Override
    public void cancelOrderResult(BaseResult baseResult) {

    }

    @Override
    public void loadOrderDetailResult(ResultBean<ReponseCreateOrderBean> reponseCreateOrderBeanResultBean) {

    }

    @Override
    public void orderConfirmResult(BaseResult baseResult) {

    }

    //微信支付返回结果
    @Override
    public void createWxOrderResult(ResponseWxPayBean responseWxPayBean) {
        // The PayReq fields are copied from the server's response, and packageValue is the fixed
        // "Sign=WXPay". sendReq only hands the request to WeChat; this method receives no outcome,
        // and the RxBus consumer below reports one.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");

        PayReq request = new PayReq();
        request.appId = responseWxPayBean.getAppid();
        request.partnerId = responseWxPayBean.getPartnerid();
        request.prepayId = responseWxPayBean.getPrepayid();
        request.nonceStr = responseWxPayBean.getNoncestr();
        request.timeStamp = responseWxPayBean.getTimestamp();
        request.packageValue = "Sign=WXPay";
        request.sign = responseWxPayBean.getSign();
        request.extData = "APP"; // optional
        msgApi.sendReq(request);
    }

    //支付宝返回结果
    @Override
    public void createAliOrderResult(StringResponse stringResponse) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map is
        // then posted to mHandler so that the UI work happens on the handler's thread.
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // getData holds the order string the server returned for Alipay.
                String orderInfo = stringResponse.getData();
                PayTask alipay = new PayTask(PayBaseActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    //红包支付返回结果
    @Override
    public void redPacketOrderResult(StringResponse stringResponse) {
        // Code 0 means success and shows a toast before paySuccess. Any other code shows the
        // server's message.
        if (stringResponse.code == 0) {
            ToastUtil.showCente("支付成功");
            paySuccess(successPayType);
        } else {
            ToastUtil.showCente(stringResponse.message);
        }
    }

    @Override
    public void createRedPacketOrderResult(BaseResult baseResult) {
        // This uses the same code-0 rule as redPacketOrderResult but shows no success toast.
        if (baseResult.getCode() == 0) {
            paySuccess(successPayType);
        } else {
            ToastUtil.showCente(baseResult.getMessage());
        }
    }

    /**
     * 支付成功
     */
    public abstract void paySuccess(int type);

    /**
     * A no-argument Handler binds to the looper of the thread that builds the activity, so
     * paySuccess and toasts run there and not on payThread.
     */
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only "9000" counts as success. Any other status, failure included, shows the
                    // cancel toast. successPayType here is 1, or 2 for a red-packet remainder.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        paySuccess(successPayType);
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtil.showCente("consumer=====》支付取消");
                    }
                    break;
                }
                // Auth succeeds only when the status is "9000" and the result code is "200";
                // either toast shows the auth code.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // 获取alipay_open_id，调支付时作为参数extern_token 的value
                        // 传入，则支付账户为该授权账户
                        Toast.makeText(PayBaseActivity.this, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(PayBaseActivity.this, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    //接收支付结果
    private Consumer<PayStatueEvent> consumer = new Consumer<PayStatueEvent>() {
        @Override
        public void accept(PayStatueEvent payStatueEvent) throws Exception {
            LogUtil.d("consumer", "======================UpdateShopEvent=========================");
            // A result of 0 is success and any other value shows the cancel toast. The type
            // reported is whichever listener ran last.
            if (payStatueEvent.result == 0) {
                paySuccess(successPayType);
            } else {
                ToastUtil.showCente("consumer=====》支付取消");
            }
        }
    };

    @Override
    public void showLoading(String message) {
        // The dialog is tied to this activity, and hideLoading dismisses it with the same
        // argument.
        LoadDialog.show(this, message);
    }

    @Override
    public void hideLoading() {
        LoadDialog.dismiss(this);
    }

    @Override
    public void showError(String errorTag, String message) {
        // errorTag is ignored; only the message is shown.
        ToastUtil.showCente(message);
    }
}

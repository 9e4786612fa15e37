/*
 * Base activity that runs one payment for either of two request kinds. startPay stores the request
 * and opens the amount dialog. The OnPayListener callbacks then build a fresh request for WeChat,
 * Alipay or red-packet payment and pass it to the presenter, whose results come back through the
 * ThirdPayOrderView methods. A WeChat response becomes a PayReq for the WeChat SDK. An Alipay
 * order string is paid on a worker thread and reported to a main-thread Handler, and red-packet
 * orders succeed on a zero code. Every success path ends in the subclass's paySuccess with the
 * recorded successPayType.
 */
package com.lormelor.hszxproject.ui.web.thirdpay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.lormelor.hszxproject.data.remote.bean.request.RequestThirdBean;
import com.lormelor.hszxproject.data.remote.bean.request.RequestThirdPayBean;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.ResponseWxPayBean;
import com.lormelor.hszxproject.data.remote.event.PayStatueEvent;
import com.lormelor.hszxproject.ui.login.AuthResult;
import com.lormelor.hszxproject.ui.main.hudong.mdm.StringResponse;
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

public abstract class ThirdPayBaseActivity extends BaseActivity implements OnPayListener, ThirdPayOrderContract.ThirdPayOrderView {
    /**
     * Set by startPay(RequestThirdBean) and cleared by the other overload. The listener methods
     * test this field for null to choose which request kind to rebuild, so after either startPay
     * only one of the two beans is non-null.
     */
    protected RequestThirdBean mRequestThirdBean;
    /**
     * Read by the listener methods whenever mRequestThirdBean is null; only its action,
     * businessData and payInfo.actualPaid are carried into new requests.
     */
    protected RequestThirdPayBean mRequestThirdPayBean;
    /**
     * Written by each listener before its order request goes out, and read by every paySuccess
     * call made by this class.
     */
    protected int successPayType = 0;//0 微信，1支付宝，2红包

    /**
     * Created in initPresenter with this activity as its view; every order request goes through
     * it.
     */
    protected ThirdPayOrderPresenterImpl mPayPresenter = null;

    @Override
    protected void initPresenter() {
        mPayPresenter = new ThirdPayOrderPresenterImpl(this);
    }

    /**
     * Clears the other request bean first so the listeners take the RequestThirdBean branch. It
     * then shows the pay dialog with actualPaid parsed as a float and reformatted by
     * StringUtils.floatTwoFormat.
     */
    protected void startPay(RequestThirdBean requestCreateBean) {
        mRequestThirdPayBean = null;
        mRequestThirdBean  = requestCreateBean;
        OrderPayDialogFragment.getInstance(StringUtils.floatTwoFormat(StringUtils.parseFloat(mRequestThirdBean.payInfo.actualPaid)), false, true).show(getSupportFragmentManager(), "OrderPayDialogFragment");
    }

    /**
     * Mirror of the other overload; nulling mRequestThirdBean sends every listener into its
     * RequestThirdPayBean branch.
     */
    protected void startPay(RequestThirdPayBean requestThirdPayBean) {
        mRequestThirdBean  = null;
        mRequestThirdPayBean = requestThirdPayBean;
        OrderPayDialogFragment.getInstance(StringUtils.floatTwoFormat(StringUtils.parseFloat(mRequestThirdPayBean.payInfo.actualPaid)), false, true).show(getSupportFragmentManager(), "OrderPayDialogFragment");
    }

    @Override
    protected void initView() {
        // Subscribes on the RxBus keyed by this activity; onDestroy removes the subscription with
        // the same key, so a destroyed activity gets no further events.
        RxBus.getInstance().subscribe(this, PayStatueEvent.class, consumer);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unSubcribe(this);
    }

    /**
     * Result 0 reports success with the current successPayType. Any other result only shows a
     * cancel toast, so the subclass is not told.
     */
    private Consumer<PayStatueEvent> consumer = new Consumer<PayStatueEvent>() {
        @Override
        public void accept(PayStatueEvent updateEvent) throws Exception {
            LogUtil.d("consumer", "======================UpdateShopEvent=========================");
            if (updateEvent.result == 0) {//支付成功
                paySuccess(successPayType);
            }else {
                ToastUtil.showCente("consumer=====》支付取消");
            }
        }
    };

    /**
     * Implemented by subclasses; type is the successPayType value at the moment success is
     * reported.
     */
    public abstract void paySuccess(int type);
    /**
     * Splits the order between red packet and a cash channel. If redPacket >= orderpaid, the whole
     * order goes to a red-packet endpoint with actualPaid "0". Otherwise payType 0 selects WeChat
     * and any other value selects Alipay, with actualPaid set to
     * StringUtils.floatReduce(orderpaid, redPacket). Example: redPacket 30 and orderpaid 20 sends
     * a red-packet order with redEnvelope "30.0", because "" + a float prints one decimal.
     */
    @Override
    public void onRedPacketListener(int payType, float redPacket, float orderpaid) {
        if(mRequestThirdBean != null) {
            // Copies the account, product and fee fields and the current device IP into a new bean
            // rather than reusing the stored one.
            RequestThirdBean requestBean = new RequestThirdBean();
            requestBean.clientIp = GetDeviceId.getIP(this);
            requestBean.productid = mRequestThirdBean.productid;//"商品id";
            requestBean.wecaccount = mRequestThirdBean.wecaccount;//"充值账号";
            requestBean.wectype = mRequestThirdBean.wectype;//"充值账号类型";

            requestBean.payInfo.delayfee = mRequestThirdBean.payInfo.delayfee;// "预存款";
            requestBean.phone = mRequestThirdBean.phone;//"手机号";
            requestBean.rechargeFee = mRequestThirdBean.rechargeFee;//"充值面钿";
            // Set to 2 before branching, so a later paySuccess reports 2 whichever channel pays
            // the remainder.
            successPayType = 2;
            if(redPacket >= orderpaid) {
                // payInfo.payType is numbered differently from successPayType and from this
                // method's payType argument, where 0 means WeChat.
                requestBean.payInfo.payType = 0; //0红包，1微信支付，2阿里支付
                requestBean.payInfo.actualPaid = "0"; //支付金额
                requestBean.payInfo.redEnvelope = "" + redPacket; //使用的红包金额
                mPayPresenter.createThirdRedpacketOrder(requestBean);
            } else {
                if(payType == 0) {
                    requestBean.payInfo.payType = 1; //1微信支付，2阿里支付
                    requestBean.payInfo.actualPaid = "" + StringUtils.floatReduce(orderpaid, redPacket); //支付金额
                    requestBean.payInfo.redEnvelope = "" + redPacket; //使用的红包金额
                    mPayPresenter.createThirdWxOrder(requestBean);
                } else {
                    requestBean.payInfo.payType = 2; //1微信支付，2阿里支付
                    requestBean.payInfo.actualPaid = "" + StringUtils.floatReduce(orderpaid, redPacket); //支付金额
                    requestBean.payInfo.redEnvelope = "" + redPacket; //使用的红包金额
                    mPayPresenter.createThirdAliOrder(requestBean);
                }
            }
        }else {
            // Only action and businessData are carried over here; the same split as above then
            // picks the createThirdPay* presenter calls.
            RequestThirdPayBean requestBean = new RequestThirdPayBean();
            requestBean.action = mRequestThirdPayBean.action;
            requestBean.businessData = mRequestThirdPayBean.businessData;
            successPayType = 2;
            if(redPacket >= orderpaid) {
                requestBean.payInfo.payType = 0; //0红包，1微信支付，2阿里支付
                requestBean.payInfo.actualPaid = "0"; //支付金额
                requestBean.payInfo.redEnvelope = "" + redPacket; //使用的红包金额
                mPayPresenter.createThirdPayRedpacketOrder(requestBean);
            } else {
                if(payType == 0) {
                    requestBean.payInfo.payType = 1; //1微信支付，2阿里支付
                    requestBean.payInfo.actualPaid = "" + StringUtils.floatReduce(orderpaid, redPacket); //支付金额
                    requestBean.payInfo.redEnvelope = "" + redPacket; //使用的红包金额
                    mPayPresenter.createThirdPayWxOrder(requestBean);
                } else {
                    requestBean.payInfo.payType = 2; //1微信支付，2阿里支付
                    requestBean.payInfo.actualPaid = "" + StringUtils.floatReduce(orderpaid, redPacket); //支付金额
                    requestBean.payInfo.redEnvelope = "" + redPacket; //使用的红包金额
                    mPayPresenter.createThirdPayAliOrder(requestBean);
                }
            }
        }
    }

    /**
     * Pays the full stored actualPaid by WeChat with no red packet. The amount string is copied as
     * stored, not reformatted the way the dialog amount is.
     */
    @Override
    public void onWxPayListener() {
        successPayType = 0;
        if(mRequestThirdBean != null) {
            RequestThirdBean requestBean = new RequestThirdBean();
            requestBean.clientIp = GetDeviceId.getIP(this);
            requestBean.productid = mRequestThirdBean.productid;//"商品id";
            requestBean.wecaccount = mRequestThirdBean.wecaccount;//"充值账号";
            requestBean.wectype = mRequestThirdBean.wectype;//"充值账号类型";

            requestBean.payInfo.delayfee = mRequestThirdBean.payInfo.delayfee;// "预存款";
            requestBean.phone = mRequestThirdBean.phone;//"手机号";
            requestBean.rechargeFee = mRequestThirdBean.rechargeFee;//"充值面钿";
            requestBean.payInfo.payType = 1; //1微信支付，2阿里支付
            requestBean.payInfo.actualPaid = mRequestThirdBean.payInfo.actualPaid; //支付金额
            requestBean.payInfo.redEnvelope = "0"; //使用的红包金额
            mPayPresenter.createThirdWxOrder(requestBean);
        } else {
            RequestThirdPayBean requestBean = new RequestThirdPayBean();
            requestBean.action = mRequestThirdPayBean.action;
            requestBean.businessData = mRequestThirdPayBean.businessData;
            requestBean.payInfo.payType = 1; //1微信支付，2阿里支付
            requestBean.payInfo.actualPaid = mRequestThirdPayBean.payInfo.actualPaid; //支付金额
            requestBean.payInfo.redEnvelope = "0"; //使用的红包金额

            mPayPresenter.createThirdPayWxOrder(requestBean);
        }
    }

    /**
     * Same as onWxPayListener but records 1 as successPayType, sets payInfo.payType 2 and calls
     * the Alipay presenter methods.
     */
    @Override
    public void onAliPayListener() {
        successPayType = 1;
        if(mRequestThirdBean != null) {
            RequestThirdBean requestBean = new RequestThirdBean();
            requestBean.clientIp = GetDeviceId.getIP(this);
            requestBean.productid = mRequestThirdBean.productid;//"商品id";
            requestBean.wecaccount = mRequestThirdBean.wecaccount;//"充值账号";
            requestBean.wectype = mRequestThirdBean.wectype;//"充值账号类型";
            requestBean.phone = mRequestThirdBean.phone;//"手机号";
            requestBean.rechargeFee = mRequestThirdBean.rechargeFee;//"充值面钿";
            requestBean.payInfo.delayfee = mRequestThirdBean.payInfo.delayfee;// "预存款";

            requestBean.payInfo.payType = 2; //1微信支付，2阿里支付
            requestBean.payInfo.actualPaid = mRequestThirdBean.payInfo.actualPaid; //支付金额
            requestBean.payInfo.redEnvelope = "0"; //使用的红包金额
            mPayPresenter.createThirdAliOrder(requestBean);
        }else {
            RequestThirdPayBean requestBean = new RequestThirdPayBean();
            requestBean.action = mRequestThirdPayBean.action;
            requestBean.businessData = mRequestThirdPayBean.businessData;

            requestBean.payInfo.payType = 2; //1微信支付，2阿里支付
            requestBean.payInfo.actualPaid = mRequestThirdPayBean.payInfo.actualPaid; //支付金额
            requestBean.payInfo.redEnvelope = "0"; //使用的红包金额
            mPayPresenter.createThirdPayAliOrder(requestBean);
        }
    }

    /**
     * Builds a PayReq from the signed fields in the server response and hands it to the WeChat app
     * through sendReq. This method does not see the payment outcome.
     */
    @Override
    public void createThirdWxOrderResult(ResponseWxPayBean data) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        PayReq payRequest = new PayReq();
        payRequest.appId = data.getAppid();
        payRequest.partnerId = data.getPartnerid();
        payRequest.prepayId= data.getPrepayid();
        payRequest.nonceStr  = data.getNoncestr();
        payRequest.timeStamp = data.getTimestamp();
        payRequest.packageValue = "Sign=WXPay";
        payRequest.sign = data.getSign();
        payRequest.extData = "APP";
        api.sendReq(payRequest);
    }

    /**
     * Message.what codes read by mHandler: one for pay results, one for auth results.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Runs PayTask.payV2 with the server's order string on a new thread, because that call blocks
     * until the Alipay flow returns. The result map is then posted to mHandler so the outcome is
     * handled on the handler's thread.
     */
    @Override
    public void createThirdAliOrderResult(StringResponse tataData) {

        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                String orderInfo = tataData.getData();
                PayTask alipay = new PayTask(ThirdPayBaseActivity.this);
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

    /**
     * Created through the no-argument Handler constructor while the activity is being constructed,
     * so it handles messages on that thread's looper, where the toasts and paySuccess run.
     */
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Wraps the map returned by payV2; only resultStatus decides between
                    // paySuccess and the cancel toast.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        paySuccess(successPayType);
                    } else {
                        ToastUtil.showCente("consumer=====》支付取消");
                    }
                    break;
                }
                // Auth results need both the status and a result code to match, and they only show
                // a toast with the auth code; they never reach paySuccess.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(ThirdPayBaseActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(ThirdPayBaseActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Code 0 shows a success toast and calls paySuccess; any other code shows the server message
     * instead.
     */
    @Override
    public void redPacketOrderResult(StringResponse stringResponse) {
        if (stringResponse.code == 0) {
            ToastUtil.showCente("支付成功");
            paySuccess(successPayType);
        } else {
            ToastUtil.showCente(stringResponse.message);
        }
    }

    /**
     * Outcome of a red-packet order: code 0 reports success with successPayType as
     * onRedPacketListener set it, and other codes show the server message.
     */
    @Override
    public void createThirdRedpacketOrderResult(BaseResult baseResult) {
        if (baseResult.getCode() == 0) {
            paySuccess(successPayType);
        } else {
            ToastUtil.showCente(baseResult.getMessage());
        }
    }

    @Override
    public void showLoading(String msg) {
        LoadDialog.show(this, msg);
    }

    @Override
    public void hideLoading() {
        LoadDialog.dismiss(this);
    }

    /**
     * Only the message is shown; the error code is not used.
     */
    @Override
    public void showError(String code, String errorMsg) {
        ToastUtil.showCente(errorMsg);
    }
}

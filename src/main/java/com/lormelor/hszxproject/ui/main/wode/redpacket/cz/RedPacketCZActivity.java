/*
 * Lets the user pick a red-packet top-up amount, either one of eight preset buttons or a custom
 * amount typed into the edit field, and then pay it through WeChat or Alipay. Taps on the bound
 * views all land in onClick, which keeps the choice in selectNum and restyles the buttons. Commit
 * checks the amount and opens RedPacketPayDialogFragment. The OnPayListener callbacks turn
 * selectNum into a RequestPayInfoBean for the presenter. The presenter's order results then start
 * either the WeChat request or a background Alipay call, whose outcome reaches mHandler on the
 * main thread.
 */
package com.lormelor.hszxproject.ui.main.wode.redpacket.cz;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.lormelor.hszxproject.MyApplication;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.bean.request.RequestPayInfoBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResponseWxPayBean;
import com.lormelor.hszxproject.ui.login.AuthResult;
import com.lormelor.hszxproject.ui.main.hudong.mdm.StringResponse;
import com.lormelor.hszxproject.ui.main.shouye.goods.order.OnPayListener;
import com.lormelor.hszxproject.ui.main.shouye.goods.order.PayResult;
import com.lormelor.hszxproject.ui.main.shouye.goods.order.pay.RedPacketPayDialogFragment;
import com.lormelor.hszxproject.ui.web.SingleWebActivity;
import com.lormelor.hszxproject.ui.widget.LoadDialog;
import com.lormelor.hszxproject.utils.GetDeviceId;
import com.lormelor.hszxproject.utils.StringUtils;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.mg.mvp.base.BaseActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.Map;

public class RedPacketCZActivity extends BaseActivity implements OnPayListener, RedPacketCZContract.RedPacketView {

    ImageView ivBack;
    TextView tvTitle;
    TextView tvRight;
    AutoRelativeLayout titleBar;
    TextView rpCzTopTv;
    TextView czRedRightTv;
    TextView rpCz10Tv;
    TextView rpCz20Tv;
    TextView rpCz30Tv;
    TextView rpCz50Tv;
    TextView rpCz100Tv;
    TextView rpCz200Tv;
    TextView rpCz300Tv;
    TextView rpCz500Tv;
    EditText rpCzOtherTv;
    TextView tvRedCzCommit;

    // 当前选中的钱数
    //  -1 代表其他金额
    private double selectNum = 10;

    /**
     * Created in initPresenter with this activity as its view; both order callbacks call it, so
     * they rely on initPresenter having run.
     */
    private RedPacketCZPresenterImpl mPresenter = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_redpacket_cz;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new RedPacketCZPresenterImpl(this);
    }

    @Override
    protected void initView() {
        tvTitle.setText("充值红包券");
    }

    /**
     * The one click handler for every view the binding class wires up, told apart by view id;
     * tv_title is matched but does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_title:
                break;
            case R.id.rp_cz_10_tv:
                // 10元
                selectNumber(10);
                break;
            case R.id.rp_cz_20_tv:
                // 20元
                selectNumber(20);
                break;
            case R.id.rp_cz_30_tv:
                // 30元
                selectNumber(30);
                break;
            case R.id.rp_cz_50_tv:
                // 50元
                selectNumber(50);
                break;
            case R.id.rp_cz_100_tv:
                // 100元
                selectNumber(100);
                break;
            case R.id.rp_cz_200_tv:
                // 200元
                selectNumber(200);
                break;
            case R.id.rp_cz_300_tv:
                // 300元
                selectNumber(300);
                break;
            case R.id.rp_cz_500_tv:
                // 500元
                selectNumber(500);
                break;
            case R.id.rp_cz_other_tv:
                // 其他金额
                selectNumber(-1);
                break;
            case R.id.tv_red_cz_commit:
                // The typed amount is read at each commit while the custom field holds text (a
                // preset empties it), so an amount edited after a commit is charged as typed.
                if (selectNum == -1 || rpCzOtherTv.length() > 0) {// 其他金额
                    selectNum = StringUtils.parseDouble(rpCzOtherTv.getText().toString());
                    rpCzTopTv.setText("" + selectNum);
                }
                // Checked after parsing: a typed 0 or negative value shows the error toast, 10000
                // itself passes, and 10000.01 is rejected.
                if (selectNum <= 0) {
                    ToastUtil.showCente("输入金额有误!");
                    return;
                } else if (selectNum > 10000) {
                    ToastUtil.showCente("充值金额不能超过10000!");
                    return;
                }
                // Only offers the payment choice; the charge starts later from onWxPayListener or
                // onAliPayListener, using selectNum as it stands at that moment.
                RedPacketPayDialogFragment
                        .getInstance()
                        .show(getSupportFragmentManager(), "OrderPayDialogFragment");
                break;
            // Opens the in-app web page, passing the fixed intro URL and page title as the "url"
            // and "title" extras.
            case R.id.btn_redpacket_detail://红包券说明
                Intent intent = new Intent(this, SingleWebActivity.class);
                intent.putExtra("url","https://mobile.mall.example/walletIntro");
                intent.putExtra("title","红包券说明");
                startActivity(intent);
                break;
        }
    }

    /**
     * Resets every option to the unselected style, then highlights the one matching number; any
     * value other than the eight presets, including -1, highlights the custom field. Exact double
     * comparison works because callers pass only whole literals.
     */
    private void selectNumber(double number) {
        selectNum = number;
        clearCheck();
        if (selectNum == 10) {
            rpCz10Tv.setBackground(ContextCompat.getDrawable(this, R.drawable.radius_ff5100_2));
            rpCz10Tv.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else if (selectNum == 20) {
            rpCz20Tv.setBackground(ContextCompat.getDrawable(this, R.drawable.radius_ff5100_2));
            rpCz20Tv.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else if (selectNum == 30) {
            rpCz30Tv.setBackground(ContextCompat.getDrawable(this, R.drawable.radius_ff5100_2));
            rpCz30Tv.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else if (selectNum == 50) {
            rpCz50Tv.setBackground(ContextCompat.getDrawable(this, R.drawable.radius_ff5100_2));
            rpCz50Tv.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else if (selectNum == 100) {
            rpCz100Tv.setBackground(ContextCompat.getDrawable(this, R.drawable.radius_ff5100_2));
            rpCz100Tv.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else if (selectNum == 200) {
            rpCz200Tv.setBackground(ContextCompat.getDrawable(this, R.drawable.radius_ff5100_2));
            rpCz200Tv.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else if (selectNum == 300) {
            rpCz300Tv.setBackground(ContextCompat.getDrawable(this, R.drawable.radius_ff5100_2));
            rpCz300Tv.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else if (selectNum == 500) {
            rpCz500Tv.setBackground(ContextCompat.getDrawable(this, R.drawable.radius_ff5100_2));
            rpCz500Tv.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else {
            rpCzOtherTv.setBackground(ContextCompat.getDrawable(this, R.drawable.radius_ff5100_2));
            rpCzOtherTv.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
        // For a preset, the keyboard is hidden and the top text shows the amount built by
        // concatenating a double, so selecting 50 displays "50.0".
        if (selectNum != -1) {
            hideKeyboard();
            rpCzTopTv.setText("" + selectNum);
        }
    }

    /**
     * Also empties the custom field, so picking a preset throws away a typed amount, and the
     * commit branch then skips parsing.
     */
    private void clearCheck() {
        rpCz10Tv.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_white_666666));
        rpCz10Tv.setTextColor(ContextCompat.getColor(this, R.color._666666));
        rpCz20Tv.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_white_666666));
        rpCz20Tv.setTextColor(ContextCompat.getColor(this, R.color._666666));
        rpCz30Tv.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_white_666666));
        rpCz30Tv.setTextColor(ContextCompat.getColor(this, R.color._666666));
        rpCz50Tv.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_white_666666));
        rpCz50Tv.setTextColor(ContextCompat.getColor(this, R.color._666666));
        rpCz100Tv.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_white_666666));
        rpCz100Tv.setTextColor(ContextCompat.getColor(this, R.color._666666));
        rpCz200Tv.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_white_666666));
        rpCz200Tv.setTextColor(ContextCompat.getColor(this, R.color._666666));
        rpCz300Tv.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_white_666666));
        rpCz300Tv.setTextColor(ContextCompat.getColor(this, R.color._666666));
        rpCz500Tv.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_white_666666));
        rpCz500Tv.setTextColor(ContextCompat.getColor(this, R.color._666666));
        rpCzOtherTv.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_white_aaaaaa));
        rpCzOtherTv.setTextColor(ContextCompat.getColor(this, R.color._666666));
        rpCzOtherTv.setText("");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the activity leaves the foreground, for example when
        // SingleWebActivity starts.
        hideKeyboard();
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        // peekDecorView returns null before the window's decor exists, and then there is no window
        // token to hide the keyboard from.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onWxPayListener() {
        // Pay type 1 marks a WeChat order. The amount is sent as a string made by double
        // concatenation, so 25.5 goes as "25.5" and 100 as "100.0", together with the device IP
        // from GetDeviceId.
        RequestPayInfoBean bean = new RequestPayInfoBean();
        bean.setPayType(1);
        bean.setActualPaid("" + selectNum);
        mPresenter.createWxOrder(GetDeviceId.getIP(this), bean);
    }

    @Override
    public void onAliPayListener() {
        // Same request as onWxPayListener except for pay type 2, which is sent to the presenter's
        // Alipay order call.
        RequestPayInfoBean bean = new RequestPayInfoBean();
        bean.setPayType(2);
        bean.setActualPaid("" + selectNum);
        mPresenter.createAliOrder(GetDeviceId.getIP(this), bean);
    }

    @Override
    public void onRedPacketListener(int activeRP, float activeRPCouponFlowNumber, float activeRPCouponMaxRatio) {

    }

    @Override
    public void createWxOrderResult(ResponseWxPayBean bean) {
        // Copies the server's prepay fields into a WeChat PayReq; packageValue is the fixed value
        // the WeChat app-pay API expects, and the signature also comes from the server, so nothing
        // is computed on the device.
        IWXAPI api = WXAPIFactory.createWXAPI(RedPacketCZActivity.this, "WX_APP_ID_PLACEHOLDER");//初始化微信api
        final PayReq req = new PayReq();
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.packageValue = "Sign=WXPay";

        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.sign = bean.getSign();// 这里api传过来的是sign

        // Sends the request after a 1000 ms delay through MyApplication's main handler; no payment
        // outcome is handled in this class.
        MyApplication.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                api.sendReq(req);
            }
        },1000);
    }

    @Override
    public void createAliOrderResult(StringResponse stringResponse) {
        // PayTask.payV2 blocks until the Alipay flow finishes, so it runs on a new thread and
        // hands its result map to mHandler. The second argument true lets the SDK show its own
        // loading view.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // The server response's data string is passed to Alipay as the order info,
                // unchanged.
                String info = stringResponse.getData();
                PayTask alipay = new PayTask(RedPacketCZActivity.this);

                Map<String, String> result = alipay.payV2(info, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void showLoading(String msg) {
        LoadDialog.show(this, msg);
    }

    @Override
    public void hideLoading() {
        LoadDialog.dismiss(this);
    }

    @Override
    public void showError(String errorCode, String errorMsg) {
        ToastUtil.showCente(errorMsg);
    }

    /**
     * SDK_PAY_FLAG tags the Alipay result message sent from the pay thread; SDK_AUTH_FLAG selects
     * the authorization branch of mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        UserManager.isRefreshRedpacket = true;
                        ToastUtil.showCente("支付成功");
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(RedPacketCZActivity.this, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(RedPacketCZActivity.this, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}

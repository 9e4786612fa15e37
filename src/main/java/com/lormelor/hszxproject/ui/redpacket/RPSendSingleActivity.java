/*
 * Screen for sending a single red packet: the user enters an amount and an optional message, and a
 * submit tap checks them and passes them to RedPacketFXPresenterImpl with a fixed count of one.
 * RPSendSingleActivity_ViewBinding assigns the view fields and routes clicks to onClick. Results
 * come back through the RedPacketView callbacks: loading state drives LoadDialog, errors show as a
 * toast, and a successful share is returned to the caller before the screen closes.
 */
package com.lormelor.hszxproject.ui.redpacket;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.remote.bean.response.RedPacketGetBean;
import com.lormelor.hszxproject.data.remote.bean.response.RedPacketShareBean;
import com.lormelor.hszxproject.ui.main.wode.redpacket.fx.RedPacketFXContract;
import com.lormelor.hszxproject.ui.main.wode.redpacket.fx.RedPacketFXPresenterImpl;
import com.lormelor.hszxproject.ui.web.SingleWebActivity;
import com.lormelor.hszxproject.ui.widget.LoadDialog;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.lormelor.hszxproject.utils.UIUtils;
import com.mg.mvp.base.BaseActivity;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

public class RPSendSingleActivity extends BaseActivity implements RedPacketFXContract.RedPacketView {
    /**
     * Package-private and unannotated so the binding class can set them; they are null before
     * binding and after unbind.
     */
    ImageView ivBack;
    TextView tvTitle;
    AutoRelativeLayout titleBar;
    TextView popMessage;
    EditText etAmount;
    LinearLayout llAmountLayout;
    EditText etMessage;
    TextView tvAmount;
    Button btnPutin;

    /**
     * Assigned in initPresenter; onClick's submit branch dereferences it.
     */
    private RedPacketFXPresenterImpl mPresenter = null;

    @Override
    protected int getLayoutId() {
        return R.layout.jrmf_rp_activity_send_single_peak;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void SetStatusBarColor() {
        // Runs only on API 23 (M) and above, and it colours the navigation bar with main_color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.setNavigationBarColor(ContextCompat.getColor(this, R.color.main_color));
        }
    }

    /**
     * Branches on the id of the clicked view passed in by the binding's listeners; other ids are
     * ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_putin:
                // The amount must be non-empty and parse to a value above zero. Any failure shows
                // a toast and returns before the presenter call. Example: "0.00" gives 0f and is
                // rejected, while "5" gives 5f and is sent.
                String redPacketAmount = etAmount.getText().toString();
                if (redPacketAmount.isEmpty()) {
                    ToastUtil.showCente("红包金额输入错误");
                    return;
                }
                float amount = Float.parseFloat(redPacketAmount);
                if (amount <= 0) {
                    ToastUtil.showCente("红包金额输入错误");
                    return;
                }
                String redPacketMessage = etMessage.getText().toString();
                // A blank message becomes a fixed default text, so the presenter always gets a
                // non-empty message.
                if (redPacketMessage.isEmpty()) redPacketMessage = "恭喜发财,大吉大利!";
                // Sends the count as the literal "1", since this screen has no count field.
                mPresenter.redPacketShare("1", amount, redPacketMessage);
                break;

            case R.id.btn_redpacket_detail:
                Intent intent1 = new Intent(this, SingleWebActivity.class);
                intent1.putExtra("url", "https://mobile.shop.example/walletIntro");
                intent1.putExtra("title", "红包劵说明");
                startActivity(intent1);
                break;

            case R.id.iv_back:
                // No result is set here, so the caller sees RESULT_CANCELED.
                this.finish();
                break;
        }
    }


    @Override
    protected void initPresenter() {
        mPresenter = new RedPacketFXPresenterImpl(this);
    }

    @Override
    protected void initView() {
        UIUtils.setPricePoint(etAmount, tvAmount);
    }


    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            tvAmount.setText(s);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void redPacketGetResult(ArrayList<RedPacketGetBean> redPacketGetBean) {
    }

    @Override
    public void redAgentPacketGetResult(ArrayList<RedPacketGetBean> redAgentPacketGetBean) {

    }

    @Override
    public void redPacketShareResult(RedPacketShareBean redPacketShareBean) {
        // Returns the bean under the "redPacketShareBean" extra with RESULT_OK, then closes, so
        // the caller receives it in onActivityResult.
        Intent intent = new Intent();
        intent.putExtra("redPacketShareBean", redPacketShareBean);
        setResult(RESULT_OK, intent);
        this.finish();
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
    public void showError(String errorCode, String msg) {
        ToastUtil.showCente(msg);
    }
}

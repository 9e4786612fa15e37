/*
 * Screen for sending a group red packet: the user enters a packet count, a total amount and an
 * optional message, and a submit tap checks them and passes them to RedPacketFXPresenterImpl.
 * RPSendGroupActivity_ViewBinding fills the view fields and routes clicks to onClick. Results come
 * back through the RedPacketView callbacks: showLoading and hideLoading drive LoadDialog,
 * showError shows a toast, and redPacketShareResult returns the created packet to the calling
 * activity and closes this one.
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

/**
 * 发红包
 */

public class RPSendGroupActivity extends BaseActivity implements RedPacketFXContract.RedPacketView {
    /**
     * Package-private and unannotated so the binding class in this package can assign them; they
     * are null before binding and again after unbind.
     */
    ImageView ivBack;
    TextView tvTitle;
    AutoRelativeLayout titleBar;
    TextView popMessage;
    EditText etPeakNum;
    LinearLayout llPeakNumLayout;
    TextView tvGroupMemberNum;
    TextView tvPeakAmountIcon;
    EditText etPeakAmount;
    LinearLayout llPeakAmountLayout;
    TextView tvPeakType;
    EditText etPeakMessage;
    TextView tvAmountForShow;
    Button btnPutin;


    /**
     * Set in initPresenter with this activity as its view; the submit branch of onClick
     * dereferences it.
     */
    private RedPacketFXPresenterImpl mPresenter = null;

    @Override
    protected int getLayoutId() {
        return R.layout.jrmf_rp_activity_send_group_peak;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void SetStatusBarColor() {
        // Only on API 23 (M) and above, and it colours the navigation bar with main_color; older
        // devices keep their default colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.setNavigationBarColor(ContextCompat.getColor(this, R.color.main_color));
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new RedPacketFXPresenterImpl(this);
    }

    @Override
    protected void initView() {
        UIUtils.setPricePoint(etPeakAmount, tvAmountForShow);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            tvAmountForShow.setText(s);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Receives clicks from the binding's listeners and branches on the view id; ids without a case
     * do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_putin:
                // Checks run in order: count text, amount text, then amount value. The first
                // failure shows a toast and returns before the presenter is called. The count is
                // only checked for being non-empty and is forwarded as the entered text.
                String redPacketNum = etPeakNum.getText().toString();
                if (redPacketNum.isEmpty()) {
                    ToastUtil.showCente("红包数量输入错误");
                    return;
                }
                String redPacketAmount = etPeakAmount.getText().toString();
                if (redPacketAmount.isEmpty()) {
                    ToastUtil.showCente("红包金额输入错误");
                    return;
                }
                // Example: "12.5" parses to 12.5f and passes; "0" parses to 0f and is rejected by
                // the check below.
                float amount = Float.parseFloat(redPacketAmount);
                if (amount <= 0) {
                    ToastUtil.showCente("红包金额输入错误");
                    return;
                }
                String redPacketMessage = etPeakMessage.getText().toString();
                // A blank message is replaced by a fixed default text, so the presenter always
                // receives a non-empty message.
                if (redPacketMessage.isEmpty()) redPacketMessage = "恭喜发财,大吉大利!";
                mPresenter.redPacketShare(redPacketNum, amount, redPacketMessage);


                break;

            case R.id.btn_redpacket_detail:
                // Opens the red-packet explanation page in SingleWebActivity, passing its address
                // and title as the "url" and "title" extras.
                Intent intent1 = new Intent(this, SingleWebActivity.class);
                intent1.putExtra("url", "https://mobile.shop.example/walletIntro");
                intent1.putExtra("title", "红包劵说明");
                startActivity(intent1);
                break;

            case R.id.iv_back:
                // Finishes without calling setResult, so the caller receives RESULT_CANCELED and
                // no bean.
                this.finish();
                break;
        }
    }

    @Override
    public void redPacketGetResult(ArrayList<RedPacketGetBean> redPacketGetBean) {

    }

    @Override
    public void redAgentPacketGetResult(ArrayList<RedPacketGetBean> redAgentPacketGetBean) {
    }

    @Override
    public void redPacketShareResult(RedPacketShareBean redPacketShareBean) {
        // Puts the bean under the "redPacketShareBean" extra with RESULT_OK, so a caller that
        // started this screen for a result reads it in onActivityResult. In this class, no other
        // path sets a result.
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

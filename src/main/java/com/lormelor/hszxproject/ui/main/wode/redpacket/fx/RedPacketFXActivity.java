/*
 * Sends a share packet. The user enters a count, an amount and an optional greeting, and onClick
 * checks them and asks the presenter to send. The view callbacks show the loading dialog, the
 * error text or the sent packet's number. After a successful send the form is cleared and the
 * red-packet balance is flagged for reload. The help button opens a web page in SingleWebActivity.
 */
package com.lormelor.hszxproject.ui.main.wode.redpacket.fx;

import android.content.Intent;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.bean.response.RedPacketGetBean;
import com.lormelor.hszxproject.data.remote.bean.response.RedPacketShareBean;
import com.lormelor.hszxproject.ui.web.SingleWebActivity;
import com.lormelor.hszxproject.ui.widget.LoadDialog;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.lormelor.hszxproject.utils.UIUtils;
import com.mg.mvp.base.BaseActivity;
import com.mg.mvp.widget.StatusBarCompat;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

/**
 * 分销红包: hands out red-envelope balance as a packet split into a chosen number of shares.
 * Opened from RedPacketActivity with a plain startActivity, so the result is shown here.
 */
public class RedPacketFXActivity extends BaseActivity implements RedPacketFXContract.RedPacketView {

    // Views are bound by RedPacketFXActivity_ViewBinding
    ImageView ivBack;
    TextView tvTitle;
    TextView tvRight;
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
     * Created in initPresenter with this activity as its view.
     */
    private RedPacketFXPresenterImpl mPresenter = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_redpacket_fx;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new RedPacketFXPresenterImpl(this);
    }

    @Override
    protected void initView() {
        tvTitle.setText("分销红包");
        UIUtils.setPricePoint(etPeakAmount, tvAmountForShow);
    }

    /**
     * Public and dispatched by view id; the three cases are back, send and the help page.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_putin:
                String redPacketNum = etPeakNum.getText().toString().trim();
                // The count must be a whole number of at least 1.
                int num;
                try {
                    // Any text that is not a plain integer, such as an empty field or "2.5",
                    // becomes 0 and fails the check below.
                    num = Integer.parseInt(redPacketNum);
                } catch (NumberFormatException e) {
                    num = 0;
                }
                if (num <= 0) {
                    ToastUtil.showCente("红包数量输入错误");
                    return;
                }
                String redPacketAmount = etPeakAmount.getText().toString().trim();
                float amount;
                try {
                    // The amount is handled the same way: empty or unreadable text becomes 0,
                    // while "8.88" parses to 8.88 and passes.
                    amount = Float.parseFloat(redPacketAmount);
                } catch (NumberFormatException e) {
                    amount = 0;
                }
                if (amount <= 0) {
                    ToastUtil.showCente("红包金额输入错误");
                    return;
                }
                String redPacketMessage = etPeakMessage.getText().toString();
                // An empty greeting is replaced with the default blessing. A greeting of only
                // spaces is kept, because this text is not trimmed.
                if (redPacketMessage.isEmpty()) redPacketMessage = "恭喜发财,大吉大利!";
                // Hides the previous send's result while the new request runs.
                popMessage.setVisibility(View.GONE);
                // The count goes to the presenter as a string; for example, 5 becomes "5".
                mPresenter.redPacketShare(num + "", amount, redPacketMessage);
                break;
            case R.id.btn_redpacket_detail:
                // The page address and title are passed as the url and title extras.
                Intent intent = new Intent(this, SingleWebActivity.class);
                intent.putExtra("url", "https://mobile.shop.example/walletIntro");
                intent.putExtra("title", "红包劵说明");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void redPacketShareResult(RedPacketShareBean redPacketShareBean) {
        // The balance went down, so the red-packet screen reloads it on return.
        UserManager.isRefreshRedpacket = true;
        ToastUtil.showCente("红包发送成功");
        // Shows the packet number when the reply carries one, otherwise the plain sent message.
        popMessage.setText(redPacketShareBean != null && redPacketShareBean.id != null
                ? "红包已发出,红包编号:" + redPacketShareBean.id : "红包已发出");
        popMessage.setVisibility(View.VISIBLE);
        // Clearing the fields means a second tap without new input fails the count check instead
        // of sending again.
        etPeakNum.setText("");
        etPeakAmount.setText("");
        etPeakMessage.setText("");
    }

    /**
     * Left empty: the view contract requires both receive callbacks, and this screen only sends.
     */
    @Override
    public void redPacketGetResult(ArrayList<RedPacketGetBean> listBeans) {

    }

    @Override
    public void redAgentPacketGetResult(ArrayList<RedPacketGetBean> listBeans) {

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
    public void showError(String code, String message) {
        // Errors only toast; the form keeps its input so the user can retry.
        ToastUtil.showCente(message);
    }

    @Override
    protected void SetStatusBarColor() {
        // The status bar color is only set on Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.main_color));
        }
    }
}

/*
 * Shows the user's point balance and point history, and lets the user spend points or give them to
 * one friend. initView sets up the history list and asks IntrgralPresenterImpl for the account
 * through userAccountCredit. userAccountCreditResult fills the two totals, caches allCredits and
 * replaces the list. Giving runs from onClick through onAddMember to the contact selector;
 * onActivityResult then opens SendIntegralNumberDialog, the onSendIntegral callback calls
 * sendGiftIntegral, and success reloads the account. isNeedRefresh makes onResume reload only
 * after a return from RunGiftActivity.
 */
package com.lormelor.hszxproject.ui.main.wode.integral;

import android.content.Intent;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.remote.bean.response.SendIntegralBean;
import com.lormelor.hszxproject.data.remote.bean.response.UserCreditBean;
import com.lormelor.hszxproject.ui.main.run.gift.RunGiftActivity;
import com.lormelor.hszxproject.ui.widget.LoadDialog;
import com.lormelor.hszxproject.utils.StringUtils;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.lormelor.hszxproject.utils.UIUtils;
import com.mg.mvp.base.BaseActivity;
import com.mg.mvp.widget.StatusBarCompat;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 类备注：积分类
 */

public class IntrgralActivity extends BaseActivity implements IntrgralContract.IntrgralView, OnSendIntegralListener {


    /**
     * The views below are package-private so IntrgralActivity_ViewBinding can assign them.
     */
    ImageView ivBack;
    TextView tvTitle;
    TextView tvCanPayTitle;
    TextView tvCanPayContent;
    TextView tvNoGetTitle;
    TextView tvNoGetContent;
    AutoRelativeLayout titleBar;
    RecyclerView tvRecyclerview;
    TextView tvUseJf;
    TextView tvSendJf;
    AutoLinearLayout bottomLayout;
    /**
     * Backing list of the history adapter; it is cleared and refilled on each account result.
     */
    private ArrayList<UserCreditBean.Creditse> mRedPacketList = new ArrayList<>();
    private BaseQuickAdapter mAdapter;
    private View emptyView;//空白界面
    private IntrgralPresenterImpl mPresenter = null;
    /**
     * Available points from the last account result; it stays zero until a result arrives, which
     * keeps the give button from opening the selector.
     */
    private int allCredits = 0;
    /**
     * Set when leaving for RunGiftActivity so onResume reloads the account once on return.
     */
    private boolean isNeedRefresh = false;//是否需要刷新

    @Override
    protected void initPresenter() {
        mPresenter = new IntrgralPresenterImpl(this);
    }

    @Override
    protected void initView() {
        tvRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        emptyView = LayoutInflater.from(IntrgralActivity.this).inflate(R.layout.empty_jf_layout, null);
        LayoutInflater.from(IntrgralActivity.this).inflate(R.layout.layout_jf_header_view, null);
        // Each row shows one credit record from mRedPacketList.
        tvRecyclerview.setAdapter(mAdapter = new BaseQuickAdapter<UserCreditBean.Creditse,BaseViewHolder>(R.layout.item_intrgral_view, mRedPacketList) {
            @Override
            protected void convert(BaseViewHolder helper, UserCreditBean.Creditse creditse) {
                try {
                    helper.setText(R.id.item_rp_user_name,creditse.getReason());
                    // optType 1 is shown as a gain with +, any other value as a deduction with -,
                    // e.g. optType 2 with 50 points shows -50.
                    helper.setText(R.id.item_rp_user_content,(creditse.getOptType() == 1?"+":"-")+creditse.getOrderIntegral() );
                    helper.setText(R.id.item_rp_user_time, UIUtils.dateToStr(creditse.getCreateTime()));
                    // creditsType 1 labels the record as credited (已入账积分); any other value labels
                    // it not yet credited (未到账积分).
                    helper.setText(R.id.item_rp_user_price,creditse.getCreditsType() == 1?"已入账积分":"未到账积分" );
                } catch (Exception e) {

                }
            }
        });
        mAdapter.setEmptyView(emptyView);
        // First load; onResume does not load again here because isNeedRefresh starts false.
        mPresenter.userAccountCredit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral;
    }

    /**
     * Handles iv_back, tv_use_jf and tv_send_jf, which IntrgralActivity_ViewBinding routes here.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_use_jf:
                isNeedRefresh = true;
                Intent intent2 = new Intent(this,RunGiftActivity.class);
                intent2.putExtra("index",0);//默认给0
                startActivity(intent2);
                break;
            case R.id.tv_send_jf:
                // Giving requires a positive cached balance; otherwise a toast (积分不足) is shown and
                // no selector opens.
                if(allCredits > 0){
                    onAddMember();
                }else {
                    ToastUtil.showCente("积分不足!!");
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before reloading so later resumes do not reload again.
        if(isNeedRefresh){
            isNeedRefresh = false;
            mPresenter.userAccountCredit();
        }
    }

    private void sendHsMessage(String otheraccts){
    }

    /**
     * Account of the friend chosen in onActivityResult, later passed to sendHsMessage after a
     * successful gift.
     */
    private String sendOtherAccounts;


    /**
     * Request code that onActivityResult uses to recognise the contact selector's result.
     */
    private static final int REQUEST_CODE_CONTACT_SELECT = 103;// 好友选择
    public void onAddMember() {
        // The friend list from NimUIKit's contact provider is offered to the selector, whose
        // result returns through onActivityResult with REQUEST_CODE_CONTACT_SELECT.
        List<String> contacts = NimUIKit.getContactProvider().getUserInfoOfMyFriends();
        ArrayList<String> fullList = new ArrayList<>(contacts);
        NimUIKit.startContactSelector(this, TeamHelper.getSelectContactOption(fullList, 5), REQUEST_CODE_CONTACT_SELECT);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed selections are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == REQUEST_CODE_CONTACT_SELECT) {
            ArrayList<String> selected = data.getStringArrayListExtra("RESULT_DATA");
            ArrayList<String> selectNames = data.getStringArrayListExtra("select_names");
            // Exactly one friend must be chosen; choosing none or several shows a toast instead.
            if (selected != null && !selected.isEmpty() && selected.size()==1) {
                Log.d("IntegralTag","selected == >"+selected);
                sendOtherAccounts = selected.get(0);//获取到了accid
                // The user id is the part after the last underscore of the account, e.g. "user_42"
                // gives 42; an account without an underscore is used whole.
                String[] split = sendOtherAccounts.split("_");
                Log.d("IntegralTag","selected userId == >"+split[split.length-1]);
                // The dialog receives the balance, the first selected name or an empty string, and
                // the parsed id.
                SendIntegralNumberDialog.getInstance(allCredits,(selectNames!=null && selectNames.size()>0)?selectNames.get(0):"", StringUtils.parseInt(split[split.length-1]))
                        .show(getSupportFragmentManager(),"SendIntegralNumberDialog");
            } else {
                ToastUtil.showCente("没有选择正确的好友");
            }
        }
    }
    @Override
    public void userAccountCreditResult(UserCreditBean userCreditBean) {
        // Caches the balance that gates the give button.
        allCredits = userCreditBean.getTotalUserCredits();
        tvCanPayContent.setText(allCredits+"");//可用积分
        tvNoGetContent.setText(userCreditBean.getTotalUnearnedCredits()+"");
        // Replaces rather than appends, so each reload shows the full current history.
        mRedPacketList.clear();
        mRedPacketList.addAll(userCreditBean.getCreditses());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 积分赠送的结果
     * @param sendIntegralBean
     */
    @Override
    public void sendGiftIntegralResult(SendIntegralBean sendIntegralBean) {
        ToastUtil.showCente("积分赠送成功");
        // Reloads so the balance and history reflect the gift.
        mPresenter.userAccountCredit();
        sendHsMessage(sendOtherAccounts);
    }

    @Override
    public void showLoading(String message) {
        LoadDialog.show(IntrgralActivity.this,message);
    }

    @Override
    public void hideLoading() {
        LoadDialog.dismiss(IntrgralActivity.this);
    }

    @Override
    public void showError(String code, String message) {
        ToastUtil.showCente(message);
    }

    @Override
    public void onSendIntegral(int integral, int userId) {
        // The user id is sent to the presenter as a string.
        mPresenter.sendGiftIntegral(integral,userId+"");
    }


    @Override
    protected void SetStatusBarColor() {
        // Status bar colouring is available only from Lollipop on, so older versions keep the
        // default colour.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.main_color));
        }
    }
}

/*
 * Shows the user's red-packet balance and sends taps to the screens for top-up, distribution,
 * red-packet transactions and income/expense details. initPresenter builds the presenter, and
 * initView asks it for the account of the current user id. The answer arrives in
 * userCardDetailResult, which writes the balance into tv_amount_number. onResume reloads the
 * balance only when UserManager.isRefreshRedpacket is set, then clears that flag. The presenter
 * also drives the loading dialog and reports errors, which appear as a centred toast.
 */
package com.lormelor.hszxproject.ui.main.wode.redpacket;

import android.content.Intent;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.bean.response.ResponseAccountBean;
import com.lormelor.hszxproject.ui.main.wode.redpacket.cz.RedPacketCZActivity;
import com.lormelor.hszxproject.ui.main.wode.redpacket.detail.RedPacketDetailActivity;
import com.lormelor.hszxproject.ui.main.wode.redpacket.fx.RedPacketFXActivity;
import com.lormelor.hszxproject.ui.main.wode.redpacket.red.MarketRedActivity;
import com.lormelor.hszxproject.ui.widget.LoadDialog;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.mg.mvp.base.BaseActivity;
import com.mg.mvp.widget.StatusBarCompat;

public class RedPacketActivity extends BaseActivity implements RedPacketContract.RedPacketView{

    /**
     * Package-visible so that RedPacketActivity_ViewBinding can assign these fields; that class
     * also routes the clickable ones to onClick.
     */
    ImageView ivBack;
    TextView tvTitle;
    TextView tvRedCz;
    TextView tvRedFx;
    TextView tvRedSzmx;
    TextView tvRedDhhl;
    TextView tvRedChdl;
    TextView tvRedAxcs;
    TextView tvRedZqhbj;
    TextView tvWodeshoucang;
    TextView tv_amount_number;

    /**
     * Created in initPresenter. initView and onResume call it, so both need initPresenter to have
     * run first.
     */
    private RedPacketPresenterImpl mPresenter = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_redpacket;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new RedPacketPresenterImpl(this);
    }

    @Override
    protected void initView() {
        // The user id is turned into a String by concatenation because the presenter takes a
        // String.
        mPresenter.userCardDetail(UserManager.getInstance().getUserId()+"");
    }

    public void onClick(View view) {
        // Ids with no case here, such as tv_red_dhhl or tv_red_chdl, fall to default and do
        // nothing.
        switch (view.getId()) {
            case R.id.back_shop:
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_red_cz:
                //充值
                Intent intent = new Intent(this,RedPacketCZActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_red_fx:
                //分销
                Intent intent1 = new Intent(this,RedPacketFXActivity.class);
                startActivity(intent1);
                break;
            case R.id.tv_red_hbjmx:
                //红包交易明细
                Intent intent2 = new Intent(this,MarketRedActivity.class);

                startActivity(intent2);
                break;
            case R.id.tv_red_szmx:
                //收支明细
                Intent intent3 = new Intent(this,RedPacketDetailActivity.class);
                startActivity(intent3);
                break;
            default:break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared once the reload has started, so later resumes skip the request until
        // the flag is set again.
        if (UserManager.isRefreshRedpacket) {
            mPresenter.userCardDetail(UserManager.getInstance().getUserId()+"");
            UserManager.isRefreshRedpacket = false;
        }

    }

    @Override
    public void userCardDetailResult(ResponseAccountBean bean) {
        // Concatenation turns the balance into text whatever type getRedEnvelope returns; a null
        // reference would show as the word null.
        tv_amount_number.setText(bean.getRedEnvelope()+"");

    }

    @Override
    public void showLoading(String title) {
        LoadDialog.show(this,title);
    }

    @Override
    public void hideLoading() {
        LoadDialog.dismiss(this);
    }

    @Override
    public void showError(String errorCode,String errorMsg) {
        // Only the message is shown; errorCode is not used here.
        ToastUtil.showCente(errorMsg);
    }

    @Override
    protected void SetStatusBarColor() {
        // StatusBarCompat is called only on API 21 and up, so older devices keep the default
        // status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.main_color));
        }
    }
}

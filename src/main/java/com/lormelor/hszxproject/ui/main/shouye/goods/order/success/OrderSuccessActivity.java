/*
 * Shows the order-success screen. It reads the payment type and paid amount from the launching
 * intent, shows the amount and the payment method, and turns the title bar into a "完成" action. It
 * also flags the red-envelope balance for a reload. The back arrow and that action both close the
 * screen.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.order.success;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.mg.mvp.base.BaseActivity;
import com.zhy.autolayout.AutoRelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 下单成功
 */
public class OrderSuccessActivity  extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.title_bar)
    AutoRelativeLayout titleBar;
    @BindView(R.id.order_success_number)
    TextView orderSuccessNumber;
    @BindView(R.id.pay_type_tv)
    TextView pay_type_tv;
    @BindView(R.id.ll_query_order)
    AutoRelativeLayout llQueryOrder;
    @BindView(R.id.ll_query_integral)
    AutoRelativeLayout llQueryIntegral;

    /**
     * Paid amount from the "sellPrice" extra; when the extra is missing it is 0, shown as "¥0.0".
     */
    private float sellNumber = 0;
    private  int type = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_success;
    }
    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        // A missing "type" extra defaults to 0 and shows 微信支付. 1 shows 支付宝支付, and any other value
        // shows 红包支付.
        // A payment may have used the red-envelope balance: the balance screen reloads on return.
        UserManager.isRefreshRedpacket = true;
        type = getIntent().getIntExtra("type",0);
        sellNumber = getIntent().getFloatExtra("sellPrice",0);
        // String concatenation keeps Java's float formatting: 12.5f shows "¥12.5" and 10f shows
        // "¥10.0", with no fixed two decimals.
        orderSuccessNumber.setText("¥"+sellNumber);
        // The right-hand action takes the place of the title, which is hidden two lines below.
        tvRight.setText("完成");
        tvRight.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.GONE);
        if(type==0){
            pay_type_tv.setText("微信支付");
        }else if(type==1){
            pay_type_tv.setText("支付宝支付");
        }else{
            pay_type_tv.setText("红包支付");
        }
    }

    @OnClick({R.id.iv_back,R.id.tv_right,R.id.order_success_number,R.id.ll_query_order,R.id.ll_query_integral})
    public void onClick(View view) {
        switch (view.getId()) {
            // The back arrow and the "完成" action do the same thing: both finish this screen and
            // return to whatever is below it in the stack.
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
            finish();
            break;
            default:
                break;
        }
    }


}

/*
 * Shows one ordered goods item with a free-text box and submits an after-sale request for it
 * through the presenter. initView reads the order number and the serialized goods bean from the
 * launching Intent, fills the item row, and attaches a watcher that keeps a "n/50" counter
 * current. Clicks reach onClick from the listeners the binding class installs. Submit passes the
 * order number, message, goods id and cached user phone to AfterSalePresenterImpl.applyOrder, and
 * the answer comes back through applyOrderResult or showError. The view fields are assigned by
 * AfterSaleActivity_ViewBinding, not by this class.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.order.aftersale;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.GoodsShopCarBean;
import com.lormelor.hszxproject.helper.imgloader.ImageLoader;
import com.lormelor.hszxproject.ui.login.LoginForActivity;
import com.lormelor.hszxproject.ui.main.shouye.goods.GoodsInfo;
import com.lormelor.hszxproject.ui.widget.LoadDialog;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.mg.mvp.base.BaseActivity;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class AfterSaleActivity extends BaseActivity implements AfterSaleContract.AfterSaleView {

    TextView tvTitle;
    TextView tvRight;
    ImageView ivBack;
    TextView afterSaleMessageNumber, afterSaleThTv, afterSaleHhTv, afterSaleCommitTv;
    View line1;
    AutoLinearLayout afterSaleTitleLayout;
    View line2;
    ImageView itemGwcImg;
    TextView itemGwcName;
    TextView itemGwcSpwc;
    TextView itemGwcPrice;
    TextView itemGwcOldPrice;
    TextView itemGwcIntegl;
    TextView itemGwcNumber;
    AutoRelativeLayout itemGwcRelate;
    private AfterSalePresenterImpl mPresenter = null;
    TextView afterSaleQuestionTitle;
    EditText afterSaleMessageEdit;
    AutoRelativeLayout titleBar;

    /**
     * Read from the "shopBean" extra in initView; its fields fill the item row, and its id is what
     * the request identifies.
     */
    private GoodsShopCarBean mGoodsShopBean;
    /**
     * Comes from the "orderNo" extra and is passed to applyOrder as is; getStringExtra gives null
     * when the extra is absent.
     */
    private String orderNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_after_sale;
    }

    @Override
    protected void initPresenter() {
        // The presenter gets this activity as its view, so results and errors call back into
        // applyOrderResult, showLoading, hideLoading and showError.
        mPresenter = new AfterSalePresenterImpl(this);
    }

    @Override
    protected void initView() {
        tvTitle.setText("售后服务");
        orderNo = getIntent().getStringExtra("orderNo");
        // The cast requires the "shopBean" extra to have been put as a GoodsShopCarBean; any other
        // Serializable type throws ClassCastException here.
        mGoodsShopBean = (GoodsShopCarBean) getIntent().getSerializableExtra("shopBean");

        // Only the first image is shown, and img_empty serves as both the placeholder and the
        // error image; with no images the view keeps its layout default.
        if (mGoodsShopBean.getImages() != null && !mGoodsShopBean.getImages().isEmpty()) {
            ImageLoader.glideLoader(mGoodsShopBean.getImages().get(0).url, R.mipmap.img_empty, R.mipmap.img_empty, itemGwcImg);
        }
        itemGwcName.setText(mGoodsShopBean.getTitle());
        itemGwcPrice.setText("¥" + mGoodsShopBean.getSellPrice());
        itemGwcNumber.setText("x" + mGoodsShopBean.qty);
        itemGwcIntegl.setText(mGoodsShopBean.getIntegral() + "积分");
        // The strike-through flag goes on the paint itself, so it stays set for any later text on
        // this view.
        itemGwcOldPrice.getPaint().setStrikeThruText(true);
        itemGwcOldPrice.setText("¥" + mGoodsShopBean.getOriginalPrice());

        // Joins each spec's attrValue with commas, using i to skip the separator after the last
        // one; values "Red" and "XL" give "Red,XL". Without detail or goodsSpec the spec line is
        // hidden.
        if (mGoodsShopBean.detail != null && mGoodsShopBean.detail.goodsSpec != null) {
            StringBuffer stringBuffer = new StringBuffer();
            int i = 0;
            for (GoodsInfo.DataBean.GoodsSpecBeanX.GoodsSpecBean bean : mGoodsShopBean.detail.goodsSpec) {
                if (i == mGoodsShopBean.detail.goodsSpec.size() - 1) {
                    stringBuffer.append(bean.attrValue);
                } else
                    stringBuffer.append(bean.attrValue + ",");
                i++;
            }
            itemGwcSpwc.setText(stringBuffer.toString());
        } else {
            itemGwcSpwc.setVisibility(View.GONE);
        }
        afterSaleMessageEdit.addTextChangedListener(textWatcher);
    }

    /**
     * Initialized with the instance, so it already exists when initView registers it.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the EditText's full current length rather than the changed range; 12
            // characters give "12/50".
            afterSaleMessageNumber.setText(afterSaleMessageEdit.getText().length() + "/50");
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Dispatches on the clicked view's id; the binding's listeners route the back, both tab texts
     * and commit views here.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Each tab case highlights the tapped text with _FF5100 and the shape_white_d6542c_3
            // background and resets the other to _666666 and shape_white_666666, so exactly one
            // looks selected after any tap.
            case R.id.after_sale_th_tv:
                afterSaleThTv.setTextColor(getResources().getColor(R.color._FF5100));
                afterSaleThTv.setBackground(getResources().getDrawable(R.drawable.shape_white_d6542c_3));
                afterSaleHhTv.setTextColor(getResources().getColor(R.color._666666));
                afterSaleHhTv.setBackground(getResources().getDrawable(R.drawable.shape_white_666666));
                break;
            case R.id.after_sale_hh_tv:
                afterSaleHhTv.setTextColor(getResources().getColor(R.color._FF5100));
                afterSaleHhTv.setBackground(getResources().getDrawable(R.drawable.shape_white_d6542c_3));
                afterSaleThTv.setTextColor(getResources().getColor(R.color._666666));
                afterSaleThTv.setBackground(getResources().getDrawable(R.drawable.shape_white_666666));

                break;
            case R.id.after_sale_commit_tv:
                String message = afterSaleMessageEdit.getText().toString();
                // Only a zero-length message is refused; text made of spaces passes and is sent.
                if (message.isEmpty()) {
                    ToastUtil.showCente("请说明您需要的服务!");
                    return;
                }
                // The phone comes from the UserManager singleton at the moment of the tap, not
                // from the Intent.
                mPresenter.applyOrder(orderNo, message, mGoodsShopBean.id, UserManager.getInstance().getPhone());
                break;
        }
    }

    @Override
    public void applyOrderResult(BaseResult baseResult) {
        // Code 0 counts as success and closes the screen; any other code shows the server's
        // message and leaves the form as is.
        if (baseResult.getCode() == 0) {
            ToastUtil.showCente("提交成功");
            finish();
        } else {
            ToastUtil.showCente(baseResult.getMessage());
        }
    }

    @Override
    public void showLoading(String text) {
        LoadDialog.show(this, text);
    }

    @Override
    public void hideLoading() {
        LoadDialog.dismiss(this);
    }

    @Override
    public void showError(String code, String error) {
        // A "401" code opens the login screen in a new task while this activity stays open; any
        // other code just shows the error text.
        if (code.equals("401")) {
            Intent intent = new Intent(this, LoginForActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            ToastUtil.showCente(error);
        }
    }
}

/*
 * Shows the details of one after-sale request. initView reads the "id" extra, sets the title and
 * asks the presenter for the record. The presenter answers through afterSaleDetailResult, which
 * fills the goods row through loadJob and then sets the reason and status texts. Clicks reach
 * onClick from the binding class: back closes the screen, and the commit button opens a confirm
 * dialog that dials a service number. Loading and error callbacks show a dialog or a toast, and a
 * "401" error opens the login screen instead.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.order.aftersale.detail;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.remote.bean.response.AfterSaleDetailBean;
import com.lormelor.hszxproject.data.remote.bean.response.GoodsShopCarBean;
import com.lormelor.hszxproject.helper.imgloader.ImageLoader;
import com.lormelor.hszxproject.ui.login.LoginForActivity;
import com.lormelor.hszxproject.ui.main.shouye.goods.GoodsInfo;
import com.lormelor.hszxproject.ui.widget.ComfirmDialogHelper;
import com.lormelor.hszxproject.ui.widget.LoadDialog;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.mg.mvp.base.BaseActivity;
import com.zhy.autolayout.AutoRelativeLayout;

public class AfterSaleDetailActivity extends BaseActivity implements AfterSaleDetailContract.AfterSaleView {


    /**
     * View fields are assigned by AfterSaleDetailActivity_ViewBinding through package access, so
     * they must stay non-private; unbind sets them back to null.
     */
    ImageView ivBack;
    TextView tvTitle;
    TextView tvRight;
    AutoRelativeLayout titleBar;
    View line2;
    ImageView itemGwcImg;
    TextView itemGwcName;
    TextView itemGwcSpwc;
    TextView itemGwcPrice;
    TextView itemGwcOldPrice;
    TextView itemGwcIntegl;
    TextView itemGwcNumber;
    AutoRelativeLayout itemGwcRelate;
    View line4;
    TextView afterSaleStateTv;
    View line5;
    AutoRelativeLayout afterSaleStateLayout;
    TextView afterSaleQuestionTitle;
    TextView afterSaleMessageEdit;
    TextView afterSaleMessageNumber;
    AutoRelativeLayout bottomEdit;
    View line7;
    TextView afterSaleCommitTv;

    /**
     * Stays null until initPresenter runs, and initView dereferences it, so initPresenter must
     * come first.
     */
    private AfterSaleDetailPresenterImpl mPresenter = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_after_sale_detail;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new AfterSaleDetailPresenterImpl(this);
    }

    @Override
    protected void initView() {
        // Null if the starting intent has no "id" extra; it is passed on to the presenter
        // unchecked.
        id = getIntent().getStringExtra("id");
        tvTitle.setText("售后详情");
        mPresenter.afterSaleDetail(id);
    }

    private String id;


    /**
     * Receives clicks only from the two listeners that the binding class installs, on iv_back and
     * after_sale_commit_tv.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.after_sale_commit_tv:
                callServicePhone();
                break;
            default:
                break;
        }
    }

    /**
     * Cancel only dismisses the dialog. Confirm starts ACTION_DIAL, which opens the dialer with
     * the number filled in and does not place the call.
     */
    private void callServicePhone() {
        final ComfirmDialogHelper helper = new ComfirmDialogHelper(this);
        helper.setTitle("拨打电话").setContent("是否拨打400-555-0100")
                .setCancelText("取消").setComfirmText("确定").
                setCancelListenner(new ComfirmDialogHelper.CancelListenner() {
                    @Override
                    public void cancel() {
                        helper.dismiss();
                    }
                }).setComfirmListenner(new ComfirmDialogHelper.ComfirmListenner() {
            @Override
            public void comfirm() {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "400-555-0100"));
                // NEW_TASK lets the dialer start in its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        helper.setGravity(Gravity.CENTER);
        helper.show();
    }


    /**
     * Picks the goods to show: the request's own subOrder first, otherwise the first subOrder of
     * primeOrder. If that list is empty, the goods row keeps its layout defaults.
     */
    @Override
    public void afterSaleDetailResult(AfterSaleDetailBean afterSaleDetailBean) {
        // A failure here, such as a null primeOrder.subOrder list or a null field inside loadJob,
        // is only printed, so the reason and status below are still set.
        try {
            if (afterSaleDetailBean.subOrder != null) {
                loadJob(afterSaleDetailBean.subOrder);
            } else if (afterSaleDetailBean.primeOrder != null) {
                if (afterSaleDetailBean.primeOrder.subOrder.size() > 0) {
                    loadJob(afterSaleDetailBean.primeOrder.subOrder.get(0));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        afterSaleMessageEdit.setText(afterSaleDetailBean.reason);
        // A status of 1 selects the first label; every other value, including 0, selects the
        // second.
        afterSaleStateTv.setText(afterSaleDetailBean.status == 1 ? "待处理" : "已处理");
    }

    /**
     * Fills the single goods row from one cart bean; it formats price, quantity and points as
     * text.
     */
    private void loadJob(GoodsShopCarBean goodsBean) {
        // Loads only the first image, with img_empty as placeholder and error image; if there is
        // no image, the view keeps what the layout gives it.
        if (goodsBean.getImages() != null && !goodsBean.getImages().isEmpty()) {
            ImageLoader.glideLoader(goodsBean.getImages().get(0).url, R.mipmap.img_empty, R.mipmap.img_empty, itemGwcImg);
        }
        itemGwcName.setText(goodsBean.getTitle());
        itemGwcPrice.setText("¥" + goodsBean.getSellPrice());
        itemGwcNumber.setText("x" + goodsBean.qty);
        itemGwcIntegl.setText(goodsBean.getIntegral() + "积分");
        // Strikes through the original price so it reads as the pre-discount amount.
        itemGwcOldPrice.getPaint().setStrikeThruText(true);
        itemGwcOldPrice.setText("¥" + goodsBean.getOriginalPrice());
        // Joins the spec values with commas, using the counter i to skip the comma after the last
        // one; for example "Red" and "XL" become "Red,XL". An empty spec list gives empty text
        // while the view stays visible.
        if (goodsBean.detail != null && goodsBean.detail.goodsSpec != null) {
            int i = 0;
            StringBuffer buffer = new StringBuffer();
            for (GoodsInfo.DataBean.GoodsSpecBeanX.GoodsSpecBean specBean : goodsBean.detail.goodsSpec) {
                if (i == goodsBean.detail.goodsSpec.size() - 1) {
                    buffer.append(specBean.attrValue);
                } else {
                    buffer.append(specBean.attrValue + ",");
                }
                i++;
            }
            itemGwcSpwc.setText(buffer.toString());
        } else {
            // Hidden only when detail or goodsSpec is null.
            itemGwcSpwc.setVisibility(View.GONE);
        }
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
    public void showError(String code, String errorMsg) {
        // Expects a non-null code. "401" opens the login screen and shows no toast; any other code
        // shows errorMsg centred.
        if (code.equals("401")) {
            Intent intent = new Intent(this, LoginForActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            ToastUtil.showCente(errorMsg);
        }
    }
}

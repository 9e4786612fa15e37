/*
 * Shows the prize won in a running race and lets the user claim it by choosing a delivery address.
 * initView reads the race from the Serializable extra "runRaceBean" and fills the header and prize
 * card from it. If the prize was already received, it locks the controls and asks the presenter
 * for the saved prize info; otherwise it loads the address list to preselect a default. mAddressId
 * is shared state: it is filled from the default address, the address picker result or the prize
 * info, and the commit button sends it with the race id through gameRaceShare. The presenter
 * reports back through the RecvPrizeView callbacks below.
 */
package com.lormelor.hszxproject.ui.main.run.wode.prize;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.bean.response.AddressBean;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.PrizeInfoBean;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunRacePageBean;
import com.lormelor.hszxproject.helper.imgloader.ImageLoader;
import com.lormelor.hszxproject.ui.main.GoodsResultShowDialogFragment;
import com.lormelor.hszxproject.ui.main.shouye.goods.GoodsInfo;
import com.lormelor.hszxproject.ui.main.wode.address.AddressManagerActivity;
import com.lormelor.hszxproject.ui.widget.LoadDialog;
import com.lormelor.hszxproject.utils.StringUtils;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.lormelor.hszxproject.utils.UIUtils;
import com.mg.mvp.base.BaseActivity;
import com.mg.mvp.base.GoodsResult;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

/**
 * 领取奖品
 */

public class RecvPrizeActivity extends BaseActivity implements RecvPrizeContract.RecvPrizeView {
    ImageView ivBack;
    TextView tvTitle;
    AutoRelativeLayout titleBar;
    ImageView recvAddImage;
    ImageView recvAddLoc;
    AutoLinearLayout recvAddNo;
    TextView recvAddNamePhone;
    TextView recvAddDetail;
    AutoRelativeLayout recvAddYes;
    ImageView recvAddRight;
    AutoRelativeLayout recvTopRel;
    TextView recvAddThemeTitle;
    TextView recvAddThemeRank;
    TextView recvAddTime;
    ImageView itemJpWodeImage;
    TextView itemJpWodeTitle;
    TextView itemJpWodeContent;
    TextView itemJpWodeMoney;
    TextView itemJpWodeResult;
    AutoLinearLayout recvBottomRel;
    TextView recvAddCommit;

    /**
     * Request code for AddressManagerActivity; both the address cards and the commit button use
     * it, and onActivityResult only handles results carrying it.
     */
    public static final int ORDER_ADDRESS_SWITCH = 3005;
    /**
     * An empty string means no address has been chosen yet; the commit click checks this before
     * submitting.
     */
    private String mAddressId = "";
    private RecvPrizePresenterImpl mPresenter = null;
    /**
     * Set once in initView; its id is later sent when the prize is claimed.
     */
    private RunRacePageBean runRacePageBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recv_prize;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new RecvPrizePresenterImpl(this);
    }

    @Override
    protected void initView() {
        // Every field shown on this screen is read from this bean, so it is read before any text
        // is set.
        runRacePageBean = (RunRacePageBean) getIntent().getSerializableExtra("runRaceBean");
        tvTitle.setText("领取奖品");
        recvAddThemeTitle.setText(runRacePageBean.name);
        // The rank is wrapped in the two Chinese characters around it, e.g. ranking 3 gives "第3名".
        recvAddThemeRank.setText("第" + runRacePageBean.myGameRaceUserVo.ranking + "名");
        recvAddTime.setText(UIUtils.dateToStr(runRacePageBean.startTime, "yyyy-MM-dd"));
        // Only the first image is loaded; nothing is loaded when the list is null or empty.
        if (runRacePageBean.goodsPublish.images != null && !runRacePageBean.goodsPublish.images.isEmpty())
        ImageLoader.glideLoader(runRacePageBean.goodsPublish.images.get(0).url, itemJpWodeImage);
        itemJpWodeTitle.setText(runRacePageBean.goodsPublish.name);
        if (runRacePageBean.goodsPublish != null && runRacePageBean.goodsPublish.goodsPublishDetails != null) {
            StringBuffer stringBuffer = new StringBuffer();
            // Only details whose id equals goodsDetailId contribute; if none match, the text stays
            // empty but the view is still shown.
            for (GoodsInfo.DataBean.GoodsPublishDetailsBean publishDetailsBean : runRacePageBean.goodsPublish.goodsPublishDetails) {
                if (publishDetailsBean.id == runRacePageBean.goodsDetailId) {
                    int swi = 0;
                    for (GoodsInfo.DataBean.GoodsSpecBeanX.GoodsSpecBean specBean : publishDetailsBean.goodsSpec) {

                        // The last spec value gets no trailing comma, so attrValues "Red" and "XL"
                        // become "Red,XL".
                        if (swi == publishDetailsBean.goodsSpec.size() - 1) {
                            stringBuffer.append(specBean.attrValue);
                        } else {
                            stringBuffer.append(specBean.attrValue + ",");
                        }
                        swi++;

                    }
                }

            }
            itemJpWodeContent.setVisibility(View.VISIBLE);
            itemJpWodeContent.setText(stringBuffer.toString());
        } else {
            itemJpWodeContent.setVisibility(View.GONE);
        }
        itemJpWodeMoney.setText("¥" + runRacePageBean.goodsPublish.sellingPrice);
        itemJpWodeResult.setText("x1");
        // An already claimed prize cannot be claimed again, so all three clickable areas are
        // disabled and the saved address is fetched instead of the address list.
        if (runRacePageBean.myGameRaceUserVo.isReceivePrize) {
            recvAddCommit.setText("已领奖");
            recvAddCommit.setEnabled(false);
            recvAddNo.setEnabled(false);
            recvAddYes.setEnabled(false);
            recvAddCommit.setBackgroundResource(R.drawable.radius_ef9492);
            // Prize info is looked up by activityId, while claiming uses the race id.
            mPresenter.getPrizeInfo(runRacePageBean.activityId + "");
        } else {
            recvAddCommit.setText("领取奖品");
            recvAddCommit.setEnabled(true);
            recvAddCommit.setBackgroundResource(R.drawable.radius_ffeb3532);
            // Loads the user's addresses so getAddressListResult can preselect the default one.
            mPresenter.getAddressList();
        }
    }

    /**
     * Wired by the view binding to the back button, both address cards and the commit button.
     */
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.recv_add_no:
            // Both address cards open the same picker; the chosen address comes back in
            // onActivityResult.
            case R.id.recv_add_yes:
                //选择地址
                intent = new Intent(this, AddressManagerActivity.class);
                intent.putExtra("url", "https://mobile.shopapp.example/address");
                intent.putExtra("type", 1);
                startActivityForResult(intent, ORDER_ADDRESS_SWITCH);
                break;
            case R.id.recv_add_commit:
                // Without an address the claim is not sent; the user is told and sent to the
                // picker instead.
                if (StringUtils.isEmpty(mAddressId)) {
                    ToastUtil.showCente("您还没有配置收货地址");
                    intent = new Intent(this, AddressManagerActivity.class);
                    intent.putExtra("url", "https://mobile.shopapp.example/address");
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, ORDER_ADDRESS_SWITCH);
                    return;
                }
                // The outcome arrives in gameRaceShareResult.
                mPresenter.gameRaceShare(runRacePageBean.id + "", mAddressId);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK the picked address replaces the current one; on any other result an address
        // chosen earlier is kept, and a toast appears only if none exists.
        if (requestCode == ORDER_ADDRESS_SWITCH) {
            if (resultCode == RESULT_OK) {
                String addressDetail = data.getStringExtra("addressDetail");
                String contact = data.getStringExtra("contact");
                String id = data.getStringExtra("id");
                String phone = data.getStringExtra("phone");
                String region = data.getStringExtra("region");
                mAddressId = id;
                recvAddNamePhone.setText(contact+" "+phone);
                // Region and detail are joined with no separator.
                recvAddDetail.setText(region+ addressDetail);
            } else {
                if (mAddressId.equals("")) {
                    ToastUtil.showCente("没有配置地址");
                }
            }
        }
    }

    @Override
    public void getAddressListResult(ArrayList<AddressBean> beans) {
        // A non-empty list shows the filled address card; every entry is checked, so if several
        // are marked default the last one wins, and if none is, mAddressId and the texts stay
        // unchanged.
        if (beans != null && beans.size() != 0) {
            recvAddNo.setVisibility(View.GONE);
            recvAddYes.setVisibility(View.VISIBLE);
            //有默认地址
            for (AddressBean bean : beans) {
                if (bean.isDefault) {
                    mAddressId = bean.id + "";
                    recvAddNamePhone.setText(bean.contact+" "+bean.phone);
                    recvAddDetail.setText(bean.region+bean.addressDetail);
                }
            }
        } else {
            //无地址
            recvAddNo.setVisibility(View.VISIBLE);
            recvAddYes.setVisibility(View.GONE);
        }
    }

    @Override
    public void gameRaceShareResult(BaseResult result) {
        // Code 0 means the claim succeeded; the screen is then locked the same way as for a prize
        // that was already received.
        if (result.getCode() == 0) {
            recvAddCommit.setText("已领奖");
            recvAddNo.setEnabled(false);
            recvAddYes.setEnabled(false);
            recvAddCommit.setEnabled(false);
            recvAddCommit.setBackgroundResource(R.drawable.radius_ef9492);
            // Sets a static flag held in UserManager.
            UserManager.isNeedJp = true;
        } else {
            ToastUtil.showCente(result.getMessage());
        }
    }

    @Override
    public void getPrizeInfo(PrizeInfoBean prizeInfoBean) {
        // A null receiveAddr clears both texts but leaves card visibility as it is; any exception
        // while filling the views is only printed.
        try {
            if (prizeInfoBean.receiveAddr == null) {
                recvAddNamePhone.setText("");
                recvAddDetail.setText("");
            } else {
                // Stored so the address state stays consistent with what is shown.
                mAddressId = prizeInfoBean.receiveAddr.id + "";
                recvAddNamePhone.setText(prizeInfoBean.receiveAddr.contact+" "+prizeInfoBean.receiveAddr.phone);
                recvAddDetail.setText(prizeInfoBean.receiveAddr.region + prizeInfoBean.receiveAddr.addressDetail);
                recvAddNo.setVisibility(View.GONE);
                recvAddYes.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading(String title) {
        // Called by the presenter before each request; hideLoading closes it on completion or
        // error.
        LoadDialog.show(this, title);
    }

    @Override
    public void hideLoading() {
        LoadDialog.dismiss(this);
    }

    @Override
    public void showError(String errorCode, String errorMsg) {
        ToastUtil.showCente(errorMsg);
    }

    @Override
    protected void onGoodsResult(GoodsResult goodsResult) {
        // Shows the goods result dialog; UserManager.isShowDialog is set to false once it shows,
        // and to true if showing throws.
        try {
            GoodsResultShowDialogFragment.getInstance(goodsResult)
                    .show(getSupportFragmentManager(), "GoodsResultShowDialogFragment");
            UserManager.isShowDialog = false;
        } catch (Exception e) {
            e.printStackTrace();
            UserManager.isShowDialog = true;
        }

    }
}

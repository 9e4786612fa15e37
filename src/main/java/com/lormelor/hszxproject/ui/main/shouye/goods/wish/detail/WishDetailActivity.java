/*
 * Shows one wish order loaded by its wishId and lets the user pay for part of it. initView reads
 * the id from the intent and asks WishDetailPresenterImpl for the detail. orderExpressDetailResult
 * then fills the goods card, the list of earlier expressions and the share comment, stores the
 * bean and works out the price of one copy. The add and delete buttons move a copy counter, kept
 * as text in goodsPersonNumberTv, between 1 and the order's copies and recompute the total each
 * time. Paying passes that total to startPay, and paySuccess adds the order's user as a chat
 * friend before opening the success screen.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.wish.detail;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.ExpressOrderDetailBean;
import com.lormelor.hszxproject.data.remote.bean.response.GoodsShopCarBean;
import com.lormelor.hszxproject.helper.imgloader.ImageLoader;
import com.lormelor.hszxproject.ui.login.LoginForActivity;
import com.lormelor.hszxproject.ui.main.PayBaseActivity;
import com.lormelor.hszxproject.ui.main.shouye.goods.GoodsInfo;
import com.lormelor.hszxproject.ui.main.shouye.goods.order.success.OrderSuccessActivity;
import com.lormelor.hszxproject.ui.widget.LoadDialog;
import com.lormelor.hszxproject.utils.StringUtils;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.lormelor.hszxproject.utils.UIUtils;
import com.netease.nim.demo.DemoCache;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

import butterknife.BindView;

public class WishDetailActivity extends PayBaseActivity implements WishDetailContract.WishDetailView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.title_bar)
    AutoRelativeLayout titleBar;
    @BindView(R.id.item_gwc_img)
    ImageView itemGwcImg;
    @BindView(R.id.item_gwc_name)
    TextView itemGwcName;
    @BindView(R.id.item_gwc_spwc)
    TextView itemGwcSpwc;
    @BindView(R.id.item_gwc_price)
    TextView itemGwcPrice;
    @BindView(R.id.item_gwc_integl)
    TextView itemGwcIntegl;
    @BindView(R.id.item_gwc_old_price)
    TextView itemGwcOldPrice;
    @BindView(R.id.item_gwc_delete)
    TextView itemGwcDelete;
    @BindView(R.id.goods_person_number_tv)
    TextView goodsPersonNumberTv;
    @BindView(R.id.item_gwc_add)
    TextView itemGwcAdd;
    @BindView(R.id.item_gwc_number)
    TextView itemGwcNumber;
    @BindView(R.id.pay_money_number_tv)
    TextView payMoneyNumberTv;
    @BindView(R.id.share_message_tv)
    TextView shareMessageTv;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.wish_detail_cancel_tv)
    TextView wishDetailCancelTv;
    @BindView(R.id.wish_detail_pay_tv)
    TextView wishDetailPayTv;
    @BindView(R.id.wish_talk_send)
    AutoLinearLayout wishTalkSend;
    /**
     * Id of the wish taken from the "wishId" intent extra; it is the only input to the detail
     * request.
     */
    private String wishId;

    private WishDetailPresenterImpl mPresenter = null;


    /**
     * The adapter is bound to the mGoodsInfoList object itself, so the list is refilled in place
     * and then notified rather than replaced.
     */
    private BaseQuickAdapter mAdapter;
    private ArrayList<ExpressOrderDetailBean.ExpressOrder> mGoodsInfoList = new ArrayList<ExpressOrderDetailBean.ExpressOrder>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_wish_detail;
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        mPresenter = new WishDetailPresenterImpl(this);
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("愿望详情");
        // The id is read before the request is made; a missing extra sends null to the presenter.
        wishId = getIntent().getStringExtra("wishId");

        mPresenter.orderExpressDetail(wishId);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows one expression: the avatar, name, copy count and time are set only when
        // expressUser is present, while the paid amount is always set.
        recycler.setAdapter(mAdapter = new BaseQuickAdapter<ExpressOrderDetailBean.ExpressOrder, BaseViewHolder>(R.layout.item_wish_user_layout,
                mGoodsInfoList) {

            @Override
            protected void convert(BaseViewHolder helper, ExpressOrderDetailBean.ExpressOrder item) {
                if (item.expressUser != null) {
                    ImageLoader.loaderRounded(item.expressUser.headImg, R.mipmap.wode_morentouxiang, R.mipmap.wode_morentouxiang, (ImageView) helper.itemView.findViewById(R.id.item_gwc_img));
                    helper.setText(R.id.item_gwc_name, item.expressUser.userName);
                    helper.setText(R.id.item_gwc_spwc, "表达" + item.sincerityCount + "份心意");
                    helper.setText(R.id.item_gwc_integl, UIUtils.dateToStr(item.expressTime));
                }
                helper.setText(R.id.item_gwc_number, "¥" + item.paidMoneyTotal);

            }
        });
        mAdapter.openLoadAnimation(2);
        // All expressions arrive in one detail response, so paging is turned off.
        mAdapter.setEnableLoadMore(false);

    }

    @Override
    public void orderExpressDetailResult(ExpressOrderDetailBean bean) {
        // Kept for the click handlers, which need copies, orderNo, receiveAddr and user; until
        // this runs, add and pay return early.
        mExpressOrderDetailBean = bean;
        if (bean.user != null)
            ImageLoader.glideLoader(bean.user.headImg, R.mipmap.wode_morentouxiang, R.mipmap.wode_morentouxiang,
                    itemGwcImg);
        // Only the first sub-order is displayed, and the expression list is refreshed only inside
        // this branch, so a response without sub-orders leaves the list unchanged.
        if (bean.subOrder != null && bean.subOrder.size() > 0) {
            ArrayList<GoodsShopCarBean> mOrderShopBeans = bean.subOrder;
            GoodsShopCarBean gsc = mOrderShopBeans.get(0);
            if (gsc.getImages() != null && !gsc.getImages().isEmpty())
                ImageLoader.glideLoader(gsc.getImages().get(0).url, R.mipmap.img_empty, R.mipmap.img_empty, itemGwcImg);
            itemGwcName.setText(gsc.getTitle());

            // Spec values are joined with commas and no trailing comma, so the values Red and XL
            // give "Red,XL"; without specs the line is hidden.
            if (gsc.detail != null && gsc.detail.goodsSpec != null) {
                StringBuffer sb = new StringBuffer();
                int i = 0;
                for (GoodsInfo.DataBean.GoodsSpecBeanX.GoodsSpecBean goodsSpecBean : gsc.detail.goodsSpec) {
                    if (i == gsc.detail.goodsSpec.size() - 1) {
                        sb.append(goodsSpecBean.attrValue);
                    } else {
                        sb.append(goodsSpecBean.attrValue + ",");
                    }
                    i++;
                }
                itemGwcSpwc.setText(sb.toString());
            } else {
                itemGwcSpwc.setVisibility(View.GONE);
            }

            itemGwcPrice.setText("¥" + gsc.getSellPrice());
            itemGwcNumber.setText("" + gsc.qty);
            itemGwcIntegl.setText("可获得" + gsc.getIntegral() + "积分");
            // The original price is drawn struck through to set it apart from the sell price.
            itemGwcOldPrice.getPaint().setStrikeThruText(true);
            itemGwcOldPrice.setText("¥" + gsc.getOriginalPrice());
            // A null or empty expression list keeps whatever rows were shown before.
            if (bean.expressOrders != null && bean.expressOrders.size() > 0) {
                mGoodsInfoList.clear();
                mGoodsInfoList.addAll(bean.expressOrders);
                mAdapter.notifyDataSetChanged();
            }
        }


        shareMessageTv.setText(bean.shareComment);
        // Price of one copy: a totalPrice of 100 over 4 copies gives 25. The shown total is this
        // value times the counter, so a counter of 2 shows 50 as formatted by floatTwoFormat.
        onePayMoney = bean.totalPrice / bean.copies;
        payMoneyNumberTv.setText("" + StringUtils.floatTwoFormat((float) onePayMoney * StringUtils.parseInt(goodsPersonNumberTv.getText().toString())));
    }

    private ExpressOrderDetailBean mExpressOrderDetailBean;


    /**
     * Zero until the detail arrives, so a delete click before then shows a total of zero.
     */
    private double onePayMoney;

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();

                break;

            case R.id.wish_detail_cancel_tv:
                finish();
                break;
            case R.id.item_gwc_add:
                // The upper bound comes from the loaded order, so adding is ignored until the
                // detail has arrived.
                if (mExpressOrderDetailBean == null) return;
                int totalNum = StringUtils.parseInt(goodsPersonNumberTv.getText().toString());
                // Caps the counter at copies: with 3 copies and a counter of 3, the tap only shows
                // a toast.
                if (totalNum >= mExpressOrderDetailBean.copies) {
                    ToastUtil.showCente("份数不能超过最大值");
                    return;
                }
                goodsPersonNumberTv.setText("" + (totalNum + 1));
                payMoneyNumberTv.setText("" + StringUtils.floatTwoFormat((float) onePayMoney * StringUtils.parseInt(goodsPersonNumberTv.getText().toString())));
                break;
            case R.id.item_gwc_delete:
                totalNum = StringUtils.parseInt(goodsPersonNumberTv.getText().toString());
                // Delete needs no loaded order, only the floor of 1: a counter of 1 stays at 1.
                if (totalNum <= 1) {
                    ToastUtil.showCente("份数不能小于1");
                    return;
                }
                goodsPersonNumberTv.setText("" + (totalNum - 1));
                payMoneyNumberTv.setText("" + StringUtils.floatTwoFormat((float) onePayMoney * StringUtils.parseInt(goodsPersonNumberTv.getText().toString())));
                break;
            case R.id.wish_detail_pay_tv:
                //跳转到支付界面
                if (mExpressOrderDetailBean == null) return;
                // Both bounds are checked again on the parsed counter text before paying, with the
                // same messages as the buttons.
                int num = StringUtils.parseInt(goodsPersonNumberTv.getText().toString());
                if (num > mExpressOrderDetailBean.copies) {
                    ToastUtil.showCente("份数不能超过最大值");
                    return;
                }
                if (num < 1) {
                    ToastUtil.showCente("份数不能小于1份");
                    return;
                }
                // The amount is num times the per-copy price, so 3 copies at 25 passes 75
                // formatted by floatTwoFormat; the address id is sent as a string.
                startPay(mExpressOrderDetailBean.orderNo, "" + mExpressOrderDetailBean.receiveAddr.getId(), StringUtils.floatTwoFormat((float) (num * onePayMoney)), 1, false);

                break;
        }
    }

    @Override
    public void orderExpressSuccessResult(BaseResult result) {

    }

    /**
     * Code 0 means the cancel succeeded; any other code shows the server message instead.
     */
    @Override
    public void cancelWishResult(BaseResult bean) {
        if (bean.getCode() == 0) {
            ToastUtil.showCente("取消成功");
        } else {
            ToastUtil.showCente(bean.getMessage());
        }
    }

    @Override
    public void paySuccess(int payWay) {
        // The friend account is built from hs_, the user type and the user id joined by
        // underscores, so type 1 and id 42 give hs_1_42. It is added directly, without
        // verification.
        if (mExpressOrderDetailBean != null && mExpressOrderDetailBean.user != null)
            doAddFriend("hs_" + mExpressOrderDetailBean.user.userType + "_" + mExpressOrderDetailBean.user.id, "我发起了表白", true);
        // The success screen receives the inherited totalPrice and the pay way, and this screen
        // then finishes so it is no longer on the back stack.
        Intent intent = new Intent(this, OrderSuccessActivity.class);
        intent.putExtra("sellPrice", totalPrice);
        intent.putExtra("type", payWay);
        startActivity(intent);
        finish();

    }

    @Override
    public void showLoading(String msg) {
        LoadDialog.show(this,msg);
    }

    @Override
    public void hideLoading() {
        LoadDialog.dismiss(this);
    }

    @Override
    public void showError(String code, String msg) {
        // Code "401" opens the login screen with the new-task flag instead of showing a toast;
        // hiding the loading dialog is left to the presenter.
        if (code.equals("401")) {
            Intent intent = new Intent(this, LoginForActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            ToastUtil.showCente(msg);
        }
    }

    /**
     * 添加好友操作
     */
    private void doAddFriend(String account, String message, boolean isDirectAdd) {
        // Nothing is sent while offline; a network toast is shown instead.
        if (!NetworkUtil.isNetAvailable(this)) {
            Toast.makeText(this, R.string.network_is_not_available, Toast.LENGTH_SHORT).show();
            return;
        }

        // Adding yourself is skipped silently when the account matches the logged-in account from
        // DemoCache.
        if (!TextUtils.isEmpty(account) && account.equals(DemoCache.getAccount())) {
            return;
        }

        // isDirectAdd chooses between adding at once and sending a request, and the same choice
        // picks the success toast.
        final VerifyType verifyType = isDirectAdd ? VerifyType.DIRECT_ADD : VerifyType.VERIFY_REQUEST;
        NIMClient.getService(FriendService.class).addFriend(new AddFriendData(account, verifyType, message)).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                if (VerifyType.DIRECT_ADD == verifyType) {
                    Toast.makeText(WishDetailActivity.this, "添加好友成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(WishDetailActivity.this, "添加好友请求发送成功", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(int code) {
                DialogMaker.dismissProgressDialog();
                // Code 408 is shown as the network-unavailable message; other codes are shown as
                // raw numbers.
                if (code == 408) {
                    Toast.makeText(WishDetailActivity.this, R.string.network_is_not_available, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(WishDetailActivity.this, "on failed:" + code, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onException(Throwable exception) {
                // Exceptions only close any progress dialog and show no message to the user.
                DialogMaker.dismissProgressDialog();
            }
        });
    }
}

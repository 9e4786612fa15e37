/*
 * Shows one wish order, loaded by the id passed in the intent, and lets the user share it.
 * initView asks the presenter for the order detail, and orderExpressDetailResult stores that
 * detail and fills the goods card from the first sub-order. The share button opens a share sheet
 * whose two callbacks start a friend selector or a team selector. Their results return through
 * onActivityResult, and sendHsMessage sends one custom IM message per chosen id, built from the
 * stored detail. Sharing therefore relies on the detail having arrived first.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.wish.share;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.ExpressOrderDetailBean;
import com.lormelor.hszxproject.data.remote.bean.response.GoodsShopCarBean;
import com.lormelor.hszxproject.helper.imgloader.ImageLoader;
import com.lormelor.hszxproject.helper.share.ShareUtils;
import com.lormelor.hszxproject.ui.login.LoginForActivity;
import com.lormelor.hszxproject.ui.main.shouye.goods.GoodsInfo;
import com.lormelor.hszxproject.ui.main.shouye.goods.wish.detail.WishDetailContract;
import com.lormelor.hszxproject.ui.main.shouye.goods.wish.detail.WishDetailPresenterImpl;
import com.lormelor.hszxproject.ui.widget.LoadDialog;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.mg.mvp.base.BaseActivity;
import com.netease.nim.demo.session.extension.CustomHsAttachment;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class WishShareDetailActivity extends BaseActivity implements WishDetailContract.WishDetailView {

    /**
     * These view fields are assigned by WishShareDetailActivity_ViewBinding and set back to null
     * when it unbinds.
     */
    ImageView ivBack;
    TextView tvTitle;
    TextView tvRight;
    AutoRelativeLayout titleBar;
    TextView shareMessageTv;
    ImageView itemGwcImg;
    TextView itemGwcName;
    TextView itemGwcSpwc;
    TextView itemGwcPrice;
    TextView itemGwcOldPrice;
    TextView itemGwcIntegl;
    TextView itemGwcNumber;
    TextView wishDetailPayTv;
    ScrollView scrollView;
    /**
     * Created in initPresenter and used by initView, so it must be set before the detail request
     * is made.
     */
    private WishDetailPresenterImpl mPresenter = null;
    /**
     * Stays null until orderExpressDetailResult runs; selectShareType and sendHsMessage read its
     * shareComment, shareUrl and id.
     */
    private ExpressOrderDetailBean mExpressOrderDetailBean;//快递订单详情
    private String wishId;

    /**
     * These two request codes let onActivityResult tell a friend selection from a team selection.
     */
    private static final int REQUEST_WISH_CONTACT_SELECT = 104;
    private static final int REQUEST_WISH_TEAM_SELECT = 105;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wish_share_detail;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new WishDetailPresenterImpl(this);
    }

    @Override
    protected void initView() {
        tvTitle.setText("分享愿望");
        // getStringExtra returns null when the extra is absent, and that null is passed on to the
        // request unchanged.
        wishId = getIntent().getStringExtra("wishId");
        mPresenter.orderExpressDetail(wishId);
    }

    @Override
    public void orderExpressSuccessResult(BaseResult result) {

    }

    @Override
    public void orderExpressDetailResult(ExpressOrderDetailBean bean) {
        // The content scroll view is only made visible once a detail result arrives.
        scrollView.setVisibility(View.VISIBLE);
        mExpressOrderDetailBean = bean;
        // Only the first sub-order is shown. With a null or empty list the goods card is left as
        // it was, but the share comment below is still set.
        if (bean.subOrder != null && bean.subOrder.size() > 0) {
            GoodsShopCarBean goodsShopCarBean = bean.subOrder.get(0);
            if (goodsShopCarBean.getImages() != null && !goodsShopCarBean.getImages().isEmpty()) {
                // Only the first image is loaded. Each element is cast to
                // GoodsInfo.DataBean.ImagesBean to read its url.
                ImageLoader.glideLoader(((GoodsInfo.DataBean.ImagesBean) goodsShopCarBean.getImages().get(0)).url, R.mipmap.img_empty, R.mipmap.img_empty, itemGwcImg);
            }
            itemGwcName.setText(goodsShopCarBean.getTitle());
            if (goodsShopCarBean.detail != null && goodsShopCarBean.detail.goodsSpec != null) {
                StringBuffer mStringBuffer = new StringBuffer();
                int index = 0;
                // Joins every attrValue with commas and no trailing comma, so ["Red", "XL"]
                // becomes "Red,XL". An empty spec list yields "" and the view stays visible.
                for (GoodsInfo.DataBean.GoodsSpecBeanX.GoodsSpecBean object : goodsShopCarBean.detail.goodsSpec) {
                    if (index == goodsShopCarBean.detail.goodsSpec.size() -1){
                        mStringBuffer.append(object.attrValue);
                    }else {
                        mStringBuffer.append(object.attrValue + ",");
                    }
                    index++;
                }
                itemGwcSpwc.setText(mStringBuffer.toString());
            } else {
                // Hidden when detail or goodsSpec is null. Nothing here makes the view visible
                // again.
                itemGwcSpwc.setVisibility(View.GONE);
            }
            itemGwcPrice.setText("¥" + goodsShopCarBean.getSellPrice());//订单价格
            // Concatenating with "" turns qty into a String, so setText takes text rather than
            // treating an int as a string resource id.
            itemGwcNumber.setText(goodsShopCarBean.qty + "");
            itemGwcIntegl.setText("可获得" + goodsShopCarBean.getIntegral() + "积分");
            // Sets the strike-through flag on the view's paint so the original price is drawn
            // crossed out.
            itemGwcOldPrice.getPaint().setStrikeThruText(true);
            itemGwcOldPrice.setText("¥" + goodsShopCarBean.getOriginalPrice());
        }
        // Set even when there are no sub-orders.
        shareMessageTv.setText(bean.shareComment);
    }

    @Override
    public void cancelWishResult(BaseResult result) {

    }

    @Override
    public void showLoading(String title) {
        LoadDialog.show(this, title);
    }

    @Override
    public void hideLoading() {
        LoadDialog.dismiss(this);
    }

    @Override
    public void showError(String code, String errorMsg) {
        // The "401" code opens login in a new task. Any other error shows the message.
        if (code.equals("401")) {
            Intent mIntent = new Intent(this, LoginForActivity.class);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(mIntent);
        } else {
            ToastUtil.showCente(errorMsg);
        }
    }


    /**
     * 选择好友分享愿望
     */
    public void onOpenWish() {
        // The friend list from the UIKit contact provider is copied into a new ArrayList<String>
        // for the selector option. The result comes back under REQUEST_WISH_CONTACT_SELECT.
        List data = NimUIKit.getContactProvider().getUserInfoOfMyFriends();
        NimUIKit.startContactSelector(
                this,
                TeamHelper.getSelectContactOption("选择分享的好友", new ArrayList<String>(data), 5),
                REQUEST_WISH_CONTACT_SELECT);
    }

    /**
     * 选择群组分享愿望
     */
    public void openTeamWish() {
        // Uses the default selector option. The result comes back under REQUEST_WISH_TEAM_SELECT.
        NimUIKit.startContactSelector(this, TeamHelper.getSelectContactOption(), REQUEST_WISH_TEAM_SELECT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed selector sends nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_WISH_CONTACT_SELECT) {
            // The selector returns the chosen account ids under the "RESULT_DATA" key.
            final ArrayList<String> selected = data.getStringArrayListExtra("RESULT_DATA");
            data.getStringArrayListExtra("select_names");
            // A null or empty selection only shows a toast.
            if (selected == null || selected.isEmpty()) {
                ToastUtil.showCente("没有选择正确的好友");
                return;
            }
            Log.d("SOLON", "selected == >" + selected);
            // Each selected account gets its own P2P message.
            for (String item : selected) {
                sendHsMessage(item, SessionTypeEnum.P2P);
            }
        } else if (requestCode == REQUEST_WISH_TEAM_SELECT) {
            ArrayList<String> selected = data.getStringArrayListExtra("RESULT_DATA");
            data.getStringArrayListExtra("select_names");
            if (selected == null || selected.isEmpty()) {
                ToastUtil.showCente("没有选择正确的群组");
                return;
            }
            Log.d("SOLON", "selected == >" + selected);
            // Each selected team id gets its own Team-session message.
            for (String item : selected) {
                sendHsMessage(item, SessionTypeEnum.Team);
            }
        }
    }

    /**
     * 选择分享类型
     */
    private void selectShareType() {
        // Reads the logged-in user's name and mExpressOrderDetailBean, so it needs both loaded
        // first. The first listener opens the friend selector and the second opens the team
        // selector.
        ShareUtils.showShare(this,
                "您的好友" + UserManager.getInstance().getUserInfo().data.userName + "表白了!",
                mExpressOrderDetailBean.shareComment,
                "http://static.example/share/icon.png",
                mExpressOrderDetailBean.shareUrl,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onOpenWish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openTeamWish();
                    }
                });
    }

    /**
     * 发送许愿信息
     */
    private void sendHsMessage(String uuid, SessionTypeEnum sessionTypeEnum) {
        // The attachment carries the order id, a title with the user's name, the share comment, an
        // image URL and the share URL.
        CustomHsAttachment attachment = new CustomHsAttachment();
        attachment.setHsCustomId(mExpressOrderDetailBean.id);//设置订单id
        attachment.setTitle("您的好友" + UserManager.getInstance().getUserInfo().data.userName + "表白了!");
        attachment.setTypeTitle("愿望分享");
        String shareComment = mExpressOrderDetailBean.shareComment;
        // A null comment becomes "", so the attachment content is never null.
        if (shareComment == null || shareComment.length() == 0){
            shareComment = "";
        }
        attachment.setContent(shareComment);
        attachment.setImgUrl("http://static.example/share/icon.png");
        attachment.setUrl(mExpressOrderDetailBean.shareUrl);
        attachment.setMsgType("1001");
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableHistory = false;
        IMMessage hsMessage = MessageBuilder.createCustomMessage(
                uuid,   //这里可以是UUID，也可以是群ID
                sessionTypeEnum, //会话类型,群聊，个人聊天
                "发来了一个愿望邀请",  //描述信息
                attachment,
                config);
        // The success toast is shown once per recipient, right after the send call, without
        // waiting for any send result.
        NIMClient.getService(MsgService.class).sendMessage(hsMessage, false);
        ToastUtil.showCente("消息分享成功");
    }

    /**
     * Called by the binding's listeners. Ids other than back and share are ignored.
     */
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_back) {
            finish();
        } else if (viewId == R.id.wish_detail_pay_tv) {
            selectShareType();
        }
    }
}

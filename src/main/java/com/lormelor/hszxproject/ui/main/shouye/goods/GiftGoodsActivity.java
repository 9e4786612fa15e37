/*
 * Shows the detail page of a goods item tied to an activity and lets the user share it, go on to
 * buy it, or sign up. initView reads goodsId and activityId from the launching Intent and asks the
 * presenter to load the item. The presenter answers through loadOtherGoodsResult, which keeps the
 * result in mGoodsInfo and fills in the name, price, banner, prize fields and a countdown. The
 * share and sign-up buttons do nothing until mGoodsInfo is set. Signing up goes through
 * joinActivity, with a password dialog first when the activity needs one, and joinActivityResult
 * then marks the button as joined. onDestroy stops the countdown and passes the destroy on to the
 * presenter.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.bean.request.ShareImgRequestBean;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.ui.main.run.gift.GiftEditDialog;
import com.lormelor.hszxproject.ui.main.run.gift.OnGiftPwdListener;
import com.lormelor.hszxproject.ui.main.shouye.image.ShareImageDialog;
import com.lormelor.hszxproject.ui.widget.LoadDialog;
import com.lormelor.hszxproject.ui.widget.MyScrollView;
import com.lormelor.hszxproject.utils.ShareMsgUtils;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.mg.mvp.base.BaseActivity;
import com.ms.banner.Banner;
import com.ms.banner.holder.BannerViewHolder;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 抽奖商品详情
 */
public class GiftGoodsActivity extends BaseActivity implements GiftGoodsContract.GiftGoodsView {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.gift_goods_content)
    TextView giftGoodsContent;
    @BindView(R.id.ll_rootView)
    AutoLinearLayout llRootView;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.title_bar)
    AutoRelativeLayout titleBar;
    @BindView(R.id.goods_gift_buy) //付款，进入购物页获取下一步
            TextView goodsGiftBuy;
    @BindView(R.id.goods_gift_yaoqing) //分享
            TextView goodsGiftYaoqing;

    @BindView(R.id.gift_goods_bm)//报名
    AutoLinearLayout giftGoodsBm;
    @BindView(R.id.gift_goods_bm_txt)//报名
    TextView gift_goods_bm_txt;
    @BindView(R.id.gift_goods_join_people)
    TextView gift_goods_join_people;

    @BindView(R.id.goods_gift_name)
    TextView goods_gift_name;

    @BindView(R.id.goods_gift_old_money)
    TextView goods_gift_old_money;
    @BindView(R.id.goods_gift_date_txt)
    TextView goods_gift_date_txt;
    @BindView(R.id.goods_gift_prizenum)
    TextView goods_gift_prizenum;

    /**
     * Built once in initView with type 1. It also receives onActivityResult, so a share flow it
     * started can get its result.
     */
    private ShareMsgUtils shareMsgUtils;
    /**
     * Both ids come from the Intent extras and are passed on to the presenter, the share calls and
     * GoodsActivity. getStringExtra gives null for an extra the caller left out.
     */
    private String goodsId;
    private String activityId;
    /**
     * Null until a load returns code 0. The share and sign-up handlers check it before reading any
     * field.
     */
    private GoodsInfo mGoodsInfo = null;
    private GiftGoodsPresenterImpl mPresenter = null;
    /**
     * Created in loadView on each successful load and cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void initPresenter() {
        mPresenter = new GiftGoodsPresenterImpl(this);
    }

    @Override
    protected void initView() {
        // Needs mPresenter to be set by initPresenter already, since the load is started right
        // here.
        goodsId = getIntent().getStringExtra("goodsId");
        activityId = getIntent().getStringExtra("activityId");
        mPresenter.loadOtherGoods(goodsId, activityId);
        shareMsgUtils = ShareMsgUtils.build(1);
    }

    /**
     * One handler serves all six clickable views and branches on the view id. The more icon has no
     * action.
     */
    @OnClick({R.id.iv_back, R.id.iv_more, R.id.iv_share, R.id.goods_gift_buy, R.id.gift_goods_bm, R.id.goods_gift_yaoqing})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                break;
            case R.id.iv_share:
                if (mGoodsInfo == null) {
                    break;
                }
                // Shares with the first image as the picture. The listener passed last builds a
                // ShareImgRequestBean from the loaded item and the current user and shows it in a
                // ShareImageDialog.
                shareMsgUtils.shareIntegralImage(GiftGoodsActivity.this, "" + mGoodsInfo.data.goodsId, activityId, "全民夺夺夺宝火热进行中!", "奔跑吧兄弟,夺冠路上怎能少了你!", mGoodsInfo.data.images.get(0).url, mGoodsInfo.data.shareUrl, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareImgRequestBean shareImgRequestBean = new ShareImgRequestBean();
                        shareImgRequestBean.type = 1;
                        shareImgRequestBean.goodsImg = mGoodsInfo.data.images.get(0).url;
                        shareImgRequestBean.goodsName = mGoodsInfo.data.name;
                        // The head image and name come from UserManager's current user when the
                        // listener runs, not from the loaded item.
                        shareImgRequestBean.headImg = UserManager.getInstance().getUserInfo().data.headImg;
                        shareImgRequestBean.userName = UserManager.getInstance().getUserInfo().data.userName;
                        shareImgRequestBean.sellingPrice = mGoodsInfo.data.sellingPrice + "";
                        shareImgRequestBean.originalPrice = mGoodsInfo.data.originalPrice + "";
                        shareImgRequestBean.qrUrl = mGoodsInfo.data.shareUrl + "";
                        shareImgRequestBean.joinPeoples = mGoodsInfo.data.activityVo.joinPeoples + "";
                        ShareImageDialog.getInstance(shareImgRequestBean).show(getSupportFragmentManager(), "ShareImageDialog");
                    }
                });
                break;
            case R.id.goods_gift_buy:
                Intent intent = new Intent(this, GoodsActivity.class);
                // Appending an empty string turns a null id into the text "null" instead of
                // passing null to GoodsActivity.
                intent.putExtra("goodsId", goodsId + "");
                intent.putExtra("activityId", activityId + "");
                startActivity(intent);
                break;
            // 报名
            case R.id.gift_goods_bm:
                // Sign-up needs the activity block of the loaded item, because isPassword decides
                // which path to take.
                if (mGoodsInfo == null || mGoodsInfo.data.activityVo == null) {
                    break;
                }
                // For a password-protected activity, GiftEditDialog collects the password first.
                // Otherwise the join is sent at once with an empty password.
                if (mGoodsInfo.data.activityVo.isPassword) {
                    showPwdDialog(activityId);
                } else {
                    mPresenter.joinActivity(activityId, "");
                }
                break;
            // 分享
            case R.id.goods_gift_yaoqing:
                // Sharing needs at least one image, because the first image URL is used as the
                // share picture.
                if (mGoodsInfo == null || mGoodsInfo.data.images == null || mGoodsInfo.data.images.isEmpty()) {
                    break;
                }
                shareMsgUtils.shareIntegral(GiftGoodsActivity.this, "" + mGoodsInfo.data.goodsId,activityId, "全民夺夺夺宝火热进行中!", "奔跑吧兄弟,夺冠路上怎能少了你!", mGoodsInfo.data.images.get(0).url, mGoodsInfo.data.shareUrl);
                break;
        }
    }

    /**
     * Type 0 is passed to the dialog. The listener ignores the type it gets back and joins with
     * the activity id and password the dialog returns.
     */
    private void showPwdDialog(String activityId) {
        GiftEditDialog.getInstance(0, activityId, new OnGiftPwdListener() {
            @Override
            public void onGiftPwdListen(int type, String activityId, String password) {
                mPresenter.joinActivity(activityId, password);
            }
        }).show(getFragmentManager(), "GiftEditDialog");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to ShareMsgUtils, so a share it started can receive its result.
        shareMsgUtils.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_goods;
    }

    private void loadView(GoodsInfo bean) {
        try {
            goods_gift_name.setText(bean.data.name);
            // The original price is struck through by setting the flag on the TextView's own
            // Paint.
            goods_gift_old_money.setText("¥" + bean.data.originalPrice);
            goods_gift_old_money.getPaint().setStrikeThruText(true);
            // The banner is set up only when there is at least one image.
            if (bean.data.images != null && bean.data.images.size() > 0) {
                initBanner(bean.data.images);
            }
            // If activityVo is null, the exception raised here is caught below. The remaining
            // views, including the countdown, are then left as they were.
            goods_gift_prizenum.setText(bean.data.activityVo.prizeNum + "");
            giftGoodsContent.setText(bean.data.activityVo.prizeRule);
            gift_goods_join_people.setText(bean.data.activityVo.joinPeoples + "人已参加");

            // Once the user has joined, the sign-up button is disabled, so it cannot send a second
            // join request.
            if(bean.data.activityVo.isJoin){
                gift_goods_bm_txt.setText("已经报名");
                giftGoodsBm.setEnabled(false);
            }else{
                gift_goods_bm_txt.setText("我要报名");
                giftGoodsBm.setEnabled(true);
            }
            //倒计时使用-----------
            final long endTime = System.currentTimeMillis() + (bean.data.activityVo.remainTime);
            // Ticks every second for remainTime, so remainTime is treated as a count of
            // milliseconds.
            countDownTimer = new CountDownTimer(bean.data.activityVo.remainTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long now = System.currentTimeMillis();
                    long msLeft = endTime - now;
                    // Splits the remaining milliseconds into days, hours, minutes and seconds by
                    // repeated division and subtraction. For example, 90061000 ms gives 1 day, 1
                    // hour, 1 minute and 1 second, shown as 01:01:01:01.
                    long day = msLeft / 86400000;
                    msLeft -= 86400000 * day;
                    long hour = msLeft / 3600000;
                    msLeft -= 3600000 * hour;
                    long min = msLeft / 60000;
                    msLeft -= 60000 * min;
                    long sec = msLeft / 1000;
                    msLeft -= 1000 * sec;
                    // Each part gets a leading zero only when it is below 10, so a count of 100
                    // days or more prints three digits.
                    String dayStr = day < 10 ? "0" + day : "" + day;
                    String hourStr = hour < 10 ? "0" + hour : "" + hour;
                    String minStr = min < 10 ? "0" + min : "" + min;
                    String secStr = sec < 10 ? "0" + sec : "" + sec;
                    String msStr = msLeft < 10 ? "0" + msLeft : "" + msLeft;
                    msStr = msLeft < 100 ? "0" + msStr : "" + msStr;
                    goods_gift_date_txt.setText("距活动开始\n" + dayStr + ":" + hourStr + ":" + minStr + ":" + secStr);
                }

                @Override
                public void onFinish() {
                    // When the timer ends, the text is set to all zeros instead of being left at
                    // the last tick.
                    goods_gift_date_txt.setText("距活动开始\n00:00:00:00");
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //轮播图使用
    public class CustomViewHolder implements BannerViewHolder<GoodsInfo.DataBean.ImagesBean> {
        /**
         * Holds the ImageView from the page made by createView, which onBind then loads into.
         */
        private ImageView img_banner;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.goods_banner_item, null);
            img_banner = view.findViewById(R.id.img_banner);
            return view;
        }

        @Override
        public void onBind(Context context, int position, GoodsInfo.DataBean.ImagesBean bean) {
            // 数据绑定
            RequestOptions options = new RequestOptions().placeholder(0).error(0).diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context).load(bean.url).apply(options).into(img_banner);
        }
    }

    private void initBanner(List<GoodsInfo.DataBean.ImagesBean> imgLists) {
        // Each image becomes one auto-playing page, created and bound by a fresh CustomViewHolder.
        banner.setAutoPlay(true).setPages(imgLists, new CustomViewHolder()).setAutoPlay(true).start();
        banner.setIndicatorBack();
    }

    @Override
    public void loadOtherGoodsResult(GoodsInfo bean) {
        try {
            // Only a reply with code 0 is stored and shown. Any other code shows the server
            // message as a toast and leaves mGoodsInfo as it was.
            if (bean.code == 0) {
                mGoodsInfo = bean;
                loadView(bean);
            } else {
                ToastUtil.showCente(bean.message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void joinActivityResult(BaseResult bean) {
        if (bean.getCode() == 0) {
            gift_goods_bm_txt.setText("已经报名");
            giftGoodsBm.setEnabled(false);
            // The joined count is raised by one from the loaded value, without reloading the item.
            gift_goods_join_people.setText((mGoodsInfo.data.activityVo.joinPeoples + 1) + "人已参加");
        } else {
            ToastUtil.showCente(bean.getMessage());
        }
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
    public void showError(String title, String error) {
        // Only the error text is shown; the title is ignored.
        ToastUtil.showCente(error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating goods_gift_date_txt after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}

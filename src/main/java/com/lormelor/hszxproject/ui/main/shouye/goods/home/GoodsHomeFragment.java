/*
 * Shows one goods item's detail page from a GoodsInfo.DataBean passed in through the fragment
 * arguments. initView fills in the price, name, banner, collection icon and the spec/param/combo
 * entries, loads the description HTML into the web view, and picks one of three header modes: a
 * seckill countdown, an activity image, or a plain image. User actions go to
 * GoodsHomePresenterImpl, and its results come back through the GoodsHomeView callbacks, which
 * update the views, the local collection flag and the UserManager refresh flags. If the host
 * activity implements OnScrollListener, it receives the scroll section and the seckill buy-button
 * state. The countdown timers run until onDestroy cancels them.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.bean.BaseHttpResult;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.ReponseCreateOrderBean;
import com.lormelor.hszxproject.helper.imgloader.ImageLoader;
import com.lormelor.hszxproject.ui.login.LoginForActivity;
import com.lormelor.hszxproject.ui.main.hudong.mdm.StringResponse;
import com.lormelor.hszxproject.ui.main.shouye.goods.GiftGoodsActivity;
import com.lormelor.hszxproject.ui.main.shouye.goods.GoodsInfo;
import com.lormelor.hszxproject.ui.main.shouye.goods.order.CommitOrderActivity;
import com.lormelor.hszxproject.ui.main.wode.address.AddressManagerActivity;
import com.lormelor.hszxproject.ui.widget.LoadDialog;
import com.lormelor.hszxproject.ui.widget.MyScrollView;
import com.lormelor.hszxproject.ui.widget.webview.MyWebView;
import com.lormelor.hszxproject.ui.widget.webview.MyWebViewClient;
import com.lormelor.hszxproject.utils.ShareMsgUtils;
import com.lormelor.hszxproject.utils.StringUtils;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.lormelor.hszxproject.utils.UIUtils;
import com.mg.mvp.base.BaseFragment;
import com.ms.banner.Banner;
import com.ms.banner.holder.BannerViewHolder;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 文件描述：商品首页fragment.
 */
public class GoodsHomeFragment extends BaseFragment implements GoodsHomeContract.GoodsHomeView, RunShowDialogFragment.OnJoinRunListener {

    /**
     * Millisecond units used to split a remaining duration into days, hours, minutes and seconds;
     * a day is 24 * ONE_HOUR = 86,400,000 ms.
     */
    private static final long ONE_SECOND = 1000;
    private static final long ONE_MINUTE = 60000;
    private static final long ONE_HOUR = 3600000;

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.goods_title_image)
    ImageView goodsTitleImage;
    @BindView(R.id.tv_vip_price)
    TextView tvVipPrice;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_good_name)
    TextView tvGoodName;
    @BindView(R.id.tv_good_dec)
    TextView tvGoodDec;
    @BindView(R.id.tv_yssl)
    TextView tvYssl;
    @BindView(R.id.tv_kd)
    TextView tvKd;
    @BindView(R.id.tv_jf)
    TextView tvJf;
    @BindView(R.id.tv_sc)
    TextView tvSc;
    @BindView(R.id.goods_number_title)
    TextView goodsNumberTitle;
    @BindView(R.id.goods_number)
    TextView goodsNumber;
    @BindView(R.id.tv_sc_image)
    ImageView tv_sc_image;
    @BindView(R.id.goods_people_number_title)
    TextView goodsPeopleNumberTitle;
    @BindView(R.id.goods_people_number)
    TextView goodsPeopleNumber;
    @BindView(R.id.tv_guili)
    TextView tvGuili;
    @BindView(R.id.ll_guige)
    LinearLayout llGuige;
    @BindView(R.id.ll_param)
    LinearLayout llParam;
    /**
     * Entry for combination goods; initView makes it visible only when assembling == 1, and a
     * click opens ZuheGoodsDialog.
     */
    @BindView(R.id.ll_zuhe)
    RelativeLayout ll_zuhe;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.rb3)
    RadioButton rb3;
    /**
     * Tab group: rb1 shows the description HTML, rb2 shows the ivCj image, and rb3 shows the
     * after-sales HTML; its top edge is also the scroll threshold used by the scroll listener and
     * by scrollToTop.
     */
    @BindView(R.id.rg)
    RadioGroup rg;

    /**
     * Shown only in the activity mode (activityVo present, no seckillPayload); a click hands over
     * to GiftGoodsActivity.
     */
    @BindView(R.id.goods_top_db_image)
    ImageView goods_top_db_image;
    @BindView(R.id.goods_top_xsqg_lin)
    AutoLinearLayout goodsTopXsqgLin;
    @BindView(R.id.goods_top_image)
    ImageView goods_top_image;
    @BindView(R.id.goods_top_time_rel)
    AutoRelativeLayout goods_top_time_rel;
    /**
     * All three header branches of initView set this panel to GONE, but joinActivityResult and
     * showError still write into its children.
     */
    @BindView(R.id.goods_activity_rel)
    AutoRelativeLayout goodsActivityRel;
    @BindView(R.id.goods_activity_title)
    TextView goodsActivityTitle;
    @BindView(R.id.goods_activity_share_frient)
    ImageView goodsActivityShareFrient;
    @BindView(R.id.goods_activity_remain_time)
    TextView goods_activity_remain_time;
    @BindView(R.id.goods_activity_people_number)
    TextView goods_activity_people_number;
    @BindView(R.id.goods_activity_bm)
    TextView goodsActivityBm;

    /**
     * Seckill panel with the stock progress bar and the countdown; it is visible only when
     * seckillPayload is non-null.
     */
    @BindView(R.id.goods_top_xsqg_rel)
    AutoRelativeLayout goodsTopXsqgRel;
    @BindView(R.id.id_progress)
    ProgressBar idProgress;
    @BindView(R.id.id_progress_text)
    TextView id_progress_text;
    @BindView(R.id.item_run_gift_day)
    TextView item_run_gift_day;
    @BindView(R.id.item_run_gift_hour)
    TextView item_run_gift_hour;
    @BindView(R.id.item_run_gift_minute)
    TextView item_run_gift_minute;
    @BindView(R.id.item_run_gift_millis)
    TextView item_run_gift_millis;
    @BindView(R.id.tv_sc_layout)
    AutoLinearLayout tv_sc_layout;
    @BindView(R.id.webView)
    MyWebView webView;
    /**
     * Countdown label; it switches to "距结束 " once the seckill has started, either at load time or
     * when the pre-start timer finishes.
     */
    @BindView(R.id.item_xsqg_gift_text)
    TextView item_xsqg_gift_text;
    @BindView(R.id.item_xsqg_gift_day)
    TextView itemXsqgGiftDay;
    @BindView(R.id.item_xsqg_gift_hour)
    TextView itemXsqgGiftHour;
    @BindView(R.id.item_xsqg_gift_minute)
    TextView itemXsqgGiftMinute;
    /**
     * Despite its name, every countdown writes the seconds value (second2) here; milliseconds are
     * never displayed.
     */
    @BindView(R.id.item_xsqg_gift_millis)
    TextView itemXsqgGiftMillis;
    @BindView(R.id.llRootView)
    AutoLinearLayout llRootView;
    /**
     * Page head for the description HTML: the viewport meta pins the width to the device and
     * disables user zoom.
     */
    private String html1 = "<head>" +
            "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, " +
            "user-scalable=0, minimum-scale=1.0, maximum-scale=1.0\">" +
            "<meta name=\"apple-mobile-web-app-capable\" content=\"yes\">" +
            "<meta name=\"apple-mobile-web-app-status-bar-style\" content=\"black\">" +
            "<meta content=\"telephone=no\" name=\"format-detection\">" +
            "</head>";
    /**
     * CSS prefix for loadWebData: it scales images to the full width with proportional height and
     * gives the body 15px side/top margins and 16px text.
     */
    private String linkCss = html1 + "<style type=\"text/css\"> img {" +
            "width:100%;height:auto;}" +
            "body {margin-right:15px;margin-left:15px;margin-top:15px;font-size:16px;}" +
            "</style>";
    /**
     * Its scroll position is reported to the host through listener.onScrollToView, and scrollToTop
     * moves it.
     */
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.goods_content)
    TextView goodsContent;
    @BindView(R.id.fl_content)
    AutoFrameLayout flContent;

    @BindView(R.id.goods_title_lin)
    AutoLinearLayout goodsTitleLin;
    @BindView(R.id.line1)
    View line1;
    /**
     * Image shown only on the rb2 tab; initView loads it from a fixed remote address with
     * img_empty as the placeholder and error image.
     */
    @BindView(R.id.iv_cj)
    ImageView ivCj;


    /**
     * Built in initView with ShareMsgUtils.build(1); used for the share click and fed every
     * onActivityResult.
     */
    private ShareMsgUtils shareMsgUtils;

    /**
     * Both ids come from the arguments and are forwarded unchanged to GiftGoodsActivity.
     */
    private String goodsId;
    private String activityId;
    private CountDownTimer countDownTimer;
    /**
     * Holds whichever seckill timer is currently running; the pre-start timer's onFinish replaces
     * it with the end timer, so onDestroy always cancels the latest one.
     */
    private CountDownTimer countDownXsqgTimer;
    /**
     * Set in onAttach only when the host context implements OnScrollListener, and cleared in
     * onDetach; the scroll listener and the timers call it directly.
     */
    private OnScrollListener listener;
    /**
     * The goods data every view and click handler reads; it is only read from the arguments, never
     * refreshed from the server, so counts shown after a join are derived from it.
     */
    private GoodsInfo.DataBean mDataBean;

    /**
     * Packs the goods data and ids into a Bundle so the framework can recreate the fragment with
     * the same arguments; dataBean must be Serializable for putSerializable, and initView reads
     * back the same three keys.
     */
    public static GoodsHomeFragment getInstance(GoodsInfo.DataBean dataBean, String goodsId, String activityId) {
        GoodsHomeFragment goodsHomeFragment = new GoodsHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataBean", dataBean);
        bundle.putString("goodsId", goodsId);
        bundle.putString("activityId", activityId);
        goodsHomeFragment.setArguments(bundle);
        return goodsHomeFragment;
    }

    /**
     * Created in initPresenter; every request in this fragment (collection, join) goes through it,
     * so it must exist before any click arrives.
     */
    private GoodsHomePresenterImpl mPresenter = null;

    /**
     * Callback from RunShowDialogFragment; the activity id is turned into a String by + "" and the
     * second argument is sent empty, the same request the sign-up button sends.
     */
    @Override
    public void onJoin() {
        mPresenter.joinActivity(mDataBean.activityVo.id + "", "");
    }

    @Override
    public void initPresenter() {
        mPresenter = new GoodsHomePresenterImpl(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_goodshome_view;
    }

    /**
     * Local collection state: seeded from mDataBean.isCollection, changed only by a successful
     * (code 0) add or delete response, and read by the tv_sc_layout click to choose between add
     * and delete.
     */
    private boolean isCollerciont = false;

    /**
     * The whole setup runs inside one try block, so the first exception (for example, reading a
     * field of a null mDataBean) skips every remaining step and is only logged.
     */
    @Override
    protected void initView() {
        shareMsgUtils = ShareMsgUtils.build(1);

        try {
            goodsId = getArguments().getString("goodsId");
            activityId = getArguments().getString("activityId");
            mDataBean = (GoodsInfo.DataBean) getArguments().getSerializable("dataBean");
            if (mDataBean == null) {
                Log.d("SOLON", "mDataBean==> null ");
            }
            // Both prices get a ¥ prefix; the original price is struck through by setting the
            // strike-through flag on the TextView's paint.
            tvVipPrice.setText("¥" + mDataBean.sellingPrice);
            tvPrice.setText("原价¥" + mDataBean.originalPrice);
            tvPrice.getPaint().setStrikeThruText(true);
            tvGoodName.setText(mDataBean.name);
            tvGoodDec.setText(mDataBean.goodsDesc);
            //已售数量
            tvYssl.setText("" + mDataBean.soldQty);
            tvJf.setText("" + mDataBean.integral);
            // The banner is started only when there is at least one image; with a null or empty
            // list it is left without pages.
            if (mDataBean.images != null && mDataBean.images.size() > 0) {
                initBanner(mDataBean.images);
            }
            //是否有规格
            if (mDataBean.goodsSpec != null && mDataBean.goodsSpec.size() > 0) {
                llGuige.setVisibility(View.VISIBLE);
            } else
                llGuige.setVisibility(View.GONE);
            //是否有属性
            if (mDataBean.goodsAttrs != null && mDataBean.goodsAttrs.size() > 0) {
                llParam.setVisibility(View.VISIBLE);
            } else
                llParam.setVisibility(View.GONE);
            //是否是组合商品
            if (mDataBean.assembling == 1) {
                ll_zuhe.setVisibility(View.VISIBLE);
            } else {
                ll_zuhe.setVisibility(View.GONE);
            }
            //是否收藏
            isCollerciont = mDataBean.isCollection;
            // The icon follows the same boolean that seeds isCollerciont, so the icon and the flag
            // start out in agreement.
            if (mDataBean.isCollection) {
                tv_sc_image.setImageDrawable(getResources().getDrawable(R.mipmap.sc_press));
            } else {
                tv_sc_image.setImageDrawable(getResources().getDrawable(R.mipmap.goods_menu_sc_icon));
            }

            // The field is read from the arguments again before the description is loaded; the tab
            // listener below reads the field at click time, so it uses this instance.
            mDataBean = (GoodsInfo.DataBean) getArguments().getSerializable("dataBean");
            loadWebData(mDataBean.goodsDescDetail);
            // rb1 and rb3 reload their HTML on every selection, replacing the page; rb2 only swaps
            // visibility, so the last HTML stays loaded but invisible behind the image.
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.rb1:
                            ivCj.setVisibility(View.INVISIBLE);
                            webView.setVisibility(View.VISIBLE);
                            loadWebData(mDataBean.goodsDescDetail);
                            break;
                        case R.id.rb2:
                            ivCj.setVisibility(View.VISIBLE);
                            webView.setVisibility(View.INVISIBLE);
                            break;
                        case R.id.rb3:

                            ivCj.setVisibility(View.INVISIBLE);
                            webView.setVisibility(View.VISIBLE);
                            loadWebData(mDataBean.afterSalesDesc);
                            break;
                        default:
                            break;
                    }
                }
            });
            // Reports 0 while the top of the scrolled content is above the tab group and 1 once it
            // reaches it; for example, with rg.getTop() = 800, scrollY 799 gives 0 and 800 gives
            // 1.
            scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
                @Override
                public void onScroll(int scrollY) {
                    if (scrollY < rg.getTop()) {
                        listener.onScrollToView(0);
                    } else {
                        listener.onScrollToView(1);
                    }
                }
            });

            // A goods item with a marketingId hides the collection entry; INVISIBLE keeps its
            // space in the layout, unlike GONE.
            if (!StringUtils.isEmpty(mDataBean.marketingId)) {
                tv_sc_layout.setVisibility(View.INVISIBLE);
            } else {
                tv_sc_layout.setVisibility(View.VISIBLE);
            }

            ImageLoader.glideLoader("http://oss.shop.example/media/dCxxsXCDhGsixQiG.jpg", R.mipmap
                    .img_empty, R.mipmap.img_empty, ivCj);

            // The seckill mode shows only the seckill panel and hides the activity panel, the time
            // row and both top images before deciding which countdown to run.
            if (mDataBean.seckillPayload != null) {//显示秒杀模式
                goodsTopXsqgRel.setVisibility(View.VISIBLE);
                goodsActivityRel.setVisibility(View.GONE);
                goods_top_time_rel.setVisibility(View.GONE);
                goods_top_image.setVisibility(View.GONE);
                goods_top_db_image.setVisibility(View.GONE);
                // The bar's maximum is the total virtual quantity and its progress is what
                // remains; for example, 100 and 30 give a bar 30% full with "剩余30件".
                idProgress.setMax(mDataBean.seckillPayload.virtualQty);
                idProgress.setProgress(mDataBean.seckillPayload.currentVirtualQty);
                id_progress_text.setText("剩余" + (mDataBean.seckillPayload.currentVirtualQty) + "件");
                // endTime actually holds the start time; time is the milliseconds until the start
                // and endTime1 the milliseconds until the end; for example, start = now + 5000
                // gives time = 5000 and the not-started branch.
                final long endTime = mDataBean.seckillPayload.startTime;
                long time = (endTime - System.currentTimeMillis());//活动开始距离现在
                long endTime1 = (mDataBean.seckillPayload.endTime - System.currentTimeMillis());//活动结束距离现在
                // Started already: the code shows zeros with a sold-out message when no stock is
                // left, zeros with an ended message when the end is past, and otherwise runs a
                // countdown to the end.
                if (time <= 0) {//活动已开始
                    item_xsqg_gift_text.setText("距结束 ");
                    if (mDataBean.seckillPayload.currentVirtualQty <= 0) {
                        itemXsqgGiftDay.setText("00");
                        itemXsqgGiftHour.setText("00");
                        itemXsqgGiftMinute.setText("00");
                        itemXsqgGiftMillis.setText("00");
                        listener.onSkipeKill(false, "商品已抢完");
                    } else {
                        if (endTime1 <= 0) {
                            itemXsqgGiftDay.setText("00");
                            itemXsqgGiftHour.setText("00");
                            itemXsqgGiftMinute.setText("00");
                            itemXsqgGiftMillis.setText("00");
                            if (mDataBean.seckillPayload.currentVirtualQty > 0) {
                                listener.onSkipeKill(false, "活动已结束");
                            } else {
                                listener.onSkipeKill(false, "商品已抢完");
                            }
                        } else {
                            // Counts down to the end with 1-second ticks; each tick recomputes
                            // from the system clock rather than millisUntilFinished, so the
                            // display follows real time even if ticks are delayed.
                            countDownXsqgTimer = new CountDownTimer(endTime1, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // Worked example: 90,061,500 ms left gives days 1
                                    // (86,400,000), then 3,661,500 gives hour 1, then 61,500 gives
                                    // minute 1, then 1,500 gives second 1 and millis 500, shown as
                                    // 01:01:01:01.
                                    long distanceTime = (mDataBean.seckillPayload.endTime - System.currentTimeMillis());
                                    long days = distanceTime / (24 * ONE_HOUR);
                                    distanceTime -= days * (24 * ONE_HOUR);
                                    long hour = distanceTime / ONE_HOUR;
                                    distanceTime -= hour * ONE_HOUR;
                                    long minute = distanceTime / ONE_MINUTE;
                                    distanceTime -= minute * ONE_MINUTE;
                                    long second = distanceTime / ONE_SECOND;
                                    distanceTime -= second * ONE_SECOND;
                                    long millis = distanceTime;
                                    // Values below 10 get a leading zero; days of 100 or more
                                    // print with three digits, because only the < 10 case is
                                    // padded.
                                    String minute2 = "" + minute;
                                    if (minute < 10) {
                                        minute2 = "0" + minute;
                                    }
                                    String second2 = "" + second;
                                    if (second < 10) {
                                        second2 = "0" + second;
                                    }
                                    String millis2 = "" + millis;
                                    if (millis < 10) {
                                        millis2 = "0" + millis;
                                    }
                                    if (millis < 100) {
                                        millis2 = "0" + millis2;
                                    }

                                    String day = "" + days;
                                    if (days < 10) {
                                        day = "0" + day;
                                    }
                                    String hours = "" + hour;
                                    if (hour < 10) {
                                        hours = "0" + hours;
                                    }

                                    itemXsqgGiftDay.setText(day);
                                    itemXsqgGiftHour.setText(hours);

                                    itemXsqgGiftMinute.setText(minute2);
                                    itemXsqgGiftMillis.setText(second2);
                                    // While the seckill is running, each tick passes true (buying
                                    // allowed) together with the day:hour:minute:second text.
                                    listener.onSkipeKill(true, day + ":" + hours + ":" + minute2 + ":" + second2 + "\n后可抢购");
                                }

                                @Override
                                public void onFinish() {
                                    itemXsqgGiftDay.setText("00");
                                    itemXsqgGiftHour.setText("00");
                                    itemXsqgGiftMinute.setText("00");
                                    itemXsqgGiftMillis.setText("00");
                                    listener.onSkipeKill(false, "活动已结束");
                                }
                            };
                            countDownXsqgTimer.start();
                        }
                    }
                } else {

                    //未开始
                    countDownXsqgTimer = new CountDownTimer(time, 1000) {
                        // Pre-start countdown: it runs for time ms toward the captured start time,
                        // and every tick passes false, so buying stays disabled until the start.
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Measured against endTime, the final local that holds the start time,
                            // because this timer counts down to the start.
                            long distanceTime = (endTime - System.currentTimeMillis());
                            long days = distanceTime / (24 * ONE_HOUR);
                            distanceTime -= days * (24 * ONE_HOUR);
                            long hour = distanceTime / ONE_HOUR;
                            distanceTime -= hour * ONE_HOUR;
                            long minute = distanceTime / ONE_MINUTE;
                            distanceTime -= minute * ONE_MINUTE;
                            long second = distanceTime / ONE_SECOND;
                            distanceTime -= second * ONE_SECOND;
                            long millis = distanceTime;
                            String minute2 = "" + minute;
                            if (minute < 10) {
                                minute2 = "0" + minute;
                            }
                            String second2 = "" + second;
                            if (second < 10) {
                                second2 = "0" + second;
                            }
                            String millis2 = "" + millis;
                            if (millis < 10) {
                                millis2 = "0" + millis;
                            }
                            if (millis < 100) {
                                millis2 = "0" + millis2;
                            }

                            String day = "" + days;
                            if (days < 10) {
                                day = "0" + day;
                            }
                            String hours = "" + hour;
                            if (hour < 10) {
                                hours = "0" + hours;
                            }

                            itemXsqgGiftDay.setText(day);
                            itemXsqgGiftHour.setText(hours);

                            itemXsqgGiftMinute.setText(minute2);
                            itemXsqgGiftMillis.setText(second2);
                            listener.onSkipeKill(false, day + ":" + hours + ":" + minute2 + ":" + second2 + "\n后可抢购");
                        }

                        @Override
                        public void onFinish() {
                            itemXsqgGiftDay.setText("00");
                            itemXsqgGiftHour.setText("00");
                            itemXsqgGiftMinute.setText("00");
                            itemXsqgGiftMillis.setText("00");
                            if (mDataBean.seckillPayload.currentVirtualQty > 0) {
                                listener.onSkipeKill(true, "立即抢购");
                                item_xsqg_gift_text.setText("距结束 ");
                                // The remaining time to the end is recomputed from the clock; if
                                // it is already 0 or less, no end timer starts and the last state
                                // sent ("立即抢购", true) stays in place.
                                long time = (mDataBean.seckillPayload.endTime - System.currentTimeMillis());//活动结束距离现在
                                if (time > 0) {
                                    countDownXsqgTimer = new CountDownTimer(time, 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            long distanceTime = (mDataBean.seckillPayload.endTime - System
                                                    .currentTimeMillis());
                                            long days = distanceTime / (24 * ONE_HOUR);
                                            distanceTime -= days * (24 * ONE_HOUR);
                                            long hour = distanceTime / ONE_HOUR;
                                            distanceTime -= hour * ONE_HOUR;
                                            long minute = distanceTime / ONE_MINUTE;
                                            distanceTime -= minute * ONE_MINUTE;
                                            long second = distanceTime / ONE_SECOND;
                                            distanceTime -= second * ONE_SECOND;
                                            long millis = distanceTime;
                                            String minute2 = "" + minute;
                                            if (minute < 10) {
                                                minute2 = "0" + minute;
                                            }
                                            String second2 = "" + second;
                                            if (second < 10) {
                                                second2 = "0" + second;
                                            }
                                            String millis2 = "" + millis;
                                            if (millis < 10) {
                                                millis2 = "0" + millis;
                                            }
                                            if (millis < 100) {
                                                millis2 = "0" + millis2;
                                            }

                                            String day = "" + days;
                                            if (days < 10) {
                                                day = "0" + day;
                                            }
                                            String hours = "" + hour;
                                            if (hour < 10) {
                                                hours = "0" + hours;
                                            }

                                            itemXsqgGiftDay.setText(day);
                                            itemXsqgGiftHour.setText(hours);

                                            itemXsqgGiftMinute.setText(minute2);
                                            itemXsqgGiftMillis.setText(second2);
                                            listener.onSkipeKill(true, day + ":" + hours + ":" + minute2 + ":" +
                                                    second2 + "\n后可抢购");
                                        }

                                        @Override
                                        public void onFinish() {
                                            itemXsqgGiftDay.setText("00");
                                            itemXsqgGiftHour.setText("00");
                                            itemXsqgGiftMinute.setText("00");
                                            itemXsqgGiftMillis.setText("00");
                                            listener.onSkipeKill(false, "活动已结束");
                                        }
                                    };
                                    countDownXsqgTimer.start();
                                }
                            } else {
                                listener.onSkipeKill(false, "商品已抢完");

                            }
                        }
                    };
                    countDownXsqgTimer.start();
                }
            } else if (mDataBean.activityVo != null) {
                goodsActivityRel.setVisibility(View.GONE);
                goods_top_time_rel.setVisibility(View.GONE);
                goodsTopXsqgRel.setVisibility(View.GONE);
                goods_top_image.setVisibility(View.GONE);
                goods_top_db_image.setVisibility(View.VISIBLE);

            } else {
                goodsActivityRel.setVisibility(View.GONE);
                goods_top_time_rel.setVisibility(View.GONE);
                goodsTopXsqgRel.setVisibility(View.GONE);
                goods_top_image.setVisibility(View.VISIBLE);
                goods_top_db_image.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.d("SOLON", "error==>" + e.getMessage() + "=====>" + e.getCause());
        }
    }

    /**
     * Type 0 smooth-scrolls to the very top; any other value jumps at once to the tab group's top,
     * the same point the scroll listener uses to switch from 0 to 1.
     */
    public void scrollToTop(int type) {
        if (type == 0) {
            scrollView.smoothScrollTo(0, 0);
        } else {
            scrollView.scrollTo(0, rg.getTop());
        }
    }

    /**
     * Wraps the HTML fragment after the head and style block and loads it with a null base URL as
     * UTF-8 text/html; Java concatenation turns a null html into the text "null". A new
     * MyWebViewClient is set on every call.
     */
    private void loadWebData(String html) {
        String html2 = "<html><header>" + linkCss + "</header>" + html + "</body></html>";
        webView.loadDataWithBaseURL(null, html2, "text/html", "utf-8", null);
        webView.setWebViewClient(new MyWebViewClient(getActivity(), webView, false));
    }

    /**
     * Auto-play is enabled, and CustomViewHolder creates and binds one view per image page.
     */
    private void initBanner(List<GoodsInfo.DataBean.ImagesBean> data_list) {
        banner.setAutoPlay(true)
                .setPages(data_list, new CustomViewHolder())
                .setAutoPlay(true)
                .start();
    }

    @Override
    public void addShopCarResult(BaseHttpResult mBaseBean) {

    }

    /**
     * Banner page holder: createView inflates goods_banner_item and keeps its ImageView, and
     * onBind loads that page's url into it with Glide.
     */
    public class CustomViewHolder implements BannerViewHolder<GoodsInfo.DataBean.ImagesBean> {

        private ImageView img_banner;

        @Override
        public View createView(Context context) {
            // 返回XML视图布局
            View inflate = LayoutInflater.from(context).inflate(R.layout.goods_banner_item, null);
            img_banner = inflate.findViewById(R.id.img_banner);
            return inflate;
        }

        @Override
        public void onBind(Context context, int position, GoodsInfo.DataBean.ImagesBean data) {
            // Placeholder and error use resource id 0; DiskCacheStrategy.ALL caches both the
            // original and the transformed image on disk.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(0)
                    .error(0)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context).load(data.url).apply(requestOptions).into(img_banner);
        }
    }

    /**
     * The parameter shadows the mDataBean field; the created-order bean is passed to
     * CommitOrderActivity under "reponseCreateOrderBean".
     */
    @Override
    public void goodsBuyResult(ReponseCreateOrderBean mDataBean) {
        Intent intent = new Intent(getActivity(), CommitOrderActivity.class);
        intent.putExtra("reponseCreateOrderBean", mDataBean);
        startActivity(intent);
    }

    /**
     * Code 0 means success: the collection-count refresh flag is set, the flag and the icon switch
     * to collected; any other code only toasts the server message and leaves the state unchanged.
     */
    @Override
    public void addCollectionResult(StringResponse response) {
        if (response.code == 0) {
            UserManager.isRefreshNumber = true;
            ToastUtil.showCente("收藏成功");
            isCollerciont = true;
            tv_sc_image.setImageDrawable(getResources().getDrawable(R.mipmap.sc_press));
        } else {
            ToastUtil.showCente(response.message);
        }
    }

    /**
     * Mirror of addCollectionResult: on code 0 it clears the flag and restores the normal icon;
     * otherwise it toasts the message.
     */
    @Override
    public void deleteCollectionResult(StringResponse response) {
        if (response.code == 0) {
            UserManager.isRefreshNumber = true;
            ToastUtil.showCente("取消收藏");
            isCollerciont = false;
            tv_sc_image.setImageDrawable(getResources().getDrawable(R.mipmap.goods_menu_sc_icon));
        } else {
            ToastUtil.showCente(response.message);
        }
    }

    /**
     * mDataBean is not updated after a join, so the count shown is the value the fragment was
     * created with plus one; the button is disabled and greyed so the request cannot be sent twice
     * from it.
     */
    @Override
    public void joinActivityResult(BaseResult mBaseResult) {
        goods_activity_people_number.setText(mDataBean.activityVo.joinPeoples + 1 + "已参加");
        goodsActivityBm.setText("已报名");
        goodsActivityBm.setEnabled(false);
        goodsActivityBm.setBackgroundResource(R.drawable.radius_fab0ae);
        UserManager.isRefreshHome = true;
    }

    @Override
    public void showLoading(String title) {
        LoadDialog.show(getActivity(), title);
    }

    @Override
    public void hideLoading() {
        LoadDialog.dismiss(getActivity());
    }

    /**
     * code must be non-null because equals is called on it. "401" opens login in a new task,
     * "50002" opens the address manager with type 1, "60002" shows the same joined state as
     * joinActivityResult but without setting isRefreshHome, and anything else toasts errorMsg.
     */
    @Override
    public void showError(String code, String errorMsg) {
        if (code.equals("401")) {
            try {
                Intent intent = new Intent(getActivity(), LoginForActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (code.equals("50002")) {
            ToastUtil.showCente("请先配置收货地址");
            Intent intent3 = new Intent(getActivity(), AddressManagerActivity.class);
            intent3.putExtra("url", "https://mobile.shop.example/address");
            intent3.putExtra("type", 1);
            getActivity().startActivity(intent3);
        } else if (code.equals("60002")) {
            goods_activity_people_number.setText(mDataBean.activityVo.joinPeoples + 1 + "已参加");
            goodsActivityBm.setText("已报名");
            goodsActivityBm.setEnabled(false);
            goodsActivityBm.setBackgroundResource(R.drawable.radius_fab0ae);
        } else {
            ToastUtil.showCente(errorMsg);
        }
    }


    /**
     * The host activity becomes the listener only if it implements OnScrollListener; otherwise
     * listener stays null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnScrollListener) {
            listener = (OnScrollListener) context;
        }
    }

    /**
     * Clears the reference so the detached fragment no longer holds the host activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (listener != null) {
            listener = null;
        }
    }


    /**
     * One ButterKnife handler for all clickable entries, dispatched by view id.
     */
    @OnClick({R.id.goods_top_db_image, R.id.ll_guige, R.id.ll_param, R.id.ll_zuhe, R.id.goods_activity_bm,
            R.id.goods_activity_title, R.id.goods_activity_share_frient, R.id.tv_sc_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sc_layout:
                // Chooses delete or add from the local flag; add also sends marketingId.
                if (isCollerciont) {
                    mPresenter.deleteCollection(mDataBean.id);
                } else {
                    mPresenter.addCollection(mDataBean.id, mDataBean.marketingId);
                }
                break;
            // Opens GiftGoodsActivity with the same goods and activity ids and SINGLE_TOP, then
            // finishes the current activity, so back navigation does not return to this page.
            case R.id.goods_top_db_image:
                Intent intent = new Intent(getActivity(), GiftGoodsActivity.class);
                intent.putExtra("goodsId", goodsId);
                intent.putExtra("activityId", activityId);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                getActivity().finish();
                break;
            case R.id.ll_guige:
                // Each dialog gets the same DataBean and is shown through the parent fragment
                // manager under a fixed tag.
                SpcGoodsDialog.getInstance(0, mDataBean).show(getFragmentManager(), "SpcGoodsDialog");
                break;
            case R.id.ll_param:
                ParameterDialog.getInstance(mDataBean).show(getFragmentManager(), "ParameterDialog");
                break;
            case R.id.ll_zuhe:
                ZuheGoodsDialog.getInstance(mDataBean).show(getFragmentManager(), "ZuheGoodsDialog");
                break;
            // The shared link carries the goods id, the current user's id and type, and the
            // activity id; this requires activityVo to be non-null.
            case R.id.goods_activity_share_frient:
                shareMsgUtils.shareIntegral(getActivity(),
                        mDataBean.goodsId + "",
                        mDataBean.activityVo.id + "",
                        "全民夺夺夺宝火热进行中!",
                        "奔跑吧兄弟,夺冠路上怎能少了你!",
                        "http://oss.shop.example/media/2QmTzRaYD6Z6jszB.png",
                        "https://mobile.shop.example/goodsDetail?goodsId=" + mDataBean.goodsId + "&userId=" + UserManager
                                .getInstance().getUserId() + "&userType=" + UserManager.getInstance().getUserType() + "&activityId=" + mDataBean.activityVo.id);
                break;
            case R.id.goods_activity_title:
                // The dialog gets the current join state; choosing to join in it sends the same
                // request as the sign-up button (onJoin).
                RunShowDialogFragment.getInstance(mDataBean.activityVo.isJoin, this).show(getChildFragmentManager(), "RunShowDialogFragment");
                break;
            case R.id.goods_activity_bm:
                // Same request as onJoin; the result arrives in joinActivityResult, or in
                // showError with code "60002".
                mPresenter.joinActivity(mDataBean.activityVo.id + "", "");
                break;
            default:
                break;
        }
    }

    /**
     * Every result is also handed to shareMsgUtils after the default handling.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        shareMsgUtils.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Cancelling and nulling the timers stops their ticks from writing to views and calling the
     * listener after the fragment is destroyed; UIUtils then releases the web view callbacks.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (null != countDownXsqgTimer) {
            countDownXsqgTimer.cancel();
            countDownXsqgTimer = null;
        }
        UIUtils.releaseAllWebViewCallback();
    }

}

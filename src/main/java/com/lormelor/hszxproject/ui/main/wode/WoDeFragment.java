/*
 * Runs the user's own page: a header with name and phone, badge counts for order states,
 * collection counts, and a swipeable banner of shop bookings in which a booking awaiting
 * acceptance shows a live countdown. WodePresenterImpl does the requests and calls back into the
 * result methods here, and loadData fires the user, count and booking requests together. Static
 * refresh flags on UserManager link this page to others: a tap sets a flag before leaving,
 * onResume reloads only the flagged parts, and each result method clears its own flag. The RxBus
 * subscription and the countdown timers are created while the view exists and released in
 * onDestroyView.
 */
package com.lormelor.hszxproject.ui.main.wode;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lormelor.hszxproject.MyApplication;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.MainAdvBean;
import com.lormelor.hszxproject.data.remote.bean.response.MsgNumberBean;
import com.lormelor.hszxproject.data.remote.bean.response.shop.ShopBookBean;
import com.lormelor.hszxproject.data.remote.bean.response.shop.ShopBookListBean;
import com.lormelor.hszxproject.data.remote.event.ShopBookEventBean;
import com.lormelor.hszxproject.data.sql.LocalUserInfo;
import com.lormelor.hszxproject.helper.imgloader.ImageLoader;
import com.lormelor.hszxproject.ui.login.LoginForActivity;
import com.lormelor.hszxproject.ui.main.run.gift.RunGiftActivity;
import com.lormelor.hszxproject.ui.main.wode.address.AddressManagerActivity;
import com.lormelor.hszxproject.ui.main.wode.honey.MyHoneyActivity;
import com.lormelor.hszxproject.ui.main.wode.integral.IntrgralActivity;
import com.lormelor.hszxproject.ui.main.wode.redpacket.RedPacketActivity;
import com.lormelor.hszxproject.ui.main.wode.userinfo.UserInfoActivity;
import com.lormelor.hszxproject.ui.main.wode.userinfo.code.MyCodeActivity;
import com.lormelor.hszxproject.ui.main.wode.usersetting.UserSettingActivity;
import com.lormelor.hszxproject.ui.main.wode.wish.WishListActivity;
import com.lormelor.hszxproject.ui.web.SingleWebActivity;
import com.lormelor.hszxproject.ui.widget.ComfirmDialogHelper;
import com.lormelor.hszxproject.utils.StringUtils;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.mg.mvp.base.BaseFragment;
import com.mg.mvp.baserx.RxBus;
import com.netease.nim.demo.main.activity.P2PMessageActivity;
import com.netease.nim.demo.main.activity.SettingsActivity;
import com.netease.nim.demo.session.SessionHelper;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Acts as the view side of WodeContract; the presenter answers every request through the
 * overridden result, loading and error methods below.
 */
public class WoDeFragment extends BaseFragment implements WodeContract.WodeView {

    @BindView(R.id.tv_hongbao)
    TextView tvHongbao;
    @BindView(R.id.tv_yongbei)
    TextView tvYongbei;
    @BindView(R.id.tv_changjianwenti)
    TextView tvChangjianwenti;
    @BindView(R.id.ivUserHread)
    ImageView ivUserHread;
    @BindView(R.id.tv_user_phone)
    TextView tv_user_phone;

    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.tv_user_phone_name)
    TextView tvUserPhone;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_erweima)
    TextView tvErweima;

    /**
     * Stays null until initPresenter runs, and every presenter call in this class, including those
     * from timers and listeners, goes through it.
     */
    private WodePresenterImpl mPresenter = null;
    @BindView(R.id.rl_user)
    AutoRelativeLayout rlUser;
    @BindView(R.id.tv_wodeyuyue)
    TextView tvWodeyuyue;
    @BindView(R.id.tv_wodejifen)
    TextView tvWodejifen;
    @BindView(R.id.tv_wodegongyang)
    TextView tvWodegongyang;
    @BindView(R.id.tv_wodebiaobai)
    TextView tvWodebiaobai;
    @BindView(R.id.tv_wodekupao)
    TextView tvWodekupao;
    @BindView(R.id.view_state_bar_height)
    View statusBarHeight;

    @BindView(R.id.tv_allOrder)
    TextView tvAllOrder;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    @BindView(R.id.tv_gouwuche)
    TextView tvGouwuche;
    @BindView(R.id.tv_yinhangka)
    TextView tvYinhangka;
    @BindView(R.id.tv_shouhuodizhi)
    TextView tvShouhuodizhi;

    @BindView(R.id.tv_setting)
    ImageView tvSetting;
    @BindView(R.id.tv_daifukuan)
    TextView tvDaifukuan;
    @BindView(R.id.tv_daifahuo)
    TextView tvDaifahuo;
    @BindView(R.id.tv_daishouhuo)
    TextView tvDaishouhuo;
    @BindView(R.id.tv_daipingjia)
    TextView tvDaipingjia;
    @BindView(R.id.tv_wodeshoucang)
    TextView tvWodeshoucang;


    @BindView(R.id.tv_sc_sp_number)
    TextView tv_sc_sp_number;
    @BindView(R.id.tv_sc_dp_number)
    TextView tv_sc_dp_number;


    @BindView(R.id.tv_gouwuche_count)
    TextView tv_gouwuche_count;
    @BindView(R.id.tv_daifukuan_count)
    TextView tv_daifukuan_count;
    @BindView(R.id.tv_daifahuo_count)
    TextView tv_daifahuo_count;
    @BindView(R.id.tv_daishouhuo_count)
    TextView tv_daishouhuo_count;
    @BindView(R.id.tv_daipingjia_count)
    TextView tv_daipingjia_count;

    /**
     * The profile from the last successful load; while it is null, the rl_user and
     * user_setting_layout taps do nothing.
     */
    private UserInfo.DataBean userInfo;

    @BindView(R.id.wode_no_linearn)
    AutoLinearLayout wode_no_linearn;
    @BindView(R.id.homeBanner)
    MZBannerView homeBanner;

    /**
     * Keyed by the hash code of a holder's countdown TextView, so each banner holder has at most
     * one entry and a new timer for the same holder replaces the old entry. The map exists so
     * onDestroyView can cancel every running timer.
     */
    private SparseArray<CountDownTimer> countDownMap = new SparseArray<>();
    /**
     * Ids of bookings bound with no time left; HashSet.add returns false for an id already
     * present, and nothing in this class removes entries.
     */
    private HashSet<String> expiredBookingIds = new HashSet<>();
    /**
     * The booking list behind the banner; a page click uses its index to pick the booking, so it
     * must hold the same list passed to setPages.
     */
    private ArrayList<ShopBookBean> mShopBookingList;

    /**
     * Reloads only the booking banner; user data and badge counts are left as they are.
     */
    private Consumer<ShopBookEventBean> consumer = new Consumer<ShopBookEventBean>() {
        @Override
        public void accept(ShopBookEventBean eventBean) throws Exception {
           //收到预定事件，刷新我的预定列表
            mPresenter.getMyShopBookingList();
        }
    };

    @Override
    public void initPresenter() {
        mPresenter = new WodePresenterImpl(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_wode_view;
    }

    @Override
    protected void initView() {
        checkStatusBarHeight(statusBarHeight, R.color.transparent1);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        swipeRefreshLayout.setColorSchemeColors(getColorSchemeColors());
        // Loads at start only when a token is stored; without one the page stays empty until a
        // pull-to-refresh, which then sends the user to login through loadData.
        if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            loadData();
        }

        // Registered with this fragment as the key; onDestroyView removes it with the same key.
        RxBus.getInstance().subscribe(this, ShopBookEventBean.class, consumer);


    }


    /**
     * Checks only the user-info and count flags; a pending booking refresh waits for onResume.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (UserManager.isRefreshUserInfo){
                mPresenter.loadUser();
            }

            if (UserManager.isRefreshNumber){
                mPresenter.getUserMsgNumber();
            }
        }
    }

    /**
     * Without a token, opens login and stops the spinner so it does not keep turning. With one, it
     * starts the spinner and sends three independent requests; the spinner is stopped later by
     * hideLoading or showError.
     */
    protected void loadData() {
        if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            Intent intent = new Intent(getActivity(), LoginForActivity.class);
            startActivity(intent);
            refreshing(false);
            return;
        }
        refreshing(true);

        mPresenter.loadUser();
        mPresenter.getUserMsgNumber();
        mPresenter.getMyShopBookingList();
    }


    /**
     * The null check lets presenter callbacks call this even when the layout's views are not
     * bound.
     */
    private void refreshing(boolean refreshing) {
        if (null != swipeRefreshLayout) {
            swipeRefreshLayout.setRefreshing(refreshing);
        }
    }

    /**
     * Opaque red, green and blue, cycled by the refresh spinner.
     */
    public int[] getColorSchemeColors() {
        return new int[]{0xffff0000, 0xff00ff00, 0xff0000ff};
    }


    /**
     * Each flag triggers one reload. Because the matching result method clears the flag, a later
     * return to this page without another flagged tap reloads nothing.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (UserManager.isRefreshUserInfo){
            mPresenter.loadUser();
        }

        if (UserManager.isRefreshNumber){
            mPresenter.getUserMsgNumber();
        }

        if (UserManager.isRefreshShop){
            mPresenter.getMyShopBookingList();
        }
    }


    /**
     * Shows a confirm dialog first; only the confirm button leaves the app, and cancel just closes
     * the dialog.
     */
    private void callServicePhone() {
        ComfirmDialogHelper mCarComfirmDialogHelper = new ComfirmDialogHelper(getActivity());

        mCarComfirmDialogHelper.setTitle("拨打电话").setContent("是否拨打400-555-0100").setCancelText("取消").setComfirmText("确定").setCancelListenner(new ComfirmDialogHelper.CancelListenner() {
            @Override
            public void cancel() {
                mCarComfirmDialogHelper.dismiss();

            }
        }).setComfirmListenner(new ComfirmDialogHelper.ComfirmListenner() {
            @Override
            public void comfirm() {

                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "400-555-0100"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        mCarComfirmDialogHelper.setGravity(Gravity.CENTER);
        mCarComfirmDialogHelper.show();

    }

    @Override
    public void showLoading(String loadUrl) {

    }

    /**
     * Only stops the spinner; the presenter decides when this is called.
     */
    @Override
    public void hideLoading() {
        refreshing(false);
    }

    /**
     * Does not touch the refresh flags, so a flagged reload that fails here is sent again on the
     * next onResume.
     */
    @Override
    public void showError(String errorType, String errorMsg) {
        ToastUtil.showCente(errorMsg);
        refreshing(false);
    }

    /**
     * Clears the flag before checking the code, so a reply with a non-zero code is not retried on
     * resume and only shows the server message. On code 0 the profile is stored and shown, then
     * the NIM account is fetched asynchronously to update the avatar.
     */
    @Override
    public void loadUserResult(UserInfo userInfo) {
        UserManager.isRefreshUserInfo = false;
        if (userInfo.code == 0) {
            UserManager.getInstance().setUserInfo(userInfo);
            setUserInfo(userInfo.data);
            // The lookup is keyed by the NIM account id held in UserManager, not by the app user
            // id.
            NimUIKit.getUserInfoProvider().getUserInfoAsync(UserManager.getInstance().getXin_accId(), new SimpleCallback<NimUserInfo>() {
                @Override
                public void onResult(boolean success, NimUserInfo result, int code) {
                    // Any exception inside the callback is printed and swallowed, leaving the
                    // header as setUserInfo left it.
                    try {
                        if (success) {
                            //更新云信数据
                            UserManager.getInstance().getUserInfo().data.img = result.getAvatar();
                            // Uses img when it is non-empty and falls back to headImg; the same
                            // placeholder is used while loading and on error.
                            ImageLoader.loaderRounded(TextUtils.isEmpty(userInfo.data.img) ? userInfo.data.headImg : userInfo.data.img, R.mipmap.wode_morentouxiang, R.mipmap.wode_morentouxiang, ivUserHread);

                            // Writes the user type, id, name, avatar and sex into the local user
                            // table so other screens can read them.
                            LocalUserInfo.updateLocalUserInfo(UserManager.getInstance().getUserType(), UserManager.getInstance().getUserId(), UserManager.getInstance().getUserInfo().data.userName, UserManager.getInstance().getUserInfo().data.img,UserManager.getInstance().getUserInfo().data.sex);

                        } else {
                            // Shows the NIM result code when the lookup fails; the header keeps
                            // its earlier picture.
                            Toast.makeText(getActivity(), "getUserInfoFromRemote failed:" + code, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            ToastUtil.showCente(userInfo.message);
        }

    }

    /**
     * Each order badge is shown only for a count above zero; for example waitPay 3 shows "3",
     * while 0 hides the badge entirely.
     */
    @Override
    public void getUserMsgNumberResult(MsgNumberBean msgNumberBean) {
        UserManager.isRefreshNumber = false;
        //cnt待付款 cnt待发货 cnt待收货 cnt待评价
        if (msgNumberBean.getWaitPay() > 0) {
            tv_daifukuan_count.setText(msgNumberBean.getWaitPay() + "");
            tv_daifukuan_count.setVisibility(View.VISIBLE);
        } else {
            tv_daifukuan_count.setVisibility(View.GONE);
        }
        if (msgNumberBean.getWaitDelivery() > 0) {
            tv_daifahuo_count.setText(msgNumberBean.getWaitDelivery() + "");
            tv_daifahuo_count.setVisibility(View.VISIBLE);
        } else {
            tv_daifahuo_count.setVisibility(View.GONE);
        }

        msgNumberBean.getCancelOrder();

        if (msgNumberBean.getWaitReceive() > 0) {
            tv_daishouhuo_count.setText(msgNumberBean.getWaitReceive() + "");
            tv_daishouhuo_count.setVisibility(View.VISIBLE);
        } else {
            tv_daishouhuo_count.setVisibility(View.GONE);
        }
        if (msgNumberBean.getComplete() > 0) {
            tv_daipingjia_count.setText(msgNumberBean.getComplete() + "");
            tv_daipingjia_count.setVisibility(View.VISIBLE);
        } else {
            tv_daipingjia_count.setVisibility(View.GONE);
        }

        msgNumberBean.getDisabled();

        // Both collection counts are always written, so zero shows as "0" instead of being hidden.
        tv_sc_sp_number.setText(msgNumberBean.getCollectNum()+"");
        tv_sc_dp_number.setText(msgNumberBean.getCollectShopNum()+"");
    }



    @Override
    public void getAppActivityResult(MainAdvBean mainAdvBean) {

    }

    @Override
    public void updateUserResult(BaseResult result) {
    }

    /**
     * Builds one Intent per tap and starts it in the matching case. Cases that set a UserManager
     * flag before leaving make onResume reload that part when the user comes back.
     */
    @OnClick({R.id.wode_sc_list_layout,R.id.wode_yuyue_all_tv,R.id.wode_go_fujing_tv,R.id.user_setting_layout,R.id.rl_user, R.id.wode_all_order_ll, R.id.tv_wodeyuyue, R.id.tv_wodejifen, R.id.tv_wodegongyang, R.id.tv_wodebiaobai, R.id.tv_wodekupao, R.id.tv_yinhangka, R.id.tv_allOrder, R.id.tv_daifahuo_relative, R.id.tv_daifukuan_relative, R.id.tv_daishouhuo_relative, R.id.tv_daipingjia_relative, R.id.tv_gouwuche_relative, R.id.tv_shouhuodizhi, R.id.tv_setting, R.id.tv_wodeshoucang, R.id.tv_erweima, R.id.tv_yongbei, R.id.tv_hongbao, R.id.tv_changjianwenti,R.id.tv_sc_dp_lin})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            // Setting the flag makes the booking banner reload on return, since bookings may
            // change on the web page.
            case R.id.wode_yuyue_all_tv://全部预定
                UserManager.isRefreshShop = true;
                intent.setClass(getActivity(),SingleWebActivity.class);
                intent.putExtra("url","https://mobile.shop.example/shopReservation");
                startActivity(intent);
                break;
            case R.id.wode_sc_list_layout://我的收藏点击
                intent.setClass(getActivity(),AddressManagerActivity.class);
                intent.putExtra("url","https://mobile.shop.example/collection");
                startActivity(intent);
                break;
            case R.id.wode_go_fujing_tv://附近的新鲜去 进行跳转
                // Passes the address and coordinates last stored on MyApplication, so the page
                // depends on whatever location was last recorded there.
                UserManager.isRefreshShop = true;
                intent.setClass(getActivity(),SingleWebActivity.class);
                intent.putExtra("url","https://mobile.shop.example/aroundShop?stringaddress=" + MyApplication.address + "&latitude=" + MyApplication.lat + "&longitude=" + MyApplication.lng);
                startActivity(intent);
                break;

            // Both this id and user_setting_layout open the same profile page with the loaded bean
            // as an extra.
            case R.id.rl_user:
                if (null!=userInfo){
                    intent.setClass(getActivity(), UserInfoActivity.class);
                    intent.putExtra("userInfo",userInfo);
                    startActivity(intent);
                }
                break;
            case R.id.user_setting_layout:
                if (null!=userInfo){
                    intent.setClass(getActivity(), UserInfoActivity.class);
                    intent.putExtra("userInfo",userInfo);
                    startActivity(intent);
                }

                break;

            // Same page and tab as tv_allOrder, but without the type extra.
            case R.id.wode_all_order_ll://全部订单
                intent.setClass(getActivity(), AddressManagerActivity.class);
                intent.putExtra("url", "https://mobile.shop.example/order?tagIndex=0");
                startActivity(intent);

                break;
            // The order entries differ only in tagIndex: 0 for all orders, then 1 to 4 for the
            // four badge rows, matching the counts set in getUserMsgNumberResult.
            case R.id.tv_allOrder:
                intent.setClass(getActivity(), AddressManagerActivity.class);
                intent.putExtra("url", "https://mobile.shop.example/order?tagIndex=0");
                intent.putExtra("type", 2);
                startActivity(intent);

                break;
            case R.id.tv_daifahuo_relative:
                intent.setClass(getActivity(), AddressManagerActivity.class);
                intent.putExtra("url", "https://mobile.shop.example/order?tagIndex=2");
                intent.putExtra("type", 2);
                startActivity(intent);

                break;
            case R.id.tv_daifukuan_relative:
                intent.setClass(getActivity(), AddressManagerActivity.class);
                intent.putExtra("url", "https://mobile.shop.example/order?tagIndex=1");
                intent.putExtra("type", 2);
                startActivity(intent);

                break;
            case R.id.tv_daishouhuo_relative:
                intent.setClass(getActivity(), AddressManagerActivity.class);
                intent.putExtra("url", "https://mobile.shop.example/order?tagIndex=3");
                intent.putExtra("type", 2);
                startActivity(intent);

                break;
            case R.id.tv_daipingjia_relative:
                intent.setClass(getActivity(), AddressManagerActivity.class);
                intent.putExtra("url", "https://mobile.shop.example/order?tagIndex=4");
                intent.putExtra("type", 2);
                startActivity(intent);

                break;
            case R.id.tv_gouwuche_relative:
                intent.setClass(getActivity(), AddressManagerActivity.class);
                intent.putExtra("url", "https://mobile.shop.example/aftersale");
                intent.putExtra("type", 2);
                startActivity(intent);

                break;
            // Shows a toast and opens nothing.
            case R.id.tv_shouhuodizhi:

                ToastUtil.showCente("收货地址");

                break;
            case R.id.tv_yongbei:
                intent.setClass(getActivity(), AddressManagerActivity.class);
                intent.putExtra("url", "https://mobile.shop.example/address");
                startActivity(intent);
                break;
            // Sets both flags, so on return onResume reloads the bookings and the collection and
            // badge counts.
            case R.id.tv_sc_dp_lin://点击商店被收藏的数量
                UserManager.isRefreshShop = true;
                UserManager.isRefreshNumber = true;
                intent.setClass(getActivity(), SingleWebActivity.class);
                intent.putExtra("url","https://mobile.shop.example/shopCollection");
                startActivity(intent);

                break;
            case R.id.tv_hongbao:
                intent.setClass(getActivity(), RedPacketActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_changjianwenti:
                // Same activity as tv_wodekupao, told apart only by the index extra, 6 here and 5
                // there.
                intent.setClass(getActivity(), RunGiftActivity.class);
                intent.putExtra("index", 6);
                startActivity(intent);
                break;
            case R.id.tv_erweima:
                intent.setClass(getActivity(), MyCodeActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_setting:
                // Replaces the shared Intent with a new explicit one; the effect matches setClass
                // on the shared one.
                intent = new Intent(getActivity(), UserSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_wodeshoucang:
                ToastUtil.showCente("用呗");
                // Shows a toast and then opens the NIM settings screen.
                intent = new Intent(getActivity(), SettingsActivity.class);
                startActivity(intent);

                break;
            // Shows a toast and opens nothing.
            case R.id.tv_yinhangka:
                ToastUtil.showCente("银行卡");
                break;
            case R.id.tv_wodeyuyue:
                intent.setClass(getActivity(), AddressManagerActivity.class);
                intent.putExtra("url", "https://mobile.shop.example/address");
                startActivity(intent);
                break;
            case R.id.tv_wodejifen:
                intent.setClass(getActivity(), IntrgralActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_wodegongyang:
                intent.setClass(getActivity(), WishListActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_wodebiaobai:
                intent.setClass(getActivity(), MyHoneyActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_wodekupao:
                intent.setClass(getActivity(), RunGiftActivity.class);
                intent.putExtra("index", 5);
                startActivity(intent);
                break;
        }
    }


    /**
     * Keeps the bean for the profile taps and writes the phone into two separate views.
     */
    private void setUserInfo(UserInfo.DataBean userInfo) {
        this.userInfo = userInfo;
        tvUserId.setText(userInfo.userName);
        tvUserPhone.setText(userInfo.phone);
        tv_user_phone.setText(userInfo.phone);

    }

    /**
     * Unsubscribes and cancels every stored timer; the map entries are not removed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.getInstance().unSubcribe(this);
        // The booking countdowns would otherwise reload the list into the unbound views.
        for (int i = 0; i < countDownMap.size(); i++) {
            countDownMap.valueAt(i).cancel();
        }
    }


    /**
     * Re-registers the click and page listeners on every call. A click on page i opens the detail
     * of mShopBookingList.get(i), which getMyShopBookingListResult assigns before calling this
     * method.
     */
    private void loadBanner(ArrayList<ShopBookBean> list) {
        homeBanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int i) {
               Intent  intent = new Intent();
                intent.setClass(getActivity(),SingleWebActivity.class);
                intent.putExtra("url","https://mobile.shop.example/reservationDetail?id="+mShopBookingList.get(i).id+"&latiTude="+ MyApplication.lat+"&longiTude="+MyApplication.lng);
                startActivity(intent);
            }
        });
        //展示轮播图
        homeBanner.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // A null list becomes an empty one so setPages always gets a list.
        ArrayList<ShopBookBean> banner = list;
        if (null == banner) {
            banner = new ArrayList<>();
        }
        homeBanner.setIndicatorVisible(true);
        homeBanner.setIndicatorRes(R.drawable.dot_unselect_image, R.drawable.dot_select_image);
        // The banner creates one holder per page through this creator and calls createView and
        // then onBind on it.
        homeBanner.setPages(banner, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
    }

    /**
     * Clears the shop flag whatever the reply. Only a non-null bean with a non-empty list shows
     * the banner; a null bean, a null list or an empty list all show the empty placeholder. On an
     * empty reply mShopBookingList keeps the previous list, but the hidden banner takes no clicks.
     */
    @Override
    public void getMyShopBookingListResult(ShopBookListBean bean) {
        UserManager.isRefreshShop = false;
        if (null!=bean){
            if (null!=bean.list&&bean.list.size()>0){
                homeBanner.setVisibility(View.VISIBLE);
                wode_no_linearn.setVisibility(View.GONE);
                mShopBookingList = bean.list;
                loadBanner(bean.list);
            } else {
                homeBanner.setVisibility(View.GONE);
                wode_no_linearn.setVisibility(View.VISIBLE);
            }
        } else {
            homeBanner.setVisibility(View.GONE);
            wode_no_linearn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An inner class, so each holder can reach mPresenter, countDownMap, expiredBookingIds and
     * startActivity of the fragment. Each holder owns at most one running timer.
     */
    public class BannerViewHolder implements MZViewHolder<ShopBookBean> {

        private Context mContext = null;
        /**
         * Wall-clock time in ms at which the current countdown reaches zero; set on each bind that
         * starts a timer.
         */
        private long endTime = 0;

        @Override
        public View createView(Context context) {
            mContext = context;
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.item_wode_shop_view, null);
            item_wode_shop_image = view.findViewById(R.id.item_wode_shop_image);
            item_wode_shop_status_tv = view.findViewById(R.id.item_wode_shop_status_tv);
            item_wode_shop_name = view.findViewById(R.id.item_wode_shop_name);
            item_wode_shop_type_name = view.findViewById(R.id.item_wode_shop_type_name);
            item_wode_shop_message = view.findViewById(R.id.item_wode_shop_message);
            item_wode_shop_time = view.findViewById(R.id.item_wode_shop_time);
            item_wode_shop_ok = view.findViewById(R.id.item_wode_shop_ok);
            item_wode_shop_cancel = view.findViewById(R.id.item_wode_shop_cancel);
            item_wode_shop_status_time_tv = view.findViewById(R.id.item_wode_shop_status_time_tv);
            return view;
        }

        private ImageView item_wode_shop_image;
        private TextView item_wode_shop_status_tv;
        private TextView item_wode_shop_name;
        private TextView item_wode_shop_type_name;
        private ImageView item_wode_shop_message;
        private TextView item_wode_shop_time;
        private TextView item_wode_shop_ok, item_wode_shop_cancel;
        private TextView item_wode_shop_status_time_tv;
        /**
         * Holds the timer started by the last bind, so a rebind can stop it before showing another
         * booking.
         */
        private CountDownTimer myCountDownTimer;

        @Override
        public void onBind(Context context, int i, ShopBookBean it) {


            // Stops the previous booking's timer so a reused holder does not keep ticking for it
            // or reload the list when it ends.
            if (null!=myCountDownTimer){
                myCountDownTimer.cancel();
            }

            ImageLoader.glideLoader(it.shopVo.logoImage,R.mipmap.wode_morentouxiang,R.mipmap.wode_morentouxiang,item_wode_shop_image);
            item_wode_shop_name.setText(it.shopVo.shopName);
            item_wode_shop_type_name.setText(it.shopVo.shopTypeName);
            // bookingDate is formatted to minute precision before display.
            String time = StringUtils.getDateToString(it.bookingDate, "yyyy-MM-dd HH:mm");
            item_wode_shop_time.setText(time);
            //"status"://状态 0:已取消,1:待接单,2:已接单,3:已到达,4:已完成
            if (it.status == 0) {//已取消
                item_wode_shop_status_tv.setText("已取消");
            } else if (it.status == 1) {//待接单
                // Only the awaiting-acceptance state shows the cancel button and the countdown
                // text.
                item_wode_shop_cancel.setVisibility(View.VISIBLE);
                item_wode_shop_ok.setVisibility(View.GONE);
                item_wode_shop_status_time_tv.setVisibility(View.VISIBLE);

                item_wode_shop_status_tv.setText("待接单");

                // A remaining time of zero or less means no countdown is started. The list is
                // reloaded right away instead, once per booking.
                long remainTime = it.remainTime;
                // remainTime counts down in ms; the timer ticks once a second for that long.
                if (remainTime>0){
                    // onTick reads the time left from the wall clock against this end time, not
                    // from millisUntilFinished.
                    endTime = System.currentTimeMillis() + remainTime;
                    myCountDownTimer = new CountDownTimer(remainTime, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {

                            // With diff 125000 ms: day 0, hour 0, min 2, s 5, shown as "02:05".
                            // Days and hours are computed but only minutes and seconds are shown,
                            // so 3725000 ms (1 h 2 min 5 s) also shows "02:05".
                            long diff=endTime-System.currentTimeMillis();
                            long day=diff/(24*60*60*1000);
                            long hour=(diff-day*24*60*60*1000)/(60*60*1000);
                            long min=(diff-day*24*60*60*1000-hour*60*60*1000)/(60*1000);
                            long s=(diff-day*24*60*60*1000-hour*60*60*1000-min*(60*1000))/(1000);

                            // 显示 分:秒
                            item_wode_shop_status_time_tv.setText((min < 10 ? ("0" + min).toString() : ("" + min).toString()) + ":"
                                    + (s < 10 ? ("0" + s).toString() : ("" + s).toString()) );
                        }

                        // When the time runs out the list is reloaded, so the booking's new status
                        // comes from the server and the banner is rebuilt.
                        @Override
                        public void onFinish() {
                            //倒计时结束，刷新我的预定 列表
                            mPresenter.getMyShopBookingList();
                        }

                    };
                    // Started before being stored; put under this holder's key replaces any
                    // earlier entry for the same holder.
                    myCountDownTimer.start();
                    countDownMap.put(item_wode_shop_status_time_tv.hashCode(), myCountDownTimer);
                }else if (expiredBookingIds.add(String.valueOf(it.id))) {
                    //预定接单超时或者过期
                    mPresenter.getMyShopBookingList();
                }

            } else if (it.status == 2 || it.status == 3) {//已接单 或 已到达
                // Accepted and arrived share one layout, with the cancel button hidden and the
                // arrive button shown; only the label differs.
                item_wode_shop_cancel.setVisibility(View.GONE);
                item_wode_shop_ok.setVisibility(View.VISIBLE);
                item_wode_shop_status_tv.setText(it.status == 2 ? "已接单" : "已到达");

            } else if (it.status == 4) {
                item_wode_shop_status_tv.setText("已完成");
            }


            // Listeners are set again on each bind so they capture the booking now bound, not one
            // bound earlier to this holder.
            item_wode_shop_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //取消预约
                    UserManager.isRefreshShop = true;
                    Intent intent = new Intent();
                    intent.setClass(getActivity(),SingleWebActivity.class);
                    // The cancel page gets the booking id; the flag set just before makes the
                    // banner reload on return.
                    intent.putExtra("url","https://mobile.shop.example/reservationNo?id="+it.id);
                    startActivity(intent);
                }
            });


            item_wode_shop_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // If the consumer already asked to arrive, only a toast is shown; otherwise
                    // the presenter asks to move the booking to status 3, and the reply comes to
                    // shopUpdateStatusResult with the same id.
                    if (it.consumerIsArrive) {//true消费者已提交到店申请
                        ToastUtil.showCente("已提交到店申请");
                    } else {
                        //点击了到店 ，shopUpdateStatus 接口
                        mPresenter.shopUpdateStatus(it.id, 3, "已到达");
                    }

                }
            });

            //点击消息图标，打开与商家的单聊
            item_wode_shop_message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The banner reloads on return from the chat, since the booking may have
                    // changed there.
                    UserManager.isRefreshShop = true;
                    // Joins "hs", the agent's user type and the agent's user id with underscores;
                    // for type 2 and id 88 the session id is "hs_2_88".
                    String hsSessionId = "hs" + "_" + it.shopVo.agentUserType + "_" + it.shopVo.agentUserId;
                    P2PMessageActivity.start(getActivity(), hsSessionId, SessionHelper.getP2pCustomization(), null, it.shopVo.agentUserId);
                }
            });


        }


    }

    /**
     * On code 0 opens the detail page of the same booking with the stored coordinates; otherwise
     * shows the server message. It sets no refresh flag and does not reload the banner itself.
     */
    @Override
    public void shopUpdateStatusResult(int bookId,BaseResult result) {
        if (result.getCode() == 0) {
            Intent intent = new Intent();
            intent.setClass(getActivity(),SingleWebActivity.class);
            // Uses the bookId passed back by the presenter, so the page matches the booking whose
            // arrive button was tapped.
            intent.putExtra("url","https://mobile.shop.example/reservationDetail?id="+bookId+"&latiTude="+MyApplication.lat+"&longiTude="+MyApplication.lng);
            startActivity(intent);
        } else {
            ToastUtil.showCente(result.getMessage());
        }
    }
}

/*
 * Product detail screen for either a regular item (intent extra "id") or an activity item
 * ("goodsId" plus "activityId"). On start it asks the presenter to load one of them. A successful
 * result is stored in mGoodsInfo and builds two fragments: a home fragment with sections and a
 * description fragment. The radio buttons and onScrollToView keep the tab state in step with those
 * fragments. Sharing opens the NIM contact or team selector, and the choices come back through
 * onActivityResult as custom messages. The static UserManager.isClickFlag decides whether leaving
 * the screen first reopens MainActivity.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lormelor.hszxproject.MyApplication;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.data.remote.bean.BaseHttpResult;
import com.lormelor.hszxproject.data.remote.bean.request.ShareImgRequestBean;
import com.lormelor.hszxproject.data.remote.bean.response.OpenRedPacketBean;
import com.lormelor.hszxproject.data.remote.bean.response.ReponseCreateOrderBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.lormelor.hszxproject.data.remote.event.MainGwcEvent;
import com.lormelor.hszxproject.helper.share.ShareUtils;
import com.lormelor.hszxproject.ui.login.LoginForActivity;
import com.lormelor.hszxproject.ui.main.MainActivity;
import com.lormelor.hszxproject.ui.main.gouwuche.GoWuCheActivity;
import com.lormelor.hszxproject.ui.main.shouye.RedShowDialogFragment;
import com.lormelor.hszxproject.ui.main.shouye.goods.des.GoodsDesFragment;
import com.lormelor.hszxproject.ui.main.shouye.goods.home.GoodsHomeFragment;
import com.lormelor.hszxproject.ui.main.shouye.goods.home.OnScrollListener;
import com.lormelor.hszxproject.ui.main.shouye.goods.home.SpcGoodsDialog;
import com.lormelor.hszxproject.ui.main.shouye.goods.order.CommitOrderActivity;
import com.lormelor.hszxproject.ui.main.shouye.image.ShareImageDialog;
import com.lormelor.hszxproject.ui.main.wode.address.AddressManagerActivity;
import com.lormelor.hszxproject.ui.widget.ComfirmDialogHelper;
import com.lormelor.hszxproject.ui.widget.LoadDialog;
import com.lormelor.hszxproject.ui.widget.StateView;
import com.lormelor.hszxproject.ui.widget.popupview.EasyPopup;
import com.lormelor.hszxproject.utils.StringUtils;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.mg.mvp.base.BaseActivity;
import com.mg.mvp.baserx.RxBus;
import com.mg.mvp.baserx.RxObserver;
import com.mg.mvp.network.ApiException;
import com.netease.nim.demo.session.extension.CustomHsAttachment;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GoodsActivity extends BaseActivity  implements GoodsContract.GoodsView ,OnScrollListener{
    ImageView ivBack;
    ImageView ivFx;
    ImageView ivMemu;
    RadioButton rb1;
    RadioButton rb2;
    RadioButton rb3;
    AutoFrameLayout flContent;
    TextView tvLjgm;
    TextView tvJrgwc;
    TextView tv_daifukuan_count;
    AutoLinearLayout llRootView;
    /**
     * Index 0 is the home fragment and index 1 the description fragment; switchFragment and the
     * rb1 to rb3 handlers rely on this order.
     */
    private ArrayList<Fragment> fragments;
    private GoodsHomeFragment goodsHomeFragment;
    private String id ;//普通商品的
    private String goodsId;//活动商品的
    private StateView mStateView;
    TextView tvKf;
    TextView tv_fqyw;

    private EasyPopup mPopup;
    /**
     * Passed both to loadOtherGoods and to the home fragment; it can be null when the screen is
     * opened for a regular item.
     */
    private String activityId;
    private GoodsPresenterImpl mPresenter = null;
    @Override
    protected void initPresenter() {
        mPresenter = new GoodsPresenterImpl(this);
    }

    @Override
    protected void initView() {
        id =  getIntent().getStringExtra("id");
        goodsId = getIntent().getStringExtra("goodsId");
        activityId = getIntent().getStringExtra("activityId");
        // A non-empty id takes priority over goodsId. If both are empty, nothing is loaded and
        // mGoodsInfo stays null, so the share and buy handlers only show their data-error toast.
        if(id!=null&&!id.equals("")){
            mPresenter.loadGoods(id);
        }else if(goodsId!=null&&!goodsId.equals("")){
            mPresenter.loadOtherGoods(goodsId,activityId);
        }
        // The badge starts from the static cart count, which addShopCarResult increments.
        tv_daifukuan_count.setText(""+UserManager.shopCarNumber);
    }

    private void addFragment(GoodsInfo info){
        // Storing the result here is what unblocks sharing, buying and the red packet in onResume,
        // which all read mGoodsInfo.
        mGoodsInfo = info;
        // A new list and new fragments are built on every successful load.
        fragments = new ArrayList<>();
        // The home fragment gets the goods data and both activity ids.
        goodsHomeFragment = goodsHomeFragment.getInstance(info.data,goodsId,activityId);
        fragments.add(goodsHomeFragment);
        fragments.add(GoodsDesFragment.getInstance(info.data));
        switchFragment(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // After any pause the flag is true, so the back paths below no longer launch MainActivity.
        if(!UserManager.isClickFlag){
            UserManager.isClickFlag =true;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // When the flag is still false, MainActivity is launched before this screen finishes. The
        // flag is then set so this happens at most once.
        if(!UserManager.isClickFlag){
            Intent intent=new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            UserManager.isClickFlag =true;
        }
        finish();
    }

    /**
     * 分享类型选择对话框
     */
    private void selectShareType() {
        // An empty shareUrl is treated as "not logged in", and no share sheet opens.
        if(StringUtils.isEmpty(mGoodsInfo.data.shareUrl)){
            ToastUtil.showCente("还没有登录,暂时无法分享");
        }else{

            // Empty shareTitle or shareDesc fall back to the item name and goodsDesc, and the
            // first image is the thumbnail. The three listeners are: send to friends, send to a
            // team, and build a poster image.
            ShareUtils.showShareImage(this, StringUtils.isEmpty(mGoodsInfo.data.shareTitle)?mGoodsInfo.data.name:mGoodsInfo.data.shareTitle, StringUtils.isEmpty(mGoodsInfo.data.shareDesc)?mGoodsInfo.data.goodsDesc:mGoodsInfo.data.shareDesc
                    , mGoodsInfo.data.images.get(0).url, mGoodsInfo.data.shareUrl,new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onShareMessage();
                }
            },new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openTeamWish();
                }
            },new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareImgRequestBean bean = new ShareImgRequestBean();
                    // Prices and the share URL are turned into strings by concatenation, so a null
                    // shareUrl would become the text "null"; joinPeoples is fixed at "0".
                    bean.type =0;
                    bean.goodsImg= mGoodsInfo.data.images.get(0).url;
                    bean.goodsName = mGoodsInfo.data.name;
                    bean.headImg = UserManager.getInstance().getUserInfo().data.headImg;
                    bean.userName = UserManager.getInstance().getUserInfo().data.userName;
                    bean.sellingPrice=""+mGoodsInfo.data.sellingPrice;
                    bean.originalPrice = ""+mGoodsInfo.data.originalPrice;
                    bean.qrUrl = ""+mGoodsInfo.data.shareUrl;
                    bean.joinPeoples="0";
                    ShareImageDialog.getInstance(bean).show(getSupportFragmentManager(),"ShareImageDialog");
                }
            });
        }
    }
    /**
     * Null until a load returns code 0; every handler that reads data checks or assumes this.
     */
    private GoodsInfo mGoodsInfo =null;
    /**
     * onResume reads it; when true it is reset first, so the red packet opens at most once per
     * set.
     */
    private boolean isShowFlag = false;

    /**
     * Handles clicks by view id. The tab buttons are checked and unchecked by hand so that exactly
     * one of rb1 to rb3 is checked after each click.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb1://商品
                // If the description fragment is showing, the home fragment is brought back before
                // scrolling it to section 0.
                if(rb3.isChecked()){
                    switchFragment(0);
                }
                rb1.setChecked(true);
                rb2.setChecked(false);
                rb3.setChecked(false);
                if(goodsHomeFragment!=null){
                    goodsHomeFragment.scrollToTop(0);
                }
                break;
            case R.id.rb2://详情
                // Same as rb1, but the home fragment scrolls to section 1.
                if(rb3.isChecked()){
                    switchFragment(0);
                }
                rb2.setChecked(true);
                rb1.setChecked(false);
                rb3.setChecked(false);
                if(goodsHomeFragment!=null){
                    goodsHomeFragment.scrollToTop(1);
                }
                break;
            case R.id.rb3:
                rb2.setChecked(false);
                rb1.setChecked(false);
                rb3.setChecked(true);
                // Tab rb3 has no section in the home fragment; it shows fragment index 1 instead.
                switchFragment(1);
                break;
            case R.id.iv_back:
                // Same rule as onBackPressed: MainActivity opens only while the flag is still
                // false.
                if(!UserManager.isClickFlag){
                    Intent intent=new Intent(this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    UserManager.isClickFlag =true;
                }
                finish();
                break;
            case R.id.iv_fx://分享
                // A user type of -1 is treated as not logged in and sends the user to the login
                // screen before any data check.
                if (com.lormelor.hszxproject.data.cache.UserManager.getInstance().getUserType()==-1){
                    ToastUtil.showCente("你还未登陆!");
                    startActivity(new Intent(this,LoginForActivity.class));
                    return;
                }
                if(mGoodsInfo ==null){
                    ToastUtil.showCente("数据异常");
                    return;
                }
                selectShareType();

                break;
            case R.id.tv_jrgwc://购物车
                if (com.lormelor.hszxproject.data.cache.UserManager.getInstance().getUserType()==-1){
                    ToastUtil.showCente("你还未登陆!");
                    startActivity(new Intent(this,LoginForActivity.class));
                    return;
                }
                startActivity(new Intent(this, GoWuCheActivity.class));
                break;
            case R.id.tv_ljgm://立即购买
                // Buy now checks only that data exists, not the login state; the dialog opens in
                // mode 0.
                if(mGoodsInfo ==null){
                    ToastUtil.showCente("数据异常");
                    return;
                }
                SpcGoodsDialog.getInstance(0,mGoodsInfo.data).show(getSupportFragmentManager(),"SpcGoodsDialog");
                break;
            case R.id.tv_kf:
                callServicePhone();
                break;
            case R.id.tv_fqyw:
                // Unlike sharing, the data check comes before the login check here; the same
                // dialog opens in mode 1.
                if(mGoodsInfo ==null){
                    ToastUtil.showCente("数据异常");
                    return;
                }
                if (com.lormelor.hszxproject.data.cache.UserManager.getInstance().getUserType()==-1){
                    ToastUtil.showCente("你还未登陆!");
                    startActivity(new Intent(this,LoginForActivity.class));
                    return;
                }
                SpcGoodsDialog.getInstance(1,mGoodsInfo.data).show(getSupportFragmentManager(),"SpcGoodsDialog");
                break;
        }
    }

    public void onShareMessage() {
        // The user's friends become the option list for the selector; its choice returns under
        // REQUEST_WISH_CONTACT_SELECT.
        List recentFriends = NimUIKit.getContactProvider().getUserInfoOfMyFriends();

        NimUIKit.startContactSelector(this, TeamHelper.getSelectContactOption("选择好友分享商品", new ArrayList<String>(recentFriends), 5), REQUEST_WISH_CONTACT_SELECT);
    }

    public void openTeamWish() {
        // The team selector uses the default options, and its result returns under
        // REQUEST_WISH_TEAM_SELECT.
        NimUIKit.startContactSelector(this, TeamHelper.getSelectContactOption(), REQUEST_WISH_TEAM_SELECT);

    }

    /**
     * These codes separate the two share selectors in onActivityResult; any other code goes to the
     * home fragment.
     */
    private static final int REQUEST_WISH_CONTACT_SELECT = 105;
    private static final int REQUEST_WISH_TEAM_SELECT = 106;

    /**
     * 有好友/群选择的返回值
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selector returns here, so data, which may be null then, is never read.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_WISH_CONTACT_SELECT:
                // Each selected account gets its own P2P message; an empty or missing list only
                // shows a toast.
                ArrayList<String> selected = data.getStringArrayListExtra("RESULT_DATA");
                ArrayList<String> selectedName = data.getStringArrayListExtra("select_names");
                if (selected != null && !selected.isEmpty()) {
                    Log.d("SOLON","selected == >"+selected);
                    for(String sendAccount :  selected){
                        sendHsMessage(sendAccount, SessionTypeEnum.P2P);
                    }
                } else {
                    ToastUtil.showCente("没有选择正确的好友");
                }
                break;
            case REQUEST_WISH_TEAM_SELECT:
                // 获取群组选择器带回数据
                selected = data.getStringArrayListExtra("RESULT_DATA");
                selectedName = data.getStringArrayListExtra("select_names");
                if (selected != null && !selected.isEmpty()) {
                    Log.d("SOLON","selected == >"+selected);
                    for(String sendAccount :  selected){
                        sendHsMessage(sendAccount, SessionTypeEnum.Team);
                    }
                } else {
                    ToastUtil.showCente("没有选择正确的群组");
                }
                break;
            default:
                // All other request codes are forwarded as they are to the home fragment.
                goodsHomeFragment.onActivityResult(requestCode,resultCode,data);
                break;
        }
    }
    /**
     * 发送商品分享消息
     */

    private void sendHsMessage(String sendAccount,SessionTypeEnum messageType) {
        // msgType marks the kind of item: "1000" for a regular item, "1002" for an activity item.
        // The title changes only when neither id is set.
        String id="",title="发来一个商品",msgType="1000",content="";
        if(this.id!=null&&!this.id.equals("")){//普通商品
            id = this.id;
            content= "https://mobile.store.example/goodsDetail?id="+this.id+"&userType="+UserManager.getInstance().getUserType();
        }else if(this.goodsId!=null&&!this.goodsId.equals("")){//活动商品
            id = this.goodsId;
            content= "https://mobile.store.example/goodsDetail?goodsId="+this.goodsId+"&userType="+UserManager.getInstance().getUserType();
            msgType="1002";
        }else{
            title = "自定义消息";
        }
        // The attachment takes its name, description, first image and share URL from mGoodsInfo,
        // so this requires a loaded item.
        CustomHsAttachment attachment =new CustomHsAttachment();
        attachment.setHsCustomId(id);
        attachment.setTitle(mGoodsInfo.data.name);
        attachment.setTypeTitle("商品分享");
        attachment.setContent(mGoodsInfo.data.goodsDesc);
        attachment.setImgUrl(mGoodsInfo.data.images.get(0).url);
        attachment.setUrl(mGoodsInfo.data.shareUrl);
        attachment.setMsgType(msgType);

        CustomMessageConfig config = new CustomMessageConfig();
        // History is disabled in the message config before the message is built.
        config.enableHistory = false;
        IMMessage msg = MessageBuilder.createCustomMessage(sendAccount, messageType, title, attachment, config);
        // The second argument is the SDK's resend flag, false for a new message. The toast below
        // shows right after this call without waiting for the send result.
        NIMClient.getService(MsgService.class).sendMessage(msg, false);
        ToastUtil.showCente("消息分享成功");

    }


    private void callServicePhone() {
        // A confirm dialog comes first. Confirming uses ACTION_DIAL, which only fills in the
        // dialer and needs no call permission.
        final ComfirmDialogHelper helper = new ComfirmDialogHelper(this);
        helper.setTitle("拨打电话") .setContent("是否拨打400-555-0100")
                .setCancelText("取消") .setComfirmText("确定")
                .setCancelListenner(new ComfirmDialogHelper.CancelListenner() {
                    @Override
                    public void cancel() {
                        helper.dismiss();
                    }
                })
                .setComfirmListenner(new ComfirmDialogHelper.ComfirmListenner() {
                    @Override
                    public void comfirm() {
                        Intent mIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-555-0100"));
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(mIntent);

                    }
                });
        helper.setGravity(Gravity.CENTER);
        helper.show();
    }
    /**
     * Shows the fragment at position and hides every other fragment that is already added. The
     * first time a fragment is shown it is added to fl_content with its position as the tag.
     */
    public void switchFragment(int position) {
        try {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (i == position) {
                    if (fragment.isAdded()) {
                        ft.show(fragment);
                    } else {
                        ft.add(R.id.fl_content, fragment,position+"");
                    }
                } else {
                    if (fragment.isAdded()) {
                        ft.hide(fragment);
                    }
                }
            }
            //IllegalStateException异常： Can not perform this action after onSaveInstanceState
            //commit --> commitAllowingStateLoss()
            ft.commitAllowingStateLoss();
            // Running pending transactions at once makes isAdded true before the next switch, so a
            // quick second switch shows the fragment instead of adding it twice.
            getSupportFragmentManager().executePendingTransactions();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only while isShowFlag is set, and only with a non-empty token; it opens the item's
        // red packet with an empty activity id.
        if(isShowFlag){
            isShowFlag = false;
            if(!TextUtils.isEmpty(UserManager.getInstance().getToken())){
                openRedPacket(mGoodsInfo.data.redEnvId,"");
            }
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods;
    }


    @Override
    public void loadGoodsResult(GoodsInfo s) {
        // Code 0 means success. A non-null marketingId hides the tv_fqyw button, otherwise it is
        // shown; any other code shows the server message.
        if(s.code ==0){
            if(s.data.marketingId !=null){
                tv_fqyw.setVisibility(View.GONE);
            }else{
                tv_fqyw.setVisibility(View.VISIBLE);
            }
            addFragment(s);
        }else{
            ToastUtil.showCente(s.message);
        }
    }

    @Override
    public void loadOtherGoodsResult(GoodsInfo s) {

        try {
            if(s.code ==0){
                if(s.data.marketingId !=null){
                    tv_fqyw.setVisibility(View.GONE);
                }else{
                    tv_fqyw.setVisibility(View.VISIBLE);
                }
                addFragment(s);
                // Activity items can carry a red packet. Without a token, login opens from the
                // application context, which needs FLAG_ACTIVITY_NEW_TASK; with a token, the
                // packet is opened directly.
                if(!StringUtils.isEmpty(s.data.redEnvId)){//如果红包的ID不是空
                    if(TextUtils.isEmpty(UserManager.getInstance().getToken())){
                        Intent intent = new Intent(MyApplication.getInstance(), LoginForActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MyApplication.getInstance().startActivity(intent);
                    }else{
                        openRedPacket(s.data.redEnvId,"");
                    }
                }


            }else{
                ToastUtil.showCente(s.message);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Both callers pass an empty activityId, which goes on to the dialog.
     */
    private void openRedPacket(String envId,String activityId){
        Observable.create(new ObservableOnSubscribe<OpenRedPacketBean>() {
            @Override
            public void subscribe(ObservableEmitter<OpenRedPacketBean> e) throws Exception {
                // A blocking HTTP call, run on the io scheduler set below. Code 0 emits the data
                // and completes; any other code throws an ApiException carrying the code as a
                // string and the message.
                ResultBean<OpenRedPacketBean> countBeanInfo = HttpClient.getInstance().openRedPacketInfo(envId);
                if (countBeanInfo.getCode()==0){
                    OpenRedPacketBean countBean = countBeanInfo.getData();
                    e.onNext(countBean);
                    e.onComplete();
                }else {
                    throw   new ApiException(countBeanInfo.getCode()+"", countBeanInfo.getMessage());
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<OpenRedPacketBean>() {
            @Override
            protected void _onError(String errorCode, String errorMessage) {
                // On failure only a toast is shown.
                ToastUtil.showCente(errorMessage);
            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(OpenRedPacketBean s) {
                // The dialog opens only when the response sets click.
                if(s.click){
                    RedShowDialogFragment.getInstance(envId,activityId,s).show(getSupportFragmentManager(),"RedShowDialogFragment");
                }
            }

            @Override
            public void onComplete() {

            }

        });
    }

    @Override
    public void addShopCarResult(BaseHttpResult s) {

        // The cart count is raised by one on the client, not read back from the server. The new
        // value is posted on the RxBus as a MainGwcEvent for other screens and also set on this
        // screen's badge.
        MyApplication.isUpdateShopCar =true;
        ToastUtil.showCente("添加购物车成功");
        UserManager.shopCarNumber = UserManager.shopCarNumber+1;
        MainGwcEvent event = new MainGwcEvent();
        event.gwcNumber = UserManager.shopCarNumber;
        RxBus.getInstance().post(event);
        tv_daifukuan_count.setText(""+UserManager.shopCarNumber);
    }

    @Override
    public void goodsBuyResult(ReponseCreateOrderBean s) {
        Intent intent = new Intent(this, CommitOrderActivity.class);
        // Passing the order bean as an extra requires it to be Serializable or Parcelable.
        intent.putExtra("reponseCreateOrderBean",s);
        startActivity(intent);
    }

    @Override
    public void showLoading(String title) {
        // Any exception while showing the loading dialog is printed and ignored.
        try {
            LoadDialog.show(this,title);
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    @Override
    public void hideLoading() {
        LoadDialog.dismiss(this);
    }

    @Override
    public void showError(String errorCode, String errorMessage) {
        // Error "401" opens login. Error "50002" shows a toast and opens address management with a
        // url and type 1. Every other code shows its message.
        if(errorCode.equals("401")){
            Intent intent = new Intent(this, LoginForActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }else if(errorCode.equals("50002")){
            ToastUtil.showCente("请先配置收货地址");
            Intent intent3 = new Intent(this, AddressManagerActivity.class);
            intent3.putExtra("url", "https://mobile.store.example/address");
            intent3.putExtra("type", 1);
            startActivity(intent3);
        }else{
            ToastUtil.showCente(errorMessage);
        }
    }

    @Override
    public void onScrollToView(int index) {
        // Called while the home fragment scrolls: index 0 checks rb1, any other index checks rb2.
        // Buttons change only when the target is not already checked.
        if(index ==0){
            if(!rb1.isChecked()){
                rb1.setChecked(true);
                rb2.setChecked(false);
                rb3.setChecked(false);
            }
        }else{
            if(!rb2.isChecked()){
                rb2.setChecked(true);
                rb1.setChecked(false);
                rb3.setChecked(false);
            }
        }
    }

    @Override
    public void onSkipeKill(boolean isShow, String title) {
        // When isShow is true, the buy button gets a fixed label and is enabled; otherwise it
        // shows the given title and is disabled.
        if(isShow){
            tvLjgm.setText("立即抢购");
            tvLjgm.setEnabled(true);
        }else{
            tvLjgm.setText(title);
            tvLjgm.setEnabled(false);
        }
    }
}

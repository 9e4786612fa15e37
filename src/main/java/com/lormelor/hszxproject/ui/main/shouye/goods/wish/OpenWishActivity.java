/*
 * Screen for launching a wish order on one goods item. It reads the goods, an optional spec and a
 * quantity from the launching Intent, shows the price and points totals, and asks the presenter
 * for the default delivery address. The user picks a participant count from a spinner, writes a
 * message and sets a switch. After a confirmation dialog the presenter submits the order, and a
 * successful result opens the share-detail screen. mAddressId is shared state: the default-address
 * callback fills it, or the address picker's result does, and showError reopens that picker when
 * the server reports code 1002.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.wish;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.remote.bean.response.AddressSelectBean;
import com.lormelor.hszxproject.data.remote.bean.response.ExpressOrderBean;
import com.lormelor.hszxproject.helper.imgloader.ImageLoader;
import com.lormelor.hszxproject.ui.login.LoginForActivity;
import com.lormelor.hszxproject.ui.main.shouye.goods.GoodsInfo;
import com.lormelor.hszxproject.ui.main.shouye.goods.wish.share.WishShareDetailActivity;
import com.lormelor.hszxproject.ui.main.wode.address.AddressManagerActivity;
import com.lormelor.hszxproject.ui.main.wode.userinfo.UserInfoActivity;
import com.lormelor.hszxproject.ui.widget.AmountView;
import com.lormelor.hszxproject.ui.widget.ComfirmDialogHelper;
import com.lormelor.hszxproject.ui.widget.LoadDialog;
import com.lormelor.hszxproject.utils.StringUtils;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.mg.mvp.base.BaseActivity;
import com.zhy.autolayout.AutoRelativeLayout;

import java.math.BigDecimal;

/**
 * Acts as the contract's view, so the presenter delivers results through the callback methods
 * below, and as AmountView's change listener.
 */
public class OpenWishActivity extends BaseActivity implements OpenWishContract.OpenWishView,
        AmountView.OnAmountChangeListener {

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
    @BindView(R.id.item_gwc_old_price)
    TextView itemGwcOldPrice;
    @BindView(R.id.item_gwc_integl)
    TextView itemGwcIntegl;
    @BindView(R.id.item_gwc_number)
    TextView itemGwcNumber;
    @BindView(R.id.goods_all_money_tv)
    TextView goodsAllMoneyTv;
    @BindView(R.id.goods_all_integral_tv)
    TextView goodsAllIntegralTv;
    @BindView(R.id.item_gwc_delete)
    TextView itemGwcDelete;
    @BindView(R.id.goods_person_number_tv)
    TextView goodsPersonNumberTv;
    @BindView(R.id.item_gwc_add)
    TextView itemGwcAdd;
    @BindView(R.id.goods_person_message_tv)
    EditText goodsPersonMessageTv;
    @BindView(R.id.goods_commit)
    TextView goodsCommit;
    @BindView(R.id.amount_view)
    AmountView amount_view;
    @BindView(R.id.open_wish_spinner)
    Spinner open_wish_spinner;
    @BindView(R.id.order_top_left_tv)
    TextView orderTopLeftTv;
    @BindView(R.id.order_top_name_tv)
    TextView orderTopNameTv;
    @BindView(R.id.order_top_phone_tv)
    TextView orderTopPhoneTv;
    @BindView(R.id.order_top_left_two_tv)
    TextView orderTopLeftTwoTv;
    @BindView(R.id.order_top_address_tv)
    TextView orderTopAddressTv;
    @BindView(R.id.order_top_addres_layout)
    AutoRelativeLayout orderTopAddresLayout;
    @BindView(R.id.open_wish_switch)
    Switch open_wish_switch;

    /**
     * 商品数量
     */
    private int number = 1;
    /**
     * 规格信息
     */
    private String specDetail;
    /**
     * 商品实体类
     */
    private GoodsInfo.DataBean mDataBean;
    /**
     * Spec chosen before this screen opened. When it is null, the goods-level price, original
     * price and points are shown, and an empty spec id is submitted.
     */
    private GoodsInfo.DataBean.GoodsPublishDetailsBean mPublishDetail;
    private OpenWishPresenterImpl mPresenter = null;
    private ExpressOrderBean mExpressOrderBean;
    private AddressSelectBean mAddressSelectBean;
    /**
     * Participant count sent with the order. onAmountChange writes it, and each commit sets it
     * again from the spinner.
     */
    private int personNumber = 1;
    /**
     * Request code shared by both places that open the address picker, so onActivityResult handles
     * a tap on the address row and the 1002 error the same way.
     */
    public static final int ORDER_ADDRESS_SWITCH = 1005;
    private static final int REQUEST_WISH_CONTACT_SELECT=104;
    /**
     * Delivery address id sent with the order. It stays empty until the default-address callback
     * or the picker supplies one. onActivityResult closes the screen if the picker is cancelled
     * while it is still empty.
     */
    private String mAddressId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_wish;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new OpenWishPresenterImpl(this);
    }

    @Override
    protected void initView() {
        // ADJUST_RESIZE shrinks the window when the soft keyboard opens, so the message field
        // below the totals can still be reached.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        tvTitle.setText("发起愿望");
        // Defaults to 0 when the extra is absent, which makes both totals zero.
        number = getIntent().getIntExtra("number", 0);
        specDetail = getIntent().getStringExtra("publishDetailSpc");
        // The "goodsInfo" extra is required because mDataBean is dereferenced below without a null
        // check.
        mDataBean = (GoodsInfo.DataBean) getIntent().getSerializableExtra("goodsInfo");
        mPublishDetail = (GoodsInfo.DataBean.GoodsPublishDetailsBean) getIntent().getSerializableExtra("publishDetailAA");
        if (mDataBean.images != null && !mDataBean.images.isEmpty()) {
            ImageLoader.glideLoader(mDataBean.images.get(0).url, R.mipmap.img_empty, R.mipmap.img_empty, itemGwcImg);
        }
        itemGwcName.setText(mDataBean.name);
        // Spec points are used only when the goods has a spec list and a spec was passed.
        // Otherwise the goods-level integral string goes through StringUtils.parseInt. For
        // example, integral "20" with number 3 shows a total of 60 points.
        if (mDataBean.goodsPublishDetails != null && mDataBean.goodsPublishDetails.size() > 0) {
            if (mPublishDetail == null) {
                itemGwcIntegl.setText("该商品获得" + mDataBean.integral + "积分");
                // 积分*个数
                goodsAllIntegralTv.setText(StringUtils.parseInt(mDataBean.integral) * number + "积分");
            } else {
                itemGwcIntegl.setText("该商品获得" + mPublishDetail.integral + "积分");
                // 积分*个数
                goodsAllIntegralTv.setText(mPublishDetail.integral * number + "积分");
            }
        } else {
            itemGwcIntegl.setText("该商品获得" + mDataBean.integral + "积分");
            // 积分*个数
            goodsAllIntegralTv.setText(StringUtils.parseInt(mDataBean.integral) * number + "积分");
        }
        // The spec price is concatenated with "" so that both arms of the ternary yield a String.
        itemGwcPrice.setText("¥" + (mPublishDetail == null ? mDataBean.sellingPrice : mPublishDetail.sellingPrice + ""));
        itemGwcOldPrice.getPaint().setStrikeThruText(true);
        // 原价格
        itemGwcOldPrice.setText("¥" + (mPublishDetail == null ? mDataBean.originalPrice : mPublishDetail.originalPrice));
        itemGwcNumber.setText("x" + number);
        // The spec text is shown as passed. The total on the next statement parses the same price
        // string to a float, rebuilds it as a BigDecimal from its string form and multiplies by
        // number. For example, price "12.5" and number 3 give "¥37.5". toPlainString keeps the
        // result out of exponent notation.
        itemGwcSpwc.setText(specDetail);
        // 规格价格*个数
        goodsAllMoneyTv.setText("¥" + new BigDecimal(String.valueOf(StringUtils.parseFloat(mPublishDetail == null ? mDataBean.sellingPrice : mPublishDetail.sellingPrice + ""))).multiply(BigDecimal.valueOf(number)).toPlainString());
        // The AmountView gets 100 as its storage value and this activity as its listener, so its
        // changes reach personNumber through onAmountChange.
        amount_view.setGoods_storage(100);
        amount_view.setOnAmountChangeListener(this);
        // Requests the default address at startup. The answer arrives in getAddressDefaultResult,
        // which fills mAddressId.
        mPresenter.getAddressDefault();
    }

    @OnClick({R.id.iv_back, R.id.item_gwc_delete, R.id.item_gwc_add, R.id.goods_commit,R.id.order_top_addres_layout})

    public void onClick(View view) {
        // Holds the parsed count for both the decrement and the increment case.
        int a;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Decrement refuses to go below 1 and shows a toast instead. These two buttons change
            // only the displayed count and never touch personNumber.
            case R.id.item_gwc_delete:
                a = StringUtils.parseInt(goodsPersonNumberTv.getText().toString());
                if (a <= 1) {
                    ToastUtil.showCente("人数不能小于一个");
                    return;
                }
                goodsPersonNumberTv.setText("" + (a - 1));
                break;
            // Increment has no upper bound.
            case R.id.item_gwc_add:
                a = StringUtils.parseInt(goodsPersonNumberTv.getText().toString()) + 1;
                goodsPersonNumberTv.setText("" + a);
                break;
            case R.id.goods_commit:
                // A non-empty message is required before anything is submitted.
                String shareComment = goodsPersonMessageTv.getText().toString();
                if (StringUtils.isEmpty(shareComment)) {
                    ToastUtil.showCente("请输入你要对他们说的话!");
                    return;
                } else {
                    // Spinner positions 0 to 5 map to 1, 5, 10, 20, 50 and 100, and any other
                    // position leaves 1. For example, position 3 gives 20. This replaces whatever
                    // onAmountChange stored.
                    personNumber = 1;
                    if (open_wish_spinner.getSelectedItemPosition() == 0) {
                        personNumber = 1;
                    } else if (open_wish_spinner.getSelectedItemPosition() == 1) {
                        personNumber = 5;
                    } else if (open_wish_spinner.getSelectedItemPosition() == 2) {
                        personNumber = 10;
                    } else if (open_wish_spinner.getSelectedItemPosition() == 3) {
                        personNumber = 20;
                    } else if (open_wish_spinner.getSelectedItemPosition() == 4) {
                        personNumber = 50;
                    } else if (open_wish_spinner.getSelectedItemPosition() == 5) {
                        personNumber = 100;
                    }
                    // The order is submitted only from the dialog's confirm button.
                    showWarn(shareComment);
                }
                break;
            // Opens the address manager with type 1 under ORDER_ADDRESS_SWITCH. The chosen address
            // comes back through onActivityResult.
            case R.id.order_top_addres_layout:
                Intent intent = new Intent(OpenWishActivity.this, AddressManagerActivity.class);

                intent.putExtra("url","https://mobile.shop.example/address");
                intent.putExtra("type",1);
                startActivityForResult(intent,ORDER_ADDRESS_SWITCH);
                break;
        }
    }

    /**
     * Shows a centred confirmation dialog listing the wish rules. Cancel only dismisses it.
     * Confirm dismisses it and then submits with the captured message.
     */
    private void showWarn(String shareComment) {
        ComfirmDialogHelper helper = new ComfirmDialogHelper(this);
        helper.setTitle("提示").setContent("1、每位用户同一时间段内只能发起一次表白。\n" +
                "2、公开表白将会公开用户性别、年龄及照片等信息。\n" +
                "3、表白成功后订单不支持退货等售后服务。\n" +
                "4、表白订单7天后未达成订单支持标准将自动取消。取消后已支付金额将原路退回。").setCancelText("取消")
                .setComfirmText("确定")
                .setCancelListenner(new ComfirmDialogHelper.CancelListenner() {
                    @Override
                    public void cancel() {
                        helper.dismiss();
                    }
                })
                .setComfirmListenner(new ComfirmDialogHelper.ComfirmListenner() {
                    @Override
                    public void comfirm() {
                        helper.dismiss();
                        // The spec id is sent as a string, or as "" when no spec was chosen.
                        // invitePrivacy is the inverse of the switch, so a checked switch sends
                        // false.
                        mPresenter.orderExpress(mDataBean.id, number, personNumber, shareComment,
                                mPublishDetail != null ? mPublishDetail.id + "" : "", mAddressId,
                                !open_wish_switch.isChecked());
                    }
                });
        helper.setGravity(Gravity.CENTER);
        helper.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case ORDER_ADDRESS_SWITCH:
                // On RESULT_OK, data must carry the address extras, since it is read without a
                // null check.
                if (resultCode == this.RESULT_OK) {
                    String addressDetail=data.getStringExtra("addressDetail");
                    String contact=data.getStringExtra("contact");
                    String id=data.getStringExtra("id");
                    String phone=data.getStringExtra("phone");
                    String region=data.getStringExtra("region");
                    // The picked address replaces any default one. The displayed address is the
                    // region followed directly by the detail, with no separator.
                    mAddressId=id;
                    orderTopNameTv.setText(contact);
                    orderTopPhoneTv.setText(phone);

                    orderTopAddressTv.setText(region+addressDetail);
                }else {
                    // A cancelled picker closes the screen only when no address has been set yet,
                    // because an order needs one. An address that is already set is kept.
                    if(mAddressId.equals("")){
                        ToastUtil.showCente("没有配置地址");
                        finish();
                    }
                }
                break;
        }
    }

    /**
     * Keeps the order bean and opens the share-detail screen with its id as "wishId". This screen
     * is not finished, so it stays on the back stack.
     */
    @Override
    public void orderExpressResult(ExpressOrderBean expressOrderBean) {
        this.mExpressOrderBean = expressOrderBean;
        Intent intent = new Intent(this, WishShareDetailActivity.class);
        intent.putExtra("wishId", mExpressOrderBean.getId());
        startActivity(intent);
    }

    @Override
    public void getAddressDefaultResult(AddressSelectBean addressSelectBean) {
        this.mAddressSelectBean = addressSelectBean;

        // The id becomes the address string sent with the order, overwriting any earlier value.
        mAddressId = mAddressSelectBean.id + "";
        orderTopNameTv.setText(mAddressSelectBean.contact + "");
        orderTopPhoneTv.setText(mAddressSelectBean.phone);
        orderTopAddressTv.setText(mAddressSelectBean.region + mAddressSelectBean.addressDetail);
    }

    @Override
    public void showLoading(String hint) {
        LoadDialog.show(this, hint);
    }

    @Override
    public void hideLoading() {
        LoadDialog.dismiss(this);
    }

    /**
     * errorCode must be non-null because equals is called on it. 401 opens login in a new task.
     * 1002 reopens the address picker under the same request code, so its result follows the same
     * path as tapping the address row, including closing when cancelled without an address. 50015
     * offers the profile screen. Any other code shows msg as a toast.
     */
    @Override
    public void showError(String errorCode, String msg) {
        if (errorCode.equals("401")) {
            Intent intent = new Intent(this, LoginForActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (errorCode.equals("1002")) {
            Intent intent = new Intent(OpenWishActivity.this, AddressManagerActivity.class);

            intent.putExtra("url", "https://mobile.shop.example/address");
            intent.putExtra("type", 1);
            startActivityForResult(intent, ORDER_ADDRESS_SWITCH);
        } else if (errorCode.equals("50015")) {
            showUserNo();
        } else {
            ToastUtil.showCente(msg);
        }
    }

    /**
     * Dialog shown for error 50015. Confirm opens UserInfoActivity with FLAG_ACTIVITY_NEW_TASK,
     * and cancel only dismisses.
     */
    private void showUserNo() {
        ComfirmDialogHelper helper = new ComfirmDialogHelper(this);
        helper.setTitle("提示").setContent("用户信息不完整,无法发送愿望,是否立即前往补充资料?").setCancelText("取消")
                .setComfirmText("确定")
                .setCancelListenner(new ComfirmDialogHelper.CancelListenner() {
                    @Override
                    public void cancel() {
                        helper.dismiss();
                    }
                })
                .setComfirmListenner(new ComfirmDialogHelper.ComfirmListenner() {
                    @Override
                    public void comfirm() {
                        helper.dismiss();
                        Intent intent = new Intent(OpenWishActivity.this, UserInfoActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
        helper.setGravity(Gravity.CENTER);
        helper.show();
    }

    /**
     * Stores the AmountView count in personNumber until the next commit sets it from the spinner.
     */
    @Override
    public void onAmountChange(View view, int amount) {
        this.personNumber = amount;
    }
}

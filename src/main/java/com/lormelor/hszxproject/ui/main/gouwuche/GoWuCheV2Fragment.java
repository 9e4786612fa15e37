/*
 * Shows the user's shopping cart as a native list in which each row can change its quantity, be
 * ticked, or open its goods page, and a bottom bar totals the ticked rows and deletes them or
 * turns them into an order. Data comes through the presenter: onRefresh asks it to load the cart,
 * and loadShopCarResult refills mGoodsInfoList in place and notifies the adapter. The delete
 * callback reloads the list, and the order callback opens the order screen. Rows and the bottom
 * bar share each bean's isCheck and qty fields, and showAllSelectPrice rebuilds the totals from
 * them after every change. The static MyApplication.isUpdateShopCar flag asks for a reload the
 * next time the fragment becomes visible or resumes.
 */
package com.lormelor.hszxproject.ui.main.gouwuche;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.lormelor.hszxproject.MyApplication;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.bean.response.GoodsShopCarBean;
import com.lormelor.hszxproject.data.remote.bean.response.ReponseCreateOrderBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.lormelor.hszxproject.data.remote.event.MainGwcEvent;
import com.lormelor.hszxproject.helper.imgloader.ImageLoader;
import com.lormelor.hszxproject.ui.login.LoginForActivity;
import com.lormelor.hszxproject.ui.main.OnSwitchFragmentListener;
import com.lormelor.hszxproject.ui.main.hudong.mdm.StringResponse;
import com.lormelor.hszxproject.ui.main.shouye.goods.GoodsActivity;
import com.lormelor.hszxproject.ui.main.shouye.goods.GoodsInfo;
import com.lormelor.hszxproject.ui.main.shouye.goods.order.CommitOrderActivity;
import com.lormelor.hszxproject.ui.main.wode.address.AddressManagerActivity;
import com.lormelor.hszxproject.ui.web.SingleWebActivity;
import com.lormelor.hszxproject.ui.widget.ComfirmDialogHelper;
import com.lormelor.hszxproject.utils.StringUtils;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.mg.mvp.base.BaseFragment;
import com.mg.mvp.baserx.RxBus;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

/**
 * Serves as both the pull-to-refresh listener and the view side of the GoWuCheContract presenter,
 * so every presenter result arrives through the overridden result methods below.
 */
public class GoWuCheV2Fragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, GoWuCheContract.GoWuCheView {

    /**
     * GoWuCheV2Fragment_ViewBinding assigns these view fields from the layout and nulls them again
     * in unbind, so they are usable only between those two calls.
     */
    ImageView ivBack;

    TextView tvTitle;

    TextView tvRight;

    AutoRelativeLayout titleBar;

    RecyclerView recycler;

    SwipeRefreshLayout swipeLayout;

    CheckBox gwcBottomCheck;

    TextView gwcBottomCommit;

    TextView gwcBottomDelete;

    TextView gwc_bottom_all_price;

    TextView gwc_bottom_all_integal;

    AutoRelativeLayout gwcBottomBar;


    AutoLinearLayout gwc_bottom_money_linear;

    View statusBarHeight;

    /**
     * The adapter receives this list when it is built, so loads clear and refill it in place
     * rather than replacing it.
     */
    private ArrayList<GoodsShopCarBean> mGoodsInfoList = new ArrayList<>();

    private int pageIndex = 1;
    private int pageSize = 10;
    private BaseQuickAdapter mAdapter;
    private GoWuChePresenterImpl mPresenter = null;
    /**
     * Holds the sell price times quantity summed over ticked rows, rebuilt from zero on each
     * showAllSelectPrice call.
     */
    private float selectPrice = 0;
    /**
     * Holds the integral times quantity summed over ticked rows, rebuilt together with
     * selectPrice.
     */
    private int mIntegal=0;

    @Override
    public void initPresenter() {
        mPresenter = new GoWuChePresenterImpl(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_gouwuche_v2;
    }

    /**
     * Keeps the empty placeholder detached until the first load answer arrives, whether it
     * succeeded or not.
     */
    private boolean firstLoad = true;

    @Override
    protected void initView() {
        checkStatusBarHeight(statusBarHeight, R.color.transparent1);
        // The back arrow appears only when the host is GoWuCheActivity; other hosts get no back
        // arrow.
        if (getActivity() instanceof GoWuCheActivity) {
            ivBack.setVisibility(View.VISIBLE);
        } else {
            ivBack.setVisibility(View.GONE);
        }
        tvTitle.setText("购物车");
        tvRight.setText("编辑");

        tvRight.setVisibility(View.VISIBLE);

        // Inflated with no parent because the adapter takes it later as its empty view, in
        // loadShopCarResult.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_gouwuche_layout, null);
        swipeLayout.setColorSchemeResources(R.color.colorAccent);
        swipeLayout.setOnRefreshListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Stays hidden until a load returns a non-empty cart.
        gwcBottomBar.setVisibility(View.GONE);

        // Binds one cart row per bean; the click and check listeners are rebound on every convert
        // call, so they always act on the row's current item.
        mAdapter = new BaseQuickAdapter<GoodsShopCarBean, BaseViewHolder>(R.layout.item_gowuche_layout, mGoodsInfoList) {
            @Override
            protected void convert(BaseViewHolder helper, GoodsShopCarBean item) {
                try {

                    if (item.getImages() != null && !item.getImages().isEmpty()) {
                        // An empty images list skips the image load.
                        ImageLoader.glideLoader(((GoodsInfo.DataBean.ImagesBean) item.getImages().get(0)).url, (ImageView) helper.itemView.findViewById(R.id.item_gwc_img));
                    }
                    helper.setText(R.id.item_gwc_name, item.getTitle());
                    helper.setText(R.id.item_gwc_price, "¥" + item.getSellPrice());
                    helper.setText(R.id.item_gwc_number, item.qty + "");
                    helper.setText(R.id.item_gwc_integl, "可获得" + item.getIntegral() + "积分");
                    TextView textView = (TextView) helper.itemView.findViewById(R.id.item_gwc_old_price);
                    // Strikes through the original price so it reads as the pre-discount price
                    // next to the sell price.
                    textView.getPaint().setStrikeThruText(true);
                    helper.setText(R.id.item_gwc_old_price, "¥" + item.getOriginalPrice());
                    // Spec values are joined with commas and no trailing comma: values Red and XL
                    // give "Red,XL", because i reaches size-1 only on the last element.
                    if (item.detail == null || item.detail.goodsSpec == null) {
                        helper.setVisible(R.id.item_gwc_spwc, View.GONE);
                    } else {
                        helper.setVisible(R.id.item_gwc_spwc, View.VISIBLE);
                        StringBuffer stringBuffer = new StringBuffer();
                        int i = 0;
                        for (GoodsInfo.DataBean.GoodsSpecBeanX.GoodsSpecBean bean : item.detail.goodsSpec) {
                            if (i == item.detail.goodsSpec.size()-1) {
                                stringBuffer.append(bean.attrValue);
                            } else {
                                stringBuffer.append(bean.attrValue+",");
                            }
                            i++;
                        }
                        helper.setText(R.id.item_gwc_spwc, stringBuffer.toString());
                    }
                    helper.setOnClickListener(R.id.item_gwc_delete, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The minus button stops at 1. Otherwise it lowers the count locally,
                            // refreshes the totals, and then sends the new count;
                            // updateShopCarNumberResult ignores the reply.
                            if (item.qty == 1) {
                                ToastUtil.showCente("没有办法再减少了哦！");
                                return;
                            }
                            item.qty--;
                            helper.setText(R.id.item_gwc_number, item.qty + "");
                            showAllSelectPrice();
                            mPresenter.updateShopCarNumber(item.id, item.qty + "");
                        }
                    });
                    helper.setOnClickListener(R.id.item_gwc_add, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The plus button raises qty only while it is below the value returned
                            // by getQty(); at that cap it shows a toast instead.
                            if (item.qty < item.getQty()) {
                                item.qty++;
                                helper.setText(R.id.item_gwc_number, item.qty + "");
                                showAllSelectPrice();
                                mPresenter.updateShopCarNumber(item.id, item.qty + "");
                            } else {
                                ToastUtil.showCente("库存不足！！");
                            }
                        }
                    });
                    helper.setOnCheckedChangeListener(R.id.item_gwc_check, new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            item.isCheck = isChecked;
                            showAllSelectPrice();
                        }
                    });
                    // After this row's listener: a recycled row must not report to the previous item.
                    helper.setChecked(R.id.item_gwc_check, item.isCheck);

                    helper.setOnClickListener(R.id.item_gwc_relate, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //需要跳转到商品详情页面
                            if (item.status == 5) {
                                return;
                            }
                            Intent intent = new Intent(MyApplication.getInstance(), GoodsActivity.class);
                            intent.putExtra("goodsId", "" + item.getGoodsId());
                            // The activity is started from the application context rather than an
                            // Activity, which Android accepts only with FLAG_ACTIVITY_NEW_TASK.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            MyApplication.getInstance().startActivity(intent);
                        }
                    });

                    if (item.status==5) {
                        helper.setVisible(R.id.item_gowuche_sx_ll,View.VISIBLE);
                    } else {
                        helper.setVisible(R.id.item_gowuche_sx_ll,View.GONE);
                    }

                } catch (Exception e) {
                    helper.setVisible(R.id.item_gowuche_sx_ll,View.VISIBLE);
                    e.printStackTrace();
                }
            }
        };
        recycler.setAdapter(mAdapter);
        mAdapter.openLoadAnimation(2);
        mAdapter.setEnableLoadMore(false);
        // Posted so the refresh spinner is set once the layout has been laid out. When no token is
        // stored, no load is started and the list stays empty.
        swipeLayout.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    swipeLayout.setRefreshing(true);
                    onRefresh();
                }
            }
        });

        // In the empty placeholder, one button opens a web page and the other asks the host to
        // switch to fragment 0, which works only when the host implements
        // OnSwitchFragmentListener.
        emptyView.findViewById(R.id.empty_xph_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SingleWebActivity.class);
                intent.putExtra("url", "https://mobile.shop.example/columnActivity?code=A100");
                startActivity(intent);
            }
        });

        emptyView.findViewById(R.id.empty_rmph_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onSwitchFragment(0);
                }
            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Clearing the flag before reloading means that only one of this hook and onResume
        // triggers the reload.
        if (isVisibleToUser) {
            // 相当于Fragment的onResume
            if (MyApplication.isUpdateShopCar) {
                MyApplication.isUpdateShopCar = false;
                swipeLayout.setRefreshing(true);
                onRefresh();
            }
        }
    }

    /**
     * Example with two ticked rows, one at price "12.50" with qty 2 and integral "5", the other at
     * "3.00" with qty 1 and integral "2": the lines give 25.00 + 3.00 = 28.00, points 10 + 2 = 12
     * and a count of 3. A single unticked row clears allCheck; an empty list leaves it true.
     */
    private void showAllSelectPrice() {
        selectPrice = 0;
        mIntegal=0;
        int numberTotal=0;
        boolean allCheck=true;
        for (GoodsShopCarBean goodsShopCarBean : mGoodsInfoList) {
            if (goodsShopCarBean.isCheck) {
                selectPrice += StringUtils.floatTwoFormat(Float.parseFloat(goodsShopCarBean.getSellPrice()) * goodsShopCarBean.qty);
                mIntegal +=  Integer.parseInt(goodsShopCarBean.getIntegral()) * goodsShopCarBean.qty;
                numberTotal +=   goodsShopCarBean.qty;
            }else {
                allCheck=false;
            }
        }
        // setChecked only fires change listeners, and the select-all box reacts to clicks, so this
        // does not re-run the select-all branch of onClick.
        gwcBottomCheck.setChecked(allCheck);
        gwc_bottom_all_price.setText("¥" + StringUtils.floatTwoFormat(selectPrice));
        gwcBottomCommit.setText("去结算(" + numberTotal + ")");
        gwc_bottom_all_integal.setText("积分"+mIntegal);
    }

    /**
     * Returns true as soon as any row is ticked; checkout is blocked when no row is.
     */
    public boolean isCheck(){
        for (GoodsShopCarBean goodsShopCarBean : mGoodsInfoList) {
            if (goodsShopCarBean.isCheck) {
               return true;
            }
        }
        return false;
    }

    private View emptyView;

    /**
     * Set while edit mode is on; tv_right toggles it.
     */
    private boolean rightFlag = false;

    /**
     * The binding class routes clicks from the back arrow, the edit text, select-all, checkout and
     * delete here, and the switch picks the action by view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.tv_right:
                rightFlag = !rightFlag;
                // Edit mode swaps checkout and the price block for the delete button, and leaving
                // edit mode swaps them back.
                if (rightFlag) {
                    tvRight.setText("完成");
                    gwcBottomDelete.setVisibility(View.VISIBLE);
                    gwcBottomCommit.setVisibility(View.GONE);


                    gwc_bottom_money_linear.setVisibility(View.GONE);

                } else {
                    tvRight.setText("编辑");
                    gwcBottomDelete.setVisibility(View.GONE);
                    gwcBottomCommit.setVisibility(View.VISIBLE);

                    gwc_bottom_money_linear.setVisibility(View.VISIBLE);

                }
                break;
            case R.id.gwc_bottom_delete:
                final ComfirmDialogHelper dialogHelper = new ComfirmDialogHelper(getActivity());
                dialogHelper.setTitle("删除商品").setContent("是否确认删除商品")
                        .setCancelText("取消").setComfirmText("确定").setCancelListenner(new ComfirmDialogHelper.CancelListenner() {
                    @Override
                    public void cancel() {
                        dialogHelper.dismiss();
                    }
                }).setComfirmListenner(new ComfirmDialogHelper.ComfirmListenner() {
                    @Override
                    public void comfirm() {
                        dialogHelper.dismiss();

                        // Ticked ids are joined with commas and the trailing comma is trimmed: ids
                        // a and b build "a,b," and then send "a,b".
                        StringBuffer stringBuffer = new StringBuffer();
                        for (GoodsShopCarBean goodsShopCarBean : mGoodsInfoList) {
                            if (goodsShopCarBean.isCheck) {
                                stringBuffer.append(goodsShopCarBean.id + ",");
                            }
                        }
                        String id = stringBuffer.toString();
                        if (id.endsWith(",")) {
                            id = id.substring(0, stringBuffer.toString().length() - 1);
                        }
                        mPresenter.deleteShopCarNumber(id);
                    }
                });
                dialogHelper.setGravity(Gravity.CENTER);
                dialogHelper.show();
                break;
            case R.id.gwc_bottom_commit:
                if (!isCheck()) {
                    ToastUtil.showCente("还没有选中商品！");
                    return;
                }

                // Unlike delete, the order request receives the ticked ids as a list rather than a
                // joined string.
                ArrayList<String> strings = new ArrayList<>();
                for (GoodsShopCarBean goodsShopCarBean : mGoodsInfoList) {
                    if (goodsShopCarBean.isCheck) {
                        strings.add(goodsShopCarBean.id);
                    }
                }
                mPresenter.createOrder(strings);
                break;
            case R.id.gwc_bottom_check:
                // The click listener runs after the box has toggled, so isChecked() reads the new
                // state. The rebind then calls setChecked on each row, whose listener refreshes
                // the totals whenever a row's state changes.
                for (GoodsShopCarBean goodsShopCarBean : mGoodsInfoList) {
                    goodsShopCarBean.isCheck = gwcBottomCheck.isChecked();
                }
                mAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        mPresenter.loadShopCar();
    }

    @Override
    public void loadShopCarResult(ResultBean<ArrayList<GoodsShopCarBean>> data) {
        // Code 0 means success. Any other code only shows the server message, and the current list
        // stays on screen.
        if (data.getCode() == 0) {
            mGoodsInfoList.clear();
            mGoodsInfoList.addAll(data.getData());
            mAdapter.notifyDataSetChanged();
            // The select-all box is cleared on every successful load.
            gwcBottomCheck.setChecked(false);
            if (mGoodsInfoList.size() == 0) {
                gwcBottomBar.setVisibility(View.GONE);
                tvRight.setVisibility(View.GONE);
            } else {
                gwcBottomBar.setVisibility(View.VISIBLE);
                tvRight.setVisibility(View.VISIBLE);
            }
            // Publishes the new row count in UserManager and on RxBus as a MainGwcEvent, so other
            // screens can update their cart badge.
            UserManager.shopCarNumber = data.getData().size();
            //发送通知，我们有商品更新了
            MainGwcEvent mainGwcEvent = new MainGwcEvent();
            mainGwcEvent.gwcNumber = UserManager.shopCarNumber;
            RxBus.getInstance().post(mainGwcEvent);

        } else {
            ToastUtil.showCente(data.getMessage());
        }
        if (firstLoad) {
            firstLoad = false;
            mAdapter.setEmptyView(emptyView);
        }
        // Runs in every branch so that the spinner never stays on after a load answer.
        swipeLayout.setRefreshing(false);
    }

    @Override
    public void updateShopCarNumberResult(StringResponse data) {

    }

    @Override
    public void deleteShopCarNumberResult(StringResponse data) {
        swipeLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void createOrderResult(ReponseCreateOrderBean data) {
        Intent intent = new Intent(getActivity(), CommitOrderActivity.class);
        intent.putExtra("reponseCreateOrderBean", data);
        startActivity(intent);
        // Sets the reload flag so the cart is fetched again when this fragment resumes after the
        // order screen.
        MyApplication.isUpdateShopCar = true;
    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String errorCode, String errorMsg) {
        // Error code "401" opens the login screen, and "50002" shows a toast and opens address
        // management. Any other code shows errorMsg in a toast. Each branch stops the spinner.
        if (errorCode.equals("401")) {
            Intent loginIntent = new Intent(getActivity(), LoginForActivity.class);
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(loginIntent);
            swipeLayout.setRefreshing(false);
            return;
        }
        if (errorCode.equals("50002")) {
            ToastUtil.showCente("请先配置收货地址");
            swipeLayout.setRefreshing(false);

            Intent intent = new Intent(getActivity(), AddressManagerActivity.class);
            intent.putExtra("url", "https://mobile.shop.example/address");
            startActivity(intent);
        } else {
            ToastUtil.showCente(errorMsg);
            swipeLayout.setRefreshing(false);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the same flag check as setUserVisibleHint, covering a return to the fragment
        // without a visibility-hint change.
        if (MyApplication.isUpdateShopCar) {
            MyApplication.isUpdateShopCar = false;
            swipeLayout.setRefreshing(true);
            onRefresh();
        }
    }


    // 切换第一个fragment到main里面
    private OnSwitchFragmentListener mListener;

    //当fragment首次被添加到activity的时候被调用→onAttach(Activity)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosts that do not implement OnSwitchFragmentListener leave mListener null, and the
        // empty-view shortcut then does nothing.
        if (context instanceof OnSwitchFragmentListener) {
            mListener = (OnSwitchFragmentListener) context;
        }
    }

    //当fragment与activity解除关联的时候被调用→onDetach()
    @Override
    public void onDetach() {
        // Drops the host reference so the fragment no longer points at a detached activity.
        super.onDetach();
        if (mListener != null) {
            mListener = null;
        }
    }
}

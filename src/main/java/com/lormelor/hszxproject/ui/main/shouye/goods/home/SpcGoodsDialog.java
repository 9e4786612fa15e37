/*
 * Shows a bottom sheet for picking one value per spec group of a product, choosing the quantity
 * and then adding to cart, buying or opening a wish. The product bean arrives through the fragment
 * arguments. showGoodsSpc preselects the first value of each group, and each tag tap updates mMap.
 * onSelect then rebuilds the label, matches a publish detail, and sets selectedDetail and conFlag.
 * Those two fields gate the action buttons in onClick, which hand off to GoodsHomePresenterImpl.
 * The presenter reports back through the view callbacks at the end.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.home;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.lormelor.hszxproject.MyApplication;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.remote.bean.BaseHttpResult;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.ReponseCreateOrderBean;
import com.lormelor.hszxproject.helper.imgloader.ImageLoader;
import com.lormelor.hszxproject.ui.login.LoginForActivity;
import com.lormelor.hszxproject.ui.main.hudong.mdm.StringResponse;
import com.lormelor.hszxproject.ui.main.shouye.goods.GoodsContract;
import com.lormelor.hszxproject.ui.main.shouye.goods.GoodsInfo;
import com.lormelor.hszxproject.ui.main.shouye.goods.order.CommitOrderActivity;
import com.lormelor.hszxproject.ui.main.shouye.goods.wish.OpenWishActivity;
import com.lormelor.hszxproject.ui.main.wode.address.AddressManagerActivity;
import com.lormelor.hszxproject.ui.widget.AddAndMinusView;
import com.lormelor.hszxproject.ui.widget.LoadDialog;
import com.lormelor.hszxproject.ui.widget.flowlayout.FlowLayout;
import com.lormelor.hszxproject.ui.widget.flowlayout.TagAdapter;
import com.lormelor.hszxproject.ui.widget.flowlayout.TagFlowLayout;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.lormelor.hszxproject.utils.UIUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Acts as the presenter's view through GoodsHomeView and listens to the quantity widget through
 * onNumListenner.
 */
public class SpcGoodsDialog extends DialogFragment implements GoodsHomeContract.GoodsHomeView, AddAndMinusView.onNumListenner {
    @BindView(R.id.iv_goodImg)
    ImageView ivGoodImg;
    @BindView(R.id.iv_sale_full)
    ImageView iv_sale_full;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.addAndMinus)
    AddAndMinusView addAndMinus;
    @BindView(R.id.tv_add_gouwuche)
    TextView tvAddGouwuche;
    @BindView(R.id.tv_goumai)
    TextView tvGoumai;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.ll_wish)
    AutoLinearLayout ll_wish;
    @BindView(R.id.ll_buy)
    AutoLinearLayout ll_buy;
    @BindView(R.id.tv_wish_tv)
    TextView tv_wish_tv;
    /**
     * selectedDetail is the publish detail matched to a full selection of every spec group, or
     * null while no full selection has matched one. conFlag is true only when that detail has qty > 0.
     */
    private GoodsHomePresenterImpl mPresenter = null;
    private BaseQuickAdapter mAdapter;
    private Unbinder mUnbinder;
    /**
     * Product shown by the dialog; its spec beans also carry the per-value clicked flags that the
     * tags read.
     */
    private GoodsInfo.DataBean mDataBean;
    private GoodsInfo.DataBean.GoodsPublishDetailsBean selectedDetail = null;
    private boolean conFlag;
    /**
     * 0 shows the cart/buy row; any other value shows the wish row instead.
     */
    private int mType = 0;

    /**
     * Passes type and bean through arguments so they survive fragment re-creation; the keys "type"
     * and "dateBean" must match those read in onCreate.
     */
    public static SpcGoodsDialog getInstance(int type, GoodsInfo.DataBean dataBean) {
        SpcGoodsDialog dialog = new SpcGoodsDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("dateBean", dataBean);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mType = getArguments().getInt("type", 0);
        mDataBean = (GoodsInfo.DataBean) getArguments().getSerializable("dateBean");
        // The presenter needs only this view; its calls come from onClick and its results return
        // through the callbacks below.
        mPresenter = new GoodsHomePresenterImpl(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);

        Window window = dialog.getWindow();
        // 设置弹出动画
        window.setWindowAnimations(R.style.dialogSlideAnim);
        // 去掉Dialog的Title
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置内容界面
        dialog.setContentView(R.layout.fragment_goods_spc_dialog);
        // 点击空白位置隐藏Fragment

        dialog.setCanceledOnTouchOutside(true);

        // A fully transparent window background, so only the inflated layout itself is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        // Anchors the sheet to the bottom edge at full screen width, with height following the
        // content.
        lp.gravity = Gravity.BOTTOM;
        // 宽度为屏幕宽度
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Binding has to come before showGoodsSpc, which writes to the bound views; the views are
        // looked up inside the dialog's content.
        mUnbinder = ButterKnife.bind(this, dialog);
        showGoodsSpc();
        // Only one action row is visible, so the buy and cart buttons or the wish button are
        // reachable, never both.
        if (mType == 0) {
            ll_wish.setVisibility(View.GONE);
            ll_buy.setVisibility(View.VISIBLE);
        } else {
            ll_wish.setVisibility(View.VISIBLE);
            ll_buy.setVisibility(View.GONE);
        }

        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the label and the variant of the selection that the tags show.
        if (mMap != null && mDataBean.goodsSpec != null && mDataBean.goodsSpec.size() > 0) {
            // Recomputes the label, matched detail, price and stock state from the current
            // selection, for example when the dialog comes back into view.
            onSelect(mMap);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view references; any later callback that touches a view would find it
        // null.
        mUnbinder.unbind();
    }

    private void showGoodsSpc() {
        // The base price stays shown until a full selection matches a publish detail.
        tvPrice.setText("¥" + mDataBean.sellingPrice);
        addAndMinus.setListenner(this);
        if (mDataBean.images != null && mDataBean.images.size() > 0) {
            ImageLoader.glideLoader(mDataBean.images.get(0).url, R.mipmap.img_empty, R.mipmap.img_empty, ivGoodImg);
        }
        tv_goods_name.setText(mDataBean.name);
        if (mDataBean.goodsSpec != null && mDataBean.goodsSpec.size() > 0) {

            // Clears every clicked flag first, so that only the defaults chosen below are
            // highlighted.
            for (GoodsInfo.DataBean.GoodsSpecBeanX goodsSpecBean1 : mDataBean.goodsSpec) {
                if (goodsSpecBean1.goodsSpec != null && goodsSpecBean1.goodsSpec.size() > 0) {
                    for (GoodsInfo.DataBean.GoodsSpecBeanX.GoodsSpecBean specBean : goodsSpecBean1.goodsSpec) {
                        specBean.clicked = false;
                    }
                }
            }
            // Selects the first value of every non-empty group, calling onSelect after each one.
            // Example: Color[red, blue] and Size[S, M] give {Color: red, Size: S}. Only the call
            // made after the last group has a full selection, so only that call can match a
            // detail.
            for (GoodsInfo.DataBean.GoodsSpecBeanX goodsSpecBean1 : mDataBean.goodsSpec) {
                if (goodsSpecBean1.goodsSpec != null && goodsSpecBean1.goodsSpec.size() > 0) {
                    int i = 0;
                    for (GoodsInfo.DataBean.GoodsSpecBeanX.GoodsSpecBean specBean : goodsSpecBean1.goodsSpec) {
                        if (i == 0) {
                            specBean.clicked = true;
                            if (specBean.clicked) {
                                mMap.put(goodsSpecBean1, specBean);
                            } else {
                                mMap.remove(goodsSpecBean1);
                            }
                            onSelect(mMap);
                        }
                        i++;
                    }
                }
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // One row per spec group. Each row holds the group name and a flow of tags for its
            // values.
            recyclerView.setAdapter(mAdapter = new BaseQuickAdapter<GoodsInfo.DataBean.GoodsSpecBeanX, BaseViewHolder>(R.layout.item_guig_goods_view, mDataBean.goodsSpec) {
                @Override
                protected void convert(BaseViewHolder holder, GoodsInfo.DataBean.GoodsSpecBeanX item) {
                    AutoUtils.auto(holder.itemView);
                    holder.setText(R.id.tv_type, item.name);
                    TagFlowLayout flowLayout = holder.getView(R.id.type_tag);

                    if (item.goodsSpec != null && item.goodsSpec.size() > 0) {
                        // Draws each value as a tag, red-filled with white text when clicked and
                        // outlined with dark text otherwise.
                        TagAdapter tagAdapter = new TagAdapter<GoodsInfo.DataBean.GoodsSpecBeanX.GoodsSpecBean>(
                                item.goodsSpec) {

                            @Override
                            public View getView(FlowLayout parent, int position, GoodsInfo.DataBean.GoodsSpecBeanX.GoodsSpecBean specBean) {
                                TextView tv = (TextView) View.inflate(MyApplication.getInstance(), R.layout.guige_tag_view,
                                        null);
                                tv.setText(specBean.attrValue);
                                if (specBean.clicked) {
                                    tv.setTextColor(UIUtils.getColor(R.color._ffffff));
                                    tv.setBackgroundResource(R.drawable.shape_red_yuan_kuang);
                                } else {
                                    tv.setBackgroundResource(R.drawable.shape_sous_yuan_kuang);
                                    tv.setTextColor(UIUtils.getColor(R.color._333333));
                                }
                                return tv;
                            }

                        };
                        flowLayout.setAdapter(tagAdapter);
                        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                            @Override
                            public boolean onTagClick(View view, int position, FlowLayout parent) {

                                // Toggles the tapped value and clears the others in the group, so
                                // a group holds at most one value. Tapping the selected value
                                // again leaves the group empty.
                                GoodsInfo.DataBean.GoodsSpecBeanX.GoodsSpecBean specBean = item.goodsSpec.get(position);
                                for (int i = 0; i < item.goodsSpec.size(); i++) {
                                    if (i == position) {
                                        if (specBean.clicked) {
                                            specBean.clicked = false;
                                        } else {
                                            specBean.clicked = true;
                                        }
                                    } else {
                                        GoodsInfo.DataBean.GoodsSpecBeanX.GoodsSpecBean specBean1 = item.goodsSpec.get(i);
                                        specBean1.clicked = false;
                                    }
                                }

                                // Keeps mMap in step with the flags: a selected value is stored
                                // under its group, and an emptied group is removed.
                                if (specBean.clicked) {
                                    mMap.put(item, specBean);
                                } else {
                                    mMap.remove(item);
                                }

                                onSelect(mMap);
                                // Redraws only this row's tags, since the flags of the other
                                // groups did not change.
                                tagAdapter.notifyDataChanged();
                                return true;
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Current selection, one value per spec group; a group with no chosen value has no key.
     */
    private Map<GoodsInfo.DataBean.GoodsSpecBeanX, GoodsInfo.DataBean.GoodsSpecBeanX.GoodsSpecBean> mMap = new HashMap<>();

    /**
     * Rebuilds the selection label, the image, the matched publish detail, the price and the stock
     * state. The map may be partial.
     */
    private void onSelect(Map<GoodsInfo.DataBean.GoodsSpecBeanX, GoodsInfo.DataBean.GoodsSpecBeanX.GoodsSpecBean> map) {

        // Callers pass mMap itself, so this assignment keeps the same map.
        mMap = map;
        List<GoodsInfo.DataBean.GoodsPublishDetailsBean> goodsPublishDetails = mDataBean.goodsPublishDetails;
        boolean showFlag = false;
        String selectedText = "已选择: ";
        String missingText = "请选择: ";
        // Groups are visited in list order; the image comes from the first group for which a
        // matching detail was handled (showFlag), the label lists every group.
        for (GoodsInfo.DataBean.GoodsSpecBeanX goodsSpecBeanX1 : mDataBean.goodsSpec) {
            if (goodsPublishDetails != null && !showFlag) {
                for (GoodsInfo.DataBean.GoodsPublishDetailsBean detailsBean : goodsPublishDetails) {
                    // This test depends only on the group, so a group without a selected value
                    // skips its detail search entirely.
                    if (map.size() > 0 && map.get(goodsSpecBeanX1) != null) {
                        String idstr = "" + detailsBean.goodsSpecId;
                        String specId = "" + map.get(goodsSpecBeanX1).id;
                        Log.d("GoodsData", "goodsSpecIdStr==>" + idstr + ",specId==>" + specId);
                        if (detailsBean.goodsSpecId != null) {
                            // goodsSpecId is a '#'-joined id list. Example: with "3#7" and
                            // selected id 7, the split gives [3, 7] and the detail is used; with
                            // "3#8" the next detail is tried.
                            if (!Arrays.asList(detailsBean.goodsSpecId.split("#")).contains(specId)) {
                                continue;
                            }
                            // Breaking here leaves showFlag false, so the search continues with
                            // the next group's selected value.
                            if (detailsBean.image == null) {
                                break;
                            }
                            ImageLoader.glideLoader(detailsBean.image.url, R.mipmap.img_empty, R.mipmap.img_empty, ivGoodImg);
                        }
                        showFlag = true;
                        break;
                    }
                }
            }


            // Groups without a value go into the "请选择" text and chosen values into the "已选择" text.
            // Only one of the two texts is shown.
            if (!map.containsKey(goodsSpecBeanX1)) {
                missingText += goodsSpecBeanX1.name + " ";
            } else {
                selectedText += map.get(goodsSpecBeanX1).attrValue + " ";
            }
        }
        // An identity check: missingText is still the literal object only when no unselected group
        // name was appended.
        if (missingText == "请选择: ") {
            tvSelect.setText(selectedText);
        } else {
            tvSelect.setText(missingText);
        }
        // Reset on every call. With a partial selection both stay unset, while price, image and
        // stock display keep what the last full selection set.
        selectedDetail = null;
        conFlag = false;
        // 所有规格都已选中时，查找与选中规格id（goodsSpecId以#分隔）匹配的发布明细
        if (mMap.keySet().size() == mDataBean.goodsSpec.size()) {
            // The selected spec ids of all groups as strings, to compare against the split
            // goodsSpecId parts.
            Set<GoodsInfo.DataBean.GoodsSpecBeanX> keySet = mMap.keySet();
            List<String> keyStrings = new ArrayList<>();
            for (GoodsInfo.DataBean.GoodsSpecBeanX goodsSpecBeanX : keySet) {
                keyStrings.add("" + mMap.get(goodsSpecBeanX).id);
            }
            if (goodsPublishDetails != null) {
                for (GoodsInfo.DataBean.GoodsPublishDetailsBean goodsPublishDetail : goodsPublishDetails) {
                    // A detail without spec ids matches any full selection. Because the list is
                    // searched in order, it wins if it comes first.
                    if (goodsPublishDetail.goodsSpecId == null) {
                        selectedDetail = goodsPublishDetail;
                        if (goodsPublishDetail.qty > 0) {
                            conFlag = true;
                        } else {
                            conFlag = false;
                        }
                        break;
                    }
                    String goodsSpecIs = goodsPublishDetail.goodsSpecId;
                    String[] goodsSpecIds = goodsSpecIs.split("#");
                    boolean flag = true;
                    // Matches when every id of the detail is among the selected ids. Example:
                    // selected [3, 7] against "3#8" fails at 8, while "3#7" matches.
                    for (String goodsSpecId : goodsSpecIds) {
                        if (!keyStrings.contains(goodsSpecId)) {
                            flag = false;
                            break;
                        }
                    }
                    if (flag) {
                        selectedDetail = goodsPublishDetail;
                        if (goodsPublishDetail.qty > 0) {
                            conFlag = true;
                        } else {
                            conFlag = false;
                        }
                        break;
                    }


                }
            }

            // selectedDetail is only assigned on a match. When nothing matches, it stays null
            // and the base price is shown.
            if (selectedDetail != null) {
                // Shows the detail's price and, when it has one, its image.
                showGoodSpecData(selectedDetail);
            } else {
                tvPrice.setText("¥" + mDataBean.sellingPrice);
            }
            // The buttons are enabled only for a matched detail with stock.
            if (conFlag && selectedDetail != null) {
                showSellFull(true);
            } else {
                showSellFull(false);
            }

        }

    }

    /**
     * 是否有货
     */
    private void showSellFull(boolean flag) {
        // Toggles the sold-out badge together with all three action buttons, including the ones in
        // the hidden row.
        if (flag) {
            iv_sale_full.setVisibility(View.GONE);
            tv_wish_tv.setEnabled(true);
            tvAddGouwuche.setEnabled(true);
            tvGoumai.setEnabled(true);
            tv_wish_tv.setBackgroundColor(getResources().getColor(R.color._f0302f));
            tvAddGouwuche.setBackgroundColor(getResources().getColor(R.color._ffa500));
            tvGoumai.setBackgroundColor(getResources().getColor(R.color._f0302f));
        } else {
            iv_sale_full.setVisibility(View.VISIBLE);
            tv_wish_tv.setEnabled(false);
            tvAddGouwuche.setEnabled(false);
            tvGoumai.setEnabled(false);
            tv_wish_tv.setBackgroundColor(getResources().getColor(R.color.color_grey_999999));
            tvAddGouwuche.setBackgroundColor(getResources().getColor(R.color.color_grey_999999));
            tvGoumai.setBackgroundColor(getResources().getColor(R.color.color_grey_999999));
        }
    }

    /**
     * 展示规格数据
     */
    private void showGoodSpecData(GoodsInfo.DataBean.GoodsPublishDetailsBean publishDetailsBean) {
        GoodsSubInfo subInfo = new GoodsSubInfo();
        subInfo.goodsNum = addAndMinus.getNum();
        subInfo.goodsPublishDetailsId = publishDetailsBean.goodsSpecId;
        subInfo.goodsSpec = tvSelect.getText().toString();
        subInfo.id = mDataBean.id;
        subInfo.goodsPrice = publishDetailsBean.sellingPrice;

        // The variant price replaces the base price, and the image is kept when the detail has
        // none.
        tvPrice.setText("¥" + publishDetailsBean.sellingPrice);
        if (publishDetailsBean.image != null) {
            ImageLoader.glideLoader(publishDetailsBean.image.url, R.mipmap.img_empty, R.mipmap.img_empty, ivGoodImg);
        }
    }

    /**
     * Nothing to do on a change, because each action reads the current count from addAndMinus when
     * tapped.
     */
    @Override
    public void onNum(int num, boolean clickAddflag) {

    }

    /**
     * 检查商品库存
     */
    private boolean checkConFlag() {

        // Passes only with stock and a matched detail; any other case shows the out-of-stock toast
        // and returns false.
        if (conFlag) {
            if (selectedDetail != null) {
                return true;
            } else {
                ToastUtil.showCente("该规格商品库存不足");
            }
        } else {
            ToastUtil.showCente("该规格商品库存不足");
        }
        return false;
    }

    @OnClick({R.id.iv_close, R.id.tv_add_gouwuche, R.id.tv_goumai,
            R.id.tv_wish_tv})
    public void onClick(View view) {
        // Each action needs a matched, in-stock detail when the goods have specs. Goods without
        // specs skip that check.
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_add_gouwuche:
                if (mDataBean.goodsSpec != null && mDataBean.goodsSpec.size() > 0) {
                    if (selectedDetail == null) {
                        ToastUtil.showCente("请选择商品规格！");
                        return;
                    }
                    if (!checkConFlag()) {
                        return;
                    }
                }
                // Goods without specs have no matched detail, so an empty detail id is sent.
                mPresenter.addShopCar(mDataBean.id, (selectedDetail != null ? ("" + selectedDetail.id) : ""), mDataBean.marketingId, addAndMinus.getNum());

                break;
            case R.id.tv_goumai:
                if (mDataBean.goodsSpec != null && mDataBean.goodsSpec.size() > 0) {
                    if (selectedDetail == null) {
                        ToastUtil.showCente("请选择商品规格！");
                        return;
                    }
                    if (!checkConFlag()) {
                        return;
                    }
                }
                mPresenter.goodsBuy(mDataBean.id, (selectedDetail != null ? ("" + selectedDetail.id) : ""), mDataBean.marketingId, addAndMinus.getNum());
                break;
            case R.id.tv_wish_tv:
                if (mDataBean.goodsSpec != null && mDataBean.goodsSpec.size() > 0) {
                    if (selectedDetail == null) {
                        ToastUtil.showCente("请选择商品规格！");
                        return;
                    }
                    if (!checkConFlag()) {
                        return;
                    }
                }
                // Opens the wish screen with the product, the matched detail, the quantity and the
                // label text, then closes the sheet.
                Intent intent = new Intent(getActivity(), OpenWishActivity.class);
                intent.putExtra("goodsInfo", mDataBean);
                // selectedDetail is null here for goods without specs.
                intent.putExtra("publishDetailAA", selectedDetail);
                intent.putExtra("number", addAndMinus.getNum());
                intent.putExtra("publishDetailSpc", tvSelect.getText().toString());
                startActivity(intent);
                dismiss();
                break;

        }
    }


    @Override
    public void addCollectionResult(StringResponse result) {
    }


    @Override
    public void deleteCollectionResult(StringResponse result) {
    }

    @Override
    public void addShopCarResult(BaseHttpResult response) {
        // Code 0 closes the sheet and forwards the result to the host activity if it is a
        // GoodsView; any other code toasts the server message.
        try {
            if (response.getCode() == 0) {
                dismiss();
                if (getActivity() instanceof GoodsContract.GoodsView) {
                    ((GoodsContract.GoodsView) getActivity()).addShopCarResult(response);
                }
            } else {
                ToastUtil.showCente(response.getMessage());
            }
        } catch (Exception e) {
            // Any exception from the block above ends in a fixed toast instead of propagating.
            ToastUtil.showCente("Activity数据转型错误");
        }


    }

    @Override
    public void joinActivityResult(BaseResult result) {
    }

    @Override
    public void goodsBuyResult(ReponseCreateOrderBean result) {
        // Closes the sheet, then opens order confirmation with the created-order response.
        dismiss();
        Intent mIntent = new Intent(getActivity(), CommitOrderActivity.class);  //传递订单数据
        mIntent.putExtra("reponseCreateOrderBean", result);
        startActivity(mIntent);
    }

    @Override
    public void showLoading(String msg) {
        LoadDialog.show(getActivity(), msg);
    }

    @Override
    public void hideLoading() {
        LoadDialog.dismiss(getActivity());
    }

    @Override
    public void showError(String code, String msg) {
        // "401" opens the login screen in a new task. "50002" toasts and opens address management
        // with type 1. Any other code toasts the message. code must not be null.
        if (code.equals("401")) {
            Intent intent = new Intent(getActivity(), LoginForActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (code.equals("50002")) {
            ToastUtil.showCente("请先配置收货地址");
            Intent intent = new Intent(getActivity(), AddressManagerActivity.class);
            intent.putExtra("url", "https://mobile.mall.example/address");
            intent.putExtra("type", 1);
            startActivity(intent);
        } else {
            ToastUtil.showCente(msg);
        }
    }
}

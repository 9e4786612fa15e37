/*
 * Bottom-sheet dialog for a combined goods item: it shows the item's first image, price and name,
 * and lists the goods it contains with name, quantity, spec and a gift tag. getInstance stores the
 * bean in the arguments, onCreate reads it back, and onCreateDialog sets up the window, binds
 * views to the dialog and fills them through showZuheGoods. The close icon dismisses the dialog,
 * and onDestroyView releases the ButterKnife binding.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.home;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.helper.imgloader.ImageLoader;
import com.lormelor.hszxproject.ui.main.shouye.goods.GoodsInfo;

/**
 * 文件描述：组合商品弹窗，展示组合商品的图片、价格、名称及所含商品（名称、规格、数量、是否赠品）.
 */
public class ZuheGoodsDialog extends DialogFragment {
    @BindView(R.id.iv_goodImg)
    ImageView ivGoodImg;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.goods_zuhe_name)
    TextView goodsZuheName;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private Unbinder mUnbinder;
    private GoodsInfo.DataBean mDataBean;

    public static ZuheGoodsDialog getInstance(GoodsInfo.DataBean dataBean) {
        ZuheGoodsDialog dialog = new ZuheGoodsDialog();
        Bundle bundle = new Bundle();
        // The key "dateBean" must match the one read in onCreate.
        bundle.putSerializable("dateBean", dataBean);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before onCreateDialog runs, so showZuheGoods can use it.
        mDataBean = (GoodsInfo.DataBean) getArguments().getSerializable("dateBean");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        Window window = dialog.getWindow();
        // 设置弹出动画
        window.setWindowAnimations(R.style.dialogSlideAnim);
        // requestWindowFeature must come before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_zuhe_goods);
        dialog.setCanceledOnTouchOutside(true);
        // Transparent window background, so the rounded or styled layout background shows on its
        // own.
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams lp = window.getAttributes();
        // Bottom-anchored, full width, with the height following the content, as for the other
        // bottom dialogs.
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // The binding must happen before showZuheGoods, which writes into the bound views.
        mUnbinder = ButterKnife.bind(this, dialog);
        showZuheGoods();
        return dialog;
    }

    private void showZuheGoods() {
        // Without a bean the layout stays as inflated: no price, name, image or list.
        if (mDataBean == null) {
            return;
        }
        // The price is concatenated as is behind the yuan sign, with no number formatting.
        tvPrice.setText("¥" + mDataBean.sellingPrice);
        goodsZuheName.setText(mDataBean.name);
        // Only the first image is shown; a null or empty list leaves the image view as the layout
        // defines it.
        if (mDataBean.images != null && mDataBean.images.size() > 0) {
            ImageLoader.glideLoader(mDataBean.images.get(0).url, R.mipmap.img_empty, R.mipmap.img_empty, ivGoodImg);
        }
        // The layout manager is set only when there are contained goods, together with the
        // adapter.
        if (mDataBean.assemblingGoods != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(new BaseQuickAdapter<GoodsInfo.DataBean.AssemblingGoodsBean, BaseViewHolder>(R.layout.item_zuhe_goods_view, mDataBean.assemblingGoods) {
                @Override
                protected void convert(BaseViewHolder holder, GoodsInfo.DataBean.AssemblingGoodsBean item) {
                    holder.setText(R.id.tv_zuhe_name, item.name);
                    // The quantity is prefixed with "x"; for example, qty 2 shows as "x2".
                    holder.setText(R.id.tv_zuhe_qty, "x" + item.qty);
                    // A null spec is shown as empty text.
                    holder.setText(R.id.tv_zuhe_spec, item.specDesc == null ? "" : item.specDesc);
                    // Both branches set the visibility, so a recycled row never keeps the gift tag
                    // of an earlier item.
                    holder.setVisible(R.id.tv_zuhe_gift, item.isGift ? View.VISIBLE : View.GONE);
                }
            });
        }
    }

    @OnClick(R.id.iv_close)
    public void onClick() {
        // Closing only dismisses; no choice is reported back.
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}

/*
 * Bottom-sheet dialog that lists the goods' attributes as name and value rows in a recycler view.
 * getInstance stores the bean in the arguments, onCreate reads it back, and onCreateDialog builds
 * the window, binds views with ButterKnife against the dialog and sets the adapter. onDestroyView
 * releases the binding.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.home;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.ui.main.shouye.goods.GoodsInfo;
import com.lormelor.hszxproject.ui.widget.powerfulrecyclerview.PowerfulRecyclerView;

/**
 * 文件描述：商品参数弹窗，列出商品的属性（名称：值）.
 */
public class ParameterDialog extends DialogFragment {
    @BindView(R.id.recyclerView)
    PowerfulRecyclerView recyclerView;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    /**
     * Set in onCreateDialog and released in onDestroyView.
     */
    private Unbinder mUnbinder;
    private GoodsInfo.DataBean mDataBean;

    public static ParameterDialog getInstance(GoodsInfo.DataBean dataBean) {
        ParameterDialog dialog = new ParameterDialog();
        Bundle bundle = new Bundle();
        // The key "dateBean" must match the one read in onCreate.
        bundle.putSerializable("dateBean", dataBean);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateDialog, so the bean is ready by the time the adapter is
        // built.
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
        dialog.setContentView(R.layout.dialog_parameter);
        dialog.setCanceledOnTouchOutside(true);
        // A transparent background (color 0), so only the layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams lp = window.getAttributes();
        // Anchors the dialog to the bottom of the screen at full width, with its height following
        // the content.
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Binding against the dialog after setContentView lets @BindView find the views of the
        // dialog layout.
        mUnbinder = ButterKnife.bind(this, dialog);
        // With no bean or no attributes the list gets no adapter and stays empty.
        if (mDataBean != null && mDataBean.goodsAttrs != null) {
            recyclerView.setAdapter(new BaseQuickAdapter<GoodsInfo.DataBean.GoodsAttrsBean, BaseViewHolder>(R.layout.item_parameter_view, mDataBean.goodsAttrs) {
                @Override
                protected void convert(BaseViewHolder holder, GoodsInfo.DataBean.GoodsAttrsBean item) {
                    // Each row shows one attribute, with its name on the left field and its value
                    // on the right.
                    holder.setText(R.id.tv_param_name, item.name);
                    holder.setText(R.id.tv_param_value, item.attrValue);
                }
            });
        }
        return dialog;
    }

    @OnClick(R.id.tv_cancel)
    public void onClick() {
        // The cancel text only dismisses; nothing is sent back to the caller.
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

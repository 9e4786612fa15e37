/*
 * Dialog that shows one role from a serialized GoodsResult, with its image and its name and code,
 * plus a cancel button and a join button. Join dismisses the dialog and opens SingleWebActivity
 * with a page address built from the role's game id and the current user id. onStart sizes the
 * window to the screen width minus 100 pixels. GoodsResultShowDialogFragment_ViewBinding fills the
 * view fields and routes both button clicks to onClick.
 */
package com.lormelor.hszxproject.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.addapp.pickers.util.ScreenUtils;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.helper.imgloader.ImageLoader;
import com.lormelor.hszxproject.ui.web.SingleWebActivity;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.mg.mvp.base.BaseDialogFragment;
import com.mg.mvp.base.GoodsResult;
import com.zhy.autolayout.AutoLinearLayout;

public class GoodsResultShowDialogFragment extends BaseDialogFragment {

    AutoLinearLayout dialogRunIntegralLin;
    TextView dialogShowTitle;
    TextView dialogRunIntegralNumber;
    ImageView dialogShowImage;
    TextView dialogShowCode;
    TextView dialogRunIntegralCancel;
    TextView dialogRunIntegralJoin;

    /**
     * Set in initView from the "goodsResult" argument; it stays null if that read fails, and join
     * then fails inside its own catch.
     */
    private GoodsResult mGoodsResult;

    public static GoodsResultShowDialogFragment getInstance(GoodsResult result) {
        GoodsResultShowDialogFragment fragment = new GoodsResultShowDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("goodsResult", result);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The width is taken from these metrics.
        DisplayMetrics displayMetrics = ScreenUtils.displayMetrics(getActivity());

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        Window dialogWindow = getDialog().getWindow();
        // For a screen 1080 px wide the dialog is 980 px wide, and its height wraps the content.
        dialogWindow.setLayout(displayMetrics.widthPixels - 100, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void initView() {
        // Any failure, such as a missing argument or null roles, is only printed, which leaves the
        // image and code text unset.
        try{
            mGoodsResult = (GoodsResult) getArguments().getSerializable("goodsResult");

            ImageLoader.glideLoader(mGoodsResult.roles.roleImgUrl,dialogShowImage);
            // The text is the role name, two spaces, a label, then the role code.
            dialogShowCode.setText(mGoodsResult.roles.roleName + "  编号"+mGoodsResult.roles.roleCode);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_goods_result;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_run_integral_cancel:
                // Cancel just closes the dialog with no other effect.
                dismiss();
                break;
            case R.id.dialog_run_integral_join:
                //加入游戏
                dismiss();
                // The dialog is already dismissed here, so if building the address throws, the
                // user sees only the toast.
                try{
                    // Puts the role's game id and the current user id into the query string; a
                    // null mGoodsResult or roles ends up in the catch below.
                    String url= "https://mobile.store.example/game/index.html?gameid="+mGoodsResult.roles.gameId+"&userid="+ UserManager.getInstance().getUserId();
                    Intent intent3 = new Intent(getActivity(), SingleWebActivity.class);
                    intent3.putExtra("url", url);
                    startActivity(intent3);
                }catch (Exception e){
                    e.printStackTrace();
                    ToastUtil.showCente("游戏Id数据异常");
                }
                break;
        }
    }
}

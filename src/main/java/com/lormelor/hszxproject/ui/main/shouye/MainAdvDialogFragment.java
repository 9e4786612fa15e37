/*
 * Shows a home-page advertisement image as a fixed-width dialog that either opens the advertised
 * goods or just closes. getInstance stores the image URL and goods id in the fragment arguments.
 * initView reads them back to load the image, and onClick uses the goods id when the image is
 * tapped.
 */
package com.lormelor.hszxproject.ui.main.shouye;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.addapp.pickers.util.ScreenUtils;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.helper.imgloader.ImageLoader;
import com.lormelor.hszxproject.ui.main.shouye.goods.GoodsActivity;
import com.mg.mvp.base.BaseDialogFragment;

/**
 * 首页广告
 */
public class MainAdvDialogFragment extends BaseDialogFragment {
    @BindView(R.id.login_gift_image)
    ImageView loginGiftImage;
    @BindView(R.id.login_gift_cancel)
    ImageView loginGiftCancel;

    private String imageUrl, goodsId;

    /**
     * Passing the values through arguments rather than fields lets them survive the system
     * recreating the fragment; either value may be null and is stored as given.
     */
    public static MainAdvDialogFragment getInstance(String imageUrl, String goodsId){
        MainAdvDialogFragment loginGiftOne = new MainAdvDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("imageUrl",imageUrl);
        bundle.putString("goodsId",goodsId);
        loginGiftOne.setArguments(bundle);
        return loginGiftOne;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_main_adv;
    }

    @Override
    protected void initView() {
        goodsId = getArguments().getString("goodsId");
        imageUrl = getArguments().getString("imageUrl");
        ImageLoader.glideLoader(imageUrl,loginGiftImage);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = ScreenUtils.displayMetrics(getActivity());//获取屏幕宽度
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int ZoomRatio = dm.widthPixels;//屏幕宽度
        // The dialog spans the screen width less 100 pixels, so a 1080-pixel screen gives 980, and
        // its height follows the content.
        getDialog().getWindow().setLayout(ZoomRatio - 100, WindowManager.LayoutParams.WRAP_CONTENT); //设置宽高
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.radius_trans);           //设置圆角背景
        getDialog().setCanceledOnTouchOutside(false);//点击外部不会消失
    }

    @OnClick({R.id.login_gift_image, R.id.login_gift_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_gift_image:
                // The dialog is dismissed first, then GoodsActivity is started with goodsId as its
                // "goodsId" extra, which is null if none was passed.
                dismiss();
                Intent intent = new Intent(getActivity(), GoodsActivity.class);
                intent.putExtra("goodsId",goodsId);
                startActivity(intent);
                break;
            case R.id.login_gift_cancel:
                dismiss();
                break;
        }
    }
}

/*
 * Shows a red packet as a near-full-width dialog whose title and comment come from an
 * OpenRedPacketBean, and hands off to RedShowTwoDialogFragment when the open button is tapped.
 * getInstance packs the packet id, activity id and bean into arguments. initView unpacks them and
 * fills in the texts, and onClick forwards the same three values to the next dialog. startAnim
 * plays a rotation on the badge image, showing it in place of the open button and closing the
 * dialog when the rotation ends.
 */
package com.lormelor.hszxproject.ui.main.shouye;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.addapp.pickers.util.ScreenUtils;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.remote.bean.response.OpenRedPacketBean;
import com.lormelor.hszxproject.ui.login.dialog.LoginGiftOnePresenterImpl;
import com.mg.mvp.base.BaseDialogFragment;

/**
 * 红包展示
 */
public class RedShowDialogFragment extends BaseDialogFragment {

    private String redEnvId, activityId;

    @BindView(R.id.login_gift_image)
    ImageView loginGiftImage;
    @BindView(R.id.iv_open_rp_tb)
    ImageView ivOpenRpTb;
    @BindView(R.id.iv_open_rp)
    ImageView ivOpenRp;
    @BindView(R.id.login_gift_cancel)
    ImageView loginGiftCancel;
    @BindView(R.id.iv_open_rp_title)
    TextView ivOpenRpTitle;
    @BindView(R.id.iv_open_rp_content)
    TextView ivOpenRpContent;

    /**
     * The bean travels with the fragment arguments through putSerializable; a null bean is
     * accepted and handled in initView.
     */
    public static RedShowDialogFragment getInstance(String redEnvId, String activityId, OpenRedPacketBean openRedPacketBean){
        RedShowDialogFragment loginGiftOne = new RedShowDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("redEnvId", redEnvId);
        bundle.putString("activityId", activityId);
        bundle.putSerializable("openRedPacketBean", openRedPacketBean);
        loginGiftOne.setArguments(bundle);
        return loginGiftOne;
    }
    private LoginGiftOnePresenterImpl mPresenter = null;
    private OpenRedPacketBean openRedPacketBean;

    @Override
    public void initPresenter() {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_red_show;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = ScreenUtils.displayMetrics(getActivity());//获取屏幕宽度
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int ZoomRatio = dm.widthPixels;//屏幕宽度
        // Width is the screen width minus 100 pixels, so 720 becomes 620; height wraps the
        // content, and outside touches do not close the dialog.
        getDialog().getWindow().setLayout(ZoomRatio-100, WindowManager.LayoutParams.WRAP_CONTENT); //设置宽高
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.radius_trans);           //设置圆角背景
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initView() {
        redEnvId = getArguments().getString("redEnvId");
        activityId = getArguments().getString("activityId");
        openRedPacketBean = (OpenRedPacketBean) getArguments().getSerializable("openRedPacketBean");
        // Without a bean, the title and content views keep whatever text the layout gives them.
        if(openRedPacketBean != null) {
            ivOpenRpTitle.setText(openRedPacketBean.redEnvName);
            ivOpenRpContent.setText(openRedPacketBean.comment);
        }
    }

    private void startAnim() {
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_rotata);
        if (animation != null) {
            ivOpenRpTb.startAnimation(animation);
        }else{
            ivOpenRpTb.setAnimation(animation);
            ivOpenRpTb.startAnimation(animation);
        }
        // The listener is attached after startAnimation but still catches onAnimationStart,
        // because a view animation only begins on the view's next draw.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Log.d("SOLON","onAnimationStart");
                // INVISIBLE keeps the open button's space, so the layout does not shift while the
                // badge is shown.
                ivOpenRp.setVisibility(View.INVISIBLE);
                ivOpenRpTb.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Closes the dialog once the rotation finishes.
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @OnClick({R.id.iv_open_rp_tb, R.id.iv_open_rp, R.id.login_gift_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_open_rp:
                // This dialog is dismissed before the second one is shown. The second one receives
                // the same redEnvId, activityId and bean under the tag "RedShowTwoDialogFragment".
                dismiss();
                RedShowTwoDialogFragment.getInstance(redEnvId, activityId, openRedPacketBean).show(getActivity().getSupportFragmentManager(), "RedShowTwoDialogFragment");
                break;
            case R.id.iv_open_rp_tb:
                break;
            case R.id.login_gift_cancel:
                dismiss();
                break;
        }
    }
}

/*
 * Presents the red packet opening window: sender avatar, name and message above an open button, in
 * a window 78% as wide as the screen. initView reads the envId, activityId and OpenRedPacketBean
 * extras and fills the header. The open button plays a rotation animation, and its end callback
 * starts RPDeatailActivity with those same extras and finishes this screen. The close button
 * finishes without navigating.
 */
package com.lormelor.hszxproject.ui.redpacket;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.remote.bean.response.OpenRedPacketBean;
import com.lormelor.hszxproject.helper.imgloader.ImageLoader;
import com.mg.mvp.base.BaseFragmentActivity;


public class RPOpenNewActivity extends BaseFragmentActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.jrmf_rp_activity_open_rp;
    }

    /**
     * Works without a presenter; all displayed data comes from the Intent extras.
     */
    @Override
    protected void initPresenter() {

    }
    @Override
    protected void initView() {
        redEnvId = getIntent().getStringExtra("envId");
        activityId = getIntent().getStringExtra("activityId");
        openRedPacketBean = (OpenRedPacketBean) getIntent().getSerializableExtra("openRedPacketBean");
        // Window width is display width × 0.78 cast to int: a 720 px display gives 561.6, which
        // becomes 561 px.
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = (int) (d.getWidth() * 0.78 );
        getWindow().setAttributes(p);
        // With no bean or no sender, the header views keep the layout's defaults.
        if (openRedPacketBean !=null && openRedPacketBean.sendUser!=null){
            String sendUserImg = openRedPacketBean.sendUser.headImg;
            if (!TextUtils.isEmpty(sendUserImg)){

            }
            // The app logo is the fallback image for the sender avatar.
            ImageLoader.radiusLoader(
                    openRedPacketBean.sendUser.headImg,
                    R.mipmap.ic_logo,

                    ivHeader,4);
            tvName.setText(openRedPacketBean.sendUser.userName);
            // The sender's comment fills the tip line.
            tvTip.setText(openRedPacketBean.comment);
        }
    }


    /**
     * Navigation happens only from the animation's end callback, so the detail screen opens after
     * the rotation has finished.
     */
    private void startAnim(){
        Animation animation= AnimationUtils.loadAnimation(this,R.anim.anim_rotata);
        if(animation!=null){
            iv_open_rp_tb.startAnimation(animation);
        }else{
            iv_open_rp_tb.setAnimation(animation);
            iv_open_rp_tb.startAnimation(animation);
        }
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Log.d("SOLON", "onAnimationStart");
                // The open button is hidden at animation start so it is not tapped again while the
                // rotating image shows.
                ivOpenRp.setVisibility(View.INVISIBLE);
                iv_open_rp_tb.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Log.d("SOLON", "onAnimationEnd");
                // Passes the three extras under the keys RPDeatailActivity reads: envId,
                // activityId and openRedPacketBean.
                Intent starIntent = new Intent(RPOpenNewActivity.this, RPDeatailActivity.class);
                starIntent.putExtra("envId", redEnvId);
                starIntent.putExtra("activityId", activityId);
                starIntent.putExtra("openRedPacketBean", openRedPacketBean);
                RPOpenNewActivity.this.startActivity(starIntent);
                // This screen is finished so that back from the detail screen does not return to
                // it.
                RPOpenNewActivity.this.finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    /**
     * Copied from the Intent in initView and forwarded unchanged to the detail screen.
     */
    private String redEnvId;
    private String activityId;
    private OpenRedPacketBean openRedPacketBean;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_send_rp)
    TextView tvSendRp;
    @BindView(R.id.tv_no_rp)
    TextView tvNoRp;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.iv_open_rp)
    ImageView ivOpenRp;
    @BindView(R.id.iv_open_rp_tb)
    ImageView iv_open_rp_tb;

    @BindView(R.id.tv_look_others)
    TextView tvLookOthers;

    @OnClick({R.id.iv_close, R.id.iv_open_rp})
    public void onClick(View view) {
        // The two bound views share this method; close finishes, and open starts the animation.
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_open_rp:
                startAnim();
                break;
        }
    }


}

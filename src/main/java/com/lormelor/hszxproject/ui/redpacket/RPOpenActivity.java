/*
 * Shows a narrowed window with the sender's avatar, name and message, plus a button to open the
 * red packet. initView copies the three extras from the launching Intent into fields and sizes the
 * window to 78% of the screen width. Tapping open runs a rotation animation. When the animation
 * ends, the same three extras are forwarded to RPDeatailActivity and this window finishes. Tapping
 * close just finishes.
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

public class RPOpenActivity extends BaseFragmentActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.jrmf_rp_activity_open_rp;
    }

    /**
     * No presenter is used; everything shown comes from the Intent extras.
     */
    @Override
    protected void initPresenter() {

    }
    @Override
    protected void initView() {
        redEnvId = getIntent().getStringExtra("envId");
        activityId = getIntent().getStringExtra("activityId");
        openRedPacketBean = (OpenRedPacketBean) getIntent().getSerializableExtra("openRedPacketBean");
        // The width is truncated to whole pixels: a 1080 px wide display gives 1080 × 0.78 =
        // 842.4, so the window becomes 842 px wide.
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = (int) (d.getWidth() * 0.78 );
        getWindow().setAttributes(p);
        // When the bean or its sender is missing, the avatar, name and tip keep their layout
        // defaults.
        if (openRedPacketBean !=null && openRedPacketBean.sendUser!=null){
            String sendUserImg = openRedPacketBean.sendUser.headImg;
            if (!TextUtils.isEmpty(sendUserImg)){

            }
            ImageLoader.radiusLoader(
                    openRedPacketBean.sendUser.headImg,
                    R.mipmap.wode_morentouxiang,

                    ivHeader,4);
            tvName.setText(openRedPacketBean.sendUser.userName);
            // The tip line shows the bean's comment, not the sender's name.
            tvTip.setText(openRedPacketBean.comment);
        }
    }


    /**
     * Opening goes through this animation; the detail screen is launched only from its end
     * callback, so a dismissed or interrupted animation never navigates.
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
                // Hides the open button so that only the rotating image stays visible while it
                // spins.
                ivOpenRp.setVisibility(View.INVISIBLE);
                iv_open_rp_tb.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Log.d("SOLON", "onAnimationEnd");
                // The three extras are forwarded under the same keys RPDeatailActivity reads.
                Intent starIntent = new Intent(RPOpenActivity.this, RPDeatailActivity.class);
                starIntent.putExtra("envId", redEnvId);
                starIntent.putExtra("activityId", activityId);
                starIntent.putExtra("openRedPacketBean", openRedPacketBean);
                RPOpenActivity.this.startActivity(starIntent);
                // Finishing removes this window, so going back from the detail screen skips it.
                RPOpenActivity.this.finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
    /**
     * Set in initView and passed on unchanged when the detail screen starts.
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
        // Both bound views share this handler, so the view id decides between closing and opening.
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

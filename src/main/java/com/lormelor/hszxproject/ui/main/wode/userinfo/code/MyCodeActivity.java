/*
 * Shows the signed-in user's avatar, name and a QR code built from a link that carries the user id
 * and type as JSON. initView reads the cached user info and closes the screen with a toast when it
 * is missing, so nothing below runs on absent data.
 */
package com.lormelor.hszxproject.ui.main.wode.userinfo.code;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.api.JsonUtils;
import com.lormelor.hszxproject.helper.imgloader.ImageLoader;
import com.lormelor.hszxproject.helper.zxing.ZxingUtil;
import com.lormelor.hszxproject.ui.main.wode.UserInfo;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.mg.mvp.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的二维码: the user's avatar and name over a QR code naming the user. Opened from WoDeFragment
 * and UserInfoActivity.
 */
public class MyCodeActivity extends BaseActivity {

    ImageView ivBack;
    TextView tvTitle;
    ImageView ivCodeHead;
    TextView tvCodeName;
    ImageView ivCodeImg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_code;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivCodeHead = (ImageView) findViewById(R.id.iv_code_head);
        tvCodeName = (TextView) findViewById(R.id.tv_code_name);
        ivCodeImg = (ImageView) findViewById(R.id.iv_code_img);
        tvTitle.setText("我的二维码");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo == null || userInfo.data == null) {
            ToastUtil.showCente("个人信息数据异常!");
            finish();
            // The return is needed because finish does not stop the rest of initView.
            return;
        }
        // img is preferred, and headImg is used when img is empty; the default avatar resource
        // fills both fallback slots.
        ImageLoader.loaderRounded(TextUtils.isEmpty(userInfo.data.img) ? userInfo.data.headImg : userInfo.data.img,
                R.mipmap.wode_morentouxiang, R.mipmap.wode_morentouxiang, ivCodeHead);
        tvCodeName.setText(userInfo.data.userName);
        // The bitmap is drawn from getCodeText, with 300 and 300 passed to the QR helper.
        Bitmap bitmap = ZxingUtil.createImage(getCodeText(), 300, 300);
        ivCodeImg.setImageBitmap(bitmap);
    }

    /**
     * The same link form as the app's other codes, its json parameter naming this user.
     */
    private String getCodeText() {
        // Gson writes the map as a JSON object, and HashMap gives no fixed order to the two keys.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserManager.getInstance().getUserId());
        map.put("userType", UserManager.getInstance().getUserType());
        // The JSON text follows json= as the query value, so the code holds the link plus the
        // user's id and type.
        return "https://m.storefront.example/wxEntry?json=" + JsonUtils.getInstance().getGson().toJson(map);
    }
}

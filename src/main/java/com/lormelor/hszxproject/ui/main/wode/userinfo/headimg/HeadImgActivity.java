/*
 * Shows the user's avatar large and lets the user replace it in three asynchronous steps. The
 * title-bar button opens the image picker with cropping. onActivityResult then uploads the chosen
 * file through the IM SDK's NosService. A successful upload sends the URL to the server through
 * the profile presenter. updateUserResult then stores the URL in the cached user info, flags the
 * profile for refresh and redraws. uploadedUrl carries the URL between the upload and the server
 * reply.
 */
package com.lormelor.hszxproject.ui.main.wode.userinfo.headimg;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.MainAdvBean;
import com.lormelor.hszxproject.data.remote.bean.response.MsgNumberBean;
import com.lormelor.hszxproject.data.remote.bean.response.shop.ShopBookListBean;
import com.lormelor.hszxproject.helper.imgloader.ImageLoader;
import com.lormelor.hszxproject.helper.nim.NimHelper;
import com.lormelor.hszxproject.ui.main.wode.UserInfo;
import com.lormelor.hszxproject.ui.main.wode.WodeContract;
import com.lormelor.hszxproject.ui.main.wode.WodePresenterImpl;
import com.lormelor.hszxproject.ui.widget.LoadDialog;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.mg.mvp.base.BaseActivity;
import com.netease.nim.uikit.common.media.picker.PickImageHelper;
import com.netease.nim.uikit.common.media.picker.activity.PickImageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.nos.NosService;

import java.io.File;

/**
 * 头像: the user's avatar at full width. Opened from UserInfoActivity. "更换" picks a picture,
 * uploads it to NOS and saves its URL as the user's headImg and IM avatar.
 */
public class HeadImgActivity extends BaseActivity implements WodeContract.WodeView {

    /**
     * Request code that the picker result is matched against in onActivityResult.
     */
    private static final int PICK_AVATAR_REQUEST = 0x0E;

    ImageView ivBack;
    TextView tvTitle;
    TextView tvRight;
    ImageView ivHeadImg;

    /**
     * Only the profile update call and updateUserResult of this presenter are used here.
     */
    private WodePresenterImpl mPresenter = null;
    /**
     * Set when the upload succeeds and read in updateUserResult, which runs after the server
     * accepts the change.
     */
    private String uploadedUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_head_img;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new WodePresenterImpl(this);
    }

    @Override
    protected void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivHeadImg = (ImageView) findViewById(R.id.iv_head_img);
        tvRight = (TextView) findViewById(R.id.tv_right);
        tvTitle.setText("头像");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickImageHelper.PickImageOption option = new PickImageHelper.PickImageOption();
                option.titleResId = R.string.set_head_image;
                // Cropping is on and only one picture can be chosen, so the result carries one
                // file path.
                option.crop = true;
                option.multiSelect = false;
                PickImageHelper.pickImage(HeadImgActivity.this, PICK_AVATAR_REQUEST, option);
            }
        });
        showHead();
    }

    private void showHead() {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // As on the profile screen: img first, headImg when img is empty, the default avatar when
        // neither loads.
        String url = null;
        if (userInfo != null && userInfo.data != null) {
            url = TextUtils.isEmpty(userInfo.data.img) ? userInfo.data.headImg : userInfo.data.img;
        }
        // The default avatar is passed for both fallback slots.
        ImageLoader.glideLoader(url, R.mipmap.wode_morentouxiang, R.mipmap.wode_morentouxiang, ivHeadImg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled pick or a missing intent are ignored.
        if (requestCode != PICK_AVATAR_REQUEST || resultCode != RESULT_OK || data == null) {
            return;
        }
        String path = data.getStringExtra(PickImageActivity.RESULT_FILE_PATH);
        // No file path means there is nothing to upload.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        LoadDialog.show(this, "正在上传...");
        // Uploaded as image/jpeg; the callback reports a status code and, on success, the file's
        // URL.
        NIMClient.getService(NosService.class).upload(new File(path), "image/jpeg").setCallback(new RequestCallbackWrapper<String>() {
            @Override
            public void onResult(int code, String url, Throwable exception) {
                // The dialog is dismissed before either branch, so it closes on failure too.
                LoadDialog.dismiss(HeadImgActivity.this);
                // Both status 200 and a non-empty URL are needed. Anything else only shows the
                // failure toast and keeps the old avatar.
                if (code == 200 && !TextUtils.isEmpty(url)) {
                    uploadedUrl = url;
                    // Sends the new URL to the server through the profile update; the reply
                    // arrives in updateUserResult.
                    mPresenter.upDataUser("", "", -1, url, "", 0, -1);
                } else {
                    Toast.makeText(HeadImgActivity.this, R.string.head_update_failed, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void updateUserResult(BaseResult result) {
        // Reply code 0 is success. Otherwise the server message is shown and the cached info is
        // left as it was.
        if (result.getCode() == 0) {
            // The screens show img (the IM avatar) before headImg, so both get the new URL.
            NimHelper.updateUserInfo(null, uploadedUrl);
            UserManager.getInstance().getUserInfo().data.img = uploadedUrl;
            // Raised so screens that read this flag know the user info changed.
            UserManager.isRefreshUserInfo = true;
            // Redraws from the cached info, which now holds the new URL in img.
            showHead();
            ToastUtil.showCente("修改成功");
        } else {
            ToastUtil.showCente(result.getMessage());
        }
    }

    /**
     * The remaining profile callbacks are required by the view contract and have no use on this
     * screen.
     */
    @Override
    public void loadUserResult(UserInfo bean) {
    }

    @Override
    public void getUserMsgNumberResult(MsgNumberBean bean) {
    }

    @Override
    public void getAppActivityResult(MainAdvBean bean) {
    }

    @Override
    public void getMyShopBookingListResult(ShopBookListBean bean) {
    }

    @Override
    public void shopUpdateStatusResult(int id, BaseResult bean) {
    }

    @Override
    public void showLoading(String message) {
        LoadDialog.show(this, message);
    }

    @Override
    public void hideLoading() {
        LoadDialog.dismiss(this);
    }

    @Override
    public void showError(String code, String message) {
        // Errors from the profile update only toast, and the avatar stays as shown.
        ToastUtil.showCente(message);
    }
}

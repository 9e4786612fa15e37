/*
 * Composes and publishes a post sent through createFriendsContent: text, up to nine uploaded
 * images, an optional location and a list of @-mentioned friends. Tapping the add tile asks for
 * storage and camera permissions and then opens a cropping image picker. The chosen file is
 * uploaded to NOS storage, and the returned URL is appended to mImgList, which refreshImgData
 * copies into the grid's own list. The location screen and the contact selector report back
 * through onActivityResult, filling the coordinate fields and atUserBeans. The publish button
 * joins the image URLs and hands everything to the presenter, whose success callback closes the
 * screen.
 */
package com.lormelor.hszxproject.ui.main.pyq.commit;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.lormelor.hszxproject.MyApplication;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.pyq.AtUserBean;
import com.lormelor.hszxproject.helper.EasyPermission;
import com.lormelor.hszxproject.helper.imgloader.ImageLoader;
import com.lormelor.hszxproject.ui.main.pyq.commit.location.LocationActivity;
import com.lormelor.hszxproject.ui.widget.LoadDialog;
import com.lormelor.hszxproject.utils.ErrorMsgUtils;
import com.lormelor.hszxproject.utils.StringUtils;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.mg.mvp.base.BaseActivity;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.media.picker.PickImageHelper;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.nos.NosService;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PyqCommitActivity extends BaseActivity implements EasyPermission.PermissionCallback, PyqCommitContract.PyqCommitView {

    /**
     * Request codes for the location and contact-selector results. They must differ from
     * PICK_AVATAR_REQUEST, because onActivityResult tells the three results apart by code alone.
     */
    private static final int REQUEST_LOCATION = 1002;
    private static final int REQUEST_CODE_CONTACT_SELECT = 1003;

    /**
     * Request code matched in onPermissionGranted and onPermissionDenied, so only this permission
     * request leads to the image picker.
     */
    private static final int PYQ_CAMERA = 105;//申请权限

    /**
     * mAdapter draws the image grid from mLocList, and mAtAdapter draws the mention list from
     * atUserBeans. Both hold on to those list objects, so the lists are changed in place rather
     * than replaced.
     */
    private BaseQuickAdapter mAdapter;
    private BaseQuickAdapter mAtAdapter;

    private int allCredits = 0;

    /**
     * Filled from the location screen's result and cleared by the delete button. They are sent
     * with the post as they are, so with no location chosen latitude and longitude stay 0 and
     * position stays null.
     */
    private double latitude;
    private double longitude;
    private String position;

    /**
     * mImgList holds only uploaded images (type 0), in upload order. mLocList is the adapter's
     * display list, rebuilt from mImgList by refreshImgData, so edits go to mImgList and are
     * followed by that call.
     */
    private ArrayList<PyqImgBean> mImgList = new ArrayList<>();
    private ArrayList<PyqImgBean> mLocList = new ArrayList<>();
    ImageView ivBack;
    TextView tvTitle;
    TextView tvRight;
    AutoRelativeLayout titleBar;
    EditText fragmentPyqCommitEdit;
    RecyclerView fragmentPyqCommitRecycle;
    ImageView fragmentPyqFabuWzImg;
    TextView fragmentPyqFabuWzText;
    ImageView fragmentPyqFabuWzDelete;
    TextView fragmentPyqFabuNumberText;
    AutoLinearLayout fragmentPyqFabuAtaLin;
    AutoLinearLayout fragmentPyqFabuLocLin;
    AutoLinearLayout bottomLayout;
    RecyclerView fragmentPyqAtRecycle;

    private PyqCommitPresenterImpl mPresenter = null;

    /**
     * Backs mAtAdapter and is passed to the presenter on publish. The contact-result handler keeps
     * it free of entries with the same userId and userType.
     */
    private ArrayList<AtUserBean> atUserBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pyq_commit_view;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new PyqCommitPresenterImpl(this);
    }

    @Override
    protected void initView() {
        fragmentPyqAtRecycle.setLayoutManager(new GridLayoutManager(this, 3));
        mAtAdapter = new BaseQuickAdapter<AtUserBean, BaseViewHolder>(R.layout.item_pyq_commit_at_view, atUserBeans) {
            @Override
            protected void convert(BaseViewHolder helper, AtUserBean item) {
                helper.setText(R.id.item_at_name_text, "@" + item.userName);
                helper.setOnClickListener(R.id.item_at_name_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removing from the shared list and then notifying the adapter is all that
                        // is needed to redraw the mention grid.
                        atUserBeans.remove(item);
                        mAtAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        fragmentPyqAtRecycle.setAdapter(mAtAdapter);

        fragmentPyqCommitRecycle.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new BaseQuickAdapter<PyqImgBean, BaseViewHolder>(R.layout.item_pyq_commit_view, mLocList) {
            @Override
            protected void convert(BaseViewHolder helper, PyqImgBean item) {
                // Type 1 marks the trailing add tile, which has no delete icon. Any other type is
                // an uploaded image loaded from its URL with rounded corners.
                if (item.type == 1) {
                    helper.setImageResource(R.id.item_pyq_commit_img, R.mipmap.pyq_fabu_add_img);
                    helper.setVisible(R.id.item_pyq_commit_delete_img, View.GONE);
                } else {
                    helper.setVisible(R.id.item_pyq_commit_delete_img, View.VISIBLE);
                    ImageLoader.radiusLoader(item.url, (ImageView) helper.itemView.findViewById(R.id.item_pyq_commit_img), 5);
                }
                helper.setOnClickListener(R.id.item_pyq_commit_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mImgList.size() >= 9) {
                            ToastUtil.showCente("最多只能上传九张图片");
                            return;
                        }
                        // Only the add tile starts the permission request. A tap on an uploaded
                        // image does nothing beyond the count check above.
                        if (item.type == 1) {
                            EasyPermission.with(PyqCommitActivity.this)
                                    .addRequestCode(PYQ_CAMERA)
                                    .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                                    .rationale("请求权限")
                                    .request();
                        }
                    }
                });

                helper.setOnClickListener(R.id.item_pyq_commit_delete_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tile's position in mLocList equals its index in mImgList, because
                        // mLocList starts with mImgList in order and puts the add tile, whose
                        // delete icon is hidden, last. NO_POSITION means the holder is no longer
                        // bound, so the click is ignored.
                        int pos = helper.getAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION) {
                            return;
                        }
                        mImgList.remove(pos);
                        refreshImgData();
                    }
                });
            }
        };
        fragmentPyqCommitRecycle.setAdapter(mAdapter);
        // Fills the grid before any upload, so at first it shows just the add tile.
        refreshImgData();

        fragmentPyqCommitEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current length over 200, for example 15 characters gives "15/200".
                // Nothing here stops typing past 200.
                fragmentPyqFabuNumberText.setText(fragmentPyqCommitEdit.getText().toString().length() + "/200");
            }
        });
    }

    /**
     * Rebuilds the display list as the uploaded images plus an add tile while fewer than nine
     * exist. For example, 3 images give 4 tiles with the add tile at index 3, and 9 images give 9
     * tiles and no way to add more.
     */
    private void refreshImgData() {
        mLocList.clear();
        if (mImgList == null) {
            mImgList = new ArrayList<>();
        }
        mLocList.addAll(mImgList);
        if (mImgList.size() < 9) {
            PyqImgBean bean = new PyqImgBean();
            bean.type = 1;
            bean.url = "";
            mLocList.add(bean);
        }
        mAdapter.setNewData(mLocList);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the result to EasyPermission, which calls back onPermissionGranted or
        // onPermissionDenied with the same request code.
        EasyPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionGranted(int requestCode, List<String> perms) {
        if (requestCode == PYQ_CAMERA) {
            // Picks a single image, cropped to 720 by 720. The result comes back to
            // onActivityResult under PICK_AVATAR_REQUEST with the file path in "file_path".
            PickImageHelper.PickImageOption option = new PickImageHelper.PickImageOption();
            option.titleResId = R.string.set_head_image;
            option.crop = true;
            option.multiSelect = false;
            option.cropOutputImageWidth = 720;
            option.cropOutputImageHeight = 720;
            PickImageHelper.pickImage(this, PICK_AVATAR_REQUEST, option);
        }
    }

    @Override
    public void onPermissionDenied(int requestCode, List<String> perms) {
        if (requestCode == PYQ_CAMERA) {
            ToastUtil.showCente("权限获取失败");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_AVATAR_REQUEST) {
            // 图片选择结果
            if (resultCode == RESULT_OK) {
                String path = data.getStringExtra("file_path");
                updateAvatar(path);
            }
        } else if (requestCode == REQUEST_LOCATION) {
            if (resultCode == RESULT_OK) {
                try {
                    // Both coordinates fall back to 0 when the result lacks them. The chosen
                    // address is shown in place of the location prompt.
                    latitude = data.getDoubleExtra("lat", 0);
                    longitude = data.getDoubleExtra("lng", 0);
                    position = data.getStringExtra("address");
                    fragmentPyqFabuWzText.setText(position);
                    Log.d("SOLON", "lat==>" + latitude + ",long==>" + longitude + ",pos==>" + position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == REQUEST_CODE_CONTACT_SELECT) {
            if (resultCode == RESULT_OK) {
                ArrayList<String> selected = data.getStringArrayListExtra("RESULT_DATA");
                ArrayList<String> select_names = data.getStringArrayListExtra("select_names");
                if (selected != null) {
                    Log.d("SOLON", "selected == >" + selected);
                    sendOtherAccounts = selected.get(0);
                    int index = 0;
                    // each account is "<prefix>_<userType>_<userId>"
                    for (String ac : selected) {
                        // The segments are read by position: for an account a_2_37, userType is
                        // parsed from "2" and userId from "37". The display name is taken from
                        // select_names at the same index, so both lists must be in the same order.
                        String[] user = ac.split("_");
                        AtUserBean atUserBean = new AtUserBean();
                        atUserBean.userId = StringUtils.parseInt(user[2]);
                        atUserBean.userType = StringUtils.parseInt(user[1]);
                        atUserBean.userName = select_names.get(index);
                        // Appends only friends not already listed with the same type and id.
                        boolean exists = false;
                        for (AtUserBean old : atUserBeans) {
                            if (old.userId == atUserBean.userId && old.userType == atUserBean.userType) {
                                exists = true;
                                break;
                            }
                        }
                        if (!exists) {
                            atUserBeans.add(atUserBean);
                        }
                        index++;
                    }
                    mAtAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showCente("没有选择正确的好友");
                }

            }
        }
    }

    /**
     * Uploads the picked image while a cancelable progress dialog is shown. It ends in one of
     * three ways, each clearing the upload: a server reply, the user cancelling the dialog, or the
     * timeout task. An empty path returns before anything is shown.
     */
    private void updateAvatar(final String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        final File file = new File(path);

        DialogMaker.showProgressDialog(this, null, null, true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelUpload(R.string.user_info_update_cancel);
            }
        }).setCanceledOnTouchOutside(true);

        // 超时设置
        // After 30 s this calls cancelUpload. An earlier upload's timer is dropped first, so it
        // cannot abort this one.
        uiHandler.removeCallbacks(outimeTask);
        uiHandler.postDelayed(outimeTask, AVATAR_TIME_OUT);

        // 开始上传
        uploadAvatarFuture = NIMClient.getService(NosService.class).upload(file, "image/jpeg");
        // On code 200 with a URL, the image joins mImgList and the grid is rebuilt. Any other
        // reply shows a failure toast. The upload is cleared and the dialog dismissed in both
        // cases.
        uploadAvatarFuture.setCallback(new RequestCallbackWrapper<String>() {
            @Override
            public void onResult(int code, String url, Throwable exception) {
                if (code == 200 && !TextUtils.isEmpty(url)) {
                    PyqImgBean bean = new PyqImgBean();
                    bean.type = 0;
                    bean.url = url;
                    mImgList.add(bean);
                    refreshImgData();
                } else {
                    Toast.makeText(PyqCommitActivity.this, R.string.user_info_update_failed, Toast.LENGTH_SHORT).show();
                }

                onUpdateDone();
            }
        });
    }

    /**
     * Acts only while an upload is in flight. Because onUpdateDone nulls the future, a timeout
     * that fires after the upload has finished does nothing.
     */
    private void cancelUpload(int resId) {
        if (uploadAvatarFuture != null) {
            uploadAvatarFuture.abort();
            Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
            onUpdateDone();
        }
    }

    private void onUpdateDone() {
        uploadAvatarFuture = null;
        DialogMaker.dismissProgressDialog();
    }

    /**
     * Milliseconds, as postDelayed expects, so the upload is cut off after 30 seconds.
     */
    private static final int AVATAR_TIME_OUT = 30 * 1000;

    private static final int PICK_AVATAR_REQUEST = 0x0E;

    /**
     * Non-null only between the start of an upload and onUpdateDone.
     */
    AbortableFuture<String> uploadAvatarFuture;

    private final Handler uiHandler = new Handler();

    /**
     * Posted when an upload starts; it aborts the upload and reports failure.
     */
    private Runnable outimeTask = new Runnable() {
        @Override
        public void run() {
            cancelUpload(R.string.user_info_update_failed);
        }
    };

    /**
     * Joins the uploaded URLs in order with commas and no trailing comma. For example, URLs a, b
     * and c give "a,b,c", and no images give an empty string.
     */
    private String getImgString() {
        StringBuffer stringBuffer = new StringBuffer("");
        int srt = 0;
        for (PyqImgBean bean : mImgList) {
            if (srt < mImgList.size() - 1) {
                stringBuffer.append(bean.url + ",");
            } else {
                stringBuffer.append(bean.url);
            }
            srt++;
        }
        return stringBuffer.toString();
    }

    /**
     * Receives every click bound in the view binding class and routes it by view id. The image
     * tile and the location row both open the location screen.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_pyq_fabu_ata_lin:

                onAddMember();
                break;
            case R.id.fragment_pyq_fabu_wz_img:
            case R.id.fragment_pyq_fabu_loc_lin:
                startActivityForResult(new Intent(PyqCommitActivity.this, LocationActivity.class), REQUEST_LOCATION);
                break;
            case R.id.fragment_pyq_fabu_wz_delete:
                // Clears the chosen location so the post is sent with zero coordinates and an
                // empty position, and restores the prompt text.
                latitude = longitude = 0;
                position = "";
                fragmentPyqFabuWzText.setText("您在哪儿?");
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                String content = fragmentPyqCommitEdit.getText().toString();
                // Refuses to publish only when both the text and the image list are empty. Text
                // alone or images alone are enough.
                if (StringUtils.isEmpty(content) && StringUtils.isEmpty(getImgString())) {
                    ToastUtil.showCente("发布内容不能为空!");
                    return;
                }
                mPresenter.createFriendsContent(content, getImgString(), longitude, latitude, position, atUserBeans);
                break;
        }
    }

    private String sendOtherAccounts;

    /**
     * Opens the contact selector over the current user's friends. The selected accounts and names
     * come back through onActivityResult under REQUEST_CODE_CONTACT_SELECT.
     */
    public void onAddMember() {
        List<String> selectedAccounts = NimUIKit.getContactProvider().getUserInfoOfMyFriends();
        String title = "选择要@的好友";
        NimUIKit.startContactSelector(this, TeamHelper.getSelectContactOption(title, new ArrayList<String>(selectedAccounts), 5), REQUEST_CODE_CONTACT_SELECT);
    }

    /**
     * Called after the presenter's request succeeds. It raises both refresh flags before closing
     * this screen.
     */
    @Override
    public void createFriendsContentResult(BaseResult result) {
        MyApplication.isUpdatePyq = true;
        UserManager.isRefreshMyPyq = true;
        ToastUtil.showCente("发布成功");
        finish();
    }

    @Override
    public void showLoading(String msg) {
        LoadDialog.show(this, msg);
    }

    @Override
    public void hideLoading() {
        LoadDialog.dismiss(this);
    }

    @Override
    public void showError(String errorCode, String errorMsg) {
        ErrorMsgUtils.showError(errorCode, errorMsg);
    }
}

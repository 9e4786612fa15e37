/*
 * Shows a dialog with an activity user's head image, name, phone, role name and code, title, start
 * time and a QR code, all read from the arguments that getInstance sets. initView fills the views
 * from those arguments, and onStart sizes the window. Tapping the head image or the code icon
 * swaps between the profile panels and the QR image. The result view opens a web page for gameId.
 * ScanToRedInfoDialogFragment_ViewBinding fills the view fields and sends clicks to the onClick
 * overloads.
 */
package com.lormelor.hszxproject.ui.main.shouye.theme.info;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.addapp.pickers.util.ScreenUtils;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.api.JsonUtils;
import com.lormelor.hszxproject.data.remote.bean.response.ResponseActivityUserBean;
import com.lormelor.hszxproject.helper.imgloader.ImageLoader;
import com.lormelor.hszxproject.helper.zxing.ZxingUtil;
import com.lormelor.hszxproject.ui.web.SingleWebActivity;
import com.lormelor.hszxproject.utils.UIUtils;
import com.mg.mvp.base.BaseDialogFragment;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashMap;
import java.util.Map;

public class ScanToRedInfoDialogFragment extends BaseDialogFragment {

    /**
     * These fields are package-private so the binding class can assign them from the layout, and
     * unbind sets them back to null.
     */
    ImageView scanToRedInfoCancel;
    ImageView scanToRedInfoHeadImg;
    TextView scanToRedInfoUsername;
    TextView scanToRedInfoWel;
    TextView scanToRedInfoTitle;
    TextView scanToRedInfoActivityTime;
    TextView scanToRedInfoActivityCode;
    AutoLinearLayout scanToRedInfoLinear;
    TextView scanToRedInfoTime;
    TextView scanToRedInfoActivityPz;
    ImageView scanToRedInfoHeadimg;
    ImageView scanToRedInfoCode;
    ImageView scanToRedInfoCodeImg;
    AutoRelativeLayout scanToRedCenter;
    TextView scanToRedInfoPhone;
    AutoLinearLayout scanToRedInfoUserInfo;
    TextView scanToRedInfoGamename;
    TextView scanToRedInfoGamecode;
    AutoLinearLayout scanToRedInfoUserGameInfo;
    TextView scanToRedInfoResult;

    private ResponseActivityUserBean mResponseActivityUserBean;
    /**
     * Read from the arguments in initView; gameId goes into the QR payload as redEnvId and into
     * the result page address.
     */
    private long activityId;
    private String gameId;

    /**
     * Use this factory, because initView reads every value from these arguments and fails without
     * them, and the keys here must match the ones read there.
     */
    public static ScanToRedInfoDialogFragment getInstance(ResponseActivityUserBean responseActivityUserBean, long activityId, String id) {
        ScanToRedInfoDialogFragment scanToRedInfoDialogFragment = new ScanToRedInfoDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("responseActivityUserBean", responseActivityUserBean);
        bundle.putLong("activityId", activityId);
        bundle.putString("gameId", id);
        scanToRedInfoDialogFragment.setArguments(bundle);
        return scanToRedInfoDialogFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = ScreenUtils.displayMetrics(getActivity());//调用方法获取屏幕的分辨率
        DisplayMetrics dm2 = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm2);
        // Width is the screen width minus 120 pixels, so 1080 becomes 960, and -2 is WRAP_CONTENT,
        // so the height follows the content.
        getDialog().getWindow().setLayout(dm.widthPixels - 120, -2);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_scan_to_red_info;
    }

    @Override
    protected void initView() {
        // The bean must be present in the arguments, or the first field read below fails.
        activityId = getArguments().getLong("activityId");
        gameId = getArguments().getString("gameId");
        mResponseActivityUserBean = (ResponseActivityUserBean) getArguments().getSerializable("responseActivityUserBean");
        // Both head image views get the same picture, one for each of the two states that
        // onClick(View) switches between.
        ImageLoader.loaderRounded(mResponseActivityUserBean.headImg, R.mipmap.wode_morentouxiang, scanToRedInfoHeadImg);
        ImageLoader.loaderRounded(mResponseActivityUserBean.headImg, R.mipmap.wode_morentouxiang, scanToRedInfoHeadimg);
        scanToRedInfoTitle.setText(mResponseActivityUserBean.title);
        scanToRedInfoUsername.setText(mResponseActivityUserBean.userName);
        scanToRedInfoPhone.setText(mResponseActivityUserBean.phone);
        scanToRedInfoGamename.setText(mResponseActivityUserBean.roleName);
        scanToRedInfoGamecode.setText(mResponseActivityUserBean.roleCode);

        scanToRedInfoTime.setText(UIUtils.dateToStr(mResponseActivityUserBean.startTime, "yyyy/MM/dd HH:mm"));
        // The QR content is the address built by getJson, drawn at 300 by 300.
        Bitmap qrImage = ZxingUtil.createImage(getJson(), 300, 300);
        //二维码显示
        scanToRedInfoCodeImg.setImageBitmap(qrImage);

    }

    /**
     * Puts the Gson text of a HashMap into the json query value, so the key order follows the map
     * and not the put order. For example, activityId 12 and gameId "7" give "type":5, "id":12 and
     * "redEnvId":"7" plus userId.
     */
    private String getJson() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 5);
        map.put("id", activityId);
        map.put("id", activityId);
        map.put("userId", UserManager.getInstance().getUserId());
        map.put("redEnvId",gameId);
        return "https://m.storefront.example/wxEntry?json=" + JsonUtils.getInstance().getGson().toJson(map);

    }

    /**
     * Left empty because the dialog loads nothing itself and shows only the bean it was given.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    /**
     * The cancel view's listener runs this before onClick(View).
     */
    public void onClick() {
        dismiss();
    }

    /**
     * Tapping the head image shows the large head image, user panel and role panel. Tapping the
     * code icon hides them and shows the QR image.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.scan_to_red_info_cancel:
                dismiss();
                break;
            // Each toggle icon hides itself and shows the other one, so after either tap the user
            // can switch back.
            case R.id.scan_to_red_info_headimg:
                scanToRedInfoHeadimg.setVisibility(View.GONE);
                scanToRedInfoCode.setVisibility(View.VISIBLE);
                scanToRedInfoCodeImg.setVisibility(View.GONE);
                scanToRedInfoHeadImg.setVisibility(View.VISIBLE);
                scanToRedInfoUserInfo.setVisibility(View.VISIBLE);
                scanToRedInfoUserGameInfo.setVisibility(View.VISIBLE);

                break;
            case R.id.scan_to_red_info_code:
                scanToRedInfoHeadimg.setVisibility(View.VISIBLE);
                scanToRedInfoCode.setVisibility(View.GONE);
                scanToRedInfoCodeImg.setVisibility(View.VISIBLE);
                scanToRedInfoHeadImg.setVisibility(View.GONE);
                scanToRedInfoUserInfo.setVisibility(View.GONE);
                scanToRedInfoUserGameInfo.setVisibility(View.GONE);
                break;
            case R.id.scan_to_red_info_result:
                // The address carries gameId and the current user id as query values, and it is
                // passed to SingleWebActivity as the url extra with a fixed title.
                String path = "https://m.storefront.example/appGameRanking?id=" + gameId + "&userId=" + UserManager.getInstance().getUserId();
                Intent intent = new Intent(getActivity(), SingleWebActivity.class);
                intent.putExtra("url", path);
                intent.putExtra("title", "游戏排名");
                getActivity().startActivity(intent);
                dismiss();
                break;
            default:
                break;
        }
    }
}

/*
 * Shows the signed-in user's profile and lets the user edit sex, region and birthday, or open
 * other screens for avatar, nickname and code. initView checks that UserManager holds a profile.
 * getUserInfo then copies avatar and birthday from the NIM user info provider into that cached
 * profile, and loadUserInfo paints the views from it; onResume repaints from the same cache. Sex
 * and region edits go straight to WodePresenterImpl.upDataUser. A birthday edit is first written
 * to the NIM profile through UserUpdateHelper and reaches the presenter only if that succeeds. The
 * presenter answers through the WodeView callbacks: updateUserResult repaints and the loading and
 * error hooks show dialogs and toasts.
 */
package com.lormelor.hszxproject.ui.main.wode.userinfo;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.DatePicker;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.MainAdvBean;
import com.lormelor.hszxproject.data.remote.bean.response.MsgNumberBean;
import com.lormelor.hszxproject.data.remote.bean.response.shop.ShopBookListBean;
import com.lormelor.hszxproject.helper.imgloader.ImageLoader;
import com.lormelor.hszxproject.ui.main.wode.UserInfo;
import com.lormelor.hszxproject.ui.main.wode.WodeContract;
import com.lormelor.hszxproject.ui.main.wode.WodePresenterImpl;
import com.lormelor.hszxproject.ui.main.wode.userinfo.code.MyCodeActivity;
import com.lormelor.hszxproject.ui.main.wode.userinfo.headimg.HeadImgActivity;
import com.lormelor.hszxproject.ui.main.wode.userinfo.nicheng.NiChengActivity;
import com.lormelor.hszxproject.ui.widget.LoadDialog;
import com.lormelor.hszxproject.utils.AddressPickTask;
import com.lormelor.hszxproject.utils.PickerUtils;
import com.lormelor.hszxproject.utils.StringUtils;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.mg.mvp.base.BaseActivity;
import com.netease.nim.demo.contact.helper.UserUpdateHelper;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.Serializable;
import java.util.Arrays;

public class UserInfoActivity extends BaseActivity implements WodeContract.WodeView{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_touxiang)
    ImageView ivTouxiang;
    @BindView(R.id.ll_touxiang)
    AutoLinearLayout llTouxiang;
    @BindView(R.id.tv_nicheng)
    TextView tvNicheng;
    @BindView(R.id.ll_nicheng)
    AutoLinearLayout llNicheng;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.ll_sex)
    AutoLinearLayout llSex;
    @BindView(R.id.ll_erweima)
    AutoLinearLayout llErweima;
    @BindView(R.id.tv_diqu)
    TextView tvDiqu;
    @BindView(R.id.ll_diqu)
    AutoLinearLayout llDiqu;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_zhaopianqiang)
    AutoLinearLayout llZhaopianqiang;


    private final String TAG = UserInfoActivity.class.getSimpleName();
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.tv_age)
    TextView tv_age;
//生日，年龄

    private NimUserInfo userInfo;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    /**
     * Set by initPresenter. The edit handlers below call it without a null check, so they rely on
     * initPresenter having run before any click.
     */
    private WodePresenterImpl mPresenter = null;


    @Override
    protected void initPresenter() {
        mPresenter = new WodePresenterImpl(this);
    }

    private UserInfo.DataBean mUserInfo;
    @Override
    protected void initView() {
        // Without a cached profile every later step would dereference null, so the screen closes
        // and returns here before getUserInfo runs.
        if (UserManager.getInstance().getUserInfo()==null) {
            ToastUtil.showCente("个人信息数据异常!");
            finish();
            return;
        }
        mUserInfo = UserManager.getInstance().getUserInfo().data;
        // Raises UserManager's static refresh flag each time this screen is created, before any
        // edit is made.
        UserManager.isRefreshUserInfo = true;
        tvTitle.setText("个人信息");
        getUserInfo();
    }

    /**
     * Repaints every field from UserManager's cached profile, so it must run after that profile
     * has been updated. The avatar uses img when it is non-empty and falls back to headImg, with
     * the default drawable as placeholder and error image. An empty birthday shows a fixed
     * placeholder text, and age is printed as its number.
     */
    private void loadUserInfo() {
        ImageLoader.loaderRounded(TextUtils.isEmpty(UserManager.getInstance().getUserInfo().data.img)?UserManager.getInstance().getUserInfo().data.headImg:UserManager.getInstance().getUserInfo().data.img,
                R.mipmap.wode_morentouxiang,R.mipmap.wode_morentouxiang,ivTouxiang);
        tvNicheng.setText(UserManager.getInstance().getUserInfo().data.userName);
        tv_birthday.setText(StringUtil.isEmpty(UserManager.getInstance().getUserInfo().data.birthday)?"神秘":UserManager.getInstance().getUserInfo().data.birthday);
        // Values 0 and 1 pick the two labels that the sex picker offers; any other value, such as
        // -1, gets the third label.
        if (UserManager.getInstance().getUserInfo().data.sex==0){
            tvSex.setText("男");
        }else if (UserManager.getInstance().getUserInfo().data.sex==1){
            tvSex.setText("女");
        }else {
            tvSex.setText("未知");
        }
        tvDiqu.setText(UserManager.getInstance().getUserInfo().data.address);
        tv_age.setText(UserManager.getInstance().getUserInfo().data.age+"");
    }

    @Override
    protected void onResume() {
        // Repaints on every return to the front, so any change made to the UserManager cache while
        // another screen was on top appears here without a new request.
        super.onResume();
        loadUserInfo();
    }

    @OnClick({R.id.iv_back, R.id.ll_touxiang, R.id.ll_nicheng, R.id.ll_sex, R.id.ll_erweima,R.id.ll_birthday, R.id.ll_diqu, R.id.ll_zhaopianqiang})
    public void onClick(View view) {
        // One Intent serves the three navigation cases; the other cases never use it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_touxiang:
                intent.setClass(this,HeadImgActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_nicheng:
                intent.setClass(this, NiChengActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_sex:
                // The first option maps to 0 and anything else to 1, matching the labels in
                // loadUserInfo. Only the sex slot is filled; the region and birthday calls pass -1
                // in that slot.
                PickerUtils.onOptionPicker(this, Arrays.asList("男", "女"), new OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int i, String item) {
                        int sex=0;
                        if(TextUtils.equals("男",item)){
                            sex=0;
                        }else{
                            sex=1;
                        }
                        mPresenter.upDataUser("","",sex,"","",0,-1);
                    }
                });
                break;
            case R.id.ll_erweima:
                intent.setClass(this, MyCodeActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_diqu:
                PickerUtils.onAddressPicker(this, false, new AddressPickTask.Callback() {
                    @Override
                    public void onAddressInitFailed() {
                        ToastUtil.showCente("数据初始失败!");
                    }

                    @Override
                    public void onAddressPicked(Province province, City city, County county) {
                        // The label shows the province and city names, with the county name
                        // appended when a county was picked.
                        if (county == null) {
                            tvDiqu.setText(province.getAreaName() + city.getAreaName());
                        } else {
                            tvDiqu.setText(province.getAreaName() + city.getAreaName() + county.getAreaName());
                        }
                        // A city without counties is sent with its own code as the district.
                        String districtId = county == null ? city.getId() : county.getId();
                        Log.d("SOLON", "provice==>" + province.getAreaId() + ",city==>" + city.getAreaId() + ",district==>" + districtId);
                        // strAddress keeps this initial constant only when the picked county's
                        // name equals that same constant. Otherwise it becomes the joined names;
                        // for example, province A, city B and county C give "ABC".
                        String strAddress="钓鱼岛";
                        if (county==null){
                            strAddress=province.getAreaName()+city.getAreaName();
                        }else {
                            if (!county.getAreaName().equals("钓鱼岛")){
                                strAddress=province.getAreaName()+city.getAreaName()+county.getAreaName();
                            }
                        }
                        // Long.parseLong throws NumberFormatException if the chosen id is not
                        // numeric. -1 goes in the sex slot, as in the birthday call.
                        mPresenter.upDataUser("", strAddress, -1, "", "", Long.parseLong(districtId),-1);
                    }

                    @Override
                    public void onAllSubmit() {

                    }
                });
                break;
            case R.id.ll_zhaopianqiang:
                ToastUtil.showCente("该功能暂未开放!");
                break;
            case R.id.ll_birthday:
                showBirthday(view);
                break;
        }
    }

    /**
     * 修改生日
     */
    public void showBirthday(View view) {
        // The wheels loop and allow dates from 1950-01-01 through 2111-01-11, opening on
        // 1990-01-01.
        final DatePicker picker = new DatePicker(this);
        picker.setCanLoop(true);
        picker.setWheelModeEnable(true);
        picker.setTopPadding(15);
        picker.setRangeStart(1950, 1, 1);
        picker.setRangeEnd(2111, 1, 11);
        picker.setSelectedItem(1990, 1, 1);
        picker.setWeightEnable(true);
        picker.setLineColor(0xff000000);//线颜色
        // The text fields are set before update runs because update later reads the new age back
        // from tv_age. The three strings are joined with dashes, so "2000", "05" and "20" become
        // "2000-05-20".
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                tv_birthday.setText(year + "-" + month + "-" + day);
                tv_age.setText(StringUtils.getAgeToBirthday(year + "-" + month + "-" + day)+"");
                update(year + "-" + month + "-" + day);
            }
        });
        // Each wheel callback rebuilds the title from the moving wheel's new value and the other
        // two wheels' current selections. Turning the year to 1985 while 03 and 07 are selected
        // shows 1985-03-07.
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
            }
        });
        picker.show();
    }
    /**
     * Writes the birthday to the NIM user profile first. Only when that returns RES_SUCCESS are
     * the same string and the age parsed from tv_age passed to the presenter. A failed write shows
     * a toast, and the text fields keep the picked values.
     */
    private void update(final Serializable content) {

        UserUpdateHelper.update(UserInfoFieldEnum.BIRTHDAY, content, new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {


                if (code == ResponseCode.RES_SUCCESS) {
                    int age=StringUtils.parseInt(tv_age.getText().toString());

                    // The only caller passes a String, so this cast holds.
                    mPresenter.upDataUser("", "", -1, "", (String)content,0,age);

                } else {
                    Toast.makeText(UserInfoActivity.this,R.string.head_update_failed,Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Looks up the NIM account id from UserManager in the provider's cache. On a miss it fetches
     * the profile asynchronously and does the same copy when the callback succeeds. Either way
     * avatar and birthday are copied into the cached profile before repainting, so loadUserInfo
     * shows NIM's values. A failed fetch only shows the result code.
     */
    private  void getUserInfo(){
        userInfo = (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(UserManager.getInstance().getXin_accId());
        if (userInfo == null) {
            NimUIKit.getUserInfoProvider().getUserInfoAsync(UserManager.getInstance().getXin_accId(), new SimpleCallback<NimUserInfo>() {
                @Override
                public void onResult(boolean success, NimUserInfo result, int code) {
                    if (success) {
                        userInfo = result;
                        UserManager.getInstance().getUserInfo().data.img=userInfo.getAvatar();
                        UserManager.getInstance().getUserInfo().data.birthday=userInfo.getBirthday();
                        loadUserInfo();
                    } else {
                        Toast.makeText(UserInfoActivity.this, "getUserInfoFromRemote failed:" + code, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            UserManager.getInstance().getUserInfo().data.img=userInfo.getAvatar();
            UserManager.getInstance().getUserInfo().data.birthday=userInfo.getBirthday();
            loadUserInfo();
        }
    }
    /**
     * Closes the progress dialog and re-reads the NIM profile so the cache and the views follow
     * its latest state.
     */
    private void onUpdateDone() {
        DialogMaker.dismissProgressDialog();
        getUserInfo();
    }

    @Override
    public void updateUserResult(BaseResult result) {
        // Code 0 counts as success. The views are repainted from UserManager's cache rather than
        // from result, so they show whatever that cache holds at this moment. Any other code shows
        // the server's message.
        if (result.getCode() == 0) {
            ToastUtil.showCente("修改成功");
            loadUserInfo();
        } else {
            ToastUtil.showCente(result.getMessage());
        }
    }

    /**
     * This and the following result callbacks have empty bodies, so responses of these kinds are
     * dropped on this screen.
     */
    @Override
    public void loadUserResult(UserInfo result) {

    }

    @Override
    public void shopUpdateStatusResult(int action, BaseResult result) {

    }

    @Override
    public void getMyShopBookingListResult(ShopBookListBean result) {

    }

    @Override
    public void getUserMsgNumberResult(MsgNumberBean result) {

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
    public void showError(String error, String msg) {
        // Only msg is shown; the error argument is not displayed.
        ToastUtil.showCente(msg);
    }

    @Override
    public void getAppActivityResult(MainAdvBean result) {

    }



}

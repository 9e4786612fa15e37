/*
 * Lets the user pick a nearby place for a post. It registers a listener with the location service
 * held by the application and asks for location permissions. The first usable fix fills the list
 * of nearby points of interest, stores the address and coordinates, and stops the service. Tapping
 * a row moves the check mark. The confirm button returns lat, lng and the chosen place name to the
 * caller with RESULT_OK.
 */
package com.lormelor.hszxproject.ui.main.pyq.commit.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnItemClickListener;
import com.lormelor.hszxproject.MyApplication;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.helper.EasyPermission;
import com.lormelor.hszxproject.helper.baidu.LocationService;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.mg.mvp.base.BaseActivity;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 发布动态选择地点
 */
public class LocationActivity extends BaseActivity implements EasyPermission.PermissionCallback {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.title_bar)
    AutoRelativeLayout titleBar;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private BaseQuickAdapter mAdapter;
    private LocationService locationService;
    /**
     * Every location callback replaces the contents of this list. The adapter renders it directly, so each
     * change must be followed by notifyDataSetChanged.
     */
    private ArrayList<Poi> poiArrayList=new ArrayList<>();
    /**
     * The timer and its task are created by startTimer and cancelled in onDestroy.
     */
    private Timer timer;
    private TimerTask timerTask;
    private static final int LOC_PERMISSION=100;
    private String city;

    /**
     * Position of the selected row. It starts at 0, so the first place is what confirm returns
     * unless the user taps another row.
     */
    private int index=0;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_location_search;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        tvTitle.setText("我的位置");
        tvRight.setText("确定");
        tvRight.setVisibility(View.VISIBLE);

        recycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shows poiArrayList itself rather than a copy, so list changes appear only
        // after notifyDataSetChanged.
        recycler.setAdapter(mAdapter=new BaseQuickAdapter<Poi,BaseViewHolder>(R.layout.item_location_layout,poiArrayList) {
            @Override
            protected void convert(BaseViewHolder helper, Poi item) {
                try{
                    helper.setText(R.id.item_location_title,item.getName());
                    // Every row shows the same address string from the latest fix as its second
                    // line.
                    helper.setText(R.id.item_location_content,city);
                    // Each bind sets the check image explicitly, VISIBLE or GONE. A recycled row
                    // therefore never keeps the mark from another position.
                    if(helper.getAdapterPosition()==index){
                        helper.setVisible(R.id.item_location_select_img,View.VISIBLE);
                    }else{
                        helper.setVisible(R.id.item_location_select_img,View.GONE);
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }

            }
        });
        recycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                index=position;
                // A full refresh is needed because both the previously selected row and the new
                // one must redraw.
                mAdapter.notifyDataSetChanged();
            }
        });

        // Location starts before the permission request. onPermissionGranted also calls initBaidu
        // for this request code, which registers and starts again.
        initBaidu();
        EasyPermission.with(this).addRequestCode(LOC_PERMISSION).permissions(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS
        ).rationale("请求位置权限").request();
    }

    /**
     * After a one-shot 2000 ms delay on the Timer's own thread, this checks the list. If no places
     * have arrived, it restarts the service by unregistering, stopping, registering and starting
     * it. Otherwise it cancels the timer.
     */
    private void startTimer() {
        timer=new Timer();
        timerTask=new TimerTask() {
            @Override
            public void run() {
                if(poiArrayList.size()==0){
                    locationService.unregisterListener(mListener);
                    locationService.stop();
                    locationService.registerListener(mListener);
                    locationService.start();
                }else{
                    timer.cancel();
                }
            }
        };
        timer.schedule(timerTask, 2000L);
    }

    //百度地图
    private void initBaidu() {
        LocationManager alm = (LocationManager) this
                .getSystemService(Context.LOCATION_SERVICE);
        alm.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);

        // The service object belongs to the application; this activity only adds and removes its
        // own listener on it.
        locationService=((MyApplication)getApplication()).locationService;
        locationService.registerListener(mListener);
        locationService.start();
    }

    private BDAbstractLocationListener mListener=new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            try {
                // A null fix or a server error is ignored without stopping the service, so a later
                // callback can still fill the list.
                if(null == bdLocation || bdLocation.getLocType() == BDLocation.TypeServerError){
                    return;
                }
                // A fix without a POI list leaves the previous entries in place, but the address
                // and coordinates below are still updated.
                if(bdLocation.getPoiList()!=null){
                    // POIs are replaced, so repeated callbacks do not accumulate entries.
                    poiArrayList.clear();
                    poiArrayList.addAll(bdLocation.getPoiList());
                    mAdapter.notifyDataSetChanged();
                }
                city=bdLocation.getAddrStr();
                // The coordinates go into static fields on MyApplication, which onClick reads
                // back. The returned lat and lng are therefore those of the device fix, not of the
                // chosen place.
                MyApplication.lat=bdLocation.getLatitude();
                MyApplication.lng=bdLocation.getLongitude();
                // The listener is removed after the first accepted fix, so each start fills the
                // list at most once.
                locationService.unregisterListener(mListener);
                locationService.stop();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The service is stopped only if it is still running, for example when no usable fix
            // arrived before the page closed.
            if (locationService.isStart()) {
                //停止定位
                locationService.unregisterListener(mListener);
                locationService.stop();
            }
            if(timerTask!=null){
                timerTask.cancel();
                timerTask=null;
            }
            if(timer!=null){
                timer.cancel();
                timer=null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the result to EasyPermission with this activity as the callback target.
        EasyPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionGranted(int requestCode, List<String> perms) {
        if(requestCode==LOC_PERMISSION)
            initBaidu();
    }

    @Override
    public void onPermissionDenied(int requestCode, List<String> perms) {
        // After a denial the list can stay empty, and confirm then keeps showing the waiting
        // message.
        if(requestCode==LOC_PERMISSION)
            ToastUtil.showCente("位置权限获取失败");
    }
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // With no places yet, confirm only shows a waiting toast and the page stays open.
                if(poiArrayList.isEmpty()){
                    ToastUtil.showCente("正在定位,请稍候");
                    return;
                }
                Intent intent=new Intent();
                intent.putExtra("lat",MyApplication.lat);
                intent.putExtra("lng",MyApplication.lng);
                // Uses the last tapped position. For example, with three places and a tap on the
                // third, index is 2 and the name of poiArrayList.get(2) is returned.
                intent.putExtra("address",poiArrayList.get(index).getName());
                setResult(Activity.RESULT_OK,intent);
                finish();
                break;
        }
    }
}

/*
 * Builds the about screen: it sets the title and a version label, lists four fixed entries that
 * each open an in-app web page, and draws a code image for the download address. initView fills
 * mGoodsInfoList before the adapter is built from it. The back icon's click is wired by
 * AboutActivity_ViewBinding and calls onClick.
 */
package com.lormelor.hszxproject.ui.main.wode.about;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnItemClickListener;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.helper.zxing.ZxingUtil;
import com.lormelor.hszxproject.ui.web.SingleWebActivity;
import com.lormelor.hszxproject.utils.PushUtils;
import com.mg.mvp.base.BaseActivity;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

/**
 * 关于页面
 */
public class AboutActivity extends BaseActivity{
    ImageView ivBack;
    TextView tvTitle;
    TextView tvRight;
    AutoRelativeLayout titleBar;
    ImageView aboutLogo;
    TextView aboutVersion;
    ImageView aboutDownloadImg;
    TextView aboutDownloadTitle;
    RecyclerView aboutRecycle;
    TextView aboutBqTitle;

    /**
     * Row titles in display order. The click handler maps positions 0 to 3 to these same titles,
     * so the list and the handler must change together.
     */
    private ArrayList<String> mGoodsInfoList = new ArrayList<>();
    private BaseQuickAdapter mAdapter;
    @Override
    protected void initPresenter() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_layout;
    }

    @Override
    protected void initView() {
        tvTitle.setText("关于惠商在线APP");
        mGoodsInfoList.add("特别声明");
        mGoodsInfoList.add("使用帮助");
        mGoodsInfoList.add("给我评分");
        mGoodsInfoList.add("隐私政策");
        String version = PushUtils.getAppVersionName(this);
        // For example, a version name of 2.1.0 is shown as "For Android V2.1.0".
        String title = String.format("For Android V%s",version);
        aboutVersion.setText(title);
        aboutRecycle.setLayoutManager(new LinearLayoutManager(this));
        // Each row only shows its string in item_about_title, and rows appear in the same order as
        // mGoodsInfoList.
        mAdapter = new BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_about_layout,mGoodsInfoList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.item_about_title,item);
            }
        };
        aboutRecycle.setAdapter(mAdapter);
        aboutRecycle.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(AboutActivity.this,SingleWebActivity.class);
                // Each handled position passes a title and url extra to SingleWebActivity. A
                // position outside 0 to 3 would start it with neither extra, but the list only has
                // four rows.
                if (position == 0){
                    intent.putExtra("title","特别声明");
                    intent.putExtra("url","https://mobile.shop.example/statement");
                }else if (position == 1){
                    intent.putExtra("title","使用帮助");
                    intent.putExtra("url","https://mobile.shop.example/help");
                } else if (position == 2){
                    intent.putExtra("title","给我评分");
                    intent.putExtra("url","https://mobile.shop.example/grade");
                } else if (position == 3){
                    intent.putExtra("title","隐私政策");
                    intent.putExtra("url","https://mobile.shop.example/privacy");
                }
                startActivity(intent);
            }
        });

        String downloadUrl = "https://fir.im/APP_ID";
        // Encodes the fixed download address into a 300 by 300 pixel code bitmap, which is then
        // shown in aboutDownloadImg.
        Bitmap bitmap = ZxingUtil.createImage(downloadUrl,300,300);
        aboutDownloadImg.setImageBitmap(bitmap);
    }

    /**
     * Bound to the back icon by AboutActivity_ViewBinding. It closes the screen.
     */
    public void onClick() {
        finish();
    }
}

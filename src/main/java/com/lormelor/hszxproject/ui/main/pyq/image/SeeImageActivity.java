/*
 * Shows a list of image URLs as swipeable full-screen pages and opens on a chosen page. initView
 * reads the "images" array and "startIndex" from the launching Intent, gives the list to the
 * banner with CustomViewHolder, and starts it. Each page is then filled by Glide from its URL. The
 * banner and back-image fields are set by the binding class before use, clicks on the back image
 * end the activity, and the status bar is painted black.
 */
package com.lormelor.hszxproject.ui.main.pyq.image;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lormelor.hszxproject.R;
import com.mg.mvp.base.BaseActivity;
import com.mg.mvp.widget.StatusBarCompat;
import com.ms.banner.Banner;
import com.ms.banner.holder.BannerViewHolder;

import java.util.Arrays;

/**
 * Describe:查看大图
 */
public class SeeImageActivity extends BaseActivity {

    Banner banner;
    ImageView ivBack;
    private String[] images;
    private int startIndex;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        // The caller must put a non-null "images" array in the Intent, because Arrays.asList on a
        // null array throws.
        images = getIntent().getStringArrayExtra("images");
        // A missing "startIndex" means the first page; an index of 2 with three URLs opens on the
        // last one.
        startIndex = getIntent().getIntExtra("startIndex", 0);
        // Auto-play is set twice in the chain, and false is the last value given before start()
        // runs.
        banner.setAutoPlay(true)
                .setPages(Arrays.asList(images), new CustomViewHolder())
                .setAutoPlay(false)
                .setCurrentPage(startIndex)
                .start();
    }

    /**
     * Reached through the listener the binding class puts on ivBack.
     */
    public void onClick() {
        finish();
    }

    @Override
    protected void SetStatusBarColor() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.black));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_see_image;
    }

    public class CustomViewHolder implements BannerViewHolder<String> {
        /**
         * Set by createView and used by onBind as the target ImageView for Glide.
         */
        private ImageView img_banner;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.goods_banner_item, null);
            img_banner = view.findViewById(R.id.img_banner);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            // Shows a gray color while the image loads, and with DiskCacheStrategy.ALL Glide
            // caches both the source and the resized image on disk.
            RequestOptions options = new RequestOptions().placeholder(R.color.color_gray_d9d9d9).error(0).diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context).load(data).apply(options).into(img_banner);
        }
    }
}

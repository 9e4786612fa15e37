package com.lormelor.hszxproject.helper.imgloader;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading through Glide. glideLoader loads as is, loaderRounded crops to a circle (avatars),
 * radiusLoader center-crops with rounded corners of the given radius in dp. The int arguments
 * are the placeholder and error images.
 */
public class ImageLoader {

    private ImageLoader() {
    }

    public static void glideLoader(String url, ImageView imageView) {
        load(url, imageView, new RequestOptions());
    }

    public static void glideLoader(String url, int placeholder, int error, ImageView imageView) {
        load(url, imageView, new RequestOptions().placeholder(placeholder).error(error));
    }

    public static void loaderRounded(String url, ImageView imageView) {
        load(url, imageView, RequestOptions.circleCropTransform());
    }

    public static void loaderRounded(String url, int placeholder, ImageView imageView) {
        load(url, imageView, RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder));
    }

    public static void loaderRounded(String url, int placeholder, int error, ImageView imageView) {
        load(url, imageView, RequestOptions.circleCropTransform().placeholder(placeholder).error(error));
    }

    public static void radiusLoader(String url, ImageView imageView, int radius) {
        load(url, imageView, radiusOptions(imageView, radius));
    }

    public static void radiusLoader(String url, int placeholder, ImageView imageView, int radius) {
        load(url, imageView, radiusOptions(imageView, radius).placeholder(placeholder).error(placeholder));
    }

    private static RequestOptions radiusOptions(ImageView imageView, int radiusDp) {
        float density = imageView == null ? 1f : imageView.getResources().getDisplayMetrics().density;
        int px = Math.max(1, Math.round(radiusDp * density));
        return new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(px));
    }

    private static void load(String url, ImageView imageView, RequestOptions options) {
        if (imageView == null) {
            return;
        }
        try {
            Glide.with(imageView).load(url).apply(options).into(imageView);
        } catch (IllegalArgumentException e) {
            // The screen holding the view is already destroyed; there is nothing to show into.
            e.printStackTrace();
        }
    }
}

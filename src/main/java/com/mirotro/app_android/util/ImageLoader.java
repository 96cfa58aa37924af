package com.mirotro.app_android.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide加载网络图片
 */
public class ImageLoader {

    /** An empty or null url clears the view. */
    public static void loadImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Goods cards show the image above the text, so only the top corners are rounded (5dp).
     */
    public static void loadGoodsImage(Context context, ImageView imageView, String url) {
        // A new transformation per load: it rescales its radius on every transform.
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(context, DensityUtil.dip2px(context, 5));
        transformation.setRoundedCorners(true, true, false, false);
        Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(transformation)).into(imageView);
    }
}

/*
 * Lets the image selector library draw images by passing each path to Glide, which loads it into
 * the given ImageView using the caller's context.
 */
package com.mirotro.app_android.complaint;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

class GlideImageLoader implements com.yuyh.library.imgsel.common.ImageLoader {//图片加载

    final ComplaintAddActivity activity;

    GlideImageLoader(ComplaintAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}

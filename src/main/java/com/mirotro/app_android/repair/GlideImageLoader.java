/*
 * Connects the image selector library's ImageLoader interface to Glide. Each path is loaded into
 * the given view using the context the library supplies.
 */
package com.mirotro.app_android.repair;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

class GlideImageLoader implements com.yuyh.library.imgsel.common.ImageLoader {
    final RepairAddActivity activity;

    GlideImageLoader(RepairAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        // Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context).load(path).into(imageView);
    }
}

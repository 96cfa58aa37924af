/*
 * Adapts Glide to the image selector's ImageLoader: each displayImage call loads the given path
 * into the given ImageView using the context it receives.
 */
package com.mirotro.app_android.service;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yuyh.library.imgsel.common.ImageLoader;

class GlideImageLoader implements ImageLoader {

    final ReleaseStripAddActivity owner;

    GlideImageLoader(ReleaseStripAddActivity owner) {
        this.owner = owner;
    }

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {

        Glide.with(context).load(path).into(imageView);
    }
}

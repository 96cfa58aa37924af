/*
 * Adapts Glide to the image selector library's ImageLoader interface, so each displayImage call
 * loads the given path into the given view.
 */
package com.mirotro.app_android.person;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yuyh.library.imgsel.common.ImageLoader;

class GlideImageLoader implements ImageLoader {

    final PersonDetailAty activity;

    GlideImageLoader(PersonDetailAty activity) {
        this.activity = activity;
    }

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        // Glide is bound to the context the library passes in, not to the stored activity.
        Glide.with(context).load(path).into(imageView);
    }

}

/*
 * Adapts the image selector library's ImageLoader to Glide: displayImage loads each path into the
 * given ImageView through Glide, bound to the supplied Context.
 */
package com.mirotro.app_android.message;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yuyh.library.imgsel.common.ImageLoader;

class ChatImageLoader implements ImageLoader {

    final MessageChatActivity activity;

    ChatImageLoader(MessageChatActivity activity){
        this.activity=activity;
    }

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}

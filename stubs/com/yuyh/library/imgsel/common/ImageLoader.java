// Stand-in for yuyh ImageSelector 2.x (not served by Maven Central): the app's image loader for the selector's thumbnails.
package com.yuyh.library.imgsel.common;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    void displayImage(Context context, String path, ImageView imageView);
}

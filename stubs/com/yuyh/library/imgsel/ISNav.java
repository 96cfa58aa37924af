// Stand-in for yuyh ImageSelector 2.x (not served by Maven Central): the image selector entry point.
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.yuyh.library.imgsel.ui.ISListActivity;

/**
 * Opens the image list (ui.ISListActivity) for a result; the result intent carries the chosen files' paths as the
 * String ArrayList extra "result".
 */
public class ISNav {
    private static ISNav instance;

    public static ISNav getInstance() {
        if (instance == null) {
            instance = new ISNav();
        }
        return instance;
    }

    /** The stand-in's list shows file names, not thumbnails, so the loader is not kept. */
    public void init(ImageLoader loader) {
    }

    /** source is an Activity, a support Fragment or a framework Fragment. */
    public void toListActivity(Object source, ISListConfig config, int reqCode) {
        if (source instanceof Activity) {
            Activity activity = (Activity) source;
            activity.startActivityForResult(intent(activity, config), reqCode);
        } else if (source instanceof android.support.v4.app.Fragment) {
            android.support.v4.app.Fragment fragment = (android.support.v4.app.Fragment) source;
            fragment.startActivityForResult(intent(fragment.getActivity(), config), reqCode);
        } else if (source instanceof android.app.Fragment) {
            android.app.Fragment fragment = (android.app.Fragment) source;
            fragment.startActivityForResult(intent(fragment.getActivity(), config), reqCode);
        }
    }

    private static Intent intent(Context context, ISListConfig config) {
        Intent intent = new Intent(context, ISListActivity.class);
        intent.putExtra("config", config);
        return intent;
    }
}

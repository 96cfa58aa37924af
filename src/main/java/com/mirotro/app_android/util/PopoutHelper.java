/*
 * Shows an ActivityDialog for a Popout on the given activity. It does so only when activityType is
 * 3 and imageId is non-empty; any other popout, or null, is ignored.
 */
package com.mirotro.app_android.util;

import android.app.Activity;
import android.text.TextUtils;

import com.mirotro.app_android.dialog.ActivityDialog;
import com.mirotro.appweb.data.Popout;

/**
 * 活动弹窗辅助类
 */
public class PopoutHelper {
    private Activity activity;
    ActivityDialog dialog;

    public PopoutHelper(Activity activity) {
        this.activity = activity;
    }

    public void show(Popout popout) {
        if(popout == null) {
            return;
        }
        if(popout.activityType == 3) {
            showDialog(popout);
        }
    }

    private void showDialog(Popout popout) {
        if(!TextUtils.isEmpty(popout.imageId)) {
            // The field holds the most recently created dialog, replacing any earlier reference.
            dialog = new ActivityDialog(activity, popout);
            dialog.show();
        }
    }
}

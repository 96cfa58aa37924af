/*
 * Hang-up handler for CalledActivity. After the remote stream has been added, it sends a
 * terminate; before that, it declines the pending call through sendAccept(false).
 */
package com.mirotro.app_android.video;

import android.view.View;

class HangUpClickListener implements View.OnClickListener {
    final CalledActivity activity;

    HangUpClickListener(CalledActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.remoteStreamAdded) {
            activity.sendTerminate();
        } else {
            activity.sendAccept(false);
        }
    }
}

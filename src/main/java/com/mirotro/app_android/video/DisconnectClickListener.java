/*
 * Disconnect button handler for CallActivity. Once the remote stream is ready, it calls
 * sendTerminate; before that, it just finishes the activity without sending anything.
 */
package com.mirotro.app_android.video;

import android.view.View;

class DisconnectClickListener implements View.OnClickListener {
    final CallActivity activity;

    DisconnectClickListener(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.remoteStreamReady) {
            activity.sendTerminate();
        } else {
            activity.finish();
        }
    }
}

/*
 * Handles the accept button on the incoming-call screen by silencing the ringtone if one is
 * playing, showing a "connecting" status in the caller name view, and then calling
 * sendAccept(true).
 */
package com.mirotro.app_android.video;

import android.view.View;

class AcceptClickListener implements View.OnClickListener {
    final CalledActivity activity;

    AcceptClickListener(CalledActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.ringtonePlayer != null) {
            activity.ringtonePlayer.stop();
        }
        activity.callerNameView.setText("正在连接...");
        activity.sendAccept(true);
    }
}

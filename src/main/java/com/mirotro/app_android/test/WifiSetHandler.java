/*
 * Drives a once-a-second WiFi status poll. Message 0 refreshes the activity's status and reposts
 * itself after 1000 ms, and message 1 ends the loop by removing any pending 0 messages.
 */
package com.mirotro.app_android.test;

import android.os.Handler;
import android.os.Message;

class WifiSetHandler extends Handler {
    final WifiSetActivity activity;

    WifiSetHandler(WifiSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Dropping queued 0 messages first keeps a single loop running even if 0 was sent
                // more than once.
                activity.handler.removeMessages(0);
                activity.refreshWifiStatus();
                activity.handler.sendEmptyMessageDelayed(0, 1000);
                break;
            case 1:
                activity.handler.removeMessages(0);
                break;
            default:
                break;
        }
    }
}

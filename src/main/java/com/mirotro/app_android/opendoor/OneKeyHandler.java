/*
 * Closes the one-key activity when message 0 arrives by calling stopAndFinish, and ignores all
 * other message codes.
 */
package com.mirotro.app_android.opendoor;

import android.os.Handler;
import android.os.Message;

class OneKeyHandler extends Handler {
    final OneKeyActivity activity;

    OneKeyHandler(OneKeyActivity acty) {
        this.activity = acty;
    }

    @Override
    public void handleMessage(Message msg) {
        int msgWhat = msg.what;

        if (msgWhat == 0) {
            activity.stopAndFinish();
        }
    }
}

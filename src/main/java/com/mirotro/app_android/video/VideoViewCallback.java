/*
 * Runnable holding a CallActivity; running it has no effect because run is empty.
 */
package com.mirotro.app_android.video;

class VideoViewCallback implements Runnable {
    final CallActivity activity;

    VideoViewCallback(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}

/*
 * Runnable that hides CallActivity's status text with GONE, removing it from layout as well as
 * view.
 */
package com.mirotro.app_android.video;

import android.view.View;

class HideStatusTask implements Runnable {
    final CallActivity activity;

    HideStatusTask(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.statusText.setVisibility(View.GONE);
    }
}

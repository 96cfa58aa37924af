/*
 * Runnable that hides CalledActivity's caller name view with GONE, so the view also stops taking
 * layout space.
 */
package com.mirotro.app_android.video;

import android.view.View;

class HideCallerNameTask implements Runnable {
    final CalledActivity activity;

    HideCallerNameTask(CalledActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.callerNameView.setVisibility(View.GONE);
    }
}

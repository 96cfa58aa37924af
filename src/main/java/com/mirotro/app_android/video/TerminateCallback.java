/*
 * Once terminate succeeds, releases CallActivity's resources and then finishes it, so the activity
 * closes only after release.
 */
package com.mirotro.app_android.video;

import com.mirotro.app_android.http.RxSubscriber;

class TerminateCallback extends RxSubscriber {
    final CallActivity activity;

    TerminateCallback(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object o) {
        activity.release();
        activity.finish();
    }
}

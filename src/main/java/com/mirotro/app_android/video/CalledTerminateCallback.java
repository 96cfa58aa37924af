/*
 * After the terminate request succeeds, releases the CalledActivity's connection and then finishes
 * it, so the screen closes only after release.
 */
package com.mirotro.app_android.video;

import com.mirotro.app_android.http.RxSubscriber;

class CalledTerminateCallback extends RxSubscriber {
    final CalledActivity activity;

    CalledTerminateCallback(CalledActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object o) {
        activity.releaseConnection();
        activity.finish();
    }
}

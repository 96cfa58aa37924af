/*
 * Subscriber tied to a CalledActivity request; its onSuccess is empty, so a successful response
 * triggers nothing.
 */
package com.mirotro.app_android.video;

import com.mirotro.app_android.http.RxSubscriber;

class CalledAckCallback extends RxSubscriber {
    final CalledActivity activity;

    CalledAckCallback(CalledActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object o) {
        
    }
}

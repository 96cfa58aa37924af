/*
 * Subscriber tied to a CallActivity request; a successful response is received and then ignored
 * without any action.
 */
package com.mirotro.app_android.video;

import com.mirotro.app_android.http.RxSubscriber;

class CallAckCallback extends RxSubscriber {
    final CallActivity activity;

    CallAckCallback(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object o) {

    }
}

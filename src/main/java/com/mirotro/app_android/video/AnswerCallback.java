/*
 * Subscriber tied to a CallActivity request; its onSuccess takes no action, so the response is
 * discarded.
 */
package com.mirotro.app_android.video;

import com.mirotro.app_android.http.RxSubscriber;

class AnswerCallback extends RxSubscriber {
    final CallActivity activity;

    AnswerCallback(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object o) {

    }
}

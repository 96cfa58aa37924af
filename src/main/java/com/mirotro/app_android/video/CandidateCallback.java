/*
 * Subscriber tied to a CallActivity request; its onSuccess is empty, so a successful response
 * triggers nothing.
 */
package com.mirotro.app_android.video;

import com.mirotro.app_android.http.RxSubscriber;

class CandidateCallback extends RxSubscriber {
    final CallActivity activity;

    CandidateCallback(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object o) {

    }
}

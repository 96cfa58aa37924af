/*
 * Subscriber tied to a CallActivity request; a successful response is received and ignored.
 */
package com.mirotro.app_android.video;

import com.mirotro.app_android.http.RxSubscriber;

class OfferCallback extends RxSubscriber {
    final CallActivity activity;

    OfferCallback(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object o) {

    }
}

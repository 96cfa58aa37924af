/*
 * Subscriber for a TestActivity request that ignores successful responses and keeps RxSubscriber's
 * own network-error handling.
 */
package com.mirotro.app_android.test;

import com.mirotro.app_android.http.RxSubscriber;

class TestApiCallback extends RxSubscriber {
    final TestActivity activity;

    TestApiCallback(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object response) {

    }

    @Override
    public void onNetError() {
        super.onNetError();
    }
}

/*
 * A subscriber for requests whose success result is not needed: onSuccess discards the data.
 */
package com.mirotro.app_android.base;

import com.mirotro.app_android.http.RxSubscriber;

class NoopHandler extends RxSubscriber {

    final BaseApplication app;

    NoopHandler(BaseApplication app) {
        this.app = app;
    }

    @Override
    protected void onSuccess(Object data) {}
}

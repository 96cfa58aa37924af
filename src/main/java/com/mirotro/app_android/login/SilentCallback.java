/*
 * Subscriber for LoginActivity requests whose replies are dropped: onSuccess does nothing, and no
 * loading view is passed to the base.
 */
package com.mirotro.app_android.login;

import com.mirotro.app_android.http.RxSubscriber;

class SilentCallback extends RxSubscriber {

    final LoginActivity activity;

    SilentCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object value) {
    }
}

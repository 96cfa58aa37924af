package com.mirotro.app_android.pay;

import rx.Observer;

/**
 * Each tick of the payment poll asks the server for the Alipay order status.
 */
class PayStatusPoller implements Observer<Long> {

    final PaySelectActivity activity;

    PayStatusPoller(PaySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(Long aLong) {
        activity.queryAlipayStatus();
    }
}

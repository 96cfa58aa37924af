package com.mirotro.app_android.visitor;

import rx.Observer;

/**
 * Each tick of the open-door poll asks the server for the door status.
 */
class StatusPoller implements Observer<Long> {

    final RemoteFragment fragment;

    StatusPoller(RemoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(Long aLong) {
        fragment.requestOpenDoorStatus();
    }
}

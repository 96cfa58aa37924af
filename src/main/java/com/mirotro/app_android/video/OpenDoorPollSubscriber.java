package com.mirotro.app_android.video;

import rx.Observer;

/**
 * Each tick of the open-door poll asks the server for the door status.
 */
class OpenDoorPollSubscriber implements Observer<Long> {

    final CalledActivity activity;

    OpenDoorPollSubscriber(CalledActivity activity) {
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
        activity.requestOpenDoorStatus();
    }
}

/*
 * Runnable holding a CalledActivity; running it does nothing because run is empty.
 */
package com.mirotro.app_android.video;

class CalledNoopTask implements Runnable {
    final CalledActivity activity;

    CalledNoopTask(CalledActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}

/*
 * Forwards app visibility changes to the application's online status: coming to the foreground
 * passes 1 to updateOnlineStatus, and going to the background passes 0.
 */
package com.mirotro.app_android.base;

import android.util.Log;

import com.mirotro.app_android.util.AppStateMonitor.AppStateListener;

class AppStateCallback implements AppStateListener {

    final BaseApplication app;

    AppStateCallback(BaseApplication app) {
        this.app = app;
    }

    @Override
    public void onForeground() {
        Log.i("aaa", "程序切换到前台: ");
        app.updateOnlineStatus(1);
    }

    @Override
    public void onBackground() {
        Log.i("aaa", "程序切换到后台: ");
        app.updateOnlineStatus(0);
    }
}

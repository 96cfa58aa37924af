/*
 * Turns the activity lifecycle into app-wide foreground and background events by counting started
 * activities. init registers the single instance with the Application. After that, each
 * onActivityStarted and onActivityStopped moves startedCount. Crossing between 0 and 1 fires the
 * one listener set by setCallback. The other lifecycle callbacks do nothing.
 */
package com.mirotro.app_android.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * 前后台切换监听：第一个Activity可见时回调onForeground，最后一个不可见时回调onBackground
 */
public class AppStateMonitor implements Application.ActivityLifecycleCallbacks {
    /**
     * Lazily created by getInstance and shared by init and every caller of setCallback.
     */
    private static AppStateMonitor instance;
    /**
     * Activities started and not yet stopped.
     */
    private int startedCount;
    private AppStateListener callback;

    /**
     * Synchronized so two threads calling it at once cannot create two instances.
     */
    public static synchronized AppStateMonitor getInstance() {
        if (instance == null) {
            instance = new AppStateMonitor();
        }
        return instance;
    }

    /** Call once, from Application.onCreate. */
    public static void init(Context context) {
        // A new Application has no started activity, whatever an earlier one left counted.
        getInstance().startedCount = 0;
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(getInstance());
    }

    /**
     * Holds a single listener; a second call replaces the first, and null turns events off.
     */
    public void setCallback(AppStateListener callback) {
        this.callback = callback;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Going from A to B, B starts before A stops, so the count goes 1 → 2 → 1 and neither
        // event fires.
        startedCount++;
        if (startedCount == 1 && callback != null) {
            callback.onForeground();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        // Only the stop that leaves no started activity, from 1 to 0, reports background.
        if (startedCount == 0 && callback != null) {
            callback.onBackground();
        }
    }

    /**
     * Only start and stop matter for visibility, so the remaining callbacks are empty.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public interface AppStateListener {
        void onForeground();

        void onBackground();
    }
}

package com.mirotro.app_android.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.mirotro.app_android.R;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 启动页(MAIN/LAUNCHER)。JPushReceiver also opens it when a notification is tapped. The splash
 * stays for SPLASH_SECONDS; then StartObserver, on completion of the timer, goes on to
 * MainActivity or, on the first run, to WelcomeActivity.
 */
public class StartActivity extends AppCompatActivity {

    private static final long SPLASH_SECONDS = 2;

    private Subscription timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // timer emits one 0L and completes; StartObserver navigates only on completion, on the
        // main thread.
        timer = Observable.timer(SPLASH_SECONDS, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StartObserver(this));
    }

    /**
     * Leaving the splash early (Back) cancels the timer, so nothing is opened afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null && !timer.isUnsubscribed()) {
            timer.unsubscribe();
        }
    }
}

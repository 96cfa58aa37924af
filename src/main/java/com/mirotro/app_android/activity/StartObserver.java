/*
 * Observer that decides where the launch screen goes when its Long stream completes. It reads the
 * stored "is_first" flag and opens MainActivity or WelcomeActivity. In both cases it finishes the
 * owner with no transition animation.
 */
package com.mirotro.app_android.activity;

import android.content.Intent;

import com.mirotro.app_android.main.MainActivity;
import com.mirotro.app_android.util.SpUtil;

import rx.Observer;

class StartObserver implements Observer<Long> {

    final StartActivity owner;

    StartObserver(StartActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted() {
        // The flag defaults to false, so on a first run the else branch opens the welcome pages;
        // after that it reads true and goes straight to MainActivity.
        if ((boolean)SpUtil.get(owner, "is_first", false)) {
            //不是第一次进入app
            Intent intent = new Intent(owner, MainActivity.class);
            owner.startActivity(intent);
            owner.finish();
        } else {
            //第一次进入app
            Intent intent = new Intent(owner, WelcomeActivity.class);
            owner.startActivity(intent);
            owner.finish();
            // Written only on the welcome path, so each later launch skips the welcome pages.
            SpUtil.put(owner, "is_first", true);
        }
        owner.overridePendingTransition(0, 0);
    }

    /**
     * Errors and individual values are ignored; only completion triggers navigation.
     */
    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(Long aLong) {

    }
}

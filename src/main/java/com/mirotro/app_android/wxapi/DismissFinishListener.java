/*
 * Finishes the given activity when the dialog it is attached to is dismissed, so closing the
 * association dialog also ends that screen.
 */
package com.mirotro.app_android.wxapi;

import android.support.v7.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDismissListener;

final class DismissFinishListener implements OnDismissListener {
    final AppCompatActivity activity;

    DismissFinishListener(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        if(activity!=null) {
            activity.finish();
        }
    }
}

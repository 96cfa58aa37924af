/*
 * Click listener that closes the given capture activity; it backs the toolbar's navigation arrow.
 */
package com.mirotro.app_android.scan;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
    final CaptureActivity activity;

    FinishOnClickListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

/*
 * Right title-bar text handler for PayActivity: opens PrepaymentActivity with request code 1, so
 * its result is delivered to PayActivity's onActivityResult.
 */
package com.mirotro.app_android.person.mine;

import android.content.Intent;
import android.view.View;

import com.mirotro.app_android.widget.TitleBarView;

class PayRecordClickListener implements TitleBarView.OnRightTextOnClickListener {

    final PayActivity activity;

    PayRecordClickListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnClick(View v) {
        Intent intent = new Intent(activity,
                PrepaymentActivity.class);
        activity.startActivityForResult(intent, 1);
    }
}

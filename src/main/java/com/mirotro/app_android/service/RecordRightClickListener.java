/*
 * When the title bar's right-hand text on the record screen is tapped, this opens
 * PropertyCouponAty with a plain intent that carries no extras.
 */
package com.mirotro.app_android.service;

import android.content.Intent;
import android.view.View;

import com.mirotro.app_android.widget.TitleBarView;

class RecordRightClickListener implements TitleBarView.OnRightTextOnClickListener {

    final PropertyCouponRecordAty activity;

    RecordRightClickListener(PropertyCouponRecordAty activity) {
        this.activity = activity;
    }

    @Override
    public void OnClick(View view) {
        Intent intent = new Intent(activity, PropertyCouponAty.class);
        activity.startActivity(intent);
    }
}

/*
 * Opens HouseAddActivity from HouseMyActivity's title-bar right text with request code 1, the code
 * that AddHouseCallback's result code 1 answers.
 */
package com.mirotro.app_android.house;

import android.content.Intent;
import android.view.View;

import com.mirotro.app_android.widget.TitleBarView;

class HouseAddClickListener implements TitleBarView.OnRightTextOnClickListener {

    final HouseMyActivity activity;

    HouseAddClickListener(HouseMyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnClick(View view) {
        Intent intent = new Intent(activity, HouseAddActivity.class);
        activity.startActivityForResult(intent, 1);
    }
}

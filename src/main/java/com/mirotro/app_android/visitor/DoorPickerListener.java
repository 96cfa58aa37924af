/*
 * Submit callback of the door picker. It shows the chosen door name and stores its position, which
 * AddOpenActivity uses to index both doorNames and accessRights.
 */
package com.mirotro.app_android.visitor;

import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

/**
 * 门禁选项选择器监听类
 */

class DoorPickerListener implements OnOptionsSelectListener {
    final AddOpenActivity activity;

    DoorPickerListener(AddOpenActivity addOpenActivity) {
        this.activity = addOpenActivity;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        activity.doorText.setText("" + activity.doorNames.get(options1));
        activity.doorIndex = options1;
    }
}

/*
 * Scroll-change callback for the door picker that does nothing, so only DoorPickerListener, on
 * submit, changes the stored door index.
 */
package com.mirotro.app_android.visitor;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;

/**
 * 空 门禁选项选择器监听类
 */

class EmptyDoorPickerListener implements OnOptionsSelectChangeListener {
    final AddOpenActivity activity;

    EmptyDoorPickerListener(AddOpenActivity addOpenActivity) {
        this.activity = addOpenActivity;
    }

    @Override
    public void onOptionsSelectChanged(int options1, int option2, int options3) {

    }
}

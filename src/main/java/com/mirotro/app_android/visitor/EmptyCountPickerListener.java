/*
 * Scroll-change callback for the use-count picker that does nothing, so only CountPickerListener,
 * on submit, changes the stored count.
 */
package com.mirotro.app_android.visitor;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;

/**
 * 空 使用次数选择器监听类
 */

class EmptyCountPickerListener implements OnOptionsSelectChangeListener {
    final AddOpenActivity activity;

    EmptyCountPickerListener(AddOpenActivity addOpenActivity) {
        this.activity = addOpenActivity;
    }

    @Override
    public void onOptionsSelectChanged(int options1, int option2, int options3) {

    }
}
